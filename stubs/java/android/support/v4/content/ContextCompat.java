// Stand-in for the support library's ContextCompat (android.support.v4.content), built on Context.checkPermission.
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

    protected ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
