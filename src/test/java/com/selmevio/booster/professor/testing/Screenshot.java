package com.selmevio.booster.professor.testing;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test fixture: saves what an activity's window shows as target/screens/<name>.png, to be looked
 * at. The test class needs @GraphicsMode(GraphicsMode.Mode.NATIVE) for real pixels.
 */
public final class Screenshot {

    public static void save(Activity activity, String name) throws IOException {
        save(activity.getWindow().getDecorView(), name);
    }

    /** The same for a dialog's window. */
    public static void save(Dialog dialog, String name) throws IOException {
        save(dialog.getWindow().getDecorView(), name);
    }

    private static void save(View root, String name) throws IOException {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
