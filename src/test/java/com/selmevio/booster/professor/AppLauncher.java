/*
 * start builds the first intent from system properties, then loops for at most six hops. Each hop
 * sets up the activity, idles the main looper in 100 ms steps, applies pending taps, and follows
 * the activity that the screen started. The tap queue is shared across hops, so an id stays queued
 * until a screen that has that view comes up. report then prints the last activity's visible
 * texts, gathered depth-first by collectTexts, and draws its window into a PNG. Paused looper mode
 * is what lets idle's time steps run delayed posts.
 */
package com.selmevio.booster.professor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a device would: the manifest's Application, then the launcher activity (or
 * -Dlaunch.activity=class and -Dlaunch.extras=key=value,... as "am start" would), following each
 * activity that the one on screen starts; -Dlaunch.click=id,... taps those views, each on the first
 * screen that has it. The manifest's permissions are granted, as a user would. Prints the activity
 * on screen and its texts, and saves a PNG of its window under target/. Run: bash tools/start.sh.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // GET_PERMISSIONS fills requestedPermissions; it stays null when the manifest requests
        // none.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        List<String> clicks = new ArrayList<>();
        // Splitting an empty property gives one empty string, and stray commas give more; the
        // empty check drops them.
        for (String id : System.getProperty("launch.click", "").split(",")) {
            if (!id.isEmpty()) {
                clicks.add(id);
            }
        }
        Intent intent = launchIntent(app);
        // Virtual seconds to idle after each start and each tap; a value that is not a number
        // throws NumberFormatException.
        int seconds = Integer.parseInt(System.getProperty("launch.seconds", "5"));
        Activity onScreen = null;
        // The hop limit stops chains of activities that keep starting one another; a null intent
        // ends the loop earlier.
        for (int hop = 0; intent != null && hop < 6; hop++) {
            // The class comes from the intent's component; asSubclass throws ClassCastException if
            // it is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Starting " + cls.getName() + " " + intent.getExtras());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            onScreen = controller.get();
            idle(onScreen, seconds);
            // Taps run in order until an id is not on this screen (it stays queued for later
            // screens) or the activity starts finishing.
            while (!clicks.isEmpty() && !onScreen.isFinishing()) {
                // Ids are resolved by resource name within the app's package.
                View target = onScreen.findViewById(app.getResources().getIdentifier(clicks.get(0), "id", app.getPackageName()));
                if (target == null) {
                    break;
                }
                System.out.println("Tapping " + clicks.remove(0));
                target.performClick();
                idle(onScreen, seconds);
            }
            intent = shadowOf(app).getNextStartedActivity();
            // An intent with no component is an implicit one meant for another app, so the walk
            // stops on the current screen.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("Handed to another app: " + intent);
                intent = null;
            }
            // The current activity is paused and stopped before the next one starts, as a device
            // would move it to the background; a finishing one is left alone.
            if (intent != null && !onScreen.isFinishing()) {
                controller.pause().stop();
            }
        }
        report(onScreen);
    }

    private void idle(Activity activity, int seconds) {
        // seconds × 10 steps of 100 ms, so 5 seconds is 50 steps; the loop ends early once the
        // activity is finishing.
        for (int i = 0; i < seconds * 10 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private Intent launchIntent(android.app.Application app) {
        String name = System.getProperty("launch.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // Resolves the manifest's launcher activity in this package from a MAIN/LAUNCHER
            // intent.
            ResolveInfo info = app.getPackageManager().resolveActivity(main, PackageManager.MATCH_ALL);
            intent = new Intent(main).setComponent(new ComponentName(app, info.activityInfo.name));
        } else {
            // A leading dot is expanded with the package name, as in manifest shorthand: ".X"
            // becomes the package followed by ".X".
            intent = new Intent().setComponent(new ComponentName(app, name.startsWith(".") ? app.getPackageName() + name : name));
        }
        for (String pair : System.getProperty("launch.extras", "").split(",")) {
            // Splits at the first '=', so values may contain '='; eq > 0 skips pairs with no key
            // or no '='. Every extra is put as a string.
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return intent;
    }

    private void report(Activity activity) throws Exception {
        System.out.println("On screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Texts:" + texts);
        // The screenshot is taken only when the window has been laid out with a non-zero size,
        // since a bitmap cannot be created with a zero dimension.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // launch.png overrides the output file; its parent folder has to exist already.
            File png = new File(System.getProperty("launch.png", "target/screen.png"));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }
    }

    private void collectTexts(View view, StringBuilder texts) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; the rest are appended in depth-first order, one per line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
