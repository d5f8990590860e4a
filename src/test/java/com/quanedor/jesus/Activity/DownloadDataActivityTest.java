/*
 * Robolectric checks of the data download screen against a local HTTP server. The server sends the
 * first half of a two-entry zip, then blocks on a latch until the check releases it, so progress
 * can be seen halfway through. The DATA_URL setting is pointed at the server before each check,
 * and the unpacked files and archives are deleted afterwards. The checks cover opening the screen
 * from the chooser's "more" row, unpacking, a second screen joining a running download, and a
 * failed request. The DATA folder prefix and the waitUntil helper come from ImagerchooserTest.
 */
package com.quanedor.jesus.Activity;

import static com.quanedor.jesus.Activity.ImagerchooserTest.DATA;
import static com.quanedor.jesus.Activity.ImagerchooserTest.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quanedor.christmas.R;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.PictureItem;
import app.settings.PreferenceStore;
import app.settings.SettingsManager;
import config.AppSettings;

/** The data screen against an archive server on 127.0.0.1 that holds back its second half until released. */
@RunWith(RobolectricTestRunner.class)
public class DownloadDataActivityTest {
    /**
     * With a count of one, a single countDown releases every handler waiting to send its second
     * half. tearDown counts down too, so no server thread stays blocked.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * The handler runs on server threads, so the request count is atomic.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    private byte[] zip;
    /**
     * The status is mutable so that a check can switch to 404 before the download starts.
     */
    private int status = 200;

    @Before
    public void setUp() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            // Each entry's content is its own name. The check below finds "pics/p8" in DATA plus
            // p8, so the folder part of the entry path is dropped on unpacking.
            for (String name : new String[] {"p7", "pics/p8"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes());
            }
        }
        zip = bytes.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/noel.zip", exchange -> {
            requests.incrementAndGet();
            // On success the full length is announced up front. A length of -1 tells HttpServer to
            // send no body, which is used for the error status.
            exchange.sendResponseHeaders(status, status == 200 ? zip.length : -1);
            if (status == 200) {
                OutputStream body = exchange.getResponseBody();
                // For a 301-byte zip this writes the first 150 bytes. The flush pushes them out so
                // the client can report progress while the rest is held back.
                body.write(zip, 0, zip.length / 2);
                body.flush();
                try {
                    // The wait gives up after 60 seconds. If the thread is interrupted it returns
                    // without sending the rest or closing the exchange.
                    release.await(60, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    return;
                }
                // The remainder is the total minus the first half, so an odd length such as 301
                // still sends all 151 remaining bytes.
                body.write(zip, zip.length / 2, zip.length - zip.length / 2);
            }
            exchange.close();
        });
        server.start();
        // The preference is written first, and applySetting then makes the settings manager use
        // the new URL.
        PreferenceStore.getInstance().updateValue("DATA_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/noel.zip");
        SettingsManager.getInstance().applySetting(SettingsManager.SettingKey.DATA_URL);
    }

    @After
    public void tearDown() {
        release.countDown();
        server.stop(0);
        // Removes the unpacked pictures and the archive files for data ids 21, 22 and 23.
        for (String name : new String[] {"p7", "p8", "data21.zip", "data22.zip", "data23.zip"}) {
            new File(DATA + name).delete();
        }
        AppSettings.justUnlocked = false;
    }

    private DownloadDataActivity open(int dataId) {
        AppSettings.pendingDataId = dataId;
        return Robolectric.buildActivity(DownloadDataActivity.class).setup().get();
    }

    private static String count(DownloadDataActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_count)).getText().toString();
    }

    private void waitForHalf(DownloadDataActivity activity) throws InterruptedException {
        // Integer math: for 301 bytes this is 150 × 100 / 301, which gives 49, the percentage
        // expected while the server waits.
        int half = zip.length / 2 * 100 / zip.length;
        // Both the progress bar and the percentage text must show the same halfway value.
        waitUntil(() -> activity.progressBar.getProgress() == half && count(activity).equals(half + "%"));
    }

    @Test
    public void moreRowDownloadsUnpacksAndShowsProgress() throws Exception {
        // With only the five built-in pictures listed, the chooser's last row is "more", which opens this screen.
        AppSettings.wallpaperItems.clear();
        for (int i = 1; i <= 5; i++) {
            AppSettings.wallpaperItems.add(new PictureItem("p" + i, false));
        }
        Imagerchooser list = Robolectric.buildActivity(Imagerchooser.class).setup().get();
        // The sixth row is the "more" row, and its lock icon is not visible.
        assertNotEquals(View.VISIBLE, list.recyclerView.getChildAt(5).findViewById(R.id.img_lock).getVisibility());
        list.recyclerView.getChildAt(5).findViewById(R.id.img_android).performClick();
        Intent more = shadowOf(list).getNextStartedActivity();
        assertEquals(DownloadDataActivity.class.getName(), more.getComponent().getClassName());
        // The data id is set after the chooser's intent is captured and before the screen is built
        // from that intent.
        AppSettings.pendingDataId = 21;
        DownloadDataActivity activity = Robolectric.buildActivity(DownloadDataActivity.class, more).setup().get();
        waitForHalf(activity);
        release.countDown();
        waitUntil(() -> count(activity).equals("Done"));
        assertEquals(100, activity.progressBar.getProgress());
        // p7 is unpacked straight into the data folder with its content intact.
        assertArrayEquals("p7".getBytes(), Files.readAllBytes(new File(DATA + "p7").toPath()));
        assertArrayEquals("pics/p8".getBytes(), Files.readAllBytes(new File(DATA + "p8").toPath()));

        // The chooser lists the new pictures, locked, when it next opens.
        SettingsManager.instance = null;
        AppSettings.wallpaperItems.clear();
        Imagerchooser chooser = Robolectric.buildActivity(Imagerchooser.class).setup().get();
        // Seven rows or more means at least one of p7 and p8 now appears alongside the five
        // built-in pictures.
        waitUntil(() -> chooser.recyclerView.getChildCount() >= 7);
    }

    @Test
    public void attachesToTheRunningDownloadOfTheSameId() throws Exception {
        DownloadDataActivity first = open(22);
        waitForHalf(first);
        // A second screen for the same id opens while the first download is held at the halfway
        // point.
        DownloadDataActivity second = open(22);
        waitForHalf(second);
        release.countDown();
        waitUntil(() -> count(first).equals("Done") && count(second).equals("Done"));
        // Only one request reached the server, so the second screen followed the first download
        // rather than starting its own.
        assertEquals(1, requests.get());
    }

    @Test
    public void failedDownloadIsReported() throws Exception {
        // With status 404, the screen shows its failure text and nothing is unpacked.
        status = 404;
        DownloadDataActivity activity = open(23);
        waitUntil(() -> count(activity).equals("Download failed"));
        assertFalse(new File(DATA + "p7").exists());
    }
}
