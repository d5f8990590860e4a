// Stand-in for the AndEngine-style engine: Color (red, green, blue as 0..1 floats).
package app.graphics;

public class ColorTint {
    public float red = 1, green = 1, blue = 1;

    public ColorTint() {}

    public ColorTint(float red, float green, float blue) { this.red = red; this.green = green; this.blue = blue; }

    public void set(ColorTint c) { red = c.red; green = c.green; blue = c.blue; }
}
