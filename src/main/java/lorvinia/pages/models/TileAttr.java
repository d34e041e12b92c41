/*
 * Holds one attribute group's key-to-text values and converts the text to the requested type on
 * read.
 */
package lorvinia.pages.models;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * 一组图块属性，如 "boss岩石"：键为 "参数.生命" 这样的路径，值为文字。
 */
public class TileAttr {
	private final ObjectMap<String, String> values = new ObjectMap<String, String>();

	void put(String key, String value) {
		values.put(key, value);
	}

	/** 取 key 的值并转成 type，没有时返回 def */
	@SuppressWarnings("unchecked")
	public <T> T get(String key, Class<T> type, T def) {
		String value = values.get(key);
		if (value == null) return def;
		// Text is trimmed before parsing, so " 12 " gives 12; text that is not a number throws
		// NumberFormatException.
		if (type == Integer.class) return (T) Integer.valueOf(value.trim());
		if (type == Float.class) return (T) Float.valueOf(value.trim());
		return type.cast(value);
	}
}
