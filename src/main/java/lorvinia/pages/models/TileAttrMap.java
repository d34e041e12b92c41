/*
 * Splits each tile property name at its first dot into a group name and a key, building one
 * TileAttr per group; names without a dot are ignored.
 */
package lorvinia.pages.models;

import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.Iterator;

/**
 * 图块的属性组：图块属性 "boss岩石.参数.生命" 归入属性组 "boss岩石" 的键 "参数.生命"。
 */
public class TileAttrMap {
	private final ObjectMap<String, TileAttr> attrs = new ObjectMap<String, TileAttr>();

	public TileAttrMap(MapProperties properties) {
		Iterator<String> keys = properties.getKeys();
		while (keys.hasNext()) {
			String key = keys.next();
			int dot = key.indexOf('.');
			if (dot < 0) continue;
			String name = key.substring(0, dot);
			TileAttr attr = attrs.get(name);
			if (attr == null) {
				attr = new TileAttr();
				attrs.put(name, attr);
			}
			// Only the first dot splits, so a.b.c becomes group a with key b.c; each value is
			// stored through String.valueOf.
			attr.put(key.substring(dot + 1), String.valueOf(properties.get(key)));
		}
	}

	/** 没有该属性组时返回空组，取值时都用默认值 */
	public TileAttr getAttr(String name) {
		TileAttr attr = attrs.get(name);
		return attr != null ? attr : new TileAttr();
	}
}
