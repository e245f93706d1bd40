/*
 * Adds a Page1 fragment to a bare activity. It checks that the fragment's view becomes the
 * content's first child and that this view starts with a TextView showing the app name.
 */
package com.cyvotra;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Page1Test {

    @Test
    public void showsLayoutPage1() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page1 page = new Page1();
        // commitNow attaches the fragment at once, so getView already returns the view on the
        // following lines.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        TextView text = (TextView) ((android.view.ViewGroup) page.getView()).getChildAt(0);
        assertEquals(activity.getString(R.string.app_name), text.getText().toString());
        assertEquals(page.getView(), ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }
}
