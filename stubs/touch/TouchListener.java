// Stand-in for the AndEngine-style engine: IOnSceneTouchListener (game.TouchListener) under the lock screen's name.
package touch;

public interface TouchListener extends game.TouchListener {
}
