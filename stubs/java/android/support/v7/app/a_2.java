// Stand-in for the support library's ActionBar (android.support.v7.app), acting on the activity's android.app.ActionBar.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class a_2 {

    private final Activity activity;

    a_2(Activity activity) {
        this.activity = activity;
    }

    /** setHomeAsUpIndicator(resId) */
    public void a(int resId) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setHomeAsUpIndicator(resId);
        }
    }

    /** setDisplayHomeAsUpEnabled: the navigation icon then reaches onOptionsItemSelected as android.R.id.home. */
    public void a(boolean showHomeAsUp) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }
}
