// Stand-in for an image-loading library (Glide style): one request. into() shows the thumbnail (or
// the resource) at once; a URL is read and decoded on a background thread and set on the main
// thread if the view still waits for this request; decoded bitmaps are kept in a small cache.
// A URL that cannot be read leaves the thumbnail.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageRequest {
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(32);

    private final String url;
    private final int resId;
    private ImageRequest thumbnail;

    ImageRequest(String url, int resId) {
        this.url = url;
        this.resId = resId;
    }

    public ImageRequest thumbnail(ImageRequest thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public ImageRequest transform(ImageTransform transform) {
        return this;
    }

    public ImageRequest transformFor(Class<?> type, DrawableTransform transform) {
        return this;
    }

    public ImageRequest apply(RequestSettings settings) {
        return this;
    }

    public void into(final ImageView view) {
        view.setTag(this);
        if (thumbnail != null) {
            view.setImageResource(thumbnail.resId);
        }
        if (resId != 0) {
            view.setImageResource(resId);
        }
        if (url == null) {
            return;
        }
        Bitmap cached = CACHE.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap result = bitmap;
                if (result == null) {
                    return;
                }
                CACHE.put(url, result);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (view.getTag() == ImageRequest.this) {
                            view.setImageBitmap(result);
                        }
                    }
                });
            }
        });
    }
}
