/*
 * Drives ScanMusicActivity over external storage that holds a music folder with one mp3 file and
 * one text file. The tests tap list rows by name and wait for listDirectionCurrent, which
 * refreshes asynchronously. They check the path label, the result returned for an audio file,
 * going up through the path bar and with back, and that a folder load overtaken by back leaves
 * only the parent listed.
 */
package com.cyvotra;

import static com.cyvotra.AppTesting.findAll;
import static com.cyvotra.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanMusicActivityTest {
    File root;
    File music;

    @Before
    public void setUp() throws Exception {
        // currentRoot is static and outlives any one activity, so it is cleared here to make every
        // test start at the storage root.
        ScanMusicActivity.currentRoot = null;
        root = Environment.getExternalStorageDirectory();
        music = new File(root, "music");
        music.mkdirs();
        new File(music, "song.mp3").createNewFile();
        new File(music, "notes.txt").createNewFile();
    }

    /**
     * Clicks the row at the file's index in listDirectionCurrent, which assumes the list view
     * shows that list in the same order. A name that is not listed fails the test.
     */
    private static void tap(ScanMusicActivity activity, String name) {
        ListView list = findAll(activity.layoutRoot, ListView.class).get(0);
        for (int i = 0; i < activity.listDirectionCurrent.size(); i++) {
            if (activity.listDirectionCurrent.get(i).getName().equals(name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    private static boolean lists(ScanMusicActivity activity, String name) {
        return activity.listDirectionCurrent.stream().anyMatch(file -> file.getName().equals(name));
    }

    @Test
    public void folderOpensAndAnAudioFileIsReturned() throws Exception {
        ScanMusicActivity activity = Robolectric.buildActivity(ScanMusicActivity.class).setup().get();
        waitFor(() -> lists(activity, "music"));
        tap(activity, "music");
        waitFor(() -> lists(activity, "song.mp3") && lists(activity, "notes.txt"));
        assertEquals(music.getPath(), activity.text_directio_root.getText().toString());

        // A non-audio file is refused with a toast, and the activity stays open.
        tap(activity, "notes.txt");
        assertEquals("Don't support format", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // An audio file finishes the activity with RESULT_OK, passing its full path as link_audio
        // and its name as name_audio.
        tap(activity, "song.mp3");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(new File(music, "song.mp3").getPath(), result.getStringExtra("link_audio"));
        assertEquals("song.mp3", result.getStringExtra("name_audio"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pathBarGoesUpAndBackClosesAtTheRoot() throws Exception {
        ScanMusicActivity activity = Robolectric.buildActivity(ScanMusicActivity.class).setup().get();
        waitFor(() -> lists(activity, "music"));
        tap(activity, "music");
        waitFor(() -> lists(activity, "song.mp3"));

        FrameLayout pathBar = (FrameLayout) activity.text_directio_root.getParent();
        // A lone ACTION_UP on the bar that holds the path label goes up one folder, here from
        // music back to the root.
        pathBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> lists(activity, "music"));
        assertEquals(root.getPath(), activity.text_directio_root.getText().toString());
        assertFalse(activity.isFinishing());

        // At the root, back closes the activity instead of going up.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goingBackWhileAFolderLoadsListsOnlyTheParent() throws Exception {
        int entries = root.listFiles().length;
        ScanMusicActivity activity = Robolectric.buildActivity(ScanMusicActivity.class).setup().get();
        waitFor(() -> activity.listDirectionCurrent.size() == entries);
        tap(activity, "music");
        // Back is pressed right after opening music, so the parent load starts while the music
        // load may still be running. The exact count and the absent song.mp3 show that the late
        // result was not mixed in.
        activity.onBackPressed();
        waitFor(() -> activity.listDirectionCurrent.size() >= entries);
        assertFalse(lists(activity, "song.mp3"));
        assertEquals(entries, activity.listDirectionCurrent.size());
    }
}
