/*
 * Checks Storage after a launch: an object is saved as JSON text under its simple class name and
 * removed again. Each primitive type must read back what was written, and missing keys give the
 * default passed in or an empty string.
 */
package psd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixtevik.bros.adventure.jump.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lorvinia.records.UserData;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

	@Test
	public void objectIsKeptAsJsonUnderItsClassName() throws Exception {
		Launch.start();
		UserData data = new UserData();
		data.diamond = 7;
		Storage.save(data);
		// The key is the simple class name, UserData, and the stored JSON only has to contain 7.
		assertTrue(Storage.getString("UserData").contains("7"));
		assertEquals(7, Storage.load(UserData.class).diamond);
		Storage.remove(data);
		assertNull(Storage.load(UserData.class));
	}

	@Test
	public void valuesRoundTripAndMissingKeysGiveDefaults() throws Exception {
		Launch.start();
		Storage.save("s", "text");
		Storage.save("b", true);
		Storage.save("i", 5);
		// 1L << 40 is beyond int range, so getLong must keep the full 64 bits.
		Storage.save("l", 1L << 40);
		Storage.save("f", 2.5f);
		assertEquals("text", Storage.getString("s"));
		assertTrue(Storage.getBoolean("b"));
		assertEquals(5, Storage.getInt("i"));
		assertEquals(1L << 40, Storage.getLong("l"));
		assertEquals(2.5f, Storage.getFloat("f"), 0);
		assertEquals(9, Storage.getInt("none", 9));
		assertEquals(9L, Storage.getLong("none", 9L));
		assertEquals(0.5f, Storage.getFloat("none", 0.5f), 0);
		assertEquals("", Storage.getString("none"));
	}
}
