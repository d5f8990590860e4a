// Stand-in for Google Mobile Ads fallback IAdLoader's owner: no behaviour.
package r4;

public class b3_2 {
}
