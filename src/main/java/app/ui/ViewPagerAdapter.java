/*
 * Keeps pages in a map keyed by insertion position and titles in a list in the same order, so
 * position n gives the n-th fragment added and its title.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;
import java.util.Map;

/** Pages of titled fragments, in the order they were added. */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    public Map<Integer, Fragment> fragmentMap;
    public List<String> titles;

    /** The third argument has no use here; the one caller passes 2. */
    public ViewPagerAdapter(FragmentManager fragmentManager, int behavior, int unused) {
        super(fragmentManager, behavior);
    }

    public void addFragment(String title, Fragment fragment) {
        // The key is the count before insertion, so the first page gets 0 and the second 1.
        fragmentMap.put(fragmentMap.size(), fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // A position that was never added returns null.
        return fragmentMap.get(position);
    }

    @Override
    public int getCount() {
        return fragmentMap.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
