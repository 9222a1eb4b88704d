package app.home2;

import android.app.Activity;
import android.content.Intent;

import com.fendetor.aixinchou.home.dialog.WeChatServiceDialog;
import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.no.BusinessNo;

import app.lifecycle.ActivityCallbacksAdapter;
import app.session.LoginHelper;
import utils.KeyPrefixUtils;

/**
 * Opens the personal WeChat service card (WeChatServiceDialog). A logged-out user logs in first;
 * the card opens when the login page returns with a positive result.
 */
public class WechatServiceHelper {

    private final ActivityDelegate activityContext;

    private ActivityCallbacksAdapter resultListener;

    public WechatServiceHelper(ActivityDelegate activityContext) {
        this.activityContext = activityContext;
    }

    /**
     * @param key         page key of the login source, e.g. "register_wechat_service"
     * @param reportCode  click event reported for the entry
     * @param requestCode request code the login page answers with
     */
    public void openWechatService(String key, String reportCode, final int requestCode) {
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, reportCode, null);
        if (LoginHelper.checkLoginAndNavigate(false, KeyPrefixUtils.addAppPrefix(key), requestCode)) {
            showDialog();
            return;
        }
        // Registered once; later calls reuse the first request code.
        if (resultListener == null) {
            resultListener = new ActivityCallbacksAdapter() {
                @Override
                public boolean onActivityResult(Activity activity, int reqCode, int resultCode, Intent data) {
                    if (reqCode == requestCode && resultCode > 0) {
                        showDialog();
                    }
                    return false;
                }
            };
            activityContext.setCallback(resultListener);
        }
    }

    private void showDialog() {
        new WeChatServiceDialog(activityContext).show();
    }
}
