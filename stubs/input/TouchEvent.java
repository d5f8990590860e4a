// Stand-in for the AndEngine-style engine: TouchEvent, wrapping the MotionEvent.
package input;

import android.view.MotionEvent;

public class TouchEvent {
    public final MotionEvent motionEvent;

    public TouchEvent(MotionEvent motionEvent) { this.motionEvent = motionEvent; }
}
