// Stand-in for the AndEngine-style engine: LimitedFPSEngine, ticking at most fps times a second.
package engine;

import options.EngineOptions;
import org.andengine.engine.Engine;

public class GameEngine extends Engine {
    public long frameIntervalNanos;

    public GameEngine(EngineOptions options, int fps) {
        super(options);
        frameIntervalNanos = fps > 0 ? 1000000000L / fps : 0;
    }

    @Override
    protected long frameNanos() { return frameIntervalNanos > 0 ? frameIntervalNanos : super.frameNanos(); }
}
