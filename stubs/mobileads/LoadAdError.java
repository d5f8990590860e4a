// Stand-in for Google Mobile Ads: LoadAdError.
package mobileads;

public class LoadAdError {
    public String message;
}
