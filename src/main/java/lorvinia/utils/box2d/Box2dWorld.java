/*
 * Owns one lazily created physics world, with gravity (0, -10) and sleeping allowed, and builds
 * single-fixture polygon bodies in it. Pixel values are divided by PIXELS_PER_METRE, so 150 pixels
 * become 1.5 metres.
 */
package lorvinia.utils.box2d;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

/**
 * 物理世界：所有物体在同一个世界里，像素与米按 PIXELS_PER_METRE 换算。
 */
public class Box2dWorld {
	public static final float PIXELS_PER_METRE = 100f;

	private static World world;

	private static World getWorld() {
		if (world == null) world = new World(new Vector2(0, -10f), true);
		return world;
	}

	/** 以像素多边形创建物体，物体原点为多边形的位置 */
	public static Body createPolygonBody(Polygon polygon, BodyDef.BodyType type, float density, float friction) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = type;
		bodyDef.position.set(polygon.getX(), polygon.getY()).scl(1 / PIXELS_PER_METRE);
		Body body = getWorld().createBody(bodyDef);

		// The vertices are copied before scaling, so the caller's polygon stays in pixels.
		float[] vertices = polygon.getVertices().clone();
		for (int i = 0; i < vertices.length; i++) {
			vertices[i] /= PIXELS_PER_METRE;
		}
		PolygonShape shape = new PolygonShape();
		shape.set(vertices);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = density;
		fixtureDef.friction = friction;
		body.createFixture(fixtureDef);
		// The shape can be disposed once the fixture exists, because the fixture keeps its own
		// copy.
		shape.dispose();
		return body;
	}

	/** 像素转米，改写并返回 v2 */
	public static Vector2 pix2metre(Vector2 v2) {
		return v2.scl(1 / PIXELS_PER_METRE);
	}
}
