/*
 * Pages through a fixed list of fragments in a ViewPager. On first use each fragment is added to
 * the FragmentManager, and its root view is placed in the container. instantiateItem returns the
 * fragment's view as the page key, which isViewFromObject compares by identity. destroyItem only
 * removes that view and leaves the fragment added.
 */
package com.zenvotia.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class BaseV4PagerAdapter extends PagerAdapter {
  public String TAG = "BaseV4PagerAdapter";

  private FragmentManager fragmentManager;
  private List<Fragment> fragments;
  private List<String> titles;

  public BaseV4PagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
    super();
    this.fragmentManager = fragmentManager;
    this.fragments = fragments;
  }

  @Override
  public synchronized void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(fragments.get(position).getView());
  }

  @Override
  public synchronized int getCount() {
    return (fragments == null) ? 0 : fragments.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Without titles every page title is empty; with titles, the list must cover every position.
    if (titles == null) {
      return "";
    }
    return titles.get(position);
  }

  @Override
  public synchronized Object instantiateItem(ViewGroup container, int position) {
    Fragment fg = fragments.get(position);
    if (!fg.isAdded()) { // 如果未添加
      // 手动添加Fragment并立即执行事务
      FragmentTransaction ft = fragmentManager.beginTransaction();
      ft.add(fg, fg.getClass().getSimpleName());
      ft.commitAllowingStateLoss();
      // Executing the transaction at once makes the fragment create its view before getView is
      // read below.
      fragmentManager.executePendingTransactions();
    }

    // A view that already has a parent is not added again, because ViewGroup.addView throws for
    // such a view.
    if (fg.getView() != null && fg.getView().getParent() == null) {
      container.addView(fg.getView());
    }
    return fragments.get(position).getView();
  }

  @Override
  public boolean isViewFromObject(View view, Object obj) {
    return view == obj;
  }

  public void setTitles(List<String> titles) {
    this.titles = titles;
  }
}
