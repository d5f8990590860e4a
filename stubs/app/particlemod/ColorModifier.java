// Stand-in for the AndEngine-style engine: ColorParticleModifier; keeps the start colour.
package app.particlemod;

public class ColorModifier<T> implements ParticleModifier<T> {
    public final float fromRed, fromGreen, fromBlue;

    public ColorModifier(float time, float fromRed, float toRed, float fromGreen, float toGreen, float fromBlue, float toBlue) {
        this.fromRed = fromRed;
        this.fromGreen = fromGreen;
        this.fromBlue = fromBlue;
    }
}
