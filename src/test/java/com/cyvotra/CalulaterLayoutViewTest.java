/*
 * Checks how CalulaterLayoutView sizes and places a video frame on a 1080x1920 screen, always
 * anchored at the top left. setUp writes a four-number layout file for indexes 8 and 12. The tests
 * show that such a file is used only above an index threshold, and that threshold is lower for
 * getParVideo than for getPar_Ani_Video.
 */
package com.cyvotra;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.Gravity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalulaterLayoutViewTest {
    Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        AppUtil.createAllFolderIfNotExist();
        for (int index : new int[] {8, 12}) {
            // The four fractions are all multiplied by the 1080 width: 0.8 gives width 864, 0.5
            // gives height 540, 0.1 gives x 108 and 0.2 gives y 216.
            Files.write(new File(AppUtil.get_Path_Border_Theme("icon_bother" + index + "_tst")).toPath(), "0.8:0.5:0.1:0.2".getBytes());
        }
    }

    private static void assertLayout(PaddingVideoInfor infor, int width, int height, int x, int y) {
        assertEquals(width, infor.width);
        assertEquals(height, infor.height);
        assertEquals(x, infor.paddingx);
        assertEquals(y, infor.paddingy);
        assertEquals(Gravity.LEFT | Gravity.TOP, infor.pa.gravity);
    }

    @Test
    public void layoutFileSetsSizeAndPlaceAsFractionsOfTheWidth() {
        assertLayout(CalulaterLayoutView.getParVideo(context, 12, 1080, 1920), 864, 540, 108, 216);
        assertLayout(CalulaterLayoutView.getPar_Ani_Video(context, 12, 1080, 1920), 864, 540, 108, 216);
        assertLayout(CalulaterLayoutView.getParVideo(context, 8, 1080, 1920), 864, 540, 108, 216);
    }

    @Test
    public void indexUnderTheThresholdGivesTheFullWidthSquare() {
        // When no layout file is used, the frame is a 1080 square placed at 0,0, even on the
        // taller 1920 screen.
        assertLayout(CalulaterLayoutView.getParVideo(context, 3, 1080, 1920), 1080, 1080, 0, 0);
        assertLayout(CalulaterLayoutView.getPar_Ani_Video(context, 8, 1080, 1920), 1080, 1080, 0, 0);
    }
}
