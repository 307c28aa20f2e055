/*
 * Draws a circular scan gauge behind the view's own text. The layers are a filled inner disc, a
 * ring-shaped track, a progress arc that grows counterclockwise from the 45° point, and two dots
 * marking the arc's start and end. onSizeChanged fixes the center, the start dot and the arc
 * bounds. onDraw paints the layers from the saved progress. setProgress stores the ratio, rebuilds
 * the styled percentage text and triggers a redraw; the superclass draws that text last, on top of
 * the gauge.
 */
package com.selmevio.booster.professor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.selmevio.booster.professor.R;
import com.selmevio.booster.professor.util.DpUtil;
import com.sdk.clean.util.SizeFormatter;

/**
 * 扫描view
 */

public class MemoryScanningView extends androidx.appcompat.widget.AppCompatTextView {

    private Paint paint;
    private float radius = DpUtil.dp2px(getContext(), 75.0F);// 半径
    /**
     * 12 px is half the 24 px stroke of the track, so the filled disc reaches exactly the inner
     * edge of the ring.
     */
    private float innerRadius = radius - 12;
    private RectF arcBounds;
    private ArcPoint startPoint;
    private ArcPoint endPoint;
    private float centerX, centerY;
    private float progress;

    public MemoryScanningView(Context context) {
        this(context, null);
    }

    public MemoryScanningView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemoryScanningView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);

        setBackgroundResource(R.drawable.home_scan_circle_bg);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the track is stroked over the disc edge, the arc over the track, and the
        // dots over the arc's ends.
        drawInnerCircle(canvas);
        drawTrack(canvas);
        drawArc(canvas);
        drawHandles(canvas);
        super.onDraw(canvas);
    }

    private void drawTrack(Canvas canvas) {
        paint.setColor(Color.parseColor("#FFEDEEF2"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(24);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    private void drawInnerCircle(Canvas canvas) {
        paint.setColor(Color.parseColor("#FFF4F6FB"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, innerRadius, paint);
    }

    private void drawArc(Canvas canvas) {

        paint.setColor(Color.parseColor("#FF482FC8"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(24);
        canvas.save();
        // drawArc measures angles clockwise from 3 o'clock; rotating the canvas by -45° puts zero
        // at the upper right, and the negative sweep runs counterclockwise, e.g. progress 0.25
        // sweeps 90° to the upper left.
        canvas.rotate(-45, centerX, centerY);// 起点在 45°位置
        canvas.drawArc(arcBounds, 0,
                -progress * 360
                , false, paint);
        canvas.restore();
    }

    private void drawHandles(Canvas canvas) {
        // Angles here grow counterclockwise, and the y term uses a negated sine because screen y
        // points down; progress 0.25 gives 45 + 90 = 135°, above and left of the center, matching
        // the arc's end.
        float x = Double.valueOf(centerX + radius * Math.cos((45 + progress * 360) * Math.PI / 180)).floatValue();
        float y = Double.valueOf(centerY + radius * Math.sin(-(45 + progress * 360) * Math.PI / 180)).floatValue();
        endPoint = new ArcPoint(x, y);

        paint.setColor(Color.parseColor("#F3F5FB"));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(9);
        // The start dot uses the point fixed in onSizeChanged, so it stays put as progress
        // changes.
        canvas.drawCircle(startPoint.getX(), startPoint.getY(), 9, paint);
        canvas.drawCircle(endPoint.getX(), endPoint.getY(), 9, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Center, start dot and arc bounds depend on the view size, so they are computed here; the
        // radius stays at 75 dp whatever the size.
        centerX = getMeasuredWidth() / 2f;
        centerY = getMeasuredHeight() / 2f;

        // start dot sits at 45°, upper right of the center
        float startX = Double.valueOf(centerX + radius * Math.cos(Math.PI / 4)).floatValue();
        float startY = Double.valueOf(centerY + radius * Math.sin(-Math.PI / 4)).floatValue();
        startPoint = new ArcPoint(startX, startY);

        arcBounds = new RectF(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius
        );

    }

    public void setProgress(long scayUSzie, long maxDoiskSize) {
        // Progress is the ratio of scanned size to total size, e.g. 3 GB of 12 GB gives 0.25 and
        // shows 25; a total of zero makes this float division yield infinity or NaN.
        progress = scayUSzie * 1.0f / maxDoiskSize;
        String progressText = getContext().getResources().getString(R.string.memory_scan_progress,
                (int) (progress * 100), SizeFormatter.formatSize(scayUSzie), SizeFormatter.formatSize(maxDoiskSize));

        SpannableString spannableString = new SpannableString(progressText);
        // The first three spans make everything up to and including the first '%' large, bold and
        // black. The next two style the text between that '%' and the first '/', so the formatted
        // string must contain both characters in that order.
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK),0, progressText.indexOf("%") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DpUtil.dp2px(getContext(), 40.0F)), 0, progressText.indexOf("%") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, progressText.indexOf("%") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF00BFA1")), progressText.indexOf("%") + 1,progressText.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DpUtil.dp2px(getContext(), 13.0F)), progressText.indexOf("%") + 1, progressText.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(spannableString);
        this.invalidate();
    }

    /**
     * Immutable pair of canvas coordinates used for the two dots.
     */
    private class ArcPoint {
        /**
         * arc X position on the canvas
         */
        private final float x;
        /**
         * arc Y position on the canvas
         */
        private final float y;

        public ArcPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }


}
