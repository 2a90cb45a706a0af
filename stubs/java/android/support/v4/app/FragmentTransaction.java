// Stand-in for the support library's FragmentTransaction (android.support.v4.app), wrapping android.app.FragmentTransaction.
package android.support.v4.app;

/**
 * This stub offers only add and commit, while the support class also has replace, remove, attach,
 * detach and more.
 */
public class FragmentTransaction {

    final android.app.FragmentTransaction ft;

    FragmentTransaction(android.app.FragmentTransaction ft) {
        this.ft = ft;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        ft.add(containerViewId, fragment);
        return this;
    }

    public int commit() {
        return ft.commit();
    }
}
