/*
 * Drift-sand tile widget that keeps TileWidget's static body and drawing.
 */
package lorvinia.pages.widgets.tiles;

import com.badlogic.gdx.maps.tiled.TiledMapTile;

/** 流沙 */
public class SandDriftWidget extends TileWidget {

	public SandDriftWidget(TiledMapTile mapTile) {
		super(mapTile);
	}
}
