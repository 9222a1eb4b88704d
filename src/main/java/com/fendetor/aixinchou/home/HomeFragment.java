/*
 * Hosts the home screen. After the views are bound, it builds six presenters that all draw into
 * the same LinearLayout, starts their first loads, and listens on EventBus for Dimensions events
 * that set the header state. Pull-to-refresh is wired up but switched off, while onResume reloads
 * the top section's task each time the fragment comes back. Teardown is split: the gray overlay
 * and the view bindings are released in onDestroyView, and the EventBus registration in onDestroy.
 */
package com.fendetor.aixinchou.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.home2.CaseListPresenter;
import app.home2.HomeCallPresenter;
import app.home2.HomePresenter;
import app.home2.HomeTopPresenter;
import app.home2.NewsPresenter;
import app.home2.ReasonPresenter;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.frag.SDChouBaseV4Fragment;

import app.event.Dimensions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.storage.StorageManager;

import app.helper.GrayscaleHelper;
import app.helper.HomeDataRepository;

public class HomeFragment extends SDChouBaseV4Fragment {

    /**
     * Set in onCreateView and used once in onDestroyView; its unbind nulls the four bound view
     * fields and throws if it is called a second time.
     */
    Unbinder unbinder;

    @BindView(R.id.fl_root)
    FrameLayout mFlRoot;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.sr_container)
    SwipeRefreshLayout mSlRoot;
    @BindView(R.id.ll_bd_parent)
    LinearLayout mLlBdParent;

    /**
     * All presenters stay null until afterBind runs, which is why onRefresh and onResume check
     * homeTopPresenter for null first.
     */
    private HomeTopPresenter homeTopPresenter;
    private CaseListPresenter caseListPresenter;
    private ReasonPresenter reasonPresenter;
    private NewsPresenter newsPresenter;
    private HomeCallPresenter callPresenter;
    private HomePresenter homePresenter;

    //首页默认开启是否个性化推荐
    private void initPersonalSetting() {
        // Runs once: the flag is false until this block writes it. The old SharedPreferences value
        // (true when it was never set) is copied into the store key, and later calls skip the
        // copy.
        if (!StorageManager.getInstance().getMmkvStore().readBool("is_setSettingValue")) {
            SharedPreferences preferences = mActivityContext.getActivity().getSharedPreferences
                    ("PersonaliseRecommend", Context.MODE_PRIVATE);
            boolean personalise_recommend = preferences.getBoolean("personalise_recommend", true);
            StorageManager.getInstance().getMmkvStore().writeBool("setting_person_recommend", personalise_recommend);
            StorageManager.getInstance().getMmkvStore().writeBool("is_setSettingValue", true);
        }
    }

    /**
     * The swipe gesture is disabled, so onRefresh runs only if something enables mSlRoot again;
     * the color and listener are already in place for that case.
     */
    private void initRefresh() {
        //禁用下拉刷新
        mSlRoot.setEnabled(false);
        mSlRoot.setColorSchemeResources(R.color.colorYellow);
        mSlRoot.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Before afterBind nothing happens. Otherwise loadTask is started and the spinner
                // is stopped at once, not when the load finishes.
                if (null != homeTopPresenter) {
                    homeTopPresenter.loadTask();
                    mSlRoot.setRefreshing(false);
                }
            }
        });

    }

    /**
     * The arguments are an empty Bundle, and this class reads nothing from them.
     */
    public static HomeFragment newInstance() {
        HomeFragment homeFragment = new HomeFragment();
        Bundle mBundle = new Bundle();
        homeFragment.setArguments(mBundle);
        return homeFragment;
    }

    /**
     * All presenters are created before any load starts and before EventBus registration, so
     * onMessageEvent never sees a null homeTopPresenter.
     */
    @Override
    public void afterBind() {
        initRefresh();

        homeTopPresenter = new HomeTopPresenter(mActivityContext, mLlRoot);
        homePresenter = new HomePresenter(mActivityContext, mLlRoot);
        caseListPresenter = new CaseListPresenter(mActivityContext, mLlRoot);
        reasonPresenter = new ReasonPresenter(mActivityContext, mLlRoot);
        newsPresenter = new NewsPresenter(mActivityContext, mLlRoot);
        callPresenter = new HomeCallPresenter(mActivityContext, mLlRoot);

        homePresenter.loadServices();
        homeTopPresenter.requestIpAddress();
        caseListPresenter.loadCasesFromServer();
        reasonPresenter.loadReasons();
        newsPresenter.loadAdNews();

        EventBus.getDefault().register(this);

        HomeDataRepository.refreshHomeData();

        // The overlay covers the whole root view and is removed again in onDestroyView.
        GrayscaleHelper.addGrayView(mRootView);

        initPersonalSetting();
    }

    @Override
    public int getContentId() {
        return R.layout.sdchou_frag_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields against the inflated root; the returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in afterBind. Doing it here rather than in onDestroyView
        // ties the subscription to the fragment's life, not to its view's.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // The overlay is removed while mRootView is still set, before super tears the view down;
        // unbind then nulls the bound view fields.
        GrayscaleHelper.removeGrayView(mRootView);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Dimensions dimensions) {
        // Runs on the main thread. The header state gets the sum of width and height; for example,
        // 720 wide and 48 high gives 768.
        homeTopPresenter.setHeaderState(dimensions.getWidth() + dimensions.getHeight());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped only if onResume comes before afterBind has created the presenter; otherwise the
        // top task reloads on every resume, the first one included.
        if (homeTopPresenter != null) {
            homeTopPresenter.loadTask();
        }
    }
}
