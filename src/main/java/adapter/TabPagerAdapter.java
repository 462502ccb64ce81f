package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One page per fragment; titles may be null (no page titles).
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    private final List<Fragment> fragments;
    private static final Map<FragmentManager, Integer> BUILT = new WeakHashMap<>();
    private final long firstId;

    public TabPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        Integer built = BUILT.get(fm);
        BUILT.put(fm, built == null ? 1 : built + 1);
        firstId = built == null ? 0 : built * 1000L;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * The first adapter on a fragment manager uses the positions as ids (restored pages are found
     * again); a later one (a rebuilt tab set) gets ids of its own, so it shows its own pages and not
     * the ones kept under the earlier ids.
     */
    @Override
    public long getItemId(int position) {
        return firstId + position;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null || position >= titles.length ? null : titles[position];
    }
}
