// Stand-in for the AndEngine-style engine: VertexBufferObjectManager; there are no GL buffers to free.
package gl;

public class VertexBufferManager {
    public void onUnloadVertexBufferObject(Object vbo) {}
}
