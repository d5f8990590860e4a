// Stand-in for the AndEngine-style engine: TiledTextureRegion, one frame of a row of animation frames.
package app.region;

public class FlakeTexture extends ParticleTexture {
    public FlakeTexture(String name, int width, int height) { super(name, width, height); }

    @Override
    public FlakeTexture copy() { return new FlakeTexture(name, width, height); }
}
