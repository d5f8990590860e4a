// Stand-in for Glide: ObjectKey (obfuscated name).
package r3;

public class d_2 implements v2.e_2 {
    public final Object object;

    public d_2(Object object) {
        this.object = object;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof d_2 && object.equals(((d_2) o).object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }
}
