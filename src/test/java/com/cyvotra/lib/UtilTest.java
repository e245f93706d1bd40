/*
 * Exercises the Util helpers: unzip and readFileText on a nested archive, deleteDir on a single
 * file and on a folder tree, the view makers whose FrameLayout gravity follows their name, and
 * createNameTime. A temporary folder rule removes whatever the tests create.
 */
package com.cyvotra.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void unzipKeepsThePathsOfTheEntries() throws Exception {
        File zip = temp.newFile("a.ip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // A directory entry comes first, followed by files up to two levels deep, so the
            // nested entry needs its sub folder created during unzip.
            out.putNextEntry(new ZipEntry("wave/"));
            out.putNextEntry(new ZipEntry("wave/video.mp4"));
            out.write("frames".getBytes());
            out.putNextEntry(new ZipEntry("wave/sub/infor.txt"));
            out.write("size_video 1x1".getBytes());
        }
        File folder = temp.newFolder("out");
        Util.unzip(zip.getPath(), folder.getPath());
        assertEquals("frames", Util.readFileText(folder + "/wave/video.mp4"));
        assertEquals("size_video 1x1", Util.readFileText(folder + "/wave/sub/infor.txt"));
        // readFileText answers null, not an empty string, for a missing file.
        assertNull(Util.readFileText(folder + "/wave/none.txt"));
    }

    @Test
    public void deleteDirRemovesAFileOrAWholeFolder() throws Exception {
        File folder = temp.newFolder("tree");
        new File(folder, "a/b").mkdirs();
        Files.write(new File(folder, "a/b/c.txt").toPath(), "c".getBytes());
        File file = temp.newFile("single.txt");
        // deleteDir returns true both for a plain file and for a tree with a file two folders
        // down.
        assertTrue(Util.deleteDir(file));
        assertFalse(file.exists());
        assertTrue(Util.deleteDir(folder));
        assertFalse(folder.exists());
    }

    @Test
    public void viewMakersPlaceByTheGravityOfTheirName() {
        Context context = RuntimeEnvironment.getApplication();
        // The first three numbers become the left margin, the top margin and the width; the
        // negative top margin of -40 is kept as it is.
        FrameLayout.LayoutParams layer = (FrameLayout.LayoutParams) Util.createLayer(context, 5, -40, 100, 20).getLayoutParams();
        assertEquals(Gravity.CENTER, layer.gravity);
        assertEquals(5, layer.leftMargin);
        assertEquals(-40, layer.topMargin);
        assertEquals(100, layer.width);

        // For the bottom right maker, the first two numbers become the right and bottom margins
        // instead.
        FrameLayout.LayoutParams corner = (FrameLayout.LayoutParams) Util.createLayerBottomRIGHT(context, 7, 9, 10, 10).getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, corner.gravity);
        assertEquals(7, corner.rightMargin);
        assertEquals(9, corner.bottomMargin);

        // Here the second number, 30, becomes the bottom margin.
        FrameLayout.LayoutParams button = (FrameLayout.LayoutParams) Util.createImageViewCenterBottom(context, 0, 30, 10, 10).getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, button.gravity);
        assertEquals(30, button.bottomMargin);
    }

    @Test
    public void createNameTimeDiffersFromCallToCall() {
        assertFalse(Util.createNameTime().equals(Util.createNameTime()));
    }
}
