/*
 * Runs obstacle tiles from the map config through real Box2D steps after a launch. A rolling stone
 * ("52") must stay still until the role enters its listen area, then spin under its negative
 * torque, and leave its group and lose its body after its display time. Falling stones ("54") must
 * land on a static floor, or snap back as kinematic bodies when reset stays on.
 */
package lorvinia.pages.widgets.tiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ixtevik.bros.adventure.jump.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lorvinia.pages.models.MapData;
import lorvinia.pages.models.MapTiledConfig;
import lorvinia.utils.box2d.Box2dWorld;

@RunWith(RobolectricTestRunner.class)
public class ObstacleWidgetTest {

	/**
	 * Builds the widget as a map loader would, with one code giving both the tile and its
	 * attribute map; the position is applied last.
	 */
	private ObstacleWidget obstacle(String code, float x, float y) {
		MapTiledConfig config = MapTiledConfig.getInstance();
		ObstacleWidget widget = new ObstacleWidget(config.getMapTile(code));
		widget.initMapAttrs(config.getAttrMap(code), config.getMapTile(code), MapData.getInstance());
		widget.setPosition(x, y);
		return widget;
	}

	/**
	 * Each frame steps the widget's Box2D world by 1/60 s (6 velocity, 2 position iterations)
	 * before act.
	 */
	private void run(ObstacleWidget widget, int frames) {
		for (int i = 0; i < frames; i++) {
			widget.getBody().getWorld().step(1 / 60f, 6, 2);
			widget.act(1 / 60f);
		}
	}

	@Test
	public void rollingStoneWaitsForTheRoleThenGoesAfterItsTime() throws Exception {
		Launch.start();
		ObstacleWidget stone = obstacle("52", 3000, 500);
		stone.setRollingStoneListenArea(100);
		stone.setRollingStoneTorque(-1000);
		stone.setDisplayTime(1);
		new Group().addActor(stone);
		RoleWidget role = new RoleWidget(MapTiledConfig.getInstance().getMapTile("60"));
		role.setPosition(3200, 500);
		// The role at 3200 is 200 from the stone at 3000, outside the listen area of 100; at 3050
		// it is 50 away and inside.
		assertFalse(stone.checkListener(role));
		run(stone, 10);
		assertEquals(0, stone.getBody().getAngularVelocity(), 0);
		role.setPosition(3050, 500);
		assertTrue(stone.checkListener(role));
		run(stone, 10);
		assertTrue(stone.getBody().getAngularVelocity() < 0);
		// Twenty frames have already run; 41 more make 61 frames, about 1.02 s, just past the 1 s
		// display time.
		run(stone, 41);
		assertNull(stone.getParent());
		assertNull(stone.getBody());
	}

	@Test
	public void fallingStoneDropsAndResetsOnlyWhenAsked() throws Exception {
		Launch.start();
		Box2dWorld.createPolygonBody(new Polygon(new float[] { 4000, 0, 6000, 0, 6000, 100, 4000, 100 }),
				BodyDef.BodyType.StaticBody, 1, 1);
		ObstacleWidget kept = obstacle("54", 4500, 300);
		kept.dropFallingStone();
		kept.setResetFallingStone(false);
		ObstacleWidget reset = obstacle("54", 5500, 300);
		reset.dropFallingStone();
		run(kept, 120);
		run(reset, 120);
		// The floor's top is y=100, so the kept stone should rest there within 2; the reset stone
		// is expected back at its start, 300.
		assertEquals(100, kept.getY(), 2);
		assertEquals(300, reset.getY(), 0);
		assertEquals(BodyDef.BodyType.KinematicBody, reset.getBody().getType());
	}
}
