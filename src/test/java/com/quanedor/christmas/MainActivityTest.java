/*
 * Robolectric checks of the main screen. Each one starts the activity with AsyncTask work run
 * inline and the main looper drained, clicks a view, and reads the next started intent, the toast
 * or the saved instance state. Facebook's static flag and active session are reset after every
 * check so one check's sign-in does not carry into the next. The checks cover copying the bundled
 * pictures, the wallpaper chooser, store links, sharing, and both Facebook posting paths.
 */
package com.quanedor.christmas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.plus.PlusShare;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The controller is kept so that instance state can be saved from the running activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        FacebookDialog.appInstalled = false;
        Session.setActiveSession(null);
    }

    private void start() {
        // setup() drives the activity through create, start and resume. Every call to start()
        // builds a new activity, replacing the field.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsP1AndCopiesThePicturesOnce() {
        start();
        // After start-up the root layout's background is a bitmap, the p1 picture.
        assertTrue(activity.findViewById(R.id.layout_goc).getBackground() instanceof BitmapDrawable);
        File dir = new File(Environment.getExternalStorageDirectory(), "Jane_Doe/com.quanedor.christmas");
        // Each of p1 to p5 must exist with some content after the first start.
        for (int i = 1; i <= 5; i++) assertTrue("p" + i, new File(dir, "p" + i).length() > 0);
        // Deleting p5 before the second start means a repeated copy would bring it back.
        new File(dir, "p5").delete();
        start();
        assertFalse("copied on the first start only", new File(dir, "p5").exists());
    }

    @Test
    public void setWallpaperOpensTheLiveWallpaperChooser() {
        start();
        click(R.id.button1);
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("Choose Christmas Live Wallpaper", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheStorePage() {
        start();
        click(R.id.button2);
        assertEquals("market://details?id=com.quanedor.christmas",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreAppsOpensGetMoreApp() {
        start();
        click(R.id.button3);
        assertEquals(GetMoreApp.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSignsInAndSharesTheStoreLinkAsText() {
        start();
        click(R.id.button5);
        // Both start at once (newest first): the share does not wait for the sign-in.
        IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        // The newest request is the share, with request code 0. The sign-in started just before it
        // uses request code 10.
        assertEquals(0, share.requestCode);
        assertEquals(10, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals("text/plain", share.intent.getType());
        assertEquals(activity.getString(R.string.facebook_des), share.intent.getStringExtra(Intent.EXTRA_TEXT));
        // The shared URL is the link_store string followed by the package name.
        assertEquals(activity.getString(R.string.link_store) + "com.quanedor.christmas",
                share.intent.getStringExtra(PlusShare.EXTRA_CONTENT_URL));
    }

    @Test
    public void facebookPostsThroughTheShareDialog() {
        // With appInstalled true the share dialog can be shown. Without it, as the next check
        // shows, nothing is started.
        FacebookDialog.appInstalled = true;
        start();
        click(R.id.login_button);
        IntentForResult dialog = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookDialog.REQUEST_CODE, dialog.requestCode);
        assertEquals(activity.getString(R.string.link_store) + "com.quanedor.christmas",
                dialog.intent.getStringExtra("com.facebook.platform.extra.LINK"));
    }

    @Test
    public void facebookWithoutTheAppKeepsThePostPending() {
        start();
        click(R.id.login_button);
        // Without the dialog, no activity is started for the click.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        // The post waits as a pending action stored under "pending_action", so it survives the
        // activity being recreated.
        assertEquals("POST_STATUS_UPDATE", state.getString("pending_action"));
    }

    @Test
    public void grantedPublishPermissionRunsTheWaitingPost() {
        FacebookDialog.appInstalled = true;
        start();
        Session session = Session.getActiveSession();
        // Moving the session to OPENED acts as a sign-in that has no publish permission. Idling
        // delivers the session callback to the activity.
        session.changeState(SessionState.OPENED, null);
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.login_button);
        // logged in without publish permission: it is asked for and the post waits
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // OPENED_TOKEN_UPDATED acts as the permission grant. The waiting post starts the dialog
        // straight from that state change, before any idling.
        session.changeState(SessionState.OPENED_TOKEN_UPDATED, null);
        assertEquals(FacebookDialog.REQUEST_CODE, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }
}
