/*
 * Shows the splash-screen consent dialog. It fills a scroll view with paragraphs of agreement
 * text, and some of them carry tappable spans that open a web page through openUrl. It also wires
 * up the two buttons. initViews must build the exit confirmation before binding listeners, because
 * the cancel handler shows that confirmation, and its confirm button closes every task of the app
 * through finishAllTasks. The OK button dismisses this dialog and then calls the AgreeCallback set
 * through setAgreeCallback, if there is one, and several clicks along the way are reported with
 * ReportUtils.
 */
package com.fendetor.aixinchou.splash;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.zenvotia.base.activity.ActivityDelegate;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.dialog.SdchouCommonDialog;

import java.util.List;

import app.ui.events.SafeClickListener;
import display.DisplayUtils;
import app.util3.AppContext;

public class SplashAgreeDialog extends SdchouCommonDialog {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    /**
     * Exit confirmation shown by the cancel button; it is created once, in createExitDialog.
     */
    private AlertDialog exitDialog;

    /**
     * Null until setAgreeCallback is called; the OK handler checks for null before using it.
     */
    private AgreeCallback agreeCallback;

    public SplashAgreeDialog(ActivityDelegate activityDelegate) {
        super(activityDelegate);
    }

    @Override
    protected void initViews() {
        // Order matters here: exitDialog must exist before bindClickListeners installs the cancel
        // handler, which only shows the confirmation when it is non-null.
        createExitDialog();
        // Adds a child to the bound scrollview, so binding must be finished before initViews runs;
        // a second call would add a second child, which a ScrollView rejects.
        buildAgreementContent();
        bindClickListeners();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.sdchou_dialog_splash_agree;
    }

    /**
     * Shared look for every paragraph: grey text, 8dp of extra line spacing with multiplier 1, and
     * a transparent highlight so tapping a ClickableSpan leaves no coloured background behind.
     */
    private TextView createStyledTextView() {
        TextView textView = new TextView(activityContext.getActivity());
        textView.setTextColor(Color.parseColor("#FF666666"));
        textView.setLineSpacing(DisplayUtils.dp2px(getContext(), 8f), 1f);
        textView.setHighlightColor(Color.TRANSPARENT);
        return textView;
    }

    /**
     * Used by the exit confirmation to quit. getAppTasks lists only this app's tasks, and
     * finishAndRemoveTask ends each one and removes it from recents; an empty list does nothing.
     */
    private void finishAllTasks() {
        ActivityManager am = (ActivityManager) activityContext.getActivity().getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> taskList = am.getAppTasks();
        for (ActivityManager.AppTask task : taskList) {
            task.finishAndRemoveTask();
        }
    }

