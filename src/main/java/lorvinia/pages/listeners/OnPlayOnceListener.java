/*
 * Receives the events and completion of a one-shot skin animation; SpineTileSkin calls onEvent and
 * onComplete, while complete changes only through setComplete.
 */
package lorvinia.pages.listeners;

import com.esotericsoftware.spine.Event;

import lorvinia.pages.widgets.tiles.TileWidget;

/** 动画播放一次的监听，complete 标记完成回调是否已执行 */
public abstract class OnPlayOnceListener {
	private boolean complete;

	public void onEvent(TileWidget widget, Event event) {
	}

	public abstract void onComplete(TileWidget widget);

	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}
}
