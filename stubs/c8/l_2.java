// Stand-in for Play Core tasks: the main-thread executor (obfuscated name).
package c8;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class l_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
