/*
 * Page that shows the loading image stretched over the whole stage, loaded through the FileManage
 * cache.
 */
package lorvinia.pages;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import psd.loaders.FileManage;
import psd.reflect.PsdStage;

/** 菜单加载页：显示加载图 */
public class MenuLoadingPage extends PsdStage {

	public MenuLoadingPage() {
		Image loading = new Image(FileManage.getTexture("images/loading.png"));
		loading.setFillParent(true);
		addActor(loading);
	}
}
