/*
 * Abstract provider mapping an album name to its storage directory File.
 */
package in.dalvino.superfunopker.util.capturePhoto;

import java.io.File;

abstract class AlbumStorageDirFactory {
    public abstract File getAlbumStorageDir(String albumName);
}
