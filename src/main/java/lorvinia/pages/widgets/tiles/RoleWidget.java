/*
 * Player role tile widget; adds nothing to TileWidget here.
 */
package lorvinia.pages.widgets.tiles;

import com.badlogic.gdx.maps.tiled.TiledMapTile;

/** 角色 */
public class RoleWidget extends TileWidget {

	public RoleWidget(TiledMapTile mapTile) {
		super(mapTile);
	}
}
