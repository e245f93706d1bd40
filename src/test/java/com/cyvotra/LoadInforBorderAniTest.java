/*
 * Runs LoadInforBorderAni against the AppTesting server. It checks that the task fills the shared
 * list with one InforBorder per entry, copying the link, icon and lock, and that the grid given to
 * it shows the new items.
 */
package com.cyvotra;

import static com.cyvotra.AppTesting.startServer;
import static com.cyvotra.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;

import com.cyvotra.fragment.LazyAniAdapterBoder2;
import com.cyvotra.newupdate.InforBorder;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoadInforBorderAniTest {

    @Test
    public void fillsTheListWithLinkIconAndLock() throws Exception {
        StubServer server = startServer();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<InforBorder> list = new ArrayList<>();
        GridView grid = new GridView(activity);
        // The adapter holds the same list the task fills, so a grid count of 2 shows that the task
        // changed this list and not a copy of it.
        grid.setAdapter(new LazyAniAdapterBoder2(activity, list, 100, 100));
        new LoadInforBorderAni(activity, list, grid, true).execute();
        waitFor(() -> list.size() == 2);
        server.stop();
        assertEquals(2, grid.getCount());

        assertEquals("ani_snow", list.get(0).source_link);
        assertEquals("ani_snow.png", list.get(0).icon_link);
        assertEquals("0", list.get(0).lock);
        assertEquals("ani_hearts", list.get(1).source_link);
        // The second entry differs from the first in its lock value, 1 against 0, so each entry's
        // own lock is copied.
        assertEquals("1", list.get(1).lock);
    }
}
