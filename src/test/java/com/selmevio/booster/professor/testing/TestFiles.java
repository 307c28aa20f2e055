package com.selmevio.booster.professor.testing;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test fixture: a file of the given size at a path under a root, written with its folders.
 */
public final class TestFiles {

    public static File write(File root, String path, int size) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }
}
