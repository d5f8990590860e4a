// Stand-in for the AndEngine-style engine: PointParticleEmitter at (x, 0).
package app.emitter;

public class StartPosition {
    public StartPosition(float x) {}
}
