/*
 * The one-argument constructor leaves title and imageName null, which is enough where only promoId
 * is compared, as in PromoMatchFilter.
 */
package app.model;

/** One promoted app: icon image name, title and package name (promoId). */
public class PromoItem {
    public String imageName;
    public String title;
    public String promoId;

    public PromoItem(String promoId) {
        this.promoId = promoId;
    }

    public PromoItem(String title, String imageName, String promoId) {
        this.title = title;
        this.imageName = imageName;
        this.promoId = promoId;
    }
}
