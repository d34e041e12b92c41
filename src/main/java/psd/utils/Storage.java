/*
 * Persists settings and whole objects in one libGDX Preferences store. An object is turned into a
 * JSON string and kept under its class's simple name, so load and remove can find it from the
 * class alone. Primitive values go straight to typed keys. Every write flushes at once rather than
 * waiting for a later flush.
 */
package psd.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.keyroy.util.json.Json;

/**
 * 保存对象：将对象转换为json字符串后以key=对象类名保存。 保存数据: 以key=保存存贮数据
 */
public class Storage {

	/** 保存对象 */
	public static final void save(Object object) {
		// Failures in serializing or storing are printed and swallowed, so the caller gets no
		// signal that nothing was saved.
		try {
			Json json = new Json(object);
			String st = json.toString();
			// The key is the simple name only, so two classes with the same simple name in
			// different packages share one entry.
			save(object.getClass().getSimpleName(), st);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 读取对象信息 */
	public static final <T> T load(Class<T> clazz) {
		String vstr = getString(clazz.getSimpleName());
		// libGDX returns an empty string for a missing key, so this check makes an unsaved class
		// yield null instead of attempting a parse.
		if (vstr != null && vstr.length() > 0) {
			try {
				Json json = new Json(vstr);
				return json.toObject(clazz);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** 移除对象信息 */
	public static final void remove(Object object) {
		if (object != null) {
			try {
				// Accepts either a Class or an instance of it; both resolve to the same key that
				// save(Object) wrote.
				if (object instanceof Class) {
					delete(((Class) object).getSimpleName());
				} else
					delete(object.getClass().getSimpleName());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 保存数据对象 */
	public static final void save(String key, String val) {
		Preferences prefs = getSharedPreferences();
		prefs.putString(key, val);
		prefs.flush();
	}

	/** 读取数据对象 */
	public static final String getString(String key) {
		Preferences prefs = getSharedPreferences();
		return prefs.getString(key);
	}

	/** 移除数据对象 */
	public static final void delete(String key) {
		Preferences prefs = getSharedPreferences();
		prefs.remove(key);
		prefs.flush();
	}

	/** 保存boolean数据 */
	public static final void save(String key, boolean val) {
		Preferences prefs = getSharedPreferences();
		prefs.putBoolean(key, val);
		prefs.flush();
	}

	/** 读取boolean数据 */
	public static final boolean getBoolean(String key) {
		Preferences prefs = getSharedPreferences();
		// The overloads without a default get libGDX's defaults for absent keys (false, 0 or 0.0),
		// so a never-saved flag or counter reads as its zero value.
		return prefs.getBoolean(key);
	}

	/** 保存int数据 */
	public static final void save(String key, int val) {
		Preferences prefs = getSharedPreferences();
		prefs.putInteger(key, val);
		prefs.flush();
	}

	/** 读取int数据 */
	public static final int getInt(String key) {
		Preferences prefs = getSharedPreferences();
		return prefs.getInteger(key);
	}

	/** 读取int数据 */
	public static final int getInt(String key, int def) {
		Preferences prefs = getSharedPreferences();
		return prefs.getInteger(key, def);
	}

	/** 保存long数据 */
	public static final void save(String key, long val) {
		Preferences prefs = getSharedPreferences();
		prefs.putLong(key, val);
		prefs.flush();
	}

	/** 读取long数据 */
	public static final long getLong(String key) {
		Preferences prefs = getSharedPreferences();
		return prefs.getLong(key);
	}

	/** 读取long数据 */
	public static final long getLong(String key, long def) {
		Preferences prefs = getSharedPreferences();
		return prefs.getLong(key, def);
	}

	/** 保存float数据 */
	public static final void save(String key, float val) {
		Preferences prefs = getSharedPreferences();
		prefs.putFloat(key, val);
		prefs.flush();
	}

	/** 读取float数据 */
	public static final float getFloat(String key) {
		Preferences prefs = getSharedPreferences();
		return prefs.getFloat(key);
	}

	/** 读取float数据 */
	public static final float getFloat(String key, float def) {
		Preferences prefs = getSharedPreferences();
		return prefs.getFloat(key, def);
	}

	private static final Preferences getSharedPreferences() {
		// Every method here works on this same store, named "Preferences".
		return Gdx.app.getPreferences("Preferences");
	}

}
