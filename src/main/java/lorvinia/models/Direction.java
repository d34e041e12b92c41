/*
 * Two horizontal facings; TileWidget flips its skin when facing left.
 */
package lorvinia.models;

public enum Direction {
	left, right
}
