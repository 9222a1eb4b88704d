/*
 * Shows a non-cancelable customer-service dialog whose contact details are fetched again on every
 * show(). The fetch runs on an IO thread and fills the name, WeChat number, help count and avatar
 * on the main thread. Defaults from string resources are used when the response is empty or the
 * call fails. The copy button puts the displayed WeChat number on the clipboard and reveals a
 * pop-up row, and the open row launches WeChat and dismisses. Setters return the dialog so they
 * chain, and they depend on initViews having set the format string and the loading holder.
 */
package com.fendetor.aixinchou.home.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.base.viewholder.BaseViewHolder2;
import com.zenvotia.common.view.CircleImageView;
import com.zenvotia.module.common.model.BaseModel;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.dialog.SdchouCommonDialog;
import com.fendetor.aixinchou.common.viewholder.LoadingViewHolder;
import com.fendetor.aixinchou.model.WeChatCustomer;
import com.fendetor.aixinchou.model.WeChatServiceData;

import app.ad.ServiceManager;
import app.util3.AppContext;
import app.rx.SchedulerTransformers;
import app.util.ToastUtils;

import app.ui.events.SafeClickListener;

import me.grantland.widget.AutofitTextView;

import utils.ImageLoaderHelper;

/**
 * Its view fields are filled by WeChatServiceDialog_ViewBinding from the layout given by
 * getLayoutId.
 */
public class WeChatServiceDialog extends SdchouCommonDialog {

