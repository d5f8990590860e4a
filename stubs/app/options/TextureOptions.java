// Stand-in for the AndEngine-style engine: TextureOptions.
package app.options;

public class TextureOptions {
    public static final TextureOptions PRIMARY = new TextureOptions(), SECONDARY = new TextureOptions();
}
