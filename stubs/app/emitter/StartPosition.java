// Stand-in for the AndEngine-style engine: PointParticleEmitter at (x, 0).
package app.emitter;

public class StartPosition {
    public final float x;

    public StartPosition(float x) { this.x = x; }
}
