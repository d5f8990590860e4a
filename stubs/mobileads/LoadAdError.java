// Stand-in for Google Mobile Ads: LoadAdError.
package mobileads;

public class LoadAdError {
    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
