// Stand-in for BottomNavigation's BadgeProvider (it.sephiroth.android.library.bottomnavigation): the item ids that carry a badge.
package it.sephiroth.android.library.bottomnavigation;

import java.util.HashSet;

public class BadgeProvider {
    private final HashSet<Integer> badges = new HashSet<Integer>();

    BadgeProvider() {
    }

    public void remove(int itemId) {
        badges.remove(itemId);
    }
}
