// Stand-in for Glide: the FitCenter transformation (obfuscated name); a marker here.
package f3;

public class r_2 {
}
