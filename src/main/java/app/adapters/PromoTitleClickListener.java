/*
 * Keeps the position and adapter and changes nothing in the click behaviour it inherits.
 */
package app.adapters;

/** A tap on the title does what a tap on the icon does. */
public final class PromoTitleClickListener extends PromoIconClickListener {
    public PromoTitleClickListener(PromoListAdapter adapter, int position) {
        super(adapter, position);
    }
}
