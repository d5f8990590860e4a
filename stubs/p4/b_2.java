// Stand-in for Google Mobile Ads: OnInitializationCompleteListener (status dropped).
package p4;

public interface b_2 {
    void a();
}
