// Stand-in for the AndEngine-style engine: TextureRegion, named after the asset it was made from.
package app.region;

public class ParticleTexture {
    public final String name;
    public final int width, height;

    public ParticleTexture(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public ParticleTexture copy() { return new ParticleTexture(name, width, height); }
}
