/*
 * Caches textures and atlases by path in one static map and loads each on first request. clear
 * disposes all of them, so nothing may draw a cached object afterwards; the next request loads a
 * fresh one.
 */
package psd.loaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * 资源管理：页面通过它加载的资源按路径保存，clear() 时释放。
 */
public class FileManage {

	private static final ObjectMap<String, Disposable> files = new ObjectMap<String, Disposable>();

	public static Texture getTexture(String path) {
		// Asking for a path that was first cached as the other type fails this cast.
		Texture texture = (Texture) files.get(path);
		if (texture == null) {
			texture = new Texture(Gdx.files.internal(path));
			files.put(path, texture);
		}
		return texture;
	}

	public static TextureAtlas getAtlas(String path) {
		TextureAtlas atlas = (TextureAtlas) files.get(path);
		if (atlas == null) {
			atlas = new TextureAtlas(Gdx.files.internal(path));
			files.put(path, atlas);
		}
		return atlas;
	}

	public static void clear() {
		for (Disposable file : files.values()) {
			file.dispose();
		}
		files.clear();
	}
}
