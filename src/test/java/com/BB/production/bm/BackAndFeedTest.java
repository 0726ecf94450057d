/*
 * Tests the more-apps feed and the Back screen built on it, serving feed JSON and icon bytes from
 * local HttpServer instances on ephemeral ports. The feed service is run to completion and its
 * list checked. JsonAssets is filled directly for the grid tests, and the grid is measured and
 * laid out by hand so RecyclerView makes its cards. The back-key dialog's buttons are pressed to
 * see whether the screen finishes.
 */
package com.BB.production.bm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.view.View.GONE;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.BB.production.R;
import com.BB.production.bm.json.jsonservice.JsonAssets;
import com.BB.production.bm.json.jsonservice.model.JsonModel;
import com.BB.production.bm.json.jsonservice.service.JsonService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BackAndFeedTest {
    @Test
    public void feedReadsTheUrlOrFallsBackToTheBackup() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/apps", ex -> {
            byte[] body = "[{\"id\":1,\"icon\":\"i\",\"url\":\"u\"},{\"id\":2}]".getBytes();
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // execute().get() blocks until the background load ends, so the list is complete when
            // read.
            List<JsonModel> ok = new JsonService(base + "/apps").execute().get();
            assertEquals(2, ok.size());
            assertEquals("i", ok.get(0).getIcon());
            assertEquals("u", ok.get(0).getUrl());
            // Read back, the list starts with id 2, the last entry sent, so the stored order comes
            // back reversed.
            JsonAssets.setModels(ok);
            assertEquals(2, JsonAssets.getModels().get(0).getId());

            List<JsonModel> missing = new JsonService(base + "/none").execute().get(); // 404
            // A failed request yields the backup list: one entry with no name.
            assertEquals(1, missing.size());
            assertNull(missing.get(0).getName());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Builds a feed entry with only name and icon set.
     */
    private static JsonModel model(String name, String icon) {
        JsonModel m = new JsonModel();
        m.setName(name);
        m.setIcon(icon);
        return m;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gridShowsOneCardPerEntryThumbnailFirst() throws Exception {
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The icon handler waits on this latch for up to 10 s, so the placeholder can be checked
        // before the real icon arrives.
        CountDownLatch serve = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon.png", ex -> {
            try {
                serve.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            ex.sendResponseHeaders(200, png.size());
            try (OutputStream out = ex.getResponseBody()) {
                png.writeTo(out);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png";
            JsonAssets.setModels(new ArrayList<>(Arrays.asList(model("One", url), model("Two", url))));
            // Entries go in as One, Two, and the first card shows Two, the same reversed order as
            // the feed.
            Back b = Robolectric.buildActivity(Back.class).setup().get();
            RecyclerView grid = b.moreAppsGrid;
            // RecyclerView creates no cards until it is measured and laid out; 600x800 fits both
            // cards.
            grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 600, 800);
            assertEquals(2, grid.getChildCount());
            View first = grid.getChildAt(0);
            assertEquals("Two", ((TextView) first.findViewById(R.id.title)).getText().toString());
            ImageView icon = first.findViewById(R.id.icon);
            assertEquals(0xFF2E7D32, centre(icon, 0xFF2E7D32)); // the play icon while the URL waits
            // Releasing the latch lets the red PNG be served. centre then polls until the loaded
            // bitmap replaces the placeholder.
            serve.countDown();
            assertEquals(Color.RED, centre(icon, Color.RED));
            assertEquals(GONE, b.adView.getVisibility()); // native ad: no fill
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void tappingACardOpensItsUrl() {
        JsonModel app = model("One", "http://127.0.0.1:1/icon.png");
        app.setUrl("https://example.com/one");
        JsonAssets.setModels(new ArrayList<>(Arrays.asList(app)));
        RecyclerView grid = Robolectric.buildActivity(Back.class).setup().get().moreAppsGrid;
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 800);
        // Clicking the card fires an ACTION_VIEW intent carrying the entry's url.
        grid.getChildAt(0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/one", open.getDataString());
    }

    /** Runs the main looper (Glide decodes on its own threads) until the icon's centre is {@code want}. */
    private static int centre(ImageView v, int want) throws InterruptedException {
        int got = 0;
        // Tries at most 500 rounds with 20 ms sleeps, about 10 s. It returns the last colour seen,
        // or 0 if the drawable never became a BitmapDrawable, so the caller's assertEquals reports
        // what was actually found.
        for (int i = 0; i < 500 && got != want; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (v.getDrawable() instanceof BitmapDrawable) {
                Bitmap bmp = ((BitmapDrawable) v.getDrawable()).getBitmap();
                got = bmp.getPixel(bmp.getWidth() / 2, bmp.getHeight() / 2);
            }
            if (got != want) Thread.sleep(20);
        }
        return got;
    }

    @Test
    public void backKeyAsksNoReturnsYesLeaves() {
        Back b = Robolectric.buildActivity(Back.class).setup().get();
        // Back opens a dialog instead of finishing. The dialog's ad view is hidden once the
        // no-fill callback runs on idle.
        b.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertFalse(b.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GONE, d.findViewById(R.id.adView).getVisibility());
        // Both tvNo here and tvYes on a second instance leave the activity finishing.
        d.findViewById(R.id.tvNo).performClick();
        assertTrue(b.isFinishing());

        b = Robolectric.buildActivity(Back.class).setup().get();
        b.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertTrue(b.isFinishing());
    }
}
