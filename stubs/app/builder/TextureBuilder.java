// Stand-in for the AndEngine-style engine: BlackPawnTextureAtlasBuilder.
package app.builder;

public class TextureBuilder<T> {
}
