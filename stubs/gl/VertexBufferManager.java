// Stand-in for the AndEngine-style engine: VertexBufferObjectManager; records unloaded buffers.
package gl;

import java.util.ArrayList;

public class VertexBufferManager {
    public final ArrayList<Object> unloaded = new ArrayList<>();

    public void onUnloadVertexBufferObject(Object vbo) { unloaded.add(vbo); }
}
