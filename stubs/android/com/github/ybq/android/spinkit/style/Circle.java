/*
 * Stand-in for the SpinKit library, which no registry here serves: a plain spinner. Only the
 * members that the app calls.
 */
package com.github.ybq.android.spinkit.style;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A plain grey circle.
 */
public class Circle extends ShapeDrawable {
    /**
     * Draws a still oval; SpinKit's Circle animates.
     */
    public Circle() {
        super(new OvalShape());
        getPaint().setColor(Color.parseColor("#9e9e9e"));
    }
}
