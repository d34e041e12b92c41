/*
 * Holds one global, mutable debug switch that starts switched on.
 */
package lorvinia.game.gt;

public class GT {
	/** 调试模式 */
	public static boolean DeBug = true;
}
