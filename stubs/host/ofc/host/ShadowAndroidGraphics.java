/*
 * Stand-in for the device's GPU probe: Robolectric has no EGL, so libGDX's check for OpenGL ES 2.0
 * answers yes. Register with @Config(shadows = ShadowAndroidGraphics.class,
 * instrumentedPackages = "com.badlogic.gdx.backends.android").
 */
package ofc.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.backends.android.AndroidGraphics;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
