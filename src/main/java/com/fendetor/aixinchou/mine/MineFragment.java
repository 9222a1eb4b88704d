/*
 * Builds the mine tab once and keeps it current. afterBind fills the root column with the header
 * and rows from the presenters and starts the ad load. onResume reloads the user parts according
 * to login state, and an EventBus subscription passes unread counts to the header. Registration in
 * afterBind is paired with the unregister in onDestroy.
 */
package com.fendetor.aixinchou.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.frag.SDChouBaseV4Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.Dimensions;
import com.zenvotia.login.utils.SDLoginUserManager;
import app.mine.AboutUsPresenter;
import app.mine.AdPresenter;
import app.mine.BusinessPresenter;
import app.mine.CustomerServicePresenter;
import app.mine.FaqPresenter;
import app.mine.InvitePresenter;
import app.mine.MinePresenter;
import app.mine.SettingPresenter;
import app.mine.WxAttentionPresenter;

/**
 * The "mine" tab of the main screen: the user header, then the ad slot and the rows (customer
 * service, FAQ, business, WeChat account, invite, about us, settings), each built by its app.mine
 * presenter on the tab's column.
 */
public class MineFragment extends SDChouBaseV4Fragment {

    /**
     * The column in sdchou_frag_mine that every row presenter receives; the header presenter gets
     * its own inflated view instead.
     */
    private LinearLayout mLlRoot;

    /**
     * Only these three presenters are kept, because the ad load, refresh and onEvent call them
     * later; the other rows are created and never referenced again.
     */
    private MinePresenter minePresenter;
    private AdPresenter adPresenter;
    private InvitePresenter invitePresenter;

    /**
     * Sets an empty arguments bundle, so getArguments is non-null for any code that reads it.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getContentId() {
        return R.layout.sdchou_frag_mine;
    }

    @Override
    public void afterBind() {
        mLlRoot = mRootView.findViewById(R.id.ll_root);

        // The header presenter binds to an existing view, so the header layout is added first.
        View userInfo = getLayoutInflater().inflate(R.layout.sdchou_mine_user_info, mLlRoot, false);
        // inflate with attachToRoot false takes layout params from the column without adding the
        // view, so addView attaches it before any row presenter is created.
        mLlRoot.addView(userInfo);
        minePresenter = new MinePresenter(mActivityContext, (ViewGroup) userInfo);

        adPresenter = new AdPresenter(mActivityContext, mLlRoot);
        new CustomerServicePresenter(mActivityContext, mLlRoot);
        new FaqPresenter(mActivityContext, mLlRoot);
        new BusinessPresenter(mActivityContext, mLlRoot);
        new WxAttentionPresenter(mActivityContext, mLlRoot);
        invitePresenter = new InvitePresenter(mActivityContext, mLlRoot);
        new AboutUsPresenter(mActivityContext, mLlRoot);
        new SettingPresenter(mActivityContext, mLlRoot);

        adPresenter.loadAd();
        // Registered after minePresenter is set, so an event that arrives after registration finds
        // the header presenter ready.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Logged in, the header and the invite code are loaded; logged out, the header shows the
     * login prompt.
     */
    private void refresh() {
        // minePresenter is set only in afterBind; if onResume runs before that, nothing happens.
        // The same check covers invitePresenter, which afterBind sets alongside it.
        if (minePresenter == null) {
            return;
        }
        if (SDLoginUserManager.getInstance().isLogin()) {
            minePresenter.refresh();
            invitePresenter.fetchInviteData();
        } else {
            minePresenter.refreshView();
        }
    }

    /**
     * The unread counts of the home header: device notices plus user messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Dimensions dimensions) {
        if (minePresenter != null) {
            // The two fields are summed before they reach the header: for example, width 2 and
            // height 3 pass 5 to updateVisibility.
            minePresenter.updateVisibility(dimensions.getWidth() + dimensions.getHeight());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // afterBind is the only place that registers, so the check skips the unregister when
        // afterBind never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
