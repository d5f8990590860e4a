/*
 * Only passes both values up, so the particle wheel can use the shared WheelAdapter.
 */
package app.wheelitem;

/** A particle wheel entry; the same item as app.colors.ColorOption. */
public class ColorOption extends app.colors.ColorOption {
    public ColorOption() {
    }

    public ColorOption(int iconRes, String title) {
        super(iconRes, title);
    }
}
