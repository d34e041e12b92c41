/*
 * One shared instance, created when the class loads and reached through getInstance.
 */
package lorvinia.pages.models;

/** 当前地图的数据 */
public class MapData {
	private static final MapData instance = new MapData();

	public static MapData getInstance() {
		return instance;
	}
}
