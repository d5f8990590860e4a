// Stand-in for the AndEngine-style engine: Camera.
package camera;

public class Camera {
    public float centerX, centerY, width, height;

    public Camera(float x, float y, float width, float height) {
        this.width = width;
        this.height = height;
        centerX = x + width / 2;
        centerY = y + height / 2;
    }
}
