// Stand-in for the com.cyrillrx utility library's file helper (com.cyrillrx.toolbox.FileUtils), which is not served.
package com.cyrillrx.toolbox;

import android.content.Context;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
    private FileUtils() {
    }

    /**
     * The file behind a Uri: a file:// Uri gives its own file; any other (content://) is copied into the cache
     * directory, and that copy is returned (null when it cannot be read).
     */
    public static File getFile(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        final File file = new File(context.getCacheDir(), "file_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            final byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) out.write(buffer, 0, read);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
