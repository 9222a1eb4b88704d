/*
 * Connects RaiseActivity to its layout. The constructor finds each view by id under the given
 * root, stores it in the activity's fields and gives eight of them a click listener; unbind later
 * clears the fields and removes those listeners. All eight listeners call the same onViewClicked
 * with the clicked view, so the activity tells them apart itself. The eight clickable views are
 * also kept in this object, because unbind needs them after the activity's fields are gone. Build
 * it once before using the fields and unbind it once.
 */
package com.fendetor.aixinchou.raise;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.mine.TranslucentScrollView;
import com.fendetor.aixinchou.view.CustomTitleBar;
import com.fendetor.aixinchou.view.RaiseEditText;
import com.fendetor.aixinchou.view.TipTextView;

/**
 * Binds RaiseActivity's views and click handlers to a layout, and releases them again in
 * unbind(). Written by hand in the form butterknife-compiler gives.
 */
public class RaiseActivity_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind, so a second unbind finds it empty and throws.
     */
    private RaiseActivity target;
    /**
     * One field per clickable view, each kept only so unbind can take its listener off. Their
     * order differs from the binding order, which does not matter.
     */
    private View viewRbBt;
    private View viewLlChangetTitle;
    private View viewLlChangeContent;
    private View viewTvUserProtocol;
    private View viewTvPrivacyProtocol;
    private View viewTvHowTitle;
    private View viewTvHowHelp;
    private View viewTvRaiseProtocol;

    /**
     * Every lookup is required: a missing id or a view that is not of the requested type throws
     * with the quoted field name, so the layout and the fields must match.
     */
    public RaiseActivity_ViewBinding(final RaiseActivity target, View source) {
        this.target = target;

        View view;
        target.mCusBar = Utils.findRequiredViewAsType(source, R.id.cus_bar, "field 'mCusBar'", CustomTitleBar.class);
        // Clickable views are looked up untyped first, so the same object can be cast into the
        // field, kept for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_raiseProtocol, "field 'mTvRaiseProtocol' and method 'onViewClicked'");
        target.mTvRaiseProtocol = Utils.castView(view, R.id.tv_raiseProtocol, "field 'mTvRaiseProtocol'", TextView.class);
        viewTvRaiseProtocol = view;
        // Debounced, so clicks that arrive before the first has been handled are dropped and
        // onViewClicked runs once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on, which is how the single handler knows which
                // control was tapped.
                target.onViewClicked(v);
            }
        });
        target.mTipTextView = Utils.findRequiredViewAsType(source, R.id.tip_txt, "field 'mTipTextView'", TipTextView.class);
        // Stored without castView, so mRadioButton is a plain View field and takes whatever view
        // the layout has at rb_bt.
        view = Utils.findRequiredView(source, R.id.rb_bt, "field 'mRadioButton' and method 'onViewClicked'");
        target.mRadioButton = view;
        viewRbBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_userProtocol, "field 'mTvUserProtocol' and method 'onViewClicked'");
        target.mTvUserProtocol = Utils.castView(view, R.id.tv_userProtocol, "field 'mTvUserProtocol'", TextView.class);
        viewTvUserProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacyProtocol, "field 'mTvPrivacyProtocol' and method 'onViewClicked'");
        target.mTvPrivacyProtocol = Utils.castView(view, R.id.tv_privacyProtocol, "field 'mTvPrivacyProtocol'", TextView.class);
        viewTvPrivacyProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here the views are bound with no listener; unbind nulls them but keeps no separate
        // reference to them.
        target.mTvRaw = Utils.findRequiredViewAsType(source, R.id.tv_raw, "field 'mTvRaw'", TextView.class);
        target.mSlContainer = Utils.findRequiredViewAsType(source, R.id.sl_container, "field 'mSlContainer'", TranslucentScrollView.class);
        target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", EditText.class);
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
        // mEtContent uses the custom RaiseEditText type, so a plain EditText at et_content in the
        // layout would fail the type check.
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", RaiseEditText.class);
        // Only bound here; its adapter and layout manager are not set in this class.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvPut = Utils.findRequiredViewAsType(source, R.id.tv_put, "field 'mTvPut'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_howTitle, "field 'mTvHowTitle' and method 'onViewClicked'");
        target.mTvHowTitle = Utils.castView(view, R.id.tv_howTitle, "field 'mTvHowTitle'", TextView.class);
        viewTvHowTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_howHelp, "field 'mTvHowHelp' and method 'onViewClicked'");
        target.mTvHowHelp = Utils.castView(view, R.id.tv_howHelp, "field 'mTvHowHelp'", TextView.class);
        viewTvHowHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The change rows are LinearLayouts that take clicks themselves, while the RelativeLayouts
        // rl_changeContent and rl_changeTitle bound further down have no listener.
        view = Utils.findRequiredView(source, R.id.ll_changeContent, "field 'mLlChangeContent' and method 'onViewClicked'");
        target.mLlChangeContent = Utils.castView(view, R.id.ll_changeContent, "field 'mLlChangeContent'", LinearLayout.class);
        viewLlChangeContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The names must stay as they are: changing ll_changetTitle in the layout without changing
        // it here makes this required lookup throw.
        view = Utils.findRequiredView(source, R.id.ll_changetTitle, "field 'mLlChangetTitle' and method 'onViewClicked'");
        target.mLlChangetTitle = Utils.castView(view, R.id.ll_changetTitle, "field 'mLlChangetTitle'", LinearLayout.class);
        viewLlChangetTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The how rows are bound as plain layouts; only their text views, bound above, take
        // clicks.
        target.mLlHowTitle = Utils.findRequiredViewAsType(source, R.id.ll_howTitle, "field 'mLlHowTitle'", LinearLayout.class);
        target.mLlHowHelp = Utils.findRequiredViewAsType(source, R.id.ll_howHelp, "field 'mLlHowHelp'", LinearLayout.class);
        // The three reject texts are bound without listeners, and what they show is not set here.
        target.mTvRejectTitle = Utils.findRequiredViewAsType(source, R.id.tv_reject_title, "field 'mTvRejectTitle'", TextView.class);
        target.mTvRejectContent = Utils.findRequiredViewAsType(source, R.id.tv_reject_content, "field 'mTvRejectContent'", TextView.class);
        target.mTvRejectImage = Utils.findRequiredViewAsType(source, R.id.tv_reject_image, "field 'mTvRejectImage'", TextView.class);
        target.mFlConsultation = Utils.findRequiredViewAsType(source, R.id.fl_consultation, "field 'mFlConsultation'", FrameLayout.class);
        target.mTvAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_amount_title, "field 'mTvAmountTitle'", TextView.class);
        target.mTvAmountTitleTip = Utils.findRequiredViewAsType(source, R.id.tv_amount_title_tip, "field 'mTvAmountTitleTip'", TextView.class);
        target.mRlChangeContent = Utils.findRequiredViewAsType(source, R.id.rl_changeContent, "field 'mRlChangeContent'", RelativeLayout.class);
        target.mRlChangeTitle = Utils.findRequiredViewAsType(source, R.id.rl_changeTitle, "field 'mRlChangeTitle'", RelativeLayout.class);
    }

    /**
     * Clears in two passes, first the activity's fields and then the eight kept views, because the
     * kept views are the only way left to reach the listeners.
     */
    @Override
    public void unbind() {
        RaiseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so the binding counts as unbound even if a later step
        // throws.
        this.target = null;

        // Nulling the fields lets the views go while the activity object may still be held.
        target.mCusBar = null;
        target.mTvRaiseProtocol = null;
        target.mTipTextView = null;
        target.mRadioButton = null;
        target.mTvUserProtocol = null;
        target.mTvPrivacyProtocol = null;
        target.mTvRaw = null;
        target.mSlContainer = null;
        target.mEtAmount = null;
        target.mEtTitle = null;
        target.mEtContent = null;
        target.mRecyclerView = null;
        target.mTvPut = null;
        target.mTvHowTitle = null;
        target.mTvHowHelp = null;
        target.mLlChangeContent = null;
        target.mLlChangetTitle = null;
        target.mLlHowTitle = null;
        target.mLlHowHelp = null;
        target.mTvRejectTitle = null;
        target.mTvRejectContent = null;
        target.mTvRejectImage = null;
        target.mFlConsultation = null;
        target.mTvAmountTitle = null;
        target.mTvAmountTitleTip = null;
        target.mRlChangeContent = null;
        target.mRlChangeTitle = null;

        // Each listener captured the activity, so removing it from the view ends that reference
        // too.
        viewRbBt.setOnClickListener(null);
        viewRbBt = null;
        viewLlChangetTitle.setOnClickListener(null);
        viewLlChangetTitle = null;
        viewLlChangeContent.setOnClickListener(null);
        viewLlChangeContent = null;
        viewTvUserProtocol.setOnClickListener(null);
        viewTvUserProtocol = null;
        viewTvPrivacyProtocol.setOnClickListener(null);
        viewTvPrivacyProtocol = null;
        viewTvHowTitle.setOnClickListener(null);
        viewTvHowTitle = null;
        viewTvHowHelp.setOnClickListener(null);
        viewTvHowHelp = null;
        viewTvRaiseProtocol.setOnClickListener(null);
        viewTvRaiseProtocol = null;
    }
}
