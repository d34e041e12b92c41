/*
 * Exercises the stone boss (tile and attributes "50") with a boss area built by hand. Before each
 * test the game is launched and the boss is placed at (1000,100), with a listener counting onStart
 * calls. Its single area holds an ellipse, a rectangle and four 10×10 rectangles at y=300 and x=0,
 * 200, 400, 600, the first tagged BOS位置 and the rest 石锥. Tests act frames through Bosses.actUntil,
 * which gives up after 1200 frames, and check summons, roll direction, defaults and facing.
 */
package lorvinia.pages.widgets.tiles.boss;

import static lorvinia.pages.widgets.tiles.boss.Bosses.actUntil;
import static lorvinia.pages.widgets.tiles.boss.Bosses.code;
import static lorvinia.pages.widgets.tiles.boss.Bosses.field;
import static lorvinia.pages.widgets.tiles.boss.Bosses.make;
import static lorvinia.pages.widgets.tiles.boss.Bosses.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.objects.EllipseMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.ixtevik.bros.adventure.jump.Launch;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lorvinia.models.Direction;
import lorvinia.pages.listeners.OnPlayOnceListener;
import lorvinia.pages.widgets.tiles.ObstacleWidget;
import lorvinia.pages.widgets.tiles.RoleWidget;
import lorvinia.pages.widgets.tiles.TileWidget;

@RunWith(RobolectricTestRunner.class)
public class BossStoneWidgeTest {
	BossStoneWidge boss;
	RoleWidget role;
	/**
	 * Number of onStart callbacks; the intro test expects exactly one.
	 */
	int started;

	@Before
	public void makeBoss() throws Exception {
		Launch.start();
		boss = make(new BossStoneWidge(tile(Bosses.BOSS)), Bosses.BOSS, Bosses.BOSS);
		boss.setPosition(1000, 100);
		boss.setOnBossListener(new BossWidget.OnBossListener() {
			public void onStart() {
				started++;
			}

			public void onColor(Color color) {
			}
		});
		MapObjects area = new MapObjects();
		area.add(new EllipseMapObject(0, 0, 10, 10));
		area.add(new RectangleMapObject(0, 0, 10, 10));
		for (int i = 0; i < 4; i++) {
			RectangleMapObject position = new RectangleMapObject(200 * i, 300, 10, 10);
			// Only the property key marks a rectangle's role; its value is empty.
			position.getProperties().put(i == 0 ? "BOS位置" : "石锥", "");
			area.add(position);
		}
		Array<MapObjects> areas = new Array<MapObjects>();
		areas.add(area);
		boss.setBossArea(areas);
		role = new RoleWidget(tile("60"));
	}

	/** The angular velocity that a summoned rolling stone takes once the role is near. */
	private float rollOf(ObstacleWidget stone) {
		assertTrue(stone.checkListener(role));
		stone.act(1 / 60f);
		stone.getBody().getWorld().step(1 / 60f, 6, 2);
		return stone.getBody().getAngularVelocity();
	}

	@Test
	public void introRollingStoneTeleportWildSticksAndDeath() throws Exception {
		// With the role at 800, left of the boss at 1000, the summoned 52 stone must spin with
		// positive angular velocity.
		role.setPosition(800, 100);
		boss.checkListener(role);
		assertTrue(boss.isActive);
		assertTrue(actUntil(boss, boss::hasSummonObstacle));
		assertEquals(1, started);
		ObstacleWidget stone = boss.getSummonObstacle();
		assertEquals("52", code(stone));
		assertTrue(rollOf(stone) > 0);

		// The teleport is detected by x reaching 0, the x of the BOS位置 rectangle, and the body is
		// then expected at (0,3).
		assertTrue(actUntil(boss, () -> boss.getX() == 0));
		assertEquals(new Vector2(0, 3), boss.getBody().getPosition());
		assertTrue(actUntil(boss, boss::hasSummonObstacle));
		boss.getSummonObstacle();
		// Two hits with no source must put the boss into its wild state.
		boss.injury(null, false);
		boss.injury(null, false);
		assertTrue(boss.isWilding);

		assertTrue(actUntil(boss, boss::hasSummonObstacle));
		Set<Float> sticks = new HashSet<Float>();
		int count = 0;
		// Drains every queued summon: each must be a 54 stone at y=300 with a distinct x, never 0,
		// and wild mode must have ended by then.
		for (; boss.hasSummonObstacle(); count++) {
			ObstacleWidget stick = boss.getSummonObstacle();
			assertEquals("54", code(stick));
			assertEquals(300, stick.getY(), 0);
			sticks.add(stick.getX());
		}
		assertTrue(count >= 2 && !sticks.contains(0f));
		assertEquals(count, sticks.size());
		assertFalse(boss.isWilding);

		// After playDeath no summon may appear within 1200 frames, and playOnce of daiji is
		// expected to return 0.
		boss.playDeath();
		assertFalse(actUntil(boss, boss::hasSummonObstacle));
		assertEquals(0, boss.playOnce("daiji", new OnPlayOnceListener() {
			public void onComplete(TileWidget widget) {
			}
		}), 0);
	}

	@Test
	public void stoneRollsAwayFromTheRolesSide() throws Exception {
		// Centres the role on the boss: its left edge sits at 1000 minus half its width, giving
		// the opposite spin sign below.
		role.setPosition(1000 - role.getWidth() / 2, 100);
		boss.checkListener(role);
		boss.checkListener(role);
		assertTrue(actUntil(boss, boss::hasSummonObstacle));
		assertTrue(rollOf(boss.getSummonObstacle()) < 0);
	}

	@Test
	public void missingAttributesTakeTheirDefaults() throws Exception {
		// Tile 50 with the attributes of code 52 lacks the boss values, so the defaults life 10
		// and listeningArea 500 are expected, against life 5 from the 50 attributes.
		BossStoneWidge plain = make(new BossStoneWidge(tile(Bosses.BOSS)), Bosses.BOSS, "52");
		assertEquals(10, field(plain, "life").get(plain));
		assertEquals(500f, field(plain, "listeningArea").get(plain));
		assertEquals(5, field(boss, "life").get(boss));
	}

	@Test
	public void facingFollowsDirectionOnlyWhenActive() {
		// Before activation updateFacing leaves the face at left; once active, 1 gives right, 0
		// keeps it and -1 gives left.
		boss.updateFacing(1);
		assertEquals(Direction.left, boss.getFace());
		boss.isActive = true;
		boss.updateFacing(1);
		boss.updateFacing(0);
		assertEquals(Direction.right, boss.getFace());
		boss.updateFacing(-1);
		assertEquals(Direction.left, boss.getFace());
	}
}
