/*
 * Optional movement hooks for widgets: by default they report zero force and not moving, and
 * ignore drift-sand entry.
 */
package lorvinia.models;

import lorvinia.pages.widgets.tiles.SandDriftWidget;

/** 可移动的物体 */
public interface MovableWidget {

	default float getForceX(float delta) {
		return 0;
	}

	default float getForceY(float delta) {
		return 0;
	}

	default boolean isMoving() {
		return false;
	}

	default void setInDriftSand(SandDriftWidget driftSandWidget, boolean inDriftSand) {
	}
}
