/*
 * Application listener that keeps its pages in one static StageGroup. create hands control to the
 * subclass's onCreate. set disposes the page at index 0, appends the new page and fits its
 * viewport to the window. Each frame clears to black, then acts and draws every page held, with
 * the frame rate drawn over each one once showFPS has been called; resize updates all viewports,
 * and dispose empties the group.
 */
package psd.lg0311;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

import psd.reflect.PsdStage;

/**
 * 游戏入口：create() 调用 onCreate，之后 render、resize、dispose 交给当前显示的页面。
 */
public abstract class PsdApplicationAdapter implements ApplicationListener {

	private static final StageGroup stageGroup = new StageGroup();

	private String decryptCode;
	private BitmapFont fpsFont;
	private float fpsX, fpsY;

	@Override
	public void create() {
		onCreate(PsdStage.class);
	}

	protected abstract void onCreate(Class<? extends PsdStage> stageClass);

	/** 只保存资源密钥 */
	public void setDecryptCode(String decryptCode) {
		this.decryptCode = decryptCode;
	}

	/** 在 (x, y) 显示帧率 */
	public void showFPS(String font, float x, float y) {
		fpsFont = new BitmapFont(Gdx.files.internal(font));
		fpsX = x;
		fpsY = y;
	}

	/** 显示页面，替换上一个页面 */
	public void set(PsdStage page) {
		Array<Stage> stages = stageGroup.getStageArray();
		// Only index 0 is removed, so when one page is held the new page becomes the only page.
		if (stages.size > 0) stages.removeIndex(0).dispose();
		stages.add(page);
		// Passing true centres the camera; this call is needed because resize only reaches pages
		// already held.
		page.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
	}

	public static StageGroup getStageGroup() {
		return stageGroup;
	}

	@Override
	public void resize(int width, int height) {
		for (Stage stage : stageGroup.getStageArray()) {
			stage.getViewport().update(width, height, true);
		}
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		for (Stage stage : stageGroup.getStageArray()) {
			stage.act(Gdx.graphics.getDeltaTime());
			stage.draw();
			if (fpsFont != null) {
				stage.getBatch().begin();
				fpsFont.draw(stage.getBatch(), "FPS:" + Gdx.graphics.getFramesPerSecond(), fpsX, fpsY);
				stage.getBatch().end();
			}
		}
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		Array<Stage> stages = stageGroup.getStageArray();
		while (stages.size > 0) stages.pop().dispose();
	}

	/** 页面组：get(0) 为当前显示的页面 */
	public static class StageGroup {
		private final Array<Stage> stageArray = new Array<Stage>();

		public Array<Stage> getStageArray() {
			return stageArray;
		}
	}
}
