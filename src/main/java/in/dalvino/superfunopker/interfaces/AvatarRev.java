/*
 * Callback that passes a byte array and an int length to its implementer.
 */
package in.dalvino.superfunopker.interfaces;

public interface AvatarRev {
    void revBtype(byte[] data, int len);
}
