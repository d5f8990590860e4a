// Stand-in for the AndEngine-style engine: TextureOptions under a second name.
package options;

public class TextureSettings {
    public static final TextureSettings DEFAULT = new TextureSettings();
}
