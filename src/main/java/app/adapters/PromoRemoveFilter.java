/*
 * Adds nothing to PromoMatchFilter, so it selects exactly the items that filter matches.
 */
package app.adapters;

import app.model.PromoItem;

/** Selects every entry of the given promo's package, to be removed before it is reinserted. */
public final class PromoRemoveFilter extends PromoMatchFilter {

    public PromoRemoveFilter(PromoItem promo) {
        super(promo);
    }
}
