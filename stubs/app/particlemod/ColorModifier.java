// Stand-in for the AndEngine-style engine: ColorParticleModifier.
package app.particlemod;

public class ColorModifier<T> implements ParticleModifier<T> {
    public final float time, fromRed, toRed, fromGreen, toGreen, fromBlue, toBlue;

    public ColorModifier(float time, float fromRed, float toRed, float fromGreen, float toGreen, float fromBlue, float toBlue) {
        this.time = time;
        this.fromRed = fromRed;
        this.toRed = toRed;
        this.fromGreen = fromGreen;
        this.toGreen = toGreen;
        this.fromBlue = fromBlue;
        this.toBlue = toBlue;
    }
}
