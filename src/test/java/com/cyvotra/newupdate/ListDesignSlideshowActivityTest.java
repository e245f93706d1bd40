/*
 * Drives ListDesignSlideshowActivity against the AppTesting server. While a tab loads, the list
 * holds four rows with the link color, and the real rows replace them, with ad rows mixed in. The
 * helpers wait for that swap, strip the color and ad links, and click rows by link. The tests
 * cover the tab orders, the lost layout when the server is down, likes, and the download, unpack
 * and preview path with its failure and cancel cases.
 */
package com.cyvotra.newupdate;

import static com.cyvotra.AppTesting.clickable;
import static com.cyvotra.AppTesting.findAll;
import static com.cyvotra.AppTesting.findText;
import static com.cyvotra.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyvotra.AppTesting;
import com.cyvotra.AppConst;
import com.cyvotra.AppUtil;
import com.cyvotra.ReadInfor;
import com.cyvotra.UpdateLikeCount;
import com.cyvotra.wallpaper.PreviewVideoWallPapertActivity;
import com.cyvotra.wallpaper.data.CatalogItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class ListDesignSlideshowActivityTest {
    @Rule
    public final AppTesting.Server stub = new AppTesting.Server();

    private ListDesignSlideshowActivity start() throws Exception {
        ListDesignSlideshowActivity activity = Robolectric.buildActivity(ListDesignSlideshowActivity.class).setup().get();
        // The activity is ready when the first row no longer has the color link or, with no
        // server, when the lost layout shows.
        waitFor(() -> !activity.listData.get(0).source_link.equals("color") || activity.layoutLost.getVisibility() == View.VISIBLE);
        return activity;
    }

    private static List<String> links(List<InforBorder> items) {
        List<String> links = new ArrayList<>();
        for (InforBorder item : items) {
            links.add(item.source_link);
        }
        return links;
    }

    private static List<String> wallpapers(ListDesignSlideshowActivity activity) {
        List<String> links = links(activity.listData);
        // Leaves only wallpaper links, so the orders checked below do not depend on where ad rows
        // fall.
        links.removeAll(Arrays.asList("color", "ad", "my_ad"));
        return links;
    }

    private static void pickTab(ListDesignSlideshowActivity activity, String name) throws Exception {
        waitFor(() -> findText(activity.layoutTab, name) != null);
        findText(activity.layoutTab, name).performClick();
        // A tab click resets the list to four color rows at once, before any answer arrives, so
        // the wait after it cannot pass on the old rows.
        assertEquals(Arrays.asList("color", "color", "color", "color"), links(activity.listData));
        waitFor(() -> !activity.listData.get(0).source_link.equals("color"));
    }

    /**
     * Clicks every row that has the link, not just the first, so a link listed twice would be
     * clicked twice.
     */
    private static void tap(ListDesignSlideshowActivity activity, String link) {
        ListView list = findAll(activity.layoutRoot, ListView.class).get(0);
        for (int i = 0; i < activity.listData.size(); i++) {
            if (activity.listData.get(i).source_link.equals(link)) {
                list.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void tabsAllForYouAndHotFillTheListFromTheServer() throws Exception {
        ListDesignSlideshowActivity activity = start();
        assertEquals(Arrays.asList("ocean_waves", "city_lights", "forest_rain", "neon_grid", "desert_dunes",
                "rainy_window", "aurora", "lava_flow"), wallpapers(activity));
        // The eighth row, at index 7, is an ad row placed among the wallpapers.
        assertEquals("ad", activity.listData.get(7).source_link);
        assertEquals(activity.listData.size(), findAll(activity.layoutRoot, ListView.class).get(0).getCount());

        pickTab(activity, "For you");
        // For you sets KIND_LOAD to 1 and lists the same wallpapers in reverse order.
        assertEquals(1, AppConst.KIND_LOAD);
        assertEquals(Arrays.asList("lava_flow", "aurora", "rainy_window", "desert_dunes", "neon_grid",
                "forest_rain", "city_lights", "ocean_waves"), wallpapers(activity));

        pickTab(activity, "Hot");
        assertEquals(Arrays.asList("rainy_window", "neon_grid", "lava_flow", "city_lights", "desert_dunes",
                "ocean_waves", "aurora", "forest_rain"), wallpapers(activity));
    }

    @Test
    public void lostLayoutShowsWhenTheServerIsDown() throws Exception {
        stub.server.stop();
        ListDesignSlideshowActivity activity = start();
        assertEquals(View.VISIBLE, activity.layoutLost.getVisibility());
        assertTrue(wallpapers(activity).isEmpty());
    }

    @Test
    public void typeTabShowsOnlyThatType() throws Exception {
        ListDesignSlideshowActivity activity = start();
        pickTab(activity, "City");
        // A type tab sets CURRENT_TYPE_ART, which is 2 for City, and lists only wallpapers of that
        // type.
        assertEquals(2, AppConst.CURRENT_TYPE_ART);
        assertEquals(Arrays.asList("city_lights", "rainy_window"), wallpapers(activity));
    }

    @Test
    public void heartStoresTheFlagAndChangesTheServersLikeCount() throws Exception {
        ListDesignSlideshowActivity activity = start();
        ListView list = findAll(activity.layoutRoot, ListView.class).get(0);
        // The heart is the first clickable ImageView in the first row, and that row is
        // ocean_waves.
        ImageView heart = clickable(list.getAdapter().getView(0, null, list), ImageView.class).get(0);

        // Each click flips the stored like flag at once and sends a +1 or -1 to the server, shown
        // by the count going from 0 to 1 and back.
        heart.performClick();
        assertTrue(ReadInfor.read_Data_Like(activity, "ocean_waves"));
        waitFor(() -> stub.server.likes("ocean_waves") == 1);

        heart.performClick();
        assertFalse(ReadInfor.read_Data_Like(activity, "ocean_waves"));
        waitFor(() -> stub.server.likes("ocean_waves") == 0);
    }

    @Test
    public void likeTaskKeepsItsEndpointWhenAnUnlikeTaskIsBuiltAfterIt() throws Exception {
        UpdateLikeCount like = new UpdateLikeCount("ocean_waves", 1);
        // The second task is built but never run. Building it must not change the endpoint the
        // first task already holds, so only one like reaches the server.
        new UpdateLikeCount("ocean_waves", -1);
        like.execute();
        waitFor(() -> like.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(1, stub.server.likes("ocean_waves"));
    }

    @Test
    public void tapDownloadsUnpacksAndOpensThePreview() throws Exception {
        ListDesignSlideshowActivity activity = start();
        tap(activity, "city_lights");
        // The overlay shows as soon as a row without a local copy is tapped.
        assertEquals(View.VISIBLE, activity.layoutDownload.getVisibility());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewVideoWallPapertActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("city_lights", preview.getStringExtra("source_link"));
        CatalogItem item = (CatalogItem) preview.getSerializableExtra(PreviewVideoWallPapertActivity.EXTRA_CATALOG_ITEM);
        assertEquals("city_lights", item.getId());
        // After the download, the .ip archive is unpacked into the effect folder and then deleted.
        assertTrue(new File(AppUtil.getPath_source_effect("city_lights") + "/video.mp4").isFile());
        assertFalse(new File(AppUtil.getPath_source_effect() + "/city_lights.ip").exists());
        assertEquals(View.GONE, activity.layoutDownload.getVisibility());
        assertEquals(100, activity.progressDownload.getProgress());
        // The server's download count for city_lights reaches 341 after this one download.
        waitFor(() -> stub.server.downloads("city_lights") == 341);

        // The folder now exists, so a second tap opens the preview without showing the overlay.
        tap(activity, "city_lights");
        assertEquals(View.GONE, activity.layoutDownload.getVisibility());
        assertEquals("city_lights", shadowOf(activity).getNextStartedActivity().getStringExtra("source_link"));
    }

    @Test
    public void failedDownloadToastsAndLeavesNoFolder() throws Exception {
        ListDesignSlideshowActivity activity = start();
        stub.server.stop();
        tap(activity, "neon_grid");
        // With the server stopped, the download fails: the overlay closes, a toast asks the user
        // to check the connection, and no partial folder is left.
        waitFor(() -> activity.layoutDownload.getVisibility() == View.GONE);
        assertEquals("Can't connect, Check your connect internet", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(AppUtil.getPath_source_effect("neon_grid")).exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cancelStopsTheDownloadAndHidesTheOverlay() throws Exception {
        ListDesignSlideshowActivity activity = start();
        tap(activity, "aurora");
        findText(activity.layoutDownload, "Cancel").performClick();
        // Cancel on the overlay cancels the running task and hides the overlay right away.
        assertTrue(activity.download.isCancelled());
        assertEquals(View.GONE, activity.layoutDownload.getVisibility());
        // The pause and the empty wait let any work still queued by the cancelled task run first,
        // so a late preview start would be caught.
        Thread.sleep(500);
        waitFor(() -> true);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
