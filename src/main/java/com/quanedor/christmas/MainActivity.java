/*
 * Runs the app's main screen. It loads banner and interstitial ads and draws a background from the
 * assets. Its buttons open the live wallpaper chooser, the store page, another screen, a Google+
 * share and a Facebook status post. The Facebook session is driven through UiLifecycleHelper,
 * which must get every lifecycle call and activity result. A requested post that cannot run yet
 * waits in pendingAction, which also survives recreation through the saved bundle. The Google API
 * client connects in onStart and disconnects in onStop, and sign-in problems are resolved through
 * request code 10. On first run, bundled pictures are copied to a folder on external storage.
 */
package com.quanedor.christmas;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphPlace;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusShare;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;

/**
 * The activity is registered as both connection listeners on apiClient, so onConnected,
 * onConnectionSuspended and onConnectionFailed receive that client's events.
 */
public class MainActivity extends Activity implements ConnectionCallbacks, OnConnectionFailedListener{
	public static String lastMessage = "";
	public static boolean debugMode = false;
	private Button wallpaperButton, rateButton, moreAppsButton, shareButton;
	private AdView bannerAd;
	private InterstitialAd interstitialAd;
	private GoogleApiClient apiClient;
	/**
	 * pendingSignIn is true from requestSignIn until a connection succeeds or the user cancels the
	 * resolution. signInInProgress is true while a resolution activity is showing, which stops
	 * onConnectionFailed from starting a second one.
	 */
	private boolean pendingSignIn, signInInProgress;
	private ConnectionResult connectionResult;
	private boolean canShareDialog;
	private UiLifecycleHelper uiHelper;
	private GraphUser currentUser;
	private GraphPlace place;
	private List<GraphUser> taggedFriends;
	private Button loginButton;
	/**
	 * Bundle key under which pendingAction is saved by its enum name in onSaveInstanceState and
	 * read back in onCreate.
	 */
	private final String pendingActionKey = "pending_action";
	/**
	 * Holds an action waiting for a session or a permission change. runPendingAction resets it to
	 * NONE before running it.
	 */
	private PendingAction pendingAction = PendingAction.NONE;
	/**
	 * Every Facebook session change, delivered through uiHelper, is routed to
	 * onSessionStateChanged.
	 */
	private  Session.StatusCallback sessionCallback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			onSessionStateChanged(session, state, exception);
		}
	};
	/**
	 * Passed to uiHelper with each activity result so that share dialog results are consumed. Both
	 * handlers take no action.
	 */
	private FacebookDialog.Callback dialogCallback = new FacebookDialog.Callback() {
		@Override
		public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
		}
		@Override
		public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, getResources().getString(R.string.iddev), getResources().getString(R.string.idapp), false);
		// The helper is created with the saved bundle before any session use, so the session and
		// dialog state restored here are ready for the later calls.
		uiHelper = new UiLifecycleHelper(this, sessionCallback);
		uiHelper.onCreate(savedInstanceState);
		// Computed once per creation. It picks the native share dialog path in postStatusUpdate
		// and is passed as runWithoutSession from PostStatusTask.
		canShareDialog =  FacebookDialog.canPresentShareDialog(this, FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
	
	    if (savedInstanceState != null) {
	        // The stored string is always written as pendingAction.name(), so valueOf maps it back
	        // to the same constant.
	        String name = savedInstanceState.getString(pendingActionKey);
	        pendingAction = PendingAction.valueOf(name);
	    }
	    		
		setContentView(R.layout.christmas_main);
		RelativeLayout layout = findViewById(R.id.layout_goc);
		StartAppAd.showSplash(this, savedInstanceState, 
		    new SplashConfig()
		        .setTheme(SplashConfig.Theme.BLAZE) 
		        .setLogo(R.drawable.icon)
		        .setAppName(getResources().getString(R.string.app_name)) 
		        .setMinSplashTime(SplashConfig.MinSplashTime.REGULAR));
		rateButton = findViewById(R.id.button2);
		moreAppsButton = findViewById(R.id.button3);
		bannerAd = findViewById(R.id.adView);
		interstitialAd =  new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.institals));
		// In test mode the same request also carries AdConfig.testDeviceId, and the banner below
		// follows the same rule.
		if(AdConfig.testMode == false)
		{
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
		else{
			interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(AdConfig.testDeviceId).build());
		}
		if(AdConfig.testMode == false)
		{
			bannerAd.loadAd(new AdRequest.Builder().build());
		}
		else{
			bannerAd.loadAd(new AdRequest.Builder().addTestDevice(AdConfig.testDeviceId).build());
		}
		wallpaperButton = findViewById(R.id.button1);
		shareButton = findViewById(R.id.button5);
		loginButton = findViewById(R.id.login_button);
		loginButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clicking login starts a status post rather than a plain login, and any needed
				// login or permission request follows from requestPendingAction.
				new PostStatusTask().execute();
			}
		});
		
		wallpaperButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			 	// The extra names this app's WallpaperService as the component offered in the
			 	// chooser.
			 	intent.putExtra(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER,new ComponentName(MainActivity.this,WallpaperService.class));
		       	startActivity(intent);
		       	Toast.makeText(MainActivity.this, "Choose "+getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
		       	if(AdConfig.testMode == false)
				{
					interstitialAd.show();
				}
				else{
					interstitialAd.show();
				}
			}
		});
		rateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String appPkg = getPackageName();
				final String rateAppUrlStr = "market://details?id="+appPkg;
				final String rateAppUrlStrAlt = "http://play.google.com/store/apps/details?id="+appPkg;
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rateAppUrlStr)));
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rateAppUrlStrAlt)));
				}
			}
		});	
		moreAppsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, GetMoreApp.class));
			}
		});
		shareButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new ShareTask().execute();
			}
		});
		try {
			// The first bundled picture becomes the background. If the asset cannot be opened, the
			// layout keeps its own background.
			layout.setBackgroundDrawable(Drawable.createFromStream(getAssets().open("picture/p1"), null));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// The client is only built here, and onStart makes the connection.
		apiClient = createGoogleApiClient();
		// mkdir creates one level only, so the parent folder is made first. The pictures are
		// copied only in the run that creates the app subfolder, so an existing folder means no
		// copy.
		if(!fileExists("Jane_Doe"))
		{
			createDirectory("Jane_Doe");
		}
		if(!fileExists("Jane_Doe/com.quanedor.christmas"))
		{
			if(createDirectory("Jane_Doe/com.quanedor.christmas"))
			{
				copyPictures();
			}
		}
	}

	private GoogleApiClient createGoogleApiClient() {
		return new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Plus.API, Plus.PlusOptions.builder().build())
				.addScope(Plus.SCOPE_PLUS_LOGIN).build();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The banner ad and the Facebook helper (which holds the session callback while resumed)
		// are resumed, paused and destroyed together with the activity.
		bannerAd.resume();
		uiHelper.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    uiHelper.onSaveInstanceState(outState);
	    // Only the enum name is stored, which is enough for onCreate to rebuild it with valueOf.
	    outState.putString(pendingActionKey, pendingAction.name());
	}
	
	@Override
	public void onPause() {
		bannerAd.pause();
		uiHelper.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		bannerAd.destroy();
		uiHelper.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The client is disconnected only when connected, which is paired with connect in onStart.
		if (apiClient.isConnected())
			apiClient.disconnect();
	}

	@Override
	protected void onStart() {
		super.onStart();
		apiClient.connect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// A finished connection ends any sign-in request, so later failures no longer open a
		// resolution.
		pendingSignIn = false;
		Toast.makeText(getApplicationContext(), "Signed In Successfully",
				Toast.LENGTH_LONG).show();
	}
	@Override
	public void onConnectionSuspended(int cause) {
		// After a suspension the client reconnects at once with no delay or retry limit.
		apiClient.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// Without a resolution only an error dialog is shown, and the method returns without
		// keeping the result or retrying.
		if (!result.hasResolution()) {
			GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), this,
					11).show();
			return;
		}

		// While a resolution is on screen, new failures are ignored. Otherwise the latest result
		// is kept and resolved at once only if the user already asked to sign in.
		if (!signInInProgress) {
			connectionResult = result;
			if (pendingSignIn) {
				resolveSignInError();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Every result goes to the Facebook helper first so its dialogs and permission requests
		// finish, and only then are this activity's own codes checked.
		uiHelper.onActivityResult(requestCode, resultCode, intent, dialogCallback);
		// Code 10 is the one resolveSignInError starts. A non-OK result clears pendingSignIn so
		// the next failure does not reopen the prompt, and either way the client reconnects unless
		// it is already connecting.
		if (requestCode == 10) {
			if (resultCode != RESULT_OK) {
				pendingSignIn = false;
			}
			signInInProgress = false;
			if (!apiClient.isConnecting()) {
				apiClient.connect();
			}
		} 
		else if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
			
			// The returned data URI and its MIME type, read from the content resolver, are placed
			// in a Google+ share that is started with code 9.
			Uri selectedImage = intent.getData();
			String contentType = getContentResolver().getType(selectedImage);
			PlusShare.Builder share = new PlusShare.Builder(this);
			share.setText("Hello from shareapp.example");
			share.b(selectedImage);
			share.setType(contentType);
			startActivityForResult(share.getIntent(), 9);
		}
	}

	/**
	 * The resolution is attempted before pendingSignIn is set. If no failure result exists yet,
	 * the flag makes the next onConnectionFailed start the resolution.
	 */
	private void requestSignIn() {
		if (!apiClient.isConnecting()) {
			resolveSignInError();
			pendingSignIn = true;
		}
	}
	
	private void resolveSignInError() {
		System.out.println("processSignInError" + connectionResult);
		// connectionResult stays null until the first onConnectionFailed, and until then nothing
		// happens.
		if (connectionResult != null && connectionResult.hasResolution()) {
			System.out.println("processSignInError -> trong ");
			try {
				signInInProgress = true;
				connectionResult.startResolutionForResult(this, 10);
			} catch (IntentSender.SendIntentException e) {
				// If the resolution intent cannot be sent, the flag is cleared and the client
				// reconnects, which yields a fresh failure result.
				signInInProgress = false;
				apiClient.connect();
			}
		}
	}

	/**
	 * The share text comes from facebook_des, and the link is link_store followed by the package
	 * name, started with request code 0.
	 */
	private void sharePlainText() {
		startActivityForResult(new PlusShare.Builder(this).setType("text/plain")
				.setText(getString(R.string.facebook_des))
				.c(Uri.parse(getString(R.string.link_store) + getPackageName())).getIntent(), 0);
	}
	private void onSessionStateChanged(Session session, SessionState state, Exception exception) {
	    // An open session starts an asynchronous request for the user. currentUser stays null
	    // until it completes, and postStatusUpdate's Graph path needs it to be set.
	    if (state.isOpened()) {
	        Toast.makeText(getApplicationContext(), "User logged in...", Toast.LENGTH_SHORT).show();
	        // The user is read for the status post.
	        Request.newMeRequest(session, new Request.GraphUserCallback() {
	            @Override
	            public void onCompleted(GraphUser user, Response response) {
	                currentUser = user;
	            }
	        }).executeAsync();
	    } else if (state.isClosed()) {
	        Toast.makeText(getApplicationContext(), "User logged out...", Toast.LENGTH_SHORT).show();
	    }
	    // If the user cancels, or authorization fails, while an action waits, the user is told and
	    // the action is dropped. OPENED_TOKEN_UPDATED follows a permission change such as the
	    // request in requestPendingAction, and the waiting action then runs.
	    if (pendingAction != PendingAction.NONE &&
	            (exception instanceof FacebookOperationCanceledException ||
	            exception instanceof FacebookAuthorizationException)) {
	        new AlertDialog.Builder(MainActivity.this)
	            .setTitle(R.string.str_cancelled)
	            .setMessage(R.string.permission_not_granted)
	            .setPositiveButton(R.string.ok, null)
	            .show();
	        pendingAction = PendingAction.NONE;
	    } else if (state == SessionState.OPENED_TOKEN_UPDATED) {
	        runPendingAction();
	    }
	}
	private void runPendingAction() {
	    // The field is cleared before running, so each request runs at most once and
	    // postStatusUpdate can set it again. For example, POST_STATUS_UPDATE becomes NONE and
	    // postStatusUpdate runs, while NONE runs nothing.
	    PendingAction originalAction = pendingAction;
	    pendingAction = PendingAction.NONE;
	    switch (originalAction) {
	        case POST_STATUS_UPDATE:
	            postStatusUpdate();
	            break;
	    }
	}
	@SuppressWarnings("incomplete-switch")
	public class PostStatusTask extends AsyncTask<Void, Void, Void>{
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!isCancelled()){
				progressDialog = new ProgressDialog(MainActivity.this);
				progressDialog.setIndeterminate(false);
				progressDialog.setTitle("Shareing...");
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setCancelable(false);
				progressDialog.show();
			}
		}
		@Override
		protected Void doInBackground(Void... params) {
			// The pending action is also changed by the session callbacks, on the main thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Any leftover action runs first, and then a new post is requested, running
					// without a session only when the share dialog is available.
					runPendingAction();
					requestPendingAction(PendingAction.POST_STATUS_UPDATE, canShareDialog);
				}
			});
			return null;
		}
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
		}		
	}
	@SuppressWarnings("incomplete-switch")
	public class ShareTask extends AsyncTask<Void, Void, Void>{
		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(!isCancelled()){
				progressDialog = new ProgressDialog(MainActivity.this);
				progressDialog.setIndeterminate(false);
				progressDialog.setTitle("Shareing...");
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setCancelable(false);
				progressDialog.show();
			}
		}
		@Override
		protected Void doInBackground(Void... params) {
			requestSignIn();
			sharePlainText();
			return null;
		}
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
		}		
	}
	private void postStatusUpdate() {
	    // There are three outcomes: the native share dialog, tracked by uiHelper for its result; a
	    // Graph status update when the user is loaded and publish permission is held; or the
	    // action is stored so the session callback can run it later.
	    if (canShareDialog) {
	        FacebookDialog shareDialog = buildShareDialog().build();
	        uiHelper.trackPendingDialogCall(shareDialog.present());
	    } else if (currentUser != null && hasPublishPermission()) {
	        // The status_update format gets the user's first name and the current date as text.
	        final String message = getString(R.string.status_update, currentUser.getFirstName(), (new Date().toString()));
	        Request request = Request
	            .newStatusUpdateRequest(
	                Session.getActiveSession(), message, place, taggedFriends,
	                new Request.Callback() {
	                    @Override
	                    public void onCompleted(Response response) {
	                        showPostResult(message, response.getGraphObject(), response.getError());
	                    }
	                });
	        request.executeAsync();
	    } 
	    else {
	        pendingAction = PendingAction.POST_STATUS_UPDATE;
		}
	}
	
	/**
	 * The shared link is link_store with the package name appended, like the text share in
	 * sharePlainText.
	 */
	private FacebookDialog.ShareDialogBuilder buildShareDialog() {
		return new FacebookDialog.ShareDialogBuilder(this)
			.setName(getString(R.string.app_name))
			.setDescription(getString(R.string.facebook_des))
			.setLink(getString(R.string.link_store)+getPackageName());

	}
	private boolean hasPublishPermission() {
	    Session session = Session.getActiveSession();
	    // A missing session counts as having no permission.
	    return session != null && session.getPermissions().contains("publish_actions");
	}

	private void showPostResult(String postMessage, GraphObject result, FacebookRequestError error) {
	    String title = null;
	    String message = null;
	    // On success the response is read through PostResult to get the new post's id for the
	    // message. On failure the error's own message is shown.
	    if (error == null) {
	        title = getString(R.string.success);
	        String id = result.cast(PostResult.class).getId();
	        message = getString(R.string.successfully_posted_post, postMessage, id);
	    } else {
	        title = getString(R.string.error);
	        message = error.getErrorMessage();
	    }

	    new AlertDialog.Builder(this)
	            .setTitle(title)
	            .setMessage(message)
	            .setPositiveButton(R.string.ok, null)
	            .show();
	}
	/**
	 * With an active session, the action runs at once if publish permission is held. If the
	 * session is open but lacks it, permission is requested and the action runs later from
	 * onSessionStateChanged on OPENED_TOKEN_UPDATED. Without a usable session, the action runs
	 * only when runWithoutSession is true.
	 */
	private void requestPendingAction(PendingAction action, boolean runWithoutSession) {
	    Session session = Session.getActiveSession();
	    if (session != null) {
	        pendingAction = action;
	        if (hasPublishPermission()) {
	            runPendingAction();
	            return;
	        } else if (session.isOpened()){
	            session.requestNewPublishPermissions(new Session.NewPermissionsRequest(this, "publish_actions"));
	            return;
	        }
	    }
	    
	    // Reached when there is no session, or when the session is neither permitted nor open.
	    // Example: with no session and canShareDialog true, the action is set and run, and
	    // postStatusUpdate presents the share dialog.
	    if(runWithoutSession){
	    	pendingAction = action;
	    	runPendingAction();
	    }
	}
	
	/**
	 * Paths are relative to the external storage root, so "a/b" checks <root>/a/b.
	 */
	Boolean fileExists(String path){
	    return new File(Environment.getExternalStorageDirectory()+"/" + path).exists();
	}
	/**
	 * Returns true when the folder already exists or mkdir creates it. It returns false when mkdir
	 * fails, for example when the parent folder is missing.
	 */
	Boolean createDirectory(String path){
		
	    File file = new File(Environment.getExternalStorageDirectory()+"/" + path);
	    boolean result = true;
	    if (!file.exists()) {
	        result =file.mkdir();
	    }
	    if(result)
	    {
	    	System.out.println("john debug tao thanh cong");
	    }
	    else
	    	System.out.println("john debug tao kooooooooooooooo cong");
	    return result;
	}
	// Copies the bundled pictures p1..p5 from the assets to external storage.
	private void copyPictures () {
		OutputStream myOutput = null;
		File dir = new File(Environment.getExternalStorageDirectory()+"/Jane_Doe/com.quanedor.christmas");
	    AssetManager assetManager = getAssets();
	    String[] files = null;
	    try {
	        files = assetManager.list("picture");
	    } catch (IOException e) {

	    }
	    try{
	    	InputStream in = null;
		    // Only assets named exactly p1 to p5 are copied, and any other file in the folder is
		    // skipped.
		    for(int i=0; i<files.length; i++){
		    	if(files[i].equals("p1") || files[i].equals("p2") || files[i].equals("p3") || files[i].equals("p4") || files[i].equals("p5"))
		    	{
	
		    		in = assetManager.open("picture" +"/"+ files[i]);
		    		// Each output is named after its asset with any ".jpg" removed, so p1 is
		    		// written as p1.
		    		myOutput = new FileOutputStream(dir +"/"+ files[i].replace(".jpg", ""));
	
		    		byte[] buffer = new byte[1024];
		    		int length;
		    		// Copies in 1024-byte chunks until read returns -1 at the end of the asset.
		    		while ((length = in.read(buffer))!=-1){
		    			myOutput.write(buffer, 0, length);
		    		}
		    		in.close();
		    		myOutput.flush();
		    		myOutput.close();
		    	}
		    }
	    } catch(Exception e){

	    }
	}

	/**
	 * Constants are saved by name in the instance bundle, so renaming one stops a saved state from
	 * mapping back in onCreate.
	 */
	private enum PendingAction {
	    NONE,
	    POST_STATUS_UPDATE
	}
	/**
	 * A typed view of the Graph response that showPostResult uses to read the new post's id.
	 */
	private interface PostResult extends GraphObject {
	    String getId();
	}
}
