/*
 * Loads the config tile map on the first getInstance call and indexes every tile that has a code
 * property. tiles maps each code to its tile, and attrMaps maps each code to its grouped
 * properties. Tiles without a code are skipped, a duplicate code keeps the tile seen last, and an
 * unknown code returns null.
 */
package lorvinia.pages.models;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * 地图配置：只加载一次 maps/config.tmx，按图块属性 code 提供图块和属性。
 */
public class MapTiledConfig {
	private static final String PATH = "maps/config.tmx";
	private static MapTiledConfig instance;

	private final ObjectMap<String, TiledMapTile> tiles = new ObjectMap<String, TiledMapTile>();
	private final ObjectMap<String, TileAttrMap> attrMaps = new ObjectMap<String, TileAttrMap>();

	private MapTiledConfig() {
		TiledMap map = new TmxMapLoader().load(PATH);
		for (TiledMapTileSet tileSet : map.getTileSets()) {
			for (TiledMapTile tile : tileSet) {
				String code = tile.getProperties().get("code", String.class);
				if (code == null) continue;
				tiles.put(code, tile);
				attrMaps.put(code, new TileAttrMap(tile.getProperties()));
			}
		}
	}

	public static MapTiledConfig getInstance() {
		if (instance == null) instance = new MapTiledConfig();
		return instance;
	}

	public TiledMapTile getMapTile(String code) {
		return tiles.get(code);
	}

	public TileAttrMap getAttrMap(String code) {
		return attrMaps.get(code);
	}
}
