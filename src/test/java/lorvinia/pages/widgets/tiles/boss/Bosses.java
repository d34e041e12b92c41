package lorvinia.pages.widgets.tiles.boss;

import com.badlogic.gdx.maps.tiled.TiledMapTile;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import lorvinia.pages.models.MapData;
import lorvinia.pages.models.MapTiledConfig;
import lorvinia.pages.widgets.tiles.TileWidget;

/** Test helper: makes tiles from the map config as the game page does, acts frames, reads hidden state. */
class Bosses {
	static final String BOSS = "50";

	static <T extends TileWidget> T make(T widget, String tileCode, String attrCode) {
		MapTiledConfig config = MapTiledConfig.getInstance();
		widget.initMapAttrs(config.getAttrMap(attrCode), config.getMapTile(tileCode), MapData.getInstance());
		return widget;
	}

	static TiledMapTile tile(String code) {
		return MapTiledConfig.getInstance().getMapTile(code);
	}

	/** Acts 1/60 s frames until done, at most 20 s; false when it never came. */
	static boolean actUntil(TileWidget widget, BooleanSupplier done) {
		for (int frame = 0; frame < 1200; frame++) {
			if (done.getAsBoolean()) return true;
			widget.act(1 / 60f);
		}
		return done.getAsBoolean();
	}

	static String code(TileWidget widget) throws Exception {
		return ((TiledMapTile) field(widget, "mapTile").get(widget)).getProperties().get("code", String.class);
	}

	/** A field that the widget's classes keep to themselves, such as life or protecting. */
	static Field field(Object object, String name) throws Exception {
		for (Class<?> type = object.getClass(); ; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (field.getName().equals(name)) {
					field.setAccessible(true);
					return field;
				}
			}
		}
	}
}
