package app.adapters;

import java.util.function.Predicate;

import app.model.PromoItem;

/** Selects every entry of the given promo's package, to be removed before it is reinserted. */
public final class PromoRemoveFilter implements Predicate<PromoItem> {
    public final PromoItem promo;

    public PromoRemoveFilter(PromoItem promo) {
        this.promo = promo;
    }

    @Override
    public boolean test(PromoItem item) {
        return item.promoId.equals(promo.promoId);
    }
}
