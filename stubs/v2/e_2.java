// Stand-in for Glide: Key (obfuscated name), a cache signature.
package v2;

public interface e_2 {
}
