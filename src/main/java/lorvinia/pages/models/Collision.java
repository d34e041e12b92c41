/*
 * Builds a tile's collision outline in pixels from the first object on the tile. A polygon object
 * gives its transformed vertices and a rectangle object gives its four corners. With no object, or
 * another kind, the whole texture region is used as a rectangle.
 */
package lorvinia.pages.models;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.PolygonMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;

/**
 * 图块的碰撞形状（像素）：图块里的多边形或矩形，没有时为整个图块。
 */
public class Collision {
	private final Polygon polygon;

	public Collision(TiledMapTile mapTile) {
		MapObject object = mapTile.getObjects().getCount() > 0 ? mapTile.getObjects().get(0) : null;
		if (object instanceof PolygonMapObject) {
			Polygon shape = ((PolygonMapObject) object).getPolygon();
			polygon = new Polygon(shape.getTransformedVertices());
		} else {
			Rectangle r = object instanceof RectangleMapObject ? ((RectangleMapObject) object).getRectangle()
					: new Rectangle(0, 0, mapTile.getTextureRegion().getRegionWidth(), mapTile.getTextureRegion().getRegionHeight());
			// Corners go counter-clockwise from bottom-left, so a 64x32 region gives (0,0),
			// (64,0), (64,32), (0,32).
			polygon = new Polygon(new float[] { r.x, r.y, r.x + r.width, r.y, r.x + r.width, r.y + r.height, r.x, r.y + r.height });
		}
	}

	public Polygon getPolygon() {
		return polygon;
	}
}
