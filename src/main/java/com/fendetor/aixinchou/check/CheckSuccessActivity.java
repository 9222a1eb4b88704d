/*
 * Shows the result page after a fundraising check is submitted, keyed by an infoUuid from the
 * intent. After binding, it sets the title bar, the hotline text and three click handlers, then
 * starts a chain of network calls. The owner request decides whether the viewer started the
 * fundraiser (isSelf). Only when that request finishes are the config and material-status requests
 * started, because both read isSelf. The config request sets the hidden and force-stop flags that
 * drive the verify tip, and it ends the loading indicator. The material request reveals the
 * supplement-materials entry while that item is still unsaved.
 */
package com.fendetor.aixinchou.check;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.zenvotia.report.bean.CustomParams;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNavigationActivity;
import com.fendetor.aixinchou.common.viewholder.SDChouNavigationHolder;
import com.fendetor.aixinchou.model.ConfigBean;
import com.fendetor.aixinchou.model.InfoStatusList;
import com.fendetor.aixinchou.model.OwnerBean;
import com.fendetor.aixinchou.property.PropertyActivity;
import com.fendetor.aixinchou.web.SdChouWebActivity;

import java.util.ArrayList;
import java.util.List;

import app.ad.ServiceManager;
import app.util3.AppContext;
import app.rx.SchedulerTransformers;
import utils.AppHelper;
import app.helper.ServiceHelper;
import app.ui.events.SafeClickListener;
import app.route.RouteAnnotation;
import app.util.EmptyUtils;
import app.util.StringUtils;

/**
 * 审核结果页
 */
