// Stand-in for the support library's FragmentTransaction (android.support.v4.app), wrapping android.app.FragmentTransaction.
package android.support.v4.app;

public class r {

    final android.app.FragmentTransaction ft;

    r(android.app.FragmentTransaction ft) {
        this.ft = ft;
    }

    /** add(containerViewId, fragment) */
    public r a(int containerViewId, g fragment) {
        ft.add(containerViewId, fragment);
        return this;
    }

    /** commit */
    public int c() {
        return ft.commit();
    }
}
