/*
 * Caches one Sound per path, created on first play from the path plus .wav. clear disposes every
 * cached sound and empties the cache, and init does the same.
 */
package lorvinia.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

/** 音效：路径不带扩展名，文件为 .wav */
public class SoundUtil {
	private static final ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();

	public static void init() {
		clear();
	}

	public static void playSound(String path) {
		Sound sound = sounds.get(path);
		if (sound == null) {
			sound = Gdx.audio.newSound(Gdx.files.internal(path + ".wav"));
			sounds.put(path, sound);
		}
		sound.play();
	}

	public static void clear() {
		for (Sound sound : sounds.values()) {
			sound.dispose();
		}
		sounds.clear();
	}
}
