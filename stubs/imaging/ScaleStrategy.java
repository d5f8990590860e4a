// Stand-in for Glide: DownsampleStrategy under its readable name.
package imaging;

public class ScaleStrategy extends f3.j_2 {
    public static final ScaleStrategy DEFAULT = new ScaleStrategy();
}
