/*
 * Shows one fundraising case: it loads the case detail for infoUuid and fills the header avatar
 * and name, title, description and amounts. It also wires the actions for starting a raise,
 * opening the registration web page, expanding the description and showing a warning dialog.
 * afterBind runs navigation setup, then the request, then the click listeners. infoUuid is filled
 * from the intent by the companion Autowired injector.
 */
package com.fendetor.aixinchou.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.common.view.CircleImageView;
import com.zenvotia.module.common.model.BaseModel;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNavigationActivity;
import com.fendetor.aixinchou.common.viewholder.SDChouNavigationHolder;
import com.fendetor.aixinchou.model.CaseDetailBean;
import com.fendetor.aixinchou.web.SdChouWebActivity;

import app.ad.ServiceManager;

import app.route.RouteAnnotation;

import app.util3.AppContext;
import app.rx.SchedulerTransformers;

import app.web.Navigator;

import app.ui.events.SafeClickListener;

import utils.ImageLoaderHelper;

@RouteAnnotation(path = "/case/details")
public class CaseDetailsActivity extends SDChouNavigationActivity {
    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_case_details;
    }

    @Override
    public void afterBind() {
        initNavigation();
        loadCaseDetail();
        bindClickListeners();
    }

    @Override
    protected void onDestroyExt() {
        super.onDestroyExt();
    }


    /**
     * Whether the description is shown in full; toggled by taps on llMore and starts false.
     */
    private boolean expanded = false;
    /**
     * Maximum line count of the description when it is collapsed again.
     */
    private final int collapsedLines = 5;

    /**
     * Package-private so the generated injector in the same package can assign it.
     */
    String infoUuid;

    @BindView(R.id.iv_head_logo)
    ImageView ivHeadLogo;
    @BindView(R.id.tv_head_raise)
    TextView tvHeadRaise;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_put)
    TextView tvPut;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_head_name)
    TextView tvHeadName;
    @BindView(R.id.tv_target_money)
    TextView tvTargetMoney;
    @BindView(R.id.tv_raise_money)
    TextView tvRaiseMoney;
    @BindView(R.id.tv_raise_count)
    TextView tvRaiseCount;
    @BindView(R.id.iv_tip_left)
    ImageView ivTipLeft;
    @BindView(R.id.iv_tip_right)
    ImageView ivTipRight;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private void loadCaseDetail() {
        // The fixed logo is loaded before the request, so it appears even if the detail never
        // arrives.
        ImageLoaderHelper.loadUrlImage(mActivityContext.getActivity(), "https://store.fundraise.example/imgs/common/h5-logo.png", ivHeadLogo);
        // Only onNextExt is overridden, so this class adds no handling of its own for a failed
        // request.
        ServiceManager.getCoreService().getCaseDetail(infoUuid).compose(SchedulerTransformers.ioToMain()).subscribe(new BaseObserver<BaseModel<CaseDetailBean>>() {

            @Override
            public void onNextExt(BaseModel<CaseDetailBean> data) {
                super.onNextExt(data);
                // A response without data leaves every view as it came from the layout.
                if (data.data != null) {
                    CaseDetailBean caseDetailBean = data.data;
                    CaseDetailBean.CrowdfundingUserInfoBean userInfo = caseDetailBean.getCrowdfundingUserInfo();
                    if (userInfo != null) {
                        String headName = userInfo.getNickname();
                        String headUrl = userInfo.getHeadImgUrl();
                        // With no avatar URL the avatar is hidden, not left blank.
                        if (TextUtils.isEmpty(headUrl)) {
                            ivHead.setVisibility(View.GONE);
                        } else {
                            ImageLoaderHelper.loadUrlImage(mActivityContext.getActivity(), headUrl, ivHead);
                        }
                        // Falls back to the payee name when the nickname is empty and payee info
                        // is present.
                        if (TextUtils.isEmpty(headName)) {
                            CaseDetailBean.PayeeInfoBean payeeInfoBean = caseDetailBean.getPayeeInfo();
                            // When payee info is also missing, the empty nickname is set, so the
                            // name view shows nothing.
                            tvHeadName.setText(payeeInfoBean != null ? payeeInfoBean.getPayeeName() : headName);
                        } else {
                            tvHeadName.setText(headName);
                        }

                    }

                        // The base info block is applied even when user info is null.
                        CaseDetailBean.BaseInfoBean baseInfoBean = caseDetailBean.getBaseInfo();
                        if (baseInfoBean != null) {
                            tvTitle.setText(baseInfoBean.getTitle());
                            // Shows a placeholder string when the description is null or empty.
                            tvContent.setText(TextUtils.isEmpty(baseInfoBean.getContent())?
                                    AppContext.getString(R.string.sdchou_casedetail_null):baseInfoBean.getContent());

                            // Concatenating with "" passes a String, so if a getter returns an
                            // int, the number is shown as text and not looked up as a resource id
                            // by setText(int).
                            tvTargetMoney.setText(baseInfoBean.getTargetAmount() + "");
                            tvRaiseMoney.setText(baseInfoBean.getAmount() + "");
                            tvRaiseCount.setText(baseInfoBean.getDonationCount() + "");
                        }
                }
            }
        });
    }

    private void bindClickListeners() {
        tvPut.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Reports click 106721 for this page before navigating to start a raise.
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "106721", new CustomParams().addParam("pageName", "CaseDetailsActivity"));
                Navigator.startRaise(mActivityContext.getActivity());
            }
        });
        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                // For example, the first tap sets expanded to true, raises the limit to 1000 lines
                // and switches the label to "hide all"; a second tap sets it back to 5 lines and
                // "show all".
                tvContent.setMaxLines(expanded ? 1000 : collapsedLines);
                tvMore.setText(expanded ? AppContext.getString(R.string.sdchou_case_hideAll) : AppContext.getString(R.string.sdchou_case_showAll));
            }
        });
        tvHeadRaise.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Reports click 106720 and then opens the registration page in the in-app web
                // activity.
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "106720", new CustomParams().addParam("pageName", "CaseDetailsActivity"));
                SdChouWebActivity.start(mActivityContext.getActivity(), "https://www.fundraise.example/cf/activity/raise-regist");
            }
        });
        ivTipRight.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The positive button has a null listener, so a tap only dismisses the dialog;
                // outside touches are blocked below, but back still cancels it.
                AlertDialog mAlertDialog = new AlertDialog.Builder(mActivityContext.getActivity())
                        .setMessage(AppContext.getString(R.string.sdchou_case_warn_content))
                        .setPositiveButton(AppContext.getString(R.string.sdchou_case_warn_pb), null)
                        .create();
                mAlertDialog.setCanceledOnTouchOutside(false);
                mAlertDialog.show();
            }
        });
    }

    private void initNavigation(){

        // The back arrow calls the base behavior and then finishes this activity.
        mNavigationHolder
                .setTitle(AppContext.getString(R.string.sdchou_case_detail))
                .setBackVisible(true)
                .setListener(new SDChouNavigationHolder.Listener(){
                    @Override
                    public void backClick() {
                        super.backClick();
                        finish();
                    }
                });

    }


}
