/*
 * Robolectric tests for Splash. One launch adds one to the open count, loads the Remote Config
 * defaults, subscribes to the push topic and starts MainActivity after 800 ms. A config URL served
 * from a local HTTP server is fetched and stored as settings. The promo zip is synced only when a
 * network is active. serve() starts a server on a free local port that answers one path with a
 * fixed body and returns its URL. await is shared with MainActivityTest.
 */
package com.quanedor.jesus.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.firebase.messaging.FirebaseMessaging;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.firebase.FirebaseUtils;
import app.remoteconfig.RemoteConfigHolder;
import app.settings.PreferenceStore;
import app.settings.SettingsManager;
import config.AppSettings;

/** Splash: open count, Remote Config, network sync, hand-over. Servers run on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The promo folder. A zip entry named promo/pic1.jpg ends up here as pic1.jpg.
     */
    static final File PROMO = new File("/data/data/com.quanedor.christmas/files/promo/");
    private HttpServer server;

    @Before
    public void setUp() {
        // Cleared so settings are rebuilt for each test.
        SettingsManager.instance = null;
        FirebaseUtils.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // stop(0) closes the server at once. Clearing the property keeps the URL override out of
        // later tests.
        if (server != null) server.stop(0);
        System.clearProperty("remote.config.url");
    }

    /** Waits for background tasks, running what they post to the main looper (clock not moved). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 passes of at least 10 ms each, so about 5 s before the final assert fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private String serve(String path, byte[] body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, exchange -> {
            // Content length is set to the body length, so the client reads exactly the body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void countsOpenLoadsConfigDefaultsAndHandsOverAfter800ms() throws Exception {
        // Starting from 6, one launch must leave 7.
        PreferenceStore.getInstance().updateValue("OPEN_TIMES", 6);
        // Taken before the build, because onCreate schedules the hand-over from this time.
        long t0 = SystemClock.uptimeMillis();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(7, PreferenceStore.getInstance().getInt("OPEN_TIMES", 0));

        // config_default.xml (an empty map) reaches the defaults cache; the push topic is subscribed.
        await(() -> RemoteConfigHolder.getInstance().defaultsCache.get() != null);
        assertEquals(0, RemoteConfigHolder.getInstance().defaultsCache.get().configs.length());
        // The messaging instance records the topic subscribed during the launch.
        assertTrue(FirebaseMessaging.getInstance(null).j.topics.contains("janedoe"));

        // onCreate ran at t0; drawing the first frame has already moved the clock a little.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(799 - (SystemClock.uptimeMillis() - t0)));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The last millisecond reaches 800 ms, and then MainActivity is started and Splash
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void fetchedConfigValuesAreStoredAsSettings() throws Exception {
        String url = "http://127.0.0.1/privacy.html";
        // The served entries hold two known keys and one unknown key; the property makes Splash
        // fetch from the local server.
        System.setProperty("remote.config.url",
                serve("/fetch", ("{\"entries\":{\"PRIVACY_URL\":\"" + url + "\",\"POWER\":\"50\",\"UNKNOWN_KEY\":\"x\"}}").getBytes()));
        Robolectric.buildActivity(Splash.class).setup();
        // Waits for the fetch, which runs in the background and is done once PRIVACY_URL is
        // stored.
        await(() -> url.equals(PreferenceStore.getInstance().getString("PRIVACY_URL", null)));
        assertEquals(url, AppSettings.privacyUrl);
        assertEquals(50, AppSettings.power); // stored as text, read back as a number
        // Keys the app does not know are not written to the preferences.
        assertNull(PreferenceStore.getInstance().getString("UNKNOWN_KEY", null));
    }

    @Test
    public void syncsPromoDataOnlyWithANetwork() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // try-with-resources closes the stream, which writes the zip's central directory before
        // toByteArray reads the bytes.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("promo/pic1.jpg"));
            out.write(new byte[] {1, 2, 3});
        }
        PreferenceStore.getInstance().putString("DATA_PROMO_URL", serve("/promo_data.zip", zip.toByteArray()));
        File[] old = PROMO.listFiles();
        // Removes earlier promo files so the existence checks below depend only on this test.
        if (old != null) for (File f : old) f.delete();
        File icon = new File(PROMO, "pic1.jpg");

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(Splash.class).setup();
        // Checked right after setup with no waiting, because no task is started to produce the
        // file.
        assertFalse(icon.exists()); // offline: the sync task is not started

        shadowOf(cm).setDefaultNetworkActive(true);
        // A connected Wi-Fi network, so the next launch starts the sync.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        Robolectric.buildActivity(Splash.class).setup();
        // Waits for all three bytes, so the file is complete and not just created.
        await(() -> icon.length() == 3);
        for (File f : PROMO.listFiles()) f.delete();
    }
}
