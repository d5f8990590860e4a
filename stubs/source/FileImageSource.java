// Stand-in for the AndEngine-style engine: FileBitmapTextureAtlasSource.
package source;

import java.io.File;

public class FileImageSource extends ImageSource {
    private FileImageSource(String path) { super(path); }

    public static FileImageSource create(File f) { return new FileImageSource(f.getPath()); }
}
