// Stand-in for Glide: the FitCenter transformation under its readable name.
package imaging;

public class ScaleTransformation extends f3.r_2 {
}
