// Stand-in for the support library's AppCompatActivity (android.support.v7.app), built on android.app.Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    private ActionBar supportActionBar;
    private FragmentManager supportFragmentManager;

    /** Makes the Toolbar this activity's action bar (the themes have no window action bar). */
    public void setSupportActionBar(Toolbar toolbar) {
        // A title set on the toolbar beforehand is kept, as AppCompat keeps it.
        CharSequence title = toolbar != null ? toolbar.getTitle() : null;
        setActionBar(toolbar);
        if (title != null) {
            toolbar.setTitle(title);
        }
    }

    public ActionBar getSupportActionBar() {
        if (supportActionBar == null) {
            supportActionBar = new ActionBar(this);
        }
        return supportActionBar;
    }

    public FragmentManager getSupportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = new FragmentManager(getFragmentManager());
        }
        return supportFragmentManager;
    }
}
