/*
 * Reacts to download events from its c_2 base. B logs progress as a percentage. e starts an
 * UnzipTask that unpacks promo_data.zip into the promo folder when that folder holds at most one
 * entry. The other overrides do nothing.
 */
package app.task;

import android.os.AsyncTask;
import android.util.Log;

import androidx.activity.result.c_2;

import java.io.File;
import java.util.Objects;

public final class PromoDownloadListener extends c_2 {

    public final ContextHolder holder;

    public PromoDownloadListener(ContextHolder holder) {
        this.holder = holder;
    }

    @Override
    public void A() {
    }

    @Override
    public void B(int progress, int max) {
        // Computed in float and truncated for the log: progress 50 of max 200 gives 25.
        float percent = (float) progress * 100 / max;
        Log.d("app debug", "Downloading promo data => " + (int) percent + "%");
    }

    @Override
    public void e() {
        Log.d("app debug", "Downloaded");
        File folder = new File("/data/data/com.example.christmas/files/promo/");
        // listFiles returns null if the folder does not exist, so requireNonNull below throws
        // NullPointerException in that case.
        File[] files = folder.listFiles();
        // Only unpack when the promo folder holds nothing but the downloaded archive.
        if (Objects.requireNonNull(files).length <= 1) {
            UnzipTask task = new UnzipTask(
                    holder.contextRef.get(),
                    "/data/data/com.example.christmas/files/promo/promo_data.zip",
                    "/data/data/com.example.christmas/files/promo/",
                    true
            );
            // Runs on the shared thread pool, so it does not wait behind other AsyncTasks on the
            // default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    @Override
    public void C() {

    }

    @Override
    public void D() {
    }

    @Override
    public void E() {
    }

    @Override
    public void d() {

    }

    @Override
    public void f() {
    }

    @Override
    public void g() {
    }

    @Override
    public void z() {
    }
}
