// Stand-in for the support library's ActivityCompat (android.support.v4.app), built on Activity.requestPermissions.
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

    protected ActivityCompat() {
    }

    /** The answer arrives in the activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (permission == null || permission.isEmpty()) {
                throw new IllegalArgumentException("Permission request for permissions "
                        + java.util.Arrays.toString(permissions) + " must not contain null or empty values");
            }
        }
        activity.requestPermissions(permissions, requestCode);
    }
}
