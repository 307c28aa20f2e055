/*
 * Draws an animated scan graphic. setRunningApps turns running-app icons, padded with random white
 * circles or squares, into bubbles that spiral inward along their own paths while shrinking and
 * fading. A centre icon spins and finally shrinks away. setRunningApps must be called before the
 * first measure, because it sizes the per-bubble arrays and starts the animators, while only the
 * first onMeasure builds each spiral from the view size. One 0-to-4 animator drives all redraws;
 * the staggered per-bubble 0-to-1 animators only store values for onDraw.
 */
package com.selmevio.booster.professor.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.sdk.clean.model.AppUsageInfo;

import base.common.core.Logger;

import com.selmevio.booster.professor.R;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class BatterySaverProgressView extends View {
    /**
     * Listener of mainAnimator; it is the only source of invalidate, so bubble frames advance at
     * this rate too.
     */
    class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(final ValueAnimator animation) {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        }
    }

    private static final String TAG = BatterySaverProgressView.class.getSimpleName();

    /**
     * Stays 0 until setRunningApps runs, which makes every per-bubble loop do nothing before then.
     */
    private int bubbleCount;
    private Bitmap[] bubbleBitmaps;
    /**
     * Row 0 holds each distinct bubble width and row 1 how many bubbles have it; it is used only
     * to pick pivot.
     */
    private int[][] widthCounts;
    /**
     * A quarter of the most common bubble width; onDraw rotates each bubble about (pivot, pivot)
     * and moves that point onto the path.
     */
    private int pivot;
    /**
     * Milliseconds between the starts of consecutive bubble animators.
     */
    private float delayStep;

    /**
     * Lets paths be built on the first measure only; later measures, even at a new size, reuse
     * them.
     */
    private int measureCount = 0;
    private Set<Integer> widthSet = new HashSet<>();

    private Paint paint = new Paint();
    /**
     * Field initializers run after View's constructor, so getResources is already usable here.
     */
    private Bitmap centerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.junk_big_d);
    /**
     * Reused by getPosTan on every frame, so onDraw does not allocate.
     */
    private float[] posBuffer = new float[2];
    private float[] tanBuffer = new float[2];
    private Matrix matrix = new Matrix();
    private List<ValueAnimator> animators = new ArrayList<>();

    private Path[] paths;
    private PathMeasure[] pathMeasures;
    private float[] pathLengths;

    /**
     * Current 0..1 progress of each bubble, at the same index as its animator in animators.
     */
    private List<Float> progressValues = new ArrayList<>();
    private AnimatorSet animatorSet = new AnimatorSet();
    private ValueAnimator mainAnimator;
    private float progress;
    private RectF arcRect;
    /**
     * angles holds each bubble's random start angle in degrees and startAngles rounds it down to a
     * multiple of 90. widths is the spiral's first radius, and endX/endY is the first arc centre
     * from calculateEndPoint.
     */
    private int[] angles;
    private float[] startAngles;
    private float[] widths;
    private float[] endX;
    private float[] endY;


    public BatterySaverProgressView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Spans 0..4 over 4.8 s; onDraw turns the centre icon by progress*359 degrees, almost four
        // turns, and shrinks it during the last 0.5.
        mainAnimator = ObjectAnimator.ofFloat(0f, 4f);
        mainAnimator.setRepeatCount(0);
        mainAnimator.setDuration(4800);
        mainAnimator.addUpdateListener(new ProgressUpdateListener());
        mainAnimator.setInterpolator(new AccelerateInterpolator());
    }

    private boolean randomChance() {
        Random r = new Random();
        // nextInt(100) yields 0..99 and 0..50 pass, so this is true 51 times in 100.
        return r.nextInt(100) <= 50;
    }

    /**
     * Allocates the per-bubble arrays, draws the random start angles and schedules one animator
     * per bubble. It ends by starting everything, so bubbleCount and delayStep must already be
     * set.
     */
    private void prepareAnimations() {
        Logger.debug(TAG, "prepareAnim");
        int ANIM_DURATION = 4000; // milli-sec
        paths = new Path[bubbleCount];
        pathMeasures = new PathMeasure[bubbleCount];
        pathLengths = new float[bubbleCount];
        angles = new int[bubbleCount];
        startAngles = new float[bubbleCount];
        widths = new float[bubbleCount];
        endX = new float[bubbleCount];
        endY = new float[bubbleCount];
        for (int i = 0; i < bubbleCount; i++) {
            progressValues.add(0f);
        }

        for (int i = 0; i < bubbleCount; i++) {
            paths[i] = new Path();
            angles[i] = (int) (Math.random() * 360);
            // Integer division floors to the quadrant start: 217 gives 2 * 90 = 180.
            startAngles[i] = angles[i] / 90 * 90;
            ValueAnimator va = ObjectAnimator.ofFloat(0f, 1f);
            va.setRepeatCount(0);
            va.setDuration(ANIM_DURATION);
            va.setInterpolator(new AccelerateInterpolator());
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (float) animation.getAnimatedValue();
                    // Finds its bubble slot by its index in animators, where it was appended in
                    // bubble order; it does not invalidate.
                    progressValues.set(animators.indexOf(animation), progress);
                }
            });
            animators.add(va);
        }

        for (int i = 0; i < bubbleCount; i++) {
            // after(long) delays bubble i by delayStep*i ms: with 12 bubbles delayStep is 83, so
            // the last bubble starts at 913 ms and ends 4 s later.
            animatorSet.play(animators.get(i)).after((long) (delayStep * i));
        }
        startAnimations();
    }

    /**
     * Returns a width-by-width bitmap holding one white circle or square with alpha 150..229.
     */
    private Bitmap createBubbleBitmap(int width) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(Color.WHITE);
        paint.setAlpha(randomInt(80) + 150);
        if (randomChance()) {
            canvas.drawCircle(width / 2, width / 2, width / 2, paint);
        } else {
            canvas.drawRect(0, 0, width, width, paint);
        }
        return bitmap;
    }

    private void startAnimations() {
        Logger.debug(TAG, "startAnim");
        mainAnimator.start();
        animatorSet.start();
    }

    /**
     * 取消动画
     */
    public void cancelAnimations() {
        mainAnimator.cancel();
        animatorSet.cancel();
    }

    /**
     * Returns the first arc's centre, chosen so that after the shifts setupPath makes, the last
     * arc's centre lands on (centerX, centerY). It replays those shifts backwards from the
     * smallest arc: 0.25 of the width after k+1 shrinks equals setupPath's 0.2 of the width after
     * k, and case j%4 here undoes setupPath's case (j-1)%4. Example: startAngle 217, steps 1,
     * width 400 gives j = 3 and y = centerY + 80; setupPath's i = 2 then moves the centre up by
     * 400 - 320 = 80.
     */
    public float[] calculateEndPoint(int startAngle, int steps, float centerX, float centerY, float width) {
        float[] endPoint = new float[2];
        float arcWidth = width;
        arcWidth *= Math.pow(0.8, steps);
        endPoint[0] = centerX;
        endPoint[1] = centerY;
        int n = startAngle / 90;
        for (int j = n + steps; j > n; j--) {
            switch (j % 4) {
                case 0:
                    endPoint[0] -= arcWidth * 0.25;
                    break;
                case 1:
                    endPoint[1] -= arcWidth * 0.25;
                    break;
                case 2:
                    endPoint[0] += arcWidth * 0.25;
                    break;
                case 3:
                    endPoint[1] += arcWidth * 0.25;
                    break;
                default:
                    break;
            }
            // Grows by 1/0.8 back to the next larger arc.
            arcWidth *= 1.25;
        }
        return endPoint;
    }

    public int randomInt(int maxValue) {
        Random r = new Random();
        return r.nextInt(maxValue);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < bubbleCount; i++) {
            // Progress 0 is the path start on the outer arc and 1 its end on the small arc around
            // the view centre.
            pathMeasures[i].getPosTan(progressValues.get(i) * pathLengths[i], posBuffer, tanBuffer);
            matrix.reset();
            // The bubble shrinks from full size to nothing and fades as it advances.
            matrix.setScale(1 - progressValues.get(i), 1 - progressValues.get(i));
            matrix.postRotate((float) (Math.atan2(tanBuffer[1], tanBuffer[0]) * 180.0 / Math.PI), pivot, pivot); // rotate to the path's tangent direction

            matrix.postTranslate(posBuffer[0] - pivot, posBuffer[1] - pivot);
            paint.setAlpha((int) (255*(1-progressValues.get(i))));
            // Progress 0 means this bubble's animator has not started yet, so it stays hidden.
            if (progressValues.get(i) != 0) {
                canvas.drawBitmap(bubbleBitmaps[i], matrix, paint);
            }
        }

        matrix.reset();
        // Integer division places the icon in the centre to the pixel; the rotation and scale
        // below pivot on the view centre.
        matrix.postTranslate((getWidth() - centerIcon.getWidth()) / 2, getHeight() / 2 - centerIcon.getHeight() / 2);
        matrix.postRotate(progress * 359, getWidth() / 2, getHeight() / 2);
        // Full size until progress 3.5, after which (4 - progress) * 2 goes from 1 down to 0: at
        // 3.75 the icon is half size.
        matrix.postScale(progress >= 3.5f ? (4 - progress) * 2 : 1, progress >= 3.5f ? (4 - progress) * 2 : 1, getWidth() / 2, getHeight() / 2);
        canvas.drawBitmap(centerIcon, matrix, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Logger.debug(TAG, "onMeasure try");
        measureCount++;
        // Spec sizes stand in for the view size here; if setRunningApps has not run, bubbleCount
        // is 0 and no paths are built.
        if (measureCount == 1) {
            Logger.debug(TAG, "onMeasure invoked");
            for (int i = 0; i < bubbleCount; i++) {
                // The radius scales from 400 at a 1080-wide spec: a 720 spec gives about 266.7.
                widths[i] = MeasureSpec.getSize(widthMeasureSpec) / 1080.0f * 400;
                Logger.debug(TAG, "mWidthArray[i]=" + widths[i]);
                // Ten arcs, matching the n given to setupPath below, so the last arc centres on
                // the view centre.
                float[] calculateDimension = calculateEndPoint(angles[i], 10, MeasureSpec.getSize(widthMeasureSpec) / 2, MeasureSpec.getSize(heightMeasureSpec) / 2, widths[i]);
                Logger.debug(TAG, "onMeasure: i = " + i + ", calculateDimension[0] = " + calculateDimension[0] + ", calculateDimension[1] = " + calculateDimension[1]);
                endX[i] = calculateDimension[0];
                endY[i] = calculateDimension[1];
                setupPath(10, widths[i], endX[i], endY[i], angles[i], startAngles[i], paths[i]);
                // forceClosed false measures the open spiral only.
                pathMeasures[i] = new PathMeasure(paths[i], false);

                pathLengths[i] = pathMeasures[i].getLength();
            }
        }
    }

    @SuppressLint("WrongThread")
    public void setRunningApps(List<AppUsageInfo> usageInfoList) {
        Logger.debug(TAG, "setRunningApps");
        if (usageInfoList.isEmpty()) {
            // With no apps there are 10..15 random shapes; otherwise one bubble per app plus 5..10
            // shapes.
            bubbleCount = randomInt(6) + 10;
        } else {
            bubbleCount = usageInfoList.size() + randomInt(6) + 5;
        }
        bubbleBitmaps = new Bitmap[bubbleCount];
        if (usageInfoList.isEmpty()) {
            for (int i = 0; i < bubbleCount; i++) {
                bubbleBitmaps[i] = createBubbleBitmap(randomInt(40) + 10);
                widthSet.add(bubbleBitmaps[i].getWidth());
            }
        } else {
            for (int i = 0; i < usageInfoList.size(); i++) {
                Drawable drawable = usageInfoList.get(i).getIcon();
                // An exact class-name match, so only plain BitmapDrawable icons are used directly;
                // every other drawable gets the placeholder.
                if ("android.graphics.drawable.BitmapDrawable".equals(drawable.getClass().getName())) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    bubbleBitmaps[i] = bitmapDrawable.getBitmap();
                } else {
                    bubbleBitmaps[i] = BitmapFactory.decodeResource(getResources(), R.drawable.promote_thumb_placeholder);
                }

                widthSet.add(bubbleBitmaps[i].getWidth());
            }
            if (bubbleCount > usageInfoList.size()) {
                for (int i = usageInfoList.size(); i < bubbleCount; i++) {
                    // Shapes 10..49 wide fill the slots after the app icons.
                    bubbleBitmaps[i] = createBubbleBitmap(randomInt(40) + 10);
                    widthSet.add(bubbleBitmaps[i].getWidth());
                }
            }
        }

        widthCounts = new int[2][widthSet.size()];
        int index = 0;
        for (int i : widthSet) {
            widthCounts[0][index] = i;
            index++;
        }
        for (int i = 0; i < bubbleBitmaps.length; i++) {
            for (int j = 0; j < widthSet.size(); j++) {
                if (widthCounts[0][j] == bubbleBitmaps[i].getWidth()) {
                    widthCounts[1][j] += 1;
                }
            }
        }
        int c = 0;
        for (int i = 0; i < widthSet.size(); i++) {
            // Strict > keeps the first width in HashSet iteration order when counts tie.
            if (widthCounts[1][i] > c) {
                c = widthCounts[1][i];
                pivot = widthCounts[0][i];
            }
        }
        for (int i = 0; i < bubbleCount; i++) {
            if (bubbleBitmaps[i].getWidth() != pivot) {
                // The ratio to pivot picks inSampleSize: pivot 40 and width 96 give 2.4 and so 2,
                // which decodes to about 48 wide. Bitmaps narrower than pivot get 1 and keep their
                // size. The decoder rounds sample sizes down to powers of two, so 3 acts as 2.
                float ratio = bubbleBitmaps[i].getWidth() / (float) pivot;
                int size;
                if (ratio < 1.5f) {
                    size = 1;
                } else if (ratio >= 1.5f && ratio < 2.5f) {
                    size = 2;
                } else if (ratio >= 2.5f && ratio < 3.5f) {
                    size = 3;
                } else if (ratio >= 3.5f && ratio < 4.5f) {
                    size = 4;
                } else {
                    size = 5;
                }
                // Re-encodes to PNG so the bitmap can be decoded again with a sample size.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bubbleBitmaps[i].compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = size;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                bubbleBitmaps[i] = BitmapFactory.decodeByteArray(byteArrayOutputStream.toByteArray(), 0, byteArrayOutputStream.size(), options);
            }
        }
        // Integer halving twice leaves a quarter of the common width: 40 becomes 10.
        pivot = pivot / 2;
        pivot = pivot / 2;
        if (bubbleCount != 0) {
            // Integer division happens before the float store, so 12 bubbles give 83 rather than
            // 83.33; the check skips division by zero.
            delayStep = 1000 / bubbleCount;
        }
        prepareAnimations();
    }

    /**
     * 从 startAngle 所在的四分之一圆开始，依次拼接半径每次缩小为 0.8 倍的 90 度圆弧，形成螺旋路径。
     *
     * @param n             拼接的圆弧个数
     * @param radius        第一段圆弧的半径
     * @param centerX       第一段圆弧的圆心x坐标
     * @param centerY       第一段圆弧的圆心y坐标
     * @param startAngle    第一段圆弧的起始角度
     * @param arcStartAngle 后续圆弧起始角度的基准值
     * @param out           绘制完成的路径
     */
    public void setupPath(int n, float radius, float centerX, float centerY, int startAngle, float arcStartAngle, Path out) {
        Logger.debug(TAG, "setupPath");

        arcRect = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // The first arc runs from startAngle to the next multiple of 90: 217 sweeps 53 degrees to
        // 270, where the following arcs begin.
        out.arcTo(arcRect, startAngle, 90 - startAngle % 90, false);
        for (int i = startAngle / 90; i < n + startAngle / 90; i++) {
            // Wrapping before adding 90 keeps every later start within 90..360.
            if (arcStartAngle == 360.f) arcStartAngle = 0.f;
            arcStartAngle = arcStartAngle + 90.f; // end of arc is begin of another
            // Moves the centre 0.2 radius toward the point where the last arc ended, so the
            // 0.8-radius arc starts exactly there. Ending at 270 (top), the centre moves up 0.2r,
            // and the new start 0.8r above it is still r above the old centre.
            switch (i % 4) {
                case 0://bottom
                    centerY += radius - radius * 0.8f;
                    break;
                case 1://left
                    centerX -= radius - radius * 0.8f;
                    break;
                case 2://top
                    centerY -= radius - radius * 0.8f;
                    break;
                case 3://right
                    centerX += radius - radius * 0.8f;
                    break;
            }
            radius = radius * 0.8f;
            arcRect = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            // forceMoveTo false joins each arc to the previous end, keeping one continuous path
            // for PathMeasure.
            out.arcTo(arcRect, arcStartAngle, 90, false);
        }
    }
}
