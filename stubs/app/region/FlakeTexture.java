// Stand-in for the AndEngine-style engine: TiledTextureRegion, a row of animation frames.
package app.region;

public class FlakeTexture extends ParticleTexture {
    public final int columns;

    public FlakeTexture(String name, int width, int height, int columns) {
        super(name, width, height);
        this.columns = columns;
    }

    @Override
    public FlakeTexture copy() { return new FlakeTexture(name, width, height, columns); }
}
