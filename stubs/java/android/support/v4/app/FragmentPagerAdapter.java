// Stand-in for the support library's FragmentPagerAdapter (android.support.v4.app): pages are fragments held by the FragmentManager.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final android.app.FragmentManager fm;
    private android.app.FragmentTransaction current;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.fm = manager.fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
        if (current == null) {
            current = fm.beginTransaction();
        }
        // Like the real class: a page fragment once made is found again by its tag and re-attached.
        String name = "android:switcher:" + container.getId() + ":" + position;
        // In this stub the tag ends in the position itself, while the support class builds it from
        // getItemId(position), which subclasses can override.
        android.app.Fragment fragment = fm.findFragmentByTag(name);
        if (fragment != null) {
            current.attach(fragment);
        } else {
            fragment = getItem(position);
            current.add(container.getId(), fragment, name);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (current == null) {
            current = fm.beginTransaction();
        }
        current.detach((android.app.Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (current != null) {
            current.commitNowAllowingStateLoss();
            current = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((android.app.Fragment) object).getView() == view;
    }
}
