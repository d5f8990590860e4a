// Stand-in for Google Mobile Ads fallback IAdLoader: loads nothing.
package r4;

public class a3_2 {
    public a3_2(b3_2 owner) {
    }
}