    private void buildAgreementContent() {
        // A ScrollView holds only one direct child, so all paragraphs go into this vertical
        // LinearLayout, which is attached to scrollview at the end.
        LinearLayout container = new LinearLayout(activityContext.getActivity());
        container.setOrientation(LinearLayout.VERTICAL);

        String line1 = "在使用晨光帮产品和服务前，请您务必点击阅读并充分理解《服务协议》和《隐私政策》。为方便您了解自己的权利，我们提供了《隐私政策概要》向您简要介绍我们的个人信息使用情况。请您确认同意前述协议及充分理解以下说明后再开始使用我们的产品和服务。";
        SpannableString span0 = new SpannableString(line1);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFF126EF8);
        // Each link pairs a ForegroundColorSpan with a ClickableSpan over the same range. onClick
        // reports a click event before opening the page, and updateDrawState drops the underline
        // and forces the blue colour on every redraw.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "107795",
                        new CustomParams().addParam("pageName", "SplashActivity"));
                openUrl("https://www.app.example/luban/nd2w3cibtfh4/1");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(0xFF126EF8);
            }
        };
        // Hard-coded char indices into line1, with the end exclusive: 26..32 covers six
        // characters, indices 26 to 31. Rewording the text shifts every link, so recount after any
        // edit; an index past the string length makes setSpan throw.
        int start = 26;
        int end = 32;
        span0.setSpan(foregroundColorSpan, start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span0.setSpan(clickableSpan, start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(0xFF126EF8);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "107796",
                        new CustomParams().addParam("pageName", "SplashActivity"));
                openUrl("https://www.app.example/luban/p448jrzbdnxy/1?");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(0xFF126EF8);
            }
        };
        // Second link range in the same string, 33..39, again six characters and end exclusive; it
        // must not overlap the first range.
        int start1 = 33;
        int end1 = 39;
        span0.setSpan(foregroundColorSpan1, start1, end1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span0.setSpan(clickableSpan1, start1, end1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(0xFF126EF8);
        // Unlike the first two links, this one opens its page without sending a report.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openUrl("https://www.app.example/luban/25fia7cknp62/1?");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(0xFF126EF8);
            }
        };
        int start2 = 57;
        int end2 = 65;
        span0.setSpan(foregroundColorSpan2, start2, end2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span0.setSpan(clickableSpan2, start2, end2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = createStyledTextView();
        // LinkMovementMethod is what routes taps to ClickableSpans; paragraphs without links skip
        // it and are not clickable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(span0);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        container.addView(textView, params);

        String line3 = "1.为了能够帮助您通过晨光发起大病求助、申请提现或进行赠与等，我们会根据您授权的内容，收集和使用对应的必要信息(例如您的姓名、手机号码等)。";
        SpannableString span1 = new SpannableString(line3);
        TextView textView2 = createStyledTextView();
        textView2.setText(span1);
        ViewGroup.MarginLayoutParams params2 = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Every paragraph after the first gets a 16dp top margin to separate it from the one
        // above.
        params2.topMargin = DisplayUtils.dp2px(getContext(), 16f);
        container.addView(textView2, params2);


        String line6 = "2.您可以对您的个人信息行使查询、复制、更正、删除以及注销账户等个人信息主体权利，您可以自主行使该等权利或直接与我们联系（个人信息保护事宜的联系方式见文末）。";
        SpannableString span3 = new SpannableString(line6);
        TextView textView3 = createStyledTextView();
        textView3.setText(span3);
        ViewGroup.MarginLayoutParams params3 = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params3.topMargin = DisplayUtils.dp2px(getContext(), 16f);
        container.addView(textView3, params3);

        String line7 = "3.对于需取得您授权同意的个人信息共享行为，如未经您授权同意，我们不会将您的个人信息共享给第三方或用于您未授权的其它用途。您可以查阅《个人信息共享清单》快速了解个人信息共享情况。";
        SpannableString span4 = new SpannableString(line7);
        ForegroundColorSpan foregroundColorSpan4 = new ForegroundColorSpan(Color.parseColor("#FF0000"));
        ClickableSpan clickableSpan4 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openUrl("https://www.app.example/luban/3f6j3fn8hxzi/1?");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(0xFF126EF8);
            }
        };
        // Offsets into line7, end exclusive (ten characters); they must be recounted by hand if
        // the sentence changes.
        int start5 = 66;
        int end5 = 76;
        span4.setSpan(foregroundColorSpan4, start5, end5,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span4.setSpan(clickableSpan4, start5, end5,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView4 = createStyledTextView();
        textView4.setMovementMethod(LinkMovementMethod.getInstance());
        textView4.setText(span4);
        // Copies params3's MATCH_PARENT width and WRAP_CONTENT height, so this paragraph is laid
        // out like the others.
        ViewGroup.MarginLayoutParams params4 = new ViewGroup.MarginLayoutParams(                params3.width, params3.height);
        params4.topMargin = DisplayUtils.dp2px(getContext(), 16f);
        container.addView(textView4, params4);

        String line8 = "为了能向您提供更好的服务，我们需要获取以下权限和信息，系统将以弹窗提示征求您的授权。您可查阅《晨光帮应用权限说明》快速了解设备权限的申请和使用情况。";
        SpannableString span5 = new SpannableString(line8);
        ForegroundColorSpan foregroundColorSpan5 = new ForegroundColorSpan(Color.parseColor("#FF0000"));
        ClickableSpan clickableSpan5 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openUrl("https://www.app.example/luban/ikz4mwf2nf6i/1?");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(0xFF126EF8);
            }
        };
        // Offsets into line8, end exclusive (eleven characters), kept in step with the text by
        // hand.
        int start6 = 46;
        int end6 = 57;
        span5.setSpan(foregroundColorSpan5, start6, end6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span5.setSpan(clickableSpan5, start6, end6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView5 = createStyledTextView();
        textView5.setMovementMethod(LinkMovementMethod.getInstance());
        textView5.setText(span5);
        ViewGroup.MarginLayoutParams params5 = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params5.topMargin = DisplayUtils.dp2px(getContext(), 16f);
        container.addView(textView5, params5);

        String line9 = "如您对上述内容有任何疑问，可通过privacy@app.example或《晨光帮隐私政策》第十章“如何联系我们”中列出的方式与我们联系。";
        SpannableString span6 = new SpannableString(line9);
        TextView textView6 = createStyledTextView();
        textView6.setText(span6);
        ViewGroup.MarginLayoutParams params6 = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params6.topMargin = DisplayUtils.dp2px(getContext(), 16f);
        container.addView(textView6, params6);

        // Attaches the finished container as the scroll view's only child, so the whole text
        // scrolls as one block.
        scrollview.addView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void bindClickListeners() {
        tvCancel.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "107791",
                        new CustomParams().addParam("pageName", "SplashActivity"));
                // The isShowing check avoids calling show on a confirmation that is already
                // visible; exitDialog is null only if createExitDialog has not run.
                if (exitDialog != null && !exitDialog.isShowing()) {
                    exitDialog.show();
                }
            }
        });
        tvOk.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismisses first, then notifies; when no callback is set, agreeing only closes
                // the dialog.
                dismiss();
                if (agreeCallback != null) {
                    agreeCallback.onAgree();
                }
            }
        });
    }

    private void createExitDialog() {
        // The null check builds the confirmation once, so later calls reuse the same instance.
        if (exitDialog == null) {
            exitDialog = new AlertDialog.Builder(activityContext.getActivity())
                    .setTitle(AppContext.getString(R.string.sdchou_splash_dialog_title))
                    .setPositiveButton(AppContext.getString(R.string.sdchou_splash_dialog_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The positive button only closes the confirmation and leaves
                                    // the consent dialog in place.
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton(AppContext.getString(R.string.sdchou_splash_dialog_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The negative button reports the click and then ends all of
                                    // the app's tasks.
                                    ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "107794",
                                            new CustomParams().addParam("pageName", "SplashActivity"));
                                    finishAllTasks();
                                }
                            }).create();
            // Neither a tap outside nor Back can close the confirmation, so the user must pick one
            // of its buttons.
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.setCancelable(false);
        }
    }

    /**
     * Opens the url with ACTION_VIEW in whatever app handles it. If no app does, startActivity
     * throws, and the exception is caught and printed, so the tap has no visible effect.
     */
    private void openUrl(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            activityContext.getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the host to continue once the user agrees; it is called after the dialog has
     * been dismissed.
     */
    public interface AgreeCallback {
        void onAgree();
    }

    /**
     * Should be set before the user can tap OK; a later call replaces the previous callback, and
     * null turns the notification off.
     */
    public void setAgreeCallback(AgreeCallback callback) {
        this.agreeCallback = callback;
    }
}
