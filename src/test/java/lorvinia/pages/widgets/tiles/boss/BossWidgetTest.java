/*
 * Tests the base boss widget, built from tile and attributes 50 at (1000,100) with its private
 * listeningArea forced to 300. It covers start detection and the intro before activation, the FIFO
 * summon queues and unique random items. It also checks that hits are ignored while protecting and
 * that the shake flag reads once.
 */
package lorvinia.pages.widgets.tiles.boss;

import static lorvinia.pages.widgets.tiles.boss.Bosses.actUntil;
import static lorvinia.pages.widgets.tiles.boss.Bosses.code;
import static lorvinia.pages.widgets.tiles.boss.Bosses.field;
import static lorvinia.pages.widgets.tiles.boss.Bosses.make;
import static lorvinia.pages.widgets.tiles.boss.Bosses.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.ixtevik.bros.adventure.jump.Launch;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lorvinia.configs.GameConfig;
import lorvinia.pages.widgets.tiles.ItemWidget;
import lorvinia.pages.widgets.tiles.RoleWidget;

@RunWith(RobolectricTestRunner.class)
public class BossWidgetTest {
	BossWidget boss;

	@Before
	public void makeBoss() throws Exception {
		Launch.start();
		boss = make(new BossWidget(tile(Bosses.BOSS)), Bosses.BOSS, Bosses.BOSS);
		boss.setPosition(1000, 100);
		// Bosses.field walks up the superclasses to reach the private field; with 300, role
		// positions 600 and 800 fall outside and inside.
		field(boss, "listeningArea").set(boss, 300f);
	}

	@Test
	public void startsWhenTheRoleComesNearThenIntroThenActive() {
		RoleWidget role = new RoleWidget(tile("60"));
		role.setPosition(600, 100);
		// At 600 the role is 400 away, beyond 300; at 800 it is 200 away. Only the first call
		// inside returns true, and activation then comes through act frames.
		assertFalse(boss.checkListener(role));
		role.setPosition(800, 100);
		assertTrue(boss.checkListener(role));
		assertFalse(boss.checkListener(role));
		assertFalse(boss.isActive);
		assertTrue(actUntil(boss, () -> boss.isActive));
	}

	@Test
	public void summonsAreServedOldestFirst() {
		// getSummonItem returns queued items oldest first and null once empty; the obstacle queue
		// stays empty throughout.
		ItemWidget first = boss.summoningItem("60", 0, 0, 1, 1);
		ItemWidget second = boss.summoningItem("61", 0, 0, 1, 1);
		assertTrue(boss.hasSummonItem());
		assertSame(first, boss.getSummonItem());
		assertSame(second, boss.getSummonItem());
		assertNull(boss.getSummonItem());
		assertFalse(boss.hasSummonObstacle());
		assertNull(boss.getSummonObstacle());
	}

	@Test
	public void randomItemsTakeEachCodeOnce() throws Exception {
		// Asking for as many items as BOSS_RANDOM_ITEMS holds must give each code once; asking for
		// 3 gives 3.
		Array<ItemWidget> items = boss.randomItem(GameConfig.BOSS_RANDOM_ITEMS.length);
		Set<String> codes = new HashSet<String>();
		for (ItemWidget item : items) codes.add(code(item));
		assertEquals(GameConfig.BOSS_RANDOM_ITEMS.length, codes.size());
		assertEquals(3, boss.randomItem(3).size);
	}

	@Test
	public void hitsAreIgnoredWhileProtectingAndKillAtZero() throws Exception {
		// With life 2, a hit while protecting changes nothing; unprotected, the first hit returns
		// false leaving 1, and the second returns true with the boss dead.
		field(boss, "life").set(boss, 2);
		field(boss, "protecting").set(boss, true);
		assertFalse(boss.injury(null, false));
		assertEquals(2, field(boss, "life").get(boss));
		field(boss, "protecting").set(boss, false);
		assertFalse(boss.injury(null, false));
		assertTrue(boss.injury(null, false));
		assertTrue(boss.isDeath());
	}

	@Test
	public void shakeIsReportedOnce() {
		// isPlayShake() reports the flag and clears it: true once, then false.
		boss.isPlayShake = true;
		assertTrue(boss.isPlayShake());
		assertFalse(boss.isPlayShake());
	}
}
