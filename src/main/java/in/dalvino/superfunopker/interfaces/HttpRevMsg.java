/*
 * Callback that delivers one received message string to its implementer.
 */
package in.dalvino.superfunopker.interfaces;

public interface HttpRevMsg {
    void revMsg(String msg);
}
