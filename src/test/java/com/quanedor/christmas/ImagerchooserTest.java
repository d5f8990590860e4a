/*
 * Robolectric checks of the Imagerchooser picture list. Before each one, six one-byte files named
 * p1 to p6 are written into the app's folder on external storage. AsyncTask work normally runs
 * inline. Two checks instead queue it, run it on a real thread and then drain the main looper,
 * which proves the results reach the list from the UI thread. A local HTTP server, set as the
 * JVM's HTTP proxy, serves a list of three addresses and small picture bodies so the update button
 * works without a network.
 */
package com.quanedor.christmas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImagerchooserTest {
    private final File dir = new File(Environment.getExternalStorageDirectory(), "Jane_Doe/com.quanedor.christmas");

    @Before
    public void setUp() throws Exception {
        // Running each AsyncTask job directly on the calling thread lets open() return with the
        // list already filled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The cached names are static, so clearing them makes every check reread the folder
        // instead of reusing the names another check saw.
        settinger.cachedImageNames = null;
        // The skin is static as well. Resetting it to p1 fixes the label at "Using: p1" at the
        // start of each check.
        WallpaperService.initialSkin = "p1";
        dir.mkdirs();
        // Each file holds one byte equal to its index, so every picture is non-empty and p7 is the
        // first free name.
        for (int i = 1; i <= 6; i++) {
            try (OutputStream out = new FileOutputStream(new File(dir, "p" + i))) {
                out.write(new byte[] {(byte) i});
            }
        }
    }

    private Imagerchooser open() {
        Imagerchooser activity = Robolectric.setupActivity(Imagerchooser.class);
        // Draining the main looper delivers anything the activity posted during creation, such as
        // onPostExecute results.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the queued background work as Android would: on a worker thread, then the main looper. */
    private void runQueuedOnAWorker(List<Runnable> queued) throws Exception {
        // An exception on a plain thread never reaches join(), so the handler stores it and the
        // check fails after the loop instead of passing quietly.
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // Tasks are taken from the front until none are left, so work queued while an earlier task
        // runs is also executed, in submission order.
        while (!queued.isEmpty()) {
            Thread worker = new Thread(queued.remove(0));
            worker.setUncaughtExceptionHandler((thread, e) -> crash.set(e));
            worker.start();
            // Joining before starting the next thread keeps the queued tasks strictly one at a
            // time.
            worker.join();
        }
        if (crash.get() != null) throw new AssertionError("the worker crashed", crash.get());
        // The main looper is idled only after every worker has finished, so posted results are
        // applied on the main thread in the order they were posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String tapRow(Imagerchooser activity, int position) {
        ListView list = activity.findViewById(R.id.listView2);
        // Builds a fresh row for the position and clicks its image. The returned name is read from
        // activity.imageNames, so it is whatever picture sits at that index.
        list.getAdapter().getView(position, null, list).findViewById(R.id.imageView1_chooser).performClick();
        return activity.imageNames.get(position);
    }

    @Test
    public void listsSelectsAndChooseSetsTheSkin() {
        Imagerchooser activity = open();
        TextView label = activity.findViewById(R.id.textView_chooser);
        assertEquals("Using: p1", label.getText().toString());
        assertEquals(6, ((ListView) activity.findViewById(R.id.listView2)).getAdapter().getCount());
        // After the click the label switches from "Using:" to "Choose:" followed by the tapped
        // name, while the skin itself is left unchanged until the button is pressed.
        String name = tapRow(activity, 3);
        assertEquals("Choose: " + name, label.getText().toString());
        activity.findViewById(R.id.button1_chooser).performClick();
        assertEquals(name, WallpaperService.initialSkin);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLoaderFillsTheListFromItsWorkerThread() throws Exception {
        List<Runnable> queued = new ArrayList<>();
        // Replacing the executor with queued::add means the loader only records its work, which
        // runQueuedOnAWorker then runs off the main thread.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        Imagerchooser activity = open();
        runQueuedOnAWorker(queued);
        assertEquals(6, ((ListView) activity.findViewById(R.id.listView2)).getAdapter().getCount());
    }

    @Test
    public void backAlsoSetsTheSelectedSkin() {
        Imagerchooser activity = open();
        String name = tapRow(activity, 2);
        activity.onBackPressed();
        assertEquals(name, WallpaperService.initialSkin);
    }

    /**
     * System.setProperty rejects a null value, so a property that was unset before is cleared
     * rather than set.
     */
    private static void restore(String key, String value) {
        if (value == null) System.clearProperty(key);
        else System.setProperty(key, value);
    }

    /**
     * Lets a check body throw checked exceptions and receive the server's request log.
     */
    private interface Body {
        void run(List<String> requests) throws Exception;
    }

    /** Serves data.txt (three addresses) and the pictures through the HTTP proxy while the test runs. */
    private void serving(Body test) throws Exception {
        // The handler runs on the server's threads while the check reads the log, so a
        // copy-on-write list avoids concurrent modification.
        List<String> requests = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, read back later from getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] body = (path.endsWith("data.txt") ? "http://img.example/a\nhttp://img.example/b\nhttp://img.example/c\n"
                    : path.substring(1).toUpperCase()).getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The previous proxy settings are saved so the finally block can put them back even if the
        // body fails.
        String proxyHost = System.getProperty("http.proxyHost"), proxyPort = System.getProperty("http.proxyPort");
        // With http.proxyHost set, HttpURLConnection sends every plain-HTTP request to the local
        // server, whatever host the URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            test.run(requests);
        } finally {
            restore("http.proxyHost", proxyHost);
            restore("http.proxyPort", proxyPort);
            // A zero delay stops the server at once without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void updateDownloadsDataTxtAndTheNewPictures() throws Exception {
        serving(requests -> {
            Imagerchooser activity = open();
            activity.findViewById(R.id.Button_update_chooser).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The first request is data.txt, logged as method plus absolute URL because it arrived
            // through the proxy.
            assertEquals("GET http://downloads.example/data01/com.quanedor.christmas/data.txt", requests.get(0));
            // p1..p6 exist, so p7 and p8 are the second and third address
            assertEquals("B", new String(Files.readAllBytes(new File(dir, "p7").toPath())));
            assertEquals("C", new String(Files.readAllBytes(new File(dir, "p8").toPath())));
            // Three requests in total: data.txt and the two new pictures. The first address is
            // never fetched.
            assertEquals(3, requests.size());
            // The six existing files plus p7 and p8 give eight rows.
            assertEquals(8, ((ListView) activity.findViewById(R.id.listView2)).getAdapter().getCount());
            // The toast announces the end of the update once the main looper has run its final
            // step.
            assertEquals("Update Finish. Click on Image to Reload Data", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void updateOnAWorkerAddsTheNewPicturesToTheShownList() throws Exception {
        serving(requests -> {
            Imagerchooser activity = open();
            List<Runnable> queued = new ArrayList<>();
            // The executor is swapped only after open(), so the initial load ran inline and only
            // the update's work is queued.
            ShadowPausedAsyncTask.overrideExecutor(queued::add);
            activity.findViewById(R.id.Button_update_chooser).performClick();
            // Idling first lets main-thread steps posted by the click run before the queued
            // background work starts.
            shadowOf(Looper.getMainLooper()).idle();
            runQueuedOnAWorker(queued);
            // the list view itself is told of p7 and p8, not only its adapter
            assertEquals(8, ((ListView) activity.findViewById(R.id.listView2)).getCount());
        });
    }
}
