/*
 * Animates a falling-stars backdrop of five vertical streaks and five round dots. Each one has its
 * own column, at 1/6 to 5/6 of the width. They drift downward and are moved back above the view
 * once they pass the bottom edge. onDraw does all the work each frame: it reads the current size,
 * creates the objects on first use, draws and advances them, then calls invalidate() so another
 * frame follows. Streak, Particle and Point objects are mutable and reused rather than
 * reallocated.
 */
package com.selmevio.booster.professor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.library.common.app.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MeteorView extends RelativeLayout {

    private int width;
    private int height;

    /**
     * Base size in pixels, 30 dp; dot radius and speed are derived from it.
     */
    private int unit;

    private static final int TRAIL_COLOR = Color.parseColor("#23ffffff");
    private static final int DOT_COLOR = Color.parseColor("#22ffffff");

    private Random random;
    private List<Streak> streaks = new ArrayList<>();
    private List<Particle> particles = new ArrayList<>();
    private Path path;
    private Paint trailPaint;
    private Paint dotPaint;

    private class Particle {
        public int x;
        public int y;
        public int radius;
        public int speed;

        public int index;

        public Particle(int index) {
            this.index = index;
        }
    }

    private class Streak {
        public Point start;
        public Point end;

        public int index;

        public Streak(int index) {
            this.index = index;
        }
    }

    private class Point {
        public int x;
        public int y;

        public final void set(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    public MeteorView(Context context) {
        super(context);
        init(context);
    }

    public MeteorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MeteorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private Particle resetParticle(Particle p, int index) {
        if (p == null) {
            p = new Particle(index);
        }
        p.index = index;
        // The index, 1 to 5, picks the column, e.g. width 600 puts index 2 at x 200; the dot
        // starts somewhere in the upper half of the view.
        p.x = width / 6 * index;
        p.y = (int) (Math.random() * height / 2);
        // Radius spans unit/8 up to unit/8 + unit - 1, e.g. 11 to 100 px when unit is 90.
        p.radius = unit / 8 + random.nextInt(unit);
        p.speed = (int) ((p.radius / unit) * (random.nextInt(10)) + 2f);
        return p;
    }

    private Streak resetStreak(Streak streak, int index) {
        if (streak == null) {
            streak = new Streak(index);
            streak.start = new Point();
            streak.end = new Point();
        }

        streak.index = index;
        // The streak starts anywhere from half a view height above the top up to the top edge, so
        // it slides in from above.
        streak.start.set(index * width / 6, (int) (-Math.random() * height / 2));
        int length = random.nextInt(200) + 50;
        // The end sits straight below the start, with a random length of 50 to 249 px scaled by
        // the square root of two.
        streak.end.set(streak.start.x, (int) (streak.start.y + length * Math.sqrt(2)));

        return streak;
    }

    private void init(Context context) {
        unit = DensityUtils.dp2px(30);
        random = new Random();
        path = new Path();
        trailPaint = new Paint();
        trailPaint.setAntiAlias(true);
        trailPaint.setColor(TRAIL_COLOR);
        trailPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        trailPaint.setStrokeWidth(3);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(DOT_COLOR);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size is read on every frame, so a resize takes effect on the next draw.
        width = getWidth();
        height = getHeight();

        if (streaks.isEmpty()) {
            streaks.add(resetStreak(null, 1));
            streaks.add(resetStreak(null, 2));
            streaks.add(resetStreak(null, 3));
            streaks.add(resetStreak(null, 4));
            streaks.add(resetStreak(null, 5));
        }

        if (particles.isEmpty()) {
            particles.add(resetParticle(null, 1));
            particles.add(resetParticle(null, 2));
            particles.add(resetParticle(null, 3));
            particles.add(resetParticle(null, 4));
            particles.add(resetParticle(null, 5));
        }

        // The objects are created even at zero size, but nothing is drawn or moved until the view
        // has a size.
        if (width == 0 || height == 0) {
            return;
        }

        path.reset();
        for (Streak st : streaks) {
            // A streak is recycled once its upper end passes the bottom edge, and it keeps the
            // same column.
            if (st.start.y > height) {
                resetStreak(st, st.index);
            }

            Point start = st.start;
            Point end = st.end;
            if (start != null) {
                path.moveTo(start.x, start.y);
            }
            if (end == null) {
                continue;
            }
            path.lineTo(end.x, end.y);
            canvas.drawPath(path, trailPaint);

            // move forward
            start.y = start.y + 30;
            // Both ends move 30 px per frame, so the streak keeps its length while falling.
            end.y = end.y + 30;
        }

        for (Particle particle : particles) {
            // A dot is recycled only once its top edge, y minus radius, has passed the bottom.
            if (particle.y - particle.radius > height) {
                resetParticle(particle, particle.index);
            }

            if (particle.x + particle.radius >= 0) {
                canvas.drawCircle(particle.x, particle.y, particle.radius, dotPaint);
                particle.y = (int) (particle.y + particle.speed * Math.sqrt(2));
                continue;
            }
            if (width <= 0 || height <= 0) {
                break;
            }
        }


        // Requests the next frame at once, so the animation keeps running as long as the view is
        // drawn.
        invalidate();
    }
}
