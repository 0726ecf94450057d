package com.BB.production.bm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.view.View.GONE;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackAndFeedTest {
    @Test
    public void feedReadsTheUrlOrFallsBackToTheBackup() throws Exception {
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
            List<JsonModel> ok = new JsonService(base + "/apps").execute().get();
            assertEquals(2, ok.size());
            assertEquals("i", ok.get(0).getIcon());
            assertEquals("u", ok.get(0).getUrl());
            JsonAssets.setList1(ok);
            assertEquals(2, JsonAssets.getList1().get(0).getId());

            List<JsonModel> missing = new JsonService(base + "/none").execute().get(); // 404
            assertEquals(1, missing.size());
            assertNull(missing.get(0).getName());
        } finally {
            server.stop(0);
        }
    }

    private static JsonModel model(String name) {
        JsonModel m = new JsonModel();
        m.setName(name);
        return m;
    }

    @Test
    public void gridShowsOneCardPerEntryThumbnailFirst() {
        JsonAssets.setList1(new ArrayList<>(Arrays.asList(model("One"), model("Two"))));
        Back b = Robolectric.buildActivity(Back.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = b.moreAppsGrid;
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 800);
        assertEquals(2, grid.getChildCount());
        View first = grid.getChildAt(0);
        assertEquals("Two", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals(R.drawable.icon_play, shadowOf(((ImageView) first.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        assertEquals(GONE, b.adView.getVisibility()); // native ad: no fill
    }

    @Test
    public void backKeyAsksNoReturnsYesLeaves() {
        Back b = Robolectric.buildActivity(Back.class).setup().get();
        b.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertFalse(b.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GONE, d.findViewById(R.id.adView).getVisibility());
        d.findViewById(R.id.tvNo).performClick();
        assertTrue(b.isFinishing());

        b = Robolectric.buildActivity(Back.class).setup().get();
        b.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertTrue(b.isFinishing());
    }
}
