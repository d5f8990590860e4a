/*
 * A plain holder; the no-argument constructor leaves iconRes at 0 and title at null.
 */
package app.colors;

/** One wheel entry: a drawable id (touch effect or falling particle) and its title. */
public class ColorOption {
    public int iconRes;
    public String title;

    public ColorOption() {
    }

    public ColorOption(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }
}
