// Stand-in for Glide: RequestOptions (obfuscated name).
package o3;

public class e_2 extends a_2 {
}
