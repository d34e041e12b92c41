package host;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Device stand-in: the screen. Robolectric never gives the GLSurfaceView a surface, so this does
 * what the phone's GL thread does: set up GL, report the surface size (the game's create() and
 * resize()), then draw frames (render()).
 */
public class Screen {
	public static final int WIDTH = 1280, HEIGHT = 720;

	private final AndroidGraphics graphics;
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> {
				if (method.getName().equals("glGetString")) return "OpenGL ES 2.0";
				Class<?> type = method.getReturnType();
				return type == boolean.class ? false : type == int.class ? 0 : null;
			});

	public Screen(AndroidApplication app) throws Exception {
		graphics = (AndroidGraphics) app.getGraphics();
		Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
		setupGL.setAccessible(true);
		setupGL.invoke(graphics, gl);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			graphics.onDrawFrame(gl);
		}
	}
}
