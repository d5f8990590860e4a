// Stand-in for AndroidX (obfuscated shared base): untyped common base of download listeners and list models.
package androidx.activity.result;

public class c_2 {
    public c_2() {
    }

    public void A() {
    }

    public void B(int i, int j) {
    }

    public void C() {
    }

    public void D() {
    }

    public void E() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }

    public void g() {
    }

    public void z() {
    }
}
