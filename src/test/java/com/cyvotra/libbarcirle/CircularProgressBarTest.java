/*
 * Builds a CircularProgressBar from attributes and checks its measured size and the arc it draws.
 * The sweep is progress over max times 360 degrees, starting at the top, drawn with the colour and
 * thickness from the attributes.
 */
package com.cyvotra.libbarcirle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.cyvotra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class CircularProgressBarTest {

    @Test
    public void drawsTheArcForTheProgressWithTheGivenAttributes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attributes = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.max, "200")
                .addAttribute(R.attr.progress, "20")
                .addAttribute(R.attr.progressbarColor, "#ff0000")
                .addAttribute(R.attr.progressBarThickness, "10px")
                .build();
        CircularProgressBar bar = new CircularProgressBar(activity, attributes);
        // Offered exactly 100 by 300, the bar measures 100 high instead of the 300 offered.
        bar.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        assertEquals(100, bar.getMeasuredHeight());
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        bar.draw(canvas);
        // 20 of 200 is a tenth of the circle, which is 36 degrees.
        assertEquals(36f, shadowOf(canvas).getDrawnArc(0).sweepAngle, 0f);

        // 50 of 200 is a quarter, so the second arc sweeps 90 degrees starting from -90, the top.
        bar.setProgress(50);
        bar.draw(canvas);
        ShadowCanvas.ArcPaintHistoryEvent arc = shadowOf(canvas).getDrawnArc(1);
        assertEquals(-90f, arc.startAngle, 0f);
        assertEquals(90f, arc.sweepAngle, 0f);
        assertEquals(Color.RED, arc.paint.getColor());
        assertEquals(10f, arc.paint.getStrokeWidth(), 0f);
        // The oval is inset by half the 10 px stroke, which is 5, so the line stays inside the
        // bitmap.
        assertEquals(5f, arc.oval.left, 0f);
    }
}
