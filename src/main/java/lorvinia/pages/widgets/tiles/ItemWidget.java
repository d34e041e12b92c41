/*
 * Tile widget with a dynamic body: the physics world moves it, and TileWidget.act copies the body
 * position back to the actor each frame.
 */
package lorvinia.pages.widgets.tiles;

import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import lorvinia.pages.models.Collision;
import lorvinia.utils.box2d.Box2dWorld;

/** 道具：可被抛出，受重力下落 */
public class ItemWidget extends TileWidget {

	public ItemWidget(TiledMapTile mapTile) {
		super(mapTile);
	}

	@Override
	protected Body onCreateBody(Collision collision) {
		return Box2dWorld.createPolygonBody(collision.getPolygon(), BodyDef.BodyType.DynamicBody, 1, 0.5f);
	}
}
