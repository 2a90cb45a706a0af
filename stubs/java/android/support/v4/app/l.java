// Stand-in for the support library's FragmentManager (android.support.v4.app), wrapping android.app.FragmentManager.
package android.support.v4.app;

public class l {

    final android.app.FragmentManager fm;

    public l(android.app.FragmentManager fm) {
        this.fm = fm;
    }

    /** beginTransaction */
    public r a() {
        return new r(fm.beginTransaction());
    }
}
