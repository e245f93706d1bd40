package com.cyvotra;

import static com.cyvotra.AppTesting.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class DownloadSubStickerTest {
    @Rule
    public final AppTesting.Server stub = new AppTesting.Server();
    Activity activity;
    View mark;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        mark = new View(activity);
    }

    private void download(String name) {
        new DownloadSubSticker(activity, mark, new ProgressDialog(activity),
                AppUtil.getURL_SEVER_ICON_MAIN_STICKER(name), "love", name).execute();
    }

    @Test
    public void savesTheFileUnderItsTypeAndHidesTheMark() throws Exception {
        download("star.png");
        waitFor(() -> mark.getVisibility() == View.INVISIBLE);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/STICKER_LIBRARY/star.png").toPath()),
                Files.readAllBytes(new File(AppUtil.getPath_Sub_Sticker("love") + "/star.png").toPath()));
    }

    @Test
    public void aMissingFileToastsAndLeavesNothing() throws Exception {
        download("missing.png");
        waitFor(() -> "Can't download".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(AppUtil.getPath_Sub_Sticker("love") + "/missing.png").exists());
        assertEquals(View.VISIBLE, mark.getVisibility());
    }
}
