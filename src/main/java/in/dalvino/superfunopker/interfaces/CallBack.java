/*
 * Single no-argument callback that an implementer runs when it is invoked.
 */
package in.dalvino.superfunopker.interfaces;

public interface CallBack {
	void callback();
}
