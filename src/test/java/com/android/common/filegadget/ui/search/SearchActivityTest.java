package com.android.common.filegadget.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.common.filegadget.R;
import com.selmevio.booster.professor.testing.FakeMediaStore;
import com.selmevio.booster.professor.testing.LooperClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private Application app;

    private File put(String name, String mimeType) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[100]);
        }
        app.getContentResolver().insert(MediaStore.Files.getContentUri("external"),
                FakeMediaStore.row(file, mimeType, System.currentTimeMillis() / 1000));
        return file;
    }

    @Test
    public void findsTheFileByTitleAndOpensIt() throws IOException {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        FakeMediaStore.install();
        File report = put("docs/annual_report_2020.pdf", "application/pdf");
        put("docs/notes.pdf", "application/pdf");

        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.start(launcher);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ((TextView) activity.findViewById(R.id.tvContent)).setText("report");
        activity.findViewById(R.id.btnSearch).performClick();
        RecyclerView list = activity.findViewById(R.id.recyclerResult);
        LooperClock.runUntil(() -> list.getChildCount() == 1);
        assertEquals(report.getAbsolutePath(),
                ((TextView) list.getChildAt(0).findViewById(R.id.tvPath)).getText().toString());

        list.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
    }
}
