/*
 * Tile widget with the base behaviour: a static body, drawn as a tile or a Spine skin.
 */
package lorvinia.pages.widgets.tiles;

import com.badlogic.gdx.maps.tiled.TiledMapTile;

/** 怪物子弹 */
public class MonsterBulletWidget extends TileWidget {

	public MonsterBulletWidget(TiledMapTile mapTile) {
		super(mapTile);
	}
}
