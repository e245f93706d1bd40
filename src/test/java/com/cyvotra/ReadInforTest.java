/*
 * Checks the ReadInfor readers on an infor.txt file made of key and value lines in the test
 * animation folder. Each reader finds its own key's line and returns one word of it, as text or as
 * a number. Missing keys or missing files fall back to defaults. readRatio reads the same file
 * through its folder and chooses a size by the type create.
 */
package com.cyvotra;

import static com.cyvotra.AppTesting.startServer;
import static com.cyvotra.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReadInforTest {
    File folder;
    String infor;

    @Before
    public void setUp() throws Exception {
        folder = new File(AppUtil.getPath_Ani_Test());
        folder.mkdirs();
        // Both layer keys end in the layer index, so read_Vector_LAYER(infor, 1) reads
        // vector_layer_1 and read_NUMBER_SPEED_LAYER(infor, 2) reads z_layer_2.
        infor = write(folder, "size_video 1280x720\nframe_video 30\nnumber_layer 3\nvector_layer_1 2\n"
                + "z_layer_2 5\nrotate_sub 45\npos_sub 10 20\nsize_sub 0.5\ntype_create animation\n"
                + "dur_video 12\nsize_thumb 320x180\n640x480 last");
    }

    /**
     * Always writes infor.txt, so a test that calls it again replaces the file made by setUp.
     */
    private static String write(File folder, String text) throws Exception {
        File file = new File(folder, "infor.txt");
        Files.write(file.toPath(), text.getBytes());
        return file.getPath();
    }

    @Test
    public void readersTakeTheWordsOfTheirLine() {
        assertEquals("1280x720", ReadInfor.read_SizeVideo(infor));
        // The x and y readers split the size at its x: 1280x720 gives 1280 and 720.
        assertEquals("1280", ReadInfor.read_SizeVideoX(infor));
        assertEquals("720", ReadInfor.read_SizeVideoY(infor));
        assertEquals("30", ReadInfor.read_FrameVideo(infor));
        assertEquals(3, ReadInfor.read_NUMBER_LAYER(infor));
        assertEquals(2, ReadInfor.read_Vector_LAYER(infor, 1));
        assertEquals(5, ReadInfor.read_NUMBER_SPEED_LAYER(infor, 2));
        assertEquals("45", ReadInfor.read_Rotate_SUB(infor));
        assertEquals("10", ReadInfor.read_Pos_X_SUB(infor));
        assertEquals("20", ReadInfor.read_Pos_Y_SUB(infor));
        assertEquals("0.5", ReadInfor.read_Size_SUB(infor));
        assertEquals(AppConst.CREATE_ANI, ReadInfor.read_TypeCreate(infor));
        assertEquals("12", ReadInfor.read_Duration(infor));
        assertEquals("320x180", ReadInfor.read_SizeThumbnail(infor));
        assertEquals(1280f / 720f, ReadInfor.readRatioNoChild(infor), 1e-6);
    }

    @Test
    public void missingKeysAndFilesGiveTheDefaults() {
        String none = new File(folder, "none.txt").getPath();
        // There is no vector_layer_7 line, so the default of 1 comes back. A missing file gives 0,
        // CREATE_NORMAL, null or 0f, depending on the reader.
        assertEquals(1, ReadInfor.read_Vector_LAYER(infor, 7));
        assertEquals(0, ReadInfor.read_NUMBER_LAYER(none));
        assertEquals(AppConst.CREATE_NORMAL, ReadInfor.read_TypeCreate(none));
        assertNull(ReadInfor.read_SizeVideo(none));
        assertEquals(0f, ReadInfor.readRatioNoChild(none), 0f);
    }

    @Test
    public void readRatioTakesTheSizeThatTheTypeCreateNames() {
        assertEquals(1280f / 720f, ReadInfor.readRatio(AppConst.CREATE_ANI, folder.getPath()), 1e-6);
        // For CREATE_NORMAL the ratio, 640/480, matches the words of the last line and not
        // size_video.
        assertEquals(640f / 480f, ReadInfor.readRatio(AppConst.CREATE_NORMAL, folder.getPath()), 1e-6);
    }

    @Test
    public void readRatioReportsABadFileThroughUpdateError() throws Exception {
        StubServer server = startServer();
        write(folder, "size_video wide");
        // A size with no numbers gives a ratio of 1.0 and sends the server an error that names the
        // folder.
        assertEquals(1.0f, ReadInfor.readRatio(AppConst.CREATE_ANI, folder.getPath()), 0f);
        waitFor(() -> server.errors().contains("can't get ratio video " + folder.getPath()));
        server.stop();
    }
}
