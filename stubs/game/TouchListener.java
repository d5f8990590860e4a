// Stand-in for the AndEngine-style engine: IOnSceneTouchListener.
package game;

public interface TouchListener {
    void onTouch(input.TouchEvent event);
}
