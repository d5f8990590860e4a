// Stand-in for Glide: RequestBuilder; loads the model (Bitmap, Drawable, resource id, file path,
// file Uri or http(s) URL) at once and sets it; a model that cannot be loaded sets nothing.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.Executor;

import target.NotificationImageTarget;

public class RequestBuilder<T> extends o3.a_2 {
    public final Context Q;
    /** The model: String path or URL, Uri, resource Integer, Bitmap or Drawable. */
    public Object V;
    /** isModelSet. */
    public boolean X;

    public RequestBuilder(b_2 glide, g requestManager, Class<T> resourceClass, Context context) {
        this.Q = context;
    }

    /** apply(RequestOptions). */
    public RequestBuilder<T> r(o3.e_2 options) {
        // Options are dropped here, unlike Glide, where apply merges them into the request.
        return this;
    }

    public RequestBuilder<T> apply(request.ImageOptions options) {
        return r(options);
    }

    /** into(ImageView). */
    public void t(ImageView view) {
        // A null view just returns here, while Glide's into throws on one.
        if (!X || view == null) return;
        if (V instanceof Integer) {
            view.setImageResource((Integer) V);
        } else if (V instanceof Drawable) {
            view.setImageDrawable((Drawable) V);
        } else {
            Bitmap bitmap = bitmap();
            if (bitmap != null) view.setImageBitmap(bitmap);
        }
    }

    /** into(target, listener-less options, executor): delivers the bitmap through the executor. */
    public void u(NotificationImageTarget target, RequestBuilder<?> options, Executor executor) {
        // Decodes, and for an http model downloads, on the calling thread; Glide loads on
        // background threads and only calls back through the executor.
        final Bitmap bitmap = X ? bitmap() : null;
        if (bitmap != null) executor.execute(() -> target.onResourceReady(bitmap));
    }

    private Bitmap bitmap() {
        if (V instanceof Bitmap) return (Bitmap) V;
        if (V instanceof Integer) return BitmapFactory.decodeResource(Q.getResources(), (Integer) V);
        String path = null;
        if (V instanceof Uri && "file".equals(((Uri) V).getScheme())) path = ((Uri) V).getPath();
        else if (V instanceof String && ((String) V).startsWith("http")) return fetch((String) V);
        else if (V instanceof String && !((String) V).contains("://")) path = (String) V;
        return path != null && new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
    }

    private static Bitmap fetch(String url) {
        try {
            java.net.URLConnection connection = new java.net.URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (java.io.InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
