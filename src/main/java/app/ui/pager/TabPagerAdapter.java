/*
 * Serves a fragment list supplied by the caller to a ViewPager, one page per list entry, in list
 * order.
 */
package app.ui.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    FragmentManager fragmentManager;
    private List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        // The list is stored by reference, so later changes made by the caller show up in getCount
        // and getItem.
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every current page as gone on notifyDataSetChanged
        // and instantiate its pages again.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


}
