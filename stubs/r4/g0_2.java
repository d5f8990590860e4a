// Stand-in for Google Mobile Ads IAdLoaderBuilder: U1 adds the native-ad listener, d() builds the loader.
package r4;

public interface g0_2 {
    void U1(com.google.android.gms.internal.ads.dp listener);

    a3_2 d();
}
