// Stand-in for the com.cyrillrx utility library's permission helper (com.cyrillrx.toolbox.PermissionUtils), which is not served:
// the permissions still to ask for picking a picture (gallery) or taking one (camera); empty when all are granted.
package com.cyrillrx.toolbox;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static String[] getNeededPermissionsForGallery(Context context) {
        return getNeededPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static String[] getNeededPermissionsForCamera(Context context) {
        return getNeededPermissions(context, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String[] getNeededPermissions(Context context, String... permissions) {
        final List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) needed.add(permission);
        }
        return needed.toArray(new String[0]);
    }
}
