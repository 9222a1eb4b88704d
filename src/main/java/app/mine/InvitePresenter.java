/*
 * Drives the invite page. fetchInviteData requests the share code and the user status together
 * under a loading indicator, keeps the user type from the status and shows the returned QR code
 * image. onShare picks a share title by that user type, reports the click and opens a share sheet
 * for an invite link, so the title reflects the user only after fetchInviteData has stored
 * userType.
 */
package app.mine;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.base.presenter.BasePresenter;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.module.common.model.BaseModel;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.mine.viewholder.InvitePageHolder;
import com.fendetor.aixinchou.model.ShareCodeBean;
import com.fendetor.aixinchou.model.UserStatusBean;
import com.fendetor.aixinchou.share.ShareBottomDialog;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import app.ad.ServiceManager;
import app.share.ShareContent;
import app.util.AppUtils;
import app.util.StringUtils;
import app.util3.AppContext;
import app.rx.SchedulerTransformers;

public class InvitePresenter extends BasePresenter implements InvitePageHolder.ShareListener {
	/**
	 * 0, 1 and 2 select the visitor, raise and donate titles; it stays 0 until a status reply
	 * carries data.
	 */
	private int userType;
	
    private InvitePageHolder invitePageHolder;
    private ShareBottomDialog shareDialog;

    public InvitePresenter(ActivityDelegate activityDelegate, ViewGroup viewGroup) {
        super(activityDelegate);
        this.invitePageHolder = BaseViewHolder2.createFromLayout(InvitePageHolder.class, viewGroup, true, this.mActivityContext);
        this.invitePageHolder.setListener(this);
    }

    public void fetchInviteData() {
        this.mActivityContext.showLoading(true);
        // zip waits for one reply from each request; if either fails, the combined stream fails
        // and no image is loaded.
        Observable.zip(ServiceManager.getCoreService().getShareCode(), ServiceManager.getCoreService().getUserStatus(), new BiFunction<BaseModel<ShareCodeBean>, BaseModel<UserStatusBean>, BaseModel<ShareCodeBean>>() { 

            @Override 
            public BaseModel<ShareCodeBean> apply(BaseModel<ShareCodeBean> shareCodeBeanBaseModel, BaseModel<UserStatusBean> userStatusBeanBaseModel) throws Exception {
                if (userStatusBeanBaseModel.data != null) {
                    userType = userStatusBeanBaseModel.data.getUserType();
                }
                // Only the share code reply goes downstream; the status reply is used just for
                // userType.
                return shareCodeBeanBaseModel;
            }
        }).compose(SchedulerTransformers.<BaseModel<ShareCodeBean>>ioToMain()).subscribe(new BaseObserver<BaseModel<ShareCodeBean>>() { 

            @Override 
            public void onNextExt(BaseModel<ShareCodeBean> baseModel) {
                super.onNextExt(baseModel);
                if (baseModel.data != null) {
                    String qyWechatQrCode = baseModel.data.getQyWechatQrCode();
                    // An empty or missing QR code leaves the image as it was.
                    if (!TextUtils.isEmpty(qyWechatQrCode)) {
                        invitePageHolder.loadImage(qyWechatQrCode);
                    }
                }
            }

            @Override 
            protected void onFinished() {
                super.onFinished();
                mActivityContext.showLoading(false);
            }
        });
    }

    @Override // com.fendetor.aixinchou.mine.viewholder.InvitePageHolder.ShareListener
    public void onShare() {
    	String title = AppContext.getString(R.string.sdchou_invite_title);
        String desc = AppContext.getString(R.string.sdchou_invite_des);
        // Example: userType 1 gives the raise title; an unexpected value such as 5 keeps the
        // generic invite title.
        switch (userType) {
        case 0:
        	title = AppContext.getString(R.string.sdchou_invite_vistor_title);
        	break;
        case 1:
        	title = AppContext.getString(R.string.sdchou_invite_raise_title);
        	break;
        case 2:
        	title = AppContext.getString(R.string.sdchou_invite_donate_title);
			break;
		default:
			break;
		}
		
		Map<String, String> map = new HashMap<String, String>();
        // The channel is the app tag plus _mine_invite and is appended as a query parameter to the
        // invite page address.
        map.put("channel", AppUtils.getAppTag() + "_mine_invite");
        String webUrl = StringUtils.appendParams("https://www.charity.example/tf/wardmate/invite", map);
        // The report carries the same title, description, image, link and type that the share
        // uses, with type sent as a string.
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, 
        		"101769", 
        		new CustomParams()
        		.addParam("pageName", "InviteActivity")
        		.addParam("title", title)
        		.addParam("description", desc)
        		.addParam("thumbImage", "https://store.charity.example/imgs/common/share-logo.gif")
        		.addParam("webpageUrl", webUrl)
        		.addParam("type", "" + userType));
        // The dialog is built once on the first share and reused, so later calls show it with the
        // content chosen then.
        if (this.shareDialog == null) {
        	ShareContent shareInfo = ShareContent.newBuilder().setTitle(title).
                setShareUrl(webUrl).setImageUrl("https://store.charity.example/imgs/common/share-logo.gif")
                .setDescription(desc).build();
                this.shareDialog = ShareBottomDialog.createBasic(this.mActivityContext, shareInfo);
		}
        this.shareDialog.show();
    }
}