@RouteAnnotation(path = "/check/success")
public class CheckSuccessActivity extends SDChouNavigationActivity {
    @BindView(R.id.ll_bt)
    LinearLayout llBt;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.tv_call)
    TextView tvCall;

    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.tv_materials)
    TextView tvMaterials;
    @BindView(R.id.tv_materials_des)
    TextView tvMaterialsDes;
    @BindView(R.id.tv_my_raise)
    TextView tvMyRaise;
    @BindView(R.id.tv_help)
    TextView tvHelp;

    /**
     * Set from intent extras by CheckSuccessActivity$$ModuleRouter$$Autowired, which is why these
     * fields are package-private. A missing infoUuid extra leaves it null, and that null is passed
     * as-is to every request and link below.
     */
    String infoUuid;

    /**
     * isFromMaterialVerify, together with isSelf, decides whether llBt appears. isFromProperty
     * skips the material-status request and hides the materials entry on resume.
     */
    boolean isFromMaterialVerify;
    boolean isFromProperty;

    /**
     * 是否是自己发起的
     */
    private boolean isSelf;

    /**
     * Both start false and are set only by the config response. shouldShowVerifyTip reads them
     * together with isSelf.
     */
    private boolean isHidden, isForceStop;
    /**
     * Keeps its previous value, initially null, when the config supplies neither title.
     */
    private String hiddenTitle;

    /**
     * The handlers extend SafeClickListener, so the actions run from onNoDoubleClick. Each one
     * reads infoUuid at click time.
     */
    private void bindClickListeners() {
        tvMaterials.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PropertyActivity.start(mActivityContext.getActivity(), infoUuid, true);
            }
        });

        //我的筹款
        tvMyRaise.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Appends infoUuid and isFromPreAudit=true as query parameters to the detail page
                // address and opens the result in the in-app web screen.
                String url = StringUtils.appendParams("https://www.fundraising.example/cf/activity/tf-detail", new CustomParams()
                        .addParam("infoUuid", infoUuid)
                        .addParam("isFromPreAudit", "true"));
                SdChouWebActivity.start(mActivityContext.getActivity(), url);
            }
        });

        //客服入口
        tvCall.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ServiceHelper.showServiceCallDialog(mActivityContext);
            }
        });
    }

    @Override
    public void afterBind() {
        initNavigation();
        initViews();
        bindClickListeners();
    }

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_check_success;
    }

    private void initNavigation() {
        mNavigationHolder.setTitle(AppContext.getString(R.string.sdchou_check_success_title))
                .setBackVisible(true)
                .setListener(new SDChouNavigationHolder.Listener() {
                    @Override
                    public void backClick() {
                        // Runs the holder's default back handling first, then closes this screen.
                        super.backClick();
                        finish();
                    }
                });
    }

    private void initViews() {
        tvCall.setText(AppHelper.buildServiceHotlineText());

        // The loading indicator shown here is hidden only in loadConfig's onFinished. That
        // callback runs after the owner request has finished, so the indicator covers both calls.
        mActivityContext.showLoading(true);
        loadOwnerInfo();

    }

    /**
     * 加载发起人信息
     */
    private void loadOwnerInfo() {
        // Everything else waits on this call. isSelf is known only after it responds, and the
        // follow-up requests are started from its onFinished.
        ServiceManager.getCoreService().getOwner(infoUuid)
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<BaseModel<OwnerBean>>() {

                    @Override
                    public void onNextExt(BaseModel<OwnerBean> dataOwnerBeanBaseModel) {
                        super.onNextExt(dataOwnerBeanBaseModel);

                        // The check covers both the wrapper and its data object.
                        if (dataOwnerBeanBaseModel != null && dataOwnerBeanBaseModel.data != null) {
                            OwnerBean ownerBean = dataOwnerBeanBaseModel.data;
                            isSelf = ownerBean.isIsSelf();
                            // The starter sees the pending-review text and the llSuccess block.
                            // Anyone else sees a thank-you text and the help view.
                            if (isSelf) {
                                tvSuccess.setText("提交成功,等待审核");
                                llSuccess.setVisibility(View.VISIBLE);
                            } else {
                                tvHelp.setVisibility(View.VISIBLE);
                                tvSuccess.setText("感谢您的关注");
                            }
                        }
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();

                        // Both follow-ups start here rather than in initViews because they read
                        // isSelf. loadConfig's onFinished also clears the loading indicator, so
                        // skipping that call would leave loading shown.
                        loadConfig();

                        loadMaterialStatus();
                    }
                });
    }

    private void loadConfig() {
        ServiceManager.getCoreService().getConfig(infoUuid)
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<BaseModel<ConfigBean>>() {
                    @Override
                    public void onNextExt(BaseModel<ConfigBean> configBeanBaseModel) {
                        super.onNextExt(configBeanBaseModel);
                        if (configBeanBaseModel.data != null) {
                            ConfigBean bean = configBeanBaseModel.data;
                            // Either hidden flag counts as hidden.
                            isHidden = bean.isAbnormalHidden() || bean.isHidden();
                            isForceStop = bean.isForceStop();
                            String abnormalHiddenOtherTitle = bean.getAbnormalHiddenOtherTitle();
                            // This local shadows the field, which is why the field is written and
                            // read below through CheckSuccessActivity.this.hiddenTitle.
                            String hiddenTitle = bean.getHiddenTitle();
                            // The abnormal-hidden title takes precedence. For example, titles "A"
                            // and "B" give "A", while an empty first title and "B" give "B".
                            if (!TextUtils.isEmpty(abnormalHiddenOtherTitle)) {
                                CheckSuccessActivity.this.hiddenTitle = abnormalHiddenOtherTitle;
                            } else if (!TextUtils.isEmpty(hiddenTitle)) {
                                CheckSuccessActivity.this.hiddenTitle = hiddenTitle;
                            }
                            if (!TextUtils.isEmpty(CheckSuccessActivity.this.hiddenTitle)) {
                                // tvVerify is only ever made visible here. When the tip is not
                                // due, it keeps the visibility set in the layout.
                                if (shouldShowVerifyTip()) {
                                    tvVerify.setText(CheckSuccessActivity.this.hiddenTitle);
                                    tvVerify.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();

                        // Hides the loading indicator shown in initViews. The material-status
                        // request has no effect on it.
                        mActivityContext.showLoading(false);
                    }
                });
    }

    /**
     * 重新拉一下列表看材料是否已保过
     */
    private void loadMaterialStatus() {
        Log.e("check123", "mIsSelf:" + isSelf + "mIsFromMaterialVerify:" + isFromMaterialVerify + "mIsFromProperty:" + isFromProperty);
        // Only a starter who arrives from the material verification flow sees llBt; every other
        // case hides it in the else branch. For example, isSelf true with isFromMaterialVerify
        // false gives GONE.
        if (isSelf && isFromMaterialVerify) {
            llBt.setVisibility(View.VISIBLE);
            // From the property flow, the buttons stay but the status lookup is skipped.
            // onResumeExt also hides the materials entry in that case.
            if (isFromProperty) {
                return;
            }

            ServiceManager.getCoreService().getInfoStatus(infoUuid)
                    .compose(SchedulerTransformers.ioToMain())
                    .subscribe(new BaseObserver<BaseModel<InfoStatusList>>() {
                        @Override
                        public void onNextExt(BaseModel<InfoStatusList> infoListModel) {
                            super.onNextExt(infoListModel);

                            if (infoListModel.data != null) {
                                List<InfoStatusList.DataListBean> list = infoListModel.data.getDataList();
                                if (!EmptyUtils.isCollectionEmpty(list)) {

                                    // Entries are filtered by data type name, and only the first
                                    // match is examined. When nothing matches, the materials entry
                                    // keeps its current visibility.
                                    List<InfoStatusList.DataListBean> selectBeans = new ArrayList<>();

                                    for (InfoStatusList.DataListBean dataListBean : list) {
                                        if (dataListBean.getDataTypeName().equals("CREDIT_SUPPLEMENT_INFO_SUBMIT")) {
                                            selectBeans.add(dataListBean);
                                        }
                                    }

                                    if (EmptyUtils.isCollectionEmpty(selectBeans)) {
                                        return;
                                    }

                                    InfoStatusList.DataListBean dataListBean = selectBeans.get(0);

                                    // For example, if the first CREDIT_SUPPLEMENT_INFO_SUBMIT
                                    // entry has status UN_SAVE, tvMaterials and its description
                                    // are shown. Any other status leaves them as they were.
                                    if (dataListBean.getDataStatus().equals("UN_SAVE")) {
                                        // 未保存
                                        tvMaterials.setVisibility(View.VISIBLE);
                                        tvMaterialsDes.setVisibility(View.VISIBLE);

                                        return;
                                    }
                                }
                            }
                        }
                    });
        } else {
            llBt.setVisibility(View.GONE);
        }
    }

    /**
     * A viewer who is not the starter sees the tip when the fundraiser is hidden. A starter with a
     * hidden fundraiser and no force stop does not. Force stop shows it to anyone. isSelf is
     * already set because loadConfig runs only after the owner request finishes.
     */
    boolean shouldShowVerifyTip() {
        return (!isSelf && isHidden) || isForceStop;
    }

    @Override
    protected void onResumeExt() {
        super.onResumeExt();

        // Runs on every resume, so the materials entry stays hidden when the screen is returned to
        // with isFromProperty set.
        if (isFromProperty) {
            tvMaterials.setVisibility(View.GONE);
            tvMaterialsDes.setVisibility(View.GONE);
        }
    }
}
