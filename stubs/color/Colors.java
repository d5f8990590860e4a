// Stand-in for the AndEngine-style engine: Color constants.
package color;

import app.graphics.ColorTint;

public class Colors {
    public static final ColorTint WHITE = new ColorTint(1, 1, 1);
}
