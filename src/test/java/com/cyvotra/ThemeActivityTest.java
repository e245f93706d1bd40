/*
 * Checks ThemeActivity against the AppTesting server. The grid lists only the borders not yet in
 * the border theme folder, as two columns of square cells sized from the screen width. The grid
 * sits between the title and a 50 dp banner. When every border is already on disk, a toast says so
 * and the grid stays hidden.
 */
package com.cyvotra;

import static com.cyvotra.AppTesting.findAll;
import static com.cyvotra.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.cyvotra.newupdate.InforBorder;
import com.github.ybq.android.spinkit.SpinKitView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {
    @Rule
    public final AppTesting.Server stub = new AppTesting.Server();

    /**
     * A border counts as on disk as soon as its folder exists; nothing is put inside it.
     */
    private static void onDisk(String... borders) {
        for (String border : borders) {
            new File(AppUtil.get_Path_Border_Theme(border)).mkdirs();
        }
    }

    @Test
    public void gridShowsOnlyTheNewBordersAsSquaresAboveTheBanner() throws Exception {
        onDisk("border_gold");
        ActivityController<ThemeActivity> controller = Robolectric.buildActivity(ThemeActivity.class).setup();
        ThemeActivity activity = controller.get();
        waitFor(() -> activity.lv.getVisibility() == View.VISIBLE);

        List<String> links = new ArrayList<>();
        for (InforBorder item : activity.listItem) {
            links.add(item.source_link);
        }
        // border_gold is on disk, so only the other two borders remain in the list.
        assertEquals(Arrays.asList("border_flower", "border_film"), links);
        assertEquals(2, activity.lv.getNumColumns());
        // Cells come from the static adapter. Each cell is a square half the screen width wide,
        // since there are two columns.
        View cell = ThemeActivity.adapter.getView(0, null, activity.lv).findViewById(R.id.layout_item);
        assertEquals(ThemeActivity.witdhScreen / 2, cell.getLayoutParams().width);
        assertEquals(ThemeActivity.witdhScreen / 2, cell.getLayoutParams().height);
        View shown = activity.lv.getChildAt(0);
        // The spinner hides once the icon has loaded into the first cell shown.
        waitFor(() -> findAll(shown, SpinKitView.class).get(0).getVisibility() == View.INVISIBLE);
        assertNotNull(findAll(shown, ImageView.class).get(0).getDrawable());
        // The title takes 219/1440 of the width, so a width of 1080 gives 164 px after integer
        // division. The grid gets the rest of the height minus 50 dp.
        int title = ThemeActivity.witdhScreen * 219 / 1440;
        assertEquals(ThemeActivity.heightScreen - title - activity.convertDipToPixels(50), activity.lv.getLayoutParams().height);

        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saysNoNewItemWhenEveryBorderIsOnDisk() throws Exception {
        onDisk("border_gold", "border_flower", "border_film");
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        waitFor(() -> "No New Item!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.listItem.isEmpty());
        assertEquals(View.INVISIBLE, activity.lv.getVisibility());
    }
}
