/*
 * Shows the agreement checkbox with two links, each opening a fixed page in SdChouWebActivity, and
 * lets the login presenters ask whether the box is ticked.
 */
package app.login;

import android.view.ViewGroup;

import app.util.ToastUtils;
import app.util3.AppContext;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.login.viewholder.ProtocolCheckHoler;
import com.fendetor.aixinchou.web.SdChouWebActivity;

public class ProtocolCheckPresenter extends BasePresenter implements ProtocolCheckHoler.ProtocolCheckListener {
    private ProtocolCheckHoler holder;

    public ProtocolCheckPresenter(ActivityDelegate activityContext, ViewGroup parent) {
        super(activityContext);
        // The holder is inflated into parent and sends its taps back to this presenter.
        holder = BaseViewHolder2.createFromLayout(ProtocolCheckHoler.class, parent, true, mActivityContext);
        holder.setListener(this);
    }

    @Override
    public void onUserProtocolClick() {
        SdChouWebActivity.start(mActivityContext.getActivity(), "https://www.crowdfund.example/luban/p448jrzbdnxy/1?");
    }

    @Override
    public void onPrivacyClick() {
        SdChouWebActivity.start(mActivityContext.getActivity(), "https://www.crowdfund.example/luban/nd2w3cibtfh4/1");
    }

    @Override
    public void unTrack() {
        super.unTrack();
    }

    /**
     * Returns true when the box is ticked; otherwise it shows the agreement hint and returns
     * false, so callers just return.
     */
    public boolean isProtocolChecked() {
        if (holder.isChecked()) {
            return true;
        }
        ToastUtils.show(AppContext.getString(R.string.sdchou_login_protocol_hint));
        return false;
    }

    /**
     * Sets the box directly through the holder; no hint is shown.
     */
    public void setChecked(boolean checked) {
        holder.setChecked(checked);
    }
}