    @BindView(R.id.tv_copy)
    TextView mTvCopy;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_name)
    AutofitTextView mTvName;
    @BindView(R.id.tv_help_count)
    AutofitTextView mTvHelpCount;
    @BindView(R.id.loading_root)
    RelativeLayout mLoadingRoot;
    @BindView(R.id.tv_wechat_num)
    AutofitTextView mTvWechatNum;
    @BindView(R.id.ll_wx_pop)
    LinearLayout mLlWxPop;
    @BindView(R.id.ll_wx_open)
    RelativeLayout mLlWxOpen;

    /**
     * Created in initViews over mLoadingRoot. While it is null, requestWeChatService returns at
     * once, so no fetch starts before the views are set up.
     */
    private LoadingViewHolder loadingViewHolder;
    /**
     * Read in initViews. setHelpCount formats the count into it and expects the count to start at
     * character index 4 of the result.
     */
    private String helpCountFormat;

    public WeChatServiceDialog(ActivityDelegate activityDelegate) {
        super(activityDelegate);
    }

    /**
     * Turns autofit off while the new text goes in, then posts a runnable that turns it back on.
     * Resizing therefore runs on a later main-loop pass over the final text, not in the middle of
     * the update. An exception there is only logged.
     */
    private void setAutofitText(AutofitTextView view, CharSequence text) {
        final AutofitTextView textView = view;
        textView.setSizeToFit(false);
        textView.setText(text);
        textView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (textView != null) {
                        textView.setSizeToFit(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hides the copy pop-up row and shows loading before subscribing. Because of the IO-to-main
     * scheduling, the callbacks below touch views on the main thread.
     */
    private void requestWeChatService() {
        if (loadingViewHolder == null) {
            return;
        }
        mLlWxPop.setVisibility(View.GONE);
        loadingViewHolder.setLoadingVisible(true);
        ServiceManager.getCoreService()
                .getWeChatServiceData()
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<BaseModel<WeChatServiceData>>() {
                    @Override
                    public void onNextExt(BaseModel<WeChatServiceData> model) {
                        super.onNextExt(model);
                        // A null model, null data or null customer all fall back to the default
                        // texts. The avatar is loaded only on this success path, so the defaults
                        // keep whatever head image is shown.
                        if (model != null && model.data != null) {
                            WeChatCustomer customerModel = model.data.getCustomerModel();
                            if (customerModel != null) {
                                setHelpCount(customerModel.getHelpPatients())
                                        .setCustomerName(customerModel.getCustomerName())
                                        .setWechatNum(customerModel.getWeiXinCode())
                                        .loadHeadImage(customerModel.getHeadUrl());
                            } else {
                                showDefaultInfo();
                            }
                        } else {
                            showDefaultInfo();
                        }
                    }

                    @Override
                    public void onErrorExt(Throwable e) {
                        super.onErrorExt(e);
                        showDefaultInfo();
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        // onFinished hides the loading view after both the success and the error
                        // callbacks.
                        loadingViewHolder.setLoadingVisible(false);
                    }
                });
    }

    /**
     * Fills the name and number from string resources and the count with the literal 1000+, which
     * setHelpCount formats and colors like a fetched value.
     */
    private void showDefaultInfo() {
        setCustomerName(AppContext.getString(R.string.sdchou_dialog_wechat_teacher_name_def))
                .setWechatNum(AppContext.getString(R.string.sdchou_dialog_wechat_teacher_num_def))
                .setHelpCount("1000+");
    }

    private void applyLetterSpacing(){
        // Letter spacing is in ems, so 0.024 adds 2.4% of the text size between characters.
        mTvHelpCount.setLetterSpacing(0.024f);
    }

    @Override
    protected void initViews() {
        helpCountFormat = AppContext.getString(R.string.sdchou_dialog_wechat_help_count_fromat);
        loadingViewHolder= BaseViewHolder2.createFromView(LoadingViewHolder.class,mLoadingRoot,activityContext);
        // Neither outside touches nor the back key cancel the dialog, so it closes only through
        // the close icon or the open-WeChat row, both of which call dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        applyLetterSpacing();
        mIvClose.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Reports a click with this fixed event id before dismissing.
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,
                        "104711",null);
                dismiss();
            }
        });
        mTvCopy.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Copies whatever the number view currently shows, either the fetched code or the
                // default. An empty view copies nothing and leaves the pop-up hidden.
                String text = mTvWechatNum.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) AppContext.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", text);
                clipboard.setPrimaryClip(clip);
                // The pop-up row appears only after a copy and is hidden again when a new fetch
                // starts or the open row is tapped.
                mLlWxPop.setVisibility(View.VISIBLE);
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,
                        "104712",null);
            }
        });

        mLlWxOpen.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                try {

                    // Builds an explicit launcher intent for WeChat's main activity. NEW_TASK
                    // starts it in its own task.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName cn = new ComponentName("com.tencent.mm",
                            "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cn);

                    activityContext.getActivity().startActivity(intent);

                }catch (Exception e){
                    // Any failure to start the activity, such as the app not being installed, ends
                    // in a toast instead of a crash. The dialog dismisses either way.
                    ToastUtils.show("微信未安装");
                }
                dismiss();
                mLlWxPop.setVisibility(View.GONE);
            }
        });
    }

    public WeChatServiceDialog loadHeadImage(String url) {
        ImageLoaderHelper.loadUrlImageWithPlaceholder(activityContext.getActivity(), url, mIvHead, R.drawable.sdchou_mine_head_def);
        return this;
    }

    /**
     * A null or empty count becomes 1000+. Example: 1000+ has length 5, so the color span covers
     * characters 4 to 9 of the formatted text. This assumes the format puts the count at index 4,
     * and setSpan throws if 4 plus the count length passes the end of the text.
     */
    public WeChatServiceDialog setHelpCount(String count) {
        if (TextUtils.isEmpty(count)) {
            count = "1000+";
        }
        // If this runs before initViews, helpCountFormat is still null and String.format throws.
        String raw = String.format(helpCountFormat, count);
        SpannableString ss = new SpannableString(raw);
        ss.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.sdchou_dialog_wechat_sub_title_text_color)), 4, 4 + count.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvHelpCount.setText(ss);
        setAutofitText(mTvHelpCount,ss);
        return this;
    }

    public WeChatServiceDialog setCustomerName(String name) {
        setAutofitText(mTvName,name);
        return this;
    }

    public WeChatServiceDialog setWechatNum(String num) {
        setAutofitText(mTvWechatNum,num);
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sdchou_dialog_wechat_service;
    }

    /**
     * Each show starts a fresh fetch after super.show(). If initViews has not run yet, the fetch
     * returns early.
     */
    @Override
    public void show() {
        super.show();
        requestWeChatService();
    }
}
