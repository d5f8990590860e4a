// Stand-in for the Facebook SDK 3: Graph Request; signed out, so a request answers with an error.
package com.facebook;

import android.os.Handler;
import android.os.Looper;
import com.facebook.model.GraphPlace;
import com.facebook.model.GraphUser;
import java.util.List;

public class Request {
    private final Callback callback;

    private Request(Callback callback) {
        this.callback = callback;
    }

    public static Request newStatusUpdateRequest(Session session, String message, GraphPlace place,
            List<GraphUser> tags, Callback callback) {
        return new Request(callback);
    }

    public static Request newMeRequest(Session session, final GraphUserCallback callback) {
        return new Request(new Callback() {
            public void onCompleted(Response response) {
                callback.onCompleted(null, response);
            }
        });
    }

    public void executeAsync() {
        // Answers with the error whatever the session or content, sending nothing; the SDK sends
        // the request over the network.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onCompleted(new Response(null, new FacebookRequestError("Not logged in")));
            }
        });
    }

    public interface Callback {
        void onCompleted(Response response);
    }

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }
}
