/*
 * Stage on an ExtendViewport whose bounds come from static fields, so setExtendViewport must be
 * called before any stage is built; until then all four bounds are 0.
 */
package psd.lg0311;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * 使用 ExtendViewport 的舞台，尺寸由 setExtendViewport 设置。
 */
public class ExtendStage extends Stage {

	private static float minWidth, minHeight, maxWidth, maxHeight;

	public ExtendStage() {
		super(new ExtendViewport(minWidth, minHeight, maxWidth, maxHeight));
	}

	public static void setExtendViewport(float minW, float minH, float maxW, float maxH) {
		minWidth = minW;
		minHeight = minH;
		maxWidth = maxW;
		maxHeight = maxH;
	}
}
