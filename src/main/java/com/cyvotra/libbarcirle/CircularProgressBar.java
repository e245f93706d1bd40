/*
 * Custom view that draws a circular progress ring: a faint full circle as the track, with an arc
 * on top whose sweep follows the progress value. Both constructors build two stroke paints in the
 * same color. The attribute-set constructor first reads the thickness, progress, color, min and
 * max from XML. onMeasure makes the view square and computes the oval bounds that onDraw uses, so
 * drawing relies on measuring having run first. setProgress stores a new value and requests a
 * redraw.
 */
package com.cyvotra.libbarcirle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cyvotra.R;

public class CircularProgressBar extends View {

        private Paint backgroundPaint;
        private Paint foregroundPaint;
        private RectF rectF;
        /**
         * Canvas angles start at 3 o'clock and run clockwise, so -90 starts the arc at 12 o'clock.
         */
        private int startAngle = -90;
        /**
         * Paint stroke widths are in pixels. The XML path reads this value through getDimension,
         * which also returns pixels.
         */
        private float strokeWidth = 4;

        private float progress = 0;
        private int min = 0;
        private int max = 100;
        /**
         * The arc uses this color as it is, and the track uses it at 30% of its alpha.
         */
        private int color=Color.parseColor("#1cf2cc");
        public CircularProgressBar(Context context) {
                super(context);
                init(context);
        }

        public CircularProgressBar(Context context, AttributeSet attributeSet) {
                super(context, attributeSet);
                init(context, attributeSet);
        }

        private void init(Context context) {
                rectF = new RectF();

                this.strokeWidth = 4;
                this.progress = 0;
                this.min = 0;
                this.max = 100;
                startAngle = -90;

                backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                backgroundPaint.setColor(adjustAlpha(color, 0.3f));
                backgroundPaint.setStyle(Paint.Style.STROKE);
                backgroundPaint.setStrokeWidth(strokeWidth);

                foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                foregroundPaint.setColor(color);
                foregroundPaint.setStyle(Paint.Style.STROKE);
                foregroundPaint.setStrokeWidth(strokeWidth);
        }

        private void init(Context context, AttributeSet attributeSet) {
                rectF = new RectF();

                // The TypedArray must be recycled once it has been read, which is why the reads
                // sit in try/finally.
                TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet,
                                R.styleable.CircleProgressBar, 0, 0);
                try {
                        // The current field values are the defaults when an attribute is absent.
                        this.strokeWidth = typedArray.getDimension(R.styleable.CircleProgressBar_progressBarThickness, strokeWidth);
                        this.progress = typedArray.getFloat(R.styleable.CircleProgressBar_progress, progress);
                        this.color = typedArray.getInt(R.styleable.CircleProgressBar_progressbarColor, color);
                        this.min = typedArray.getInt(R.styleable.CircleProgressBar_min,min);
                        this.max = typedArray.getInt(R.styleable.CircleProgressBar_max,max);
                } finally {
                        typedArray.recycle();
                }

                backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                backgroundPaint.setColor(adjustAlpha(color, 0.3f));
                backgroundPaint.setStyle(Paint.Style.STROKE);
                backgroundPaint.setStrokeWidth(strokeWidth);

                foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                foregroundPaint.setColor(color);
                foregroundPaint.setStyle(Paint.Style.STROKE);
                foregroundPaint.setStrokeWidth(strokeWidth);
        }

        /**
         * Scales only the alpha channel and keeps red, green and blue. For an opaque color, 255 *
         * 0.3f rounds to an alpha of 77.
         */
        private int adjustAlpha(int color, float factor) {
                int alpha = Math.round(Color.alpha(color) * factor);
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                return Color.argb(alpha, red, green, blue);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
                int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

                // Takes the smaller side to make a square: 300 wide by 200 high measures as 200 by
                // 200.
                int min = Math.min(width, height);
                setMeasuredDimension(min, min);

                // Insets the bounds by half the stroke so the ring is not clipped at the edges.
                // With a stroke of 4 and a size of 200, the bounds become 2,2 to 198,198.
                rectF.set(strokeWidth / 2 + 0, strokeWidth / 2 + 0, min - strokeWidth / 2, min - strokeWidth / 2);
        }

        /**
         * Set the progress to a specific value
         */
        public void setProgress(float i) {
                progress = i;
                // Only schedules onDraw. The bounds from onMeasure are kept.
                invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);

                // The track is drawn first so the progress arc paints over it.
                canvas.drawOval(rectF, backgroundPaint);
                // The sweep is the share of max: progress 25 with max 100 gives 90 degrees, a
                // quarter ring clockwise from the top.
                float angle = 360 * progress / max;
                canvas.drawArc(rectF, startAngle, angle, false, foregroundPaint);
        }
}
