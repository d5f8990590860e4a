/*
 * A predicate that matches by promoId alone, comparing it with equals, so item.promoId must not be
 * null.
 */
package app.adapters;

import java.util.function.Predicate;

import app.model.PromoItem;

/** Matches the promo with the same package as the given one. */
public class PromoMatchFilter implements Predicate<PromoItem> {
    /**
     * The reference promo; only its promoId is read.
     */
    public final PromoItem promo;

    public PromoMatchFilter(PromoItem promo) {
        this.promo = promo;
    }

    @Override
    public boolean test(PromoItem item) {
        return item.promoId.equals(promo.promoId);
    }
}
