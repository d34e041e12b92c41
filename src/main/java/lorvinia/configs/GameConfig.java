/*
 * Holds the item code strings used for boss drops.
 */
package lorvinia.configs;

public class GameConfig {
	/** boss 随机掉落的道具编号，见地图配置 maps/config.tmx */
	public static final String[] BOSS_RANDOM_ITEMS = { "60", "61", "62" };
}
