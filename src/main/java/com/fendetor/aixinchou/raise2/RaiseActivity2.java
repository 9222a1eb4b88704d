/*
 * Runs a four-step raise flow in a pager, reached by its route path. afterBind builds four step
 * fragments for indices 0 to 3, hands them to a pager adapter, keeps them all alive offscreen and
 * shows step 0. previousPage and nextPage move currentPage by one, kept within 0 to 3. selectPage
 * records the page and shows it.
 */
package com.fendetor.aixinchou.raise2;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import app.route.RouteAnnotation;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouBaseActivity;
import com.fendetor.aixinchou.view.NoScrollViewPager;

import com.zenvotia.base.adapter.BaseV4PagerAdapter;
import steps.RaiseStepFragment;

import java.util.ArrayList;
import java.util.List;

@RouteAnnotation(path = "/raise/entrance")
public class RaiseActivity2 extends SDChouBaseActivity {

    @BindView(R.id.viewpager)
    NoScrollViewPager mViewpager;

    private int currentPage;

    /**
     * These indices are both the step number passed to each fragment and its position in the list.
     */
    private final int firstPage = 0;

    private final int secondPage = 1;

    private final int thirdPage = 2;

    private final int fourthPage = 3;

    private List<Fragment> fragments = new ArrayList<>();

    private Fragment firstFragment;

    private Fragment secondFragment;

    private Fragment thirdFragment;

    private Fragment fourthFragment;

    private BaseV4PagerAdapter pagerAdapter;

    private void initSecondaryViews() {

    }

    private void initTertiaryViews() {

    }

    private void initPages() {
        firstFragment = RaiseStepFragment.newInstance(firstPage);
        secondFragment = RaiseStepFragment.newInstance(secondPage);
        thirdFragment = RaiseStepFragment.newInstance(thirdPage);
        fourthFragment = RaiseStepFragment.newInstance(fourthPage);

        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);
        fragments.add(fourthFragment);

        pagerAdapter = new BaseV4PagerAdapter(getSupportFragmentManager(), fragments);

        mViewpager.setAdapter(pagerAdapter);
        // A limit of size minus one, which is 3 here, keeps every other page alive, so each step
        // keeps its state while the user moves between steps.
        mViewpager.setOffscreenPageLimit(fragments.size() - 1);

        selectPage(firstPage);
    }

    private void selectPage(int page) {
        // previousPage and nextPage work from this field, so it must match the item shown.
        currentPage = page;
        mViewpager.setCurrentItem(currentPage);
    }
    @Override
    public void afterBind() {

        initPages();
        initTertiaryViews();
        initSecondaryViews();
    }

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_raise_container;
    }

    public void previousPage() {
        currentPage--;
        // Example: on page 0, previous gives -1, which is clamped back to 0.
        if (currentPage < 0) {
            currentPage = firstPage;
        }
        selectPage(currentPage);
    }

    public void nextPage() {
        currentPage++;
        // Example: on page 3, next gives 4, which is clamped back to 3.
        if (currentPage > fourthPage) {
            currentPage = fourthPage;
        }

        selectPage(currentPage);
    }
}
