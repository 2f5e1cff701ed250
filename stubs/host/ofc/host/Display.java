/*
 * Stand-in for the GPU and the GL surface (a renderer and a device, not rebuilt): a GL20 that draws
 * nothing, and the frame pump that the GL thread would run, so the game's create(), resize() and
 * render() run on the host.
 */
package ofc.host;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

public class Display {

	private static final AtomicInteger ids = new AtomicInteger(1);

	private static final GL20 gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
			new Class<?>[] { GL20.class }, (proxy, method, args) -> {
				String name = method.getName();
				if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
					IntBuffer out = (IntBuffer) args[2];
					out.put(out.position(), 1);
				}
				if (name.startsWith("glGen") || name.startsWith("glCreate")) {
					return ids.getAndIncrement();
				}
				return answer(method.getReturnType());
			});

	private static final GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class },
			(proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : answer(method.getReturnType()));

	private static Object answer(Class<?> type) {
		if (type == boolean.class) return false;
		if (type == int.class) return 0;
		if (type == float.class) return 0f;
		if (type == long.class) return 0L;
		if (type == String.class) return "";
		return null;
	}

	/** The surface appears: the game's create() and resize() run. */
	public static void start() {
		AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
		graphics.setGL20(gl20);
		graphics.onSurfaceChanged(gl10, 800, 480);
	}

	/** One frame: posted runnables, input events and render(). */
	public static void frame() {
		((AndroidGraphics) Gdx.graphics).onDrawFrame(gl10);
	}
}
