/*
 * Holds nested config types; Item carries only an upgradable item's name.
 */
package lorvinia.configs;

public class Config {

	/** 可升级的物品 */
	public static class Item {
		public String name;
	}
}
