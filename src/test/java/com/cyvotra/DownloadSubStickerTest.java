/*
 * Drives DownloadSubSticker against the AppTesting server rule. It checks what a finished, a
 * failed and a cancelled download each leave behind: the saved file, the toast, and the visibility
 * of the mark view passed to the task.
 */
package com.cyvotra;

import static com.cyvotra.AppTesting.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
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

    /**
     * Builds a task for one file of the server's sticker library, to be saved into the love
     * sub-sticker folder. Each call gives a new task, because an AsyncTask can be executed only
     * once.
     */
    private DownloadSubSticker sticker(String name) {
        return new DownloadSubSticker(activity, mark, new ProgressDialog(activity),
                AppUtil.getURL_SEVER_ICON_MAIN_STICKER(name), "love", name);
    }

    @Test
    public void savesTheFileUnderItsTypeAndHidesTheMark() throws Exception {
        sticker("star.png").execute();
        // The mark turning invisible is the sign of success, so the bytes are compared with the
        // server's copy only after that.
        waitFor(() -> mark.getVisibility() == View.INVISIBLE);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/STICKER_LIBRARY/star.png").toPath()),
                Files.readAllBytes(new File(AppUtil.getPath_Sub_Sticker("love") + "/star.png").toPath()));
    }

    @Test
    public void aMissingFileToastsAndLeavesNothing() throws Exception {
        sticker("missing.png").execute();
        // A missing file is reported only by a toast; the mark stays visible and no partial file
        // is left behind.
        waitFor(() -> "Can't download".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(AppUtil.getPath_Sub_Sticker("love") + "/missing.png").exists());
        assertEquals(View.VISIBLE, mark.getVisibility());
    }

    @Test
    public void aCancelledDownloadKeepsTheMarkAndLeavesNothing() throws Exception {
        DownloadSubSticker task = sticker("star.png");
        // Cancelling before execute must end the task with no toast and no file, and must leave
        // the mark untouched.
        task.cancelDow();
        task.execute();
        waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertFalse(new File(AppUtil.getPath_Sub_Sticker("love") + "/star.png").exists());
    }
}
