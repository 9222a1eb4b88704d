/*
 * Collects a fundraising request's target amount, title, description and up to 8 photos, uploads
 * them, and then moves the hosting RaiseActivity2 to its next page. afterBind sets up the views
 * and focus/click listeners, then fetches server-supplied labels, hints and submission
 * instructions; applyReveal writes these into the form and caches the instructions in
 * instructionsText. Tapping mTvPut checks the agreement flag, copies the three trimmed fields into
 * amount, title and content, and validates them with FormValidator. On success it opens a
 * confirmation dialog showing instructionsText, and confirming calls submitRaise unless isEditMode
 * is set. Photos picked through PhotoPicker return via takeSuccess into imageAdapter, whose images
 * are sent with the upload.
 */
package com.fendetor.aixinchou.raise2.basic;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.MainApplication;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.frag.SDChouBaseV4PhototFragment;
import com.fendetor.aixinchou.mine.TranslucentScrollView;
import com.fendetor.aixinchou.model.RaiseRevealBean;
import com.fendetor.aixinchou.raise2.RaiseActivity2;
import com.fendetor.aixinchou.view.RaiseEditText;
import com.fendetor.aixinchou.view.photo.PhotoPicker;
import com.fendetor.aixinchou.web.RaiseTxtDialog;
import com.fendetor.aixinchou.web.SdChouWebActivity;

import app.ad.ServiceManager;
import app.image.ImageSelectAdapter;
import app.session.LoginHelper;
import app.util.EmptyUtils;
import app.util3.AppContext;
import app.rx.SchedulerTransformers;
import app.util.ToastUtils;
import app.validation.FormValidator;

import java.util.List;

import app.ui.events.SafeClickListener;

import utils.AppHelper;
import utils.KeyPrefixUtils;

public class SdchouBasicFragment extends SDChouBaseV4PhototFragment {
    /**
     * Trimmed amount text, captured only when mTvPut is tapped; the analytics reports and
     * submitRaise read this snapshot rather than the live field.
     */
    private String amount;
    @BindView(R.id.rv_image)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_amount)
    EditText mEtAmount;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_content)
    RaiseEditText mEtContent;
    @BindView(R.id.tv_reject_title)
    TextView mTvRejectTitle;
    @BindView(R.id.tv_reject_content)
    TextView mTvRejectContent;
    @BindView(R.id.tv_reject_image)
    TextView mTvRejectImage;
    @BindView(R.id.fl_consultation)
    FrameLayout mFlConsultation;
    @BindView(R.id.tv_amount_title)
    TextView mTvAmountTitle;
    @BindView(R.id.tv_amount_title_tip)
    TextView mTvAmountTitleTip;
    @BindView(R.id.tv_raw)
    TextView mTvRaw;
    @BindView(R.id.tv_put)
    TextView mTvPut;
    @BindView(R.id.rb_bt)
    View mRadioButton;
    /**
     * Starts false; while false, confirming the dialog uploads, and when true it only shows a
     * toast.
     */
    private boolean isEditMode;
    /**
     * Set from the upload response's integer data, so a returned 123 becomes "123".
     */
    private String raiseId;
    @BindView(R.id.tv_howTitle)
    TextView mTvHowTitle;
    @BindView(R.id.ll_howTitle)
    LinearLayout mLlHowTitle;
    @BindView(R.id.tv_howHelp)
    TextView mTvHowHelp;
    @BindView(R.id.ll_howHelp)
    LinearLayout mLlHowHelp;
    @BindView(R.id.tv_privacyProtocol)
    TextView mTvPrivacyProtocol;
    @BindView(R.id.tv_raiseProtocol)
    TextView mTvRaiseProtocol;
    @BindView(R.id.tv_userProtocol)
    TextView mTvUserProtocol;
    @BindView(R.id.sl_container)
    TranslucentScrollView mSlContainer;
    /**
     * Starts true to match mRadioButton being selected in initViewsAndState; every tap on rb_bt
     * flips both, and submission is refused while this is false.
     */
    private boolean agreed = true;

    private String title;
    private String content;
    /**
     * Cleared when loadRaiseReveal starts, so the dialog shows an empty text until the reveal
     * response fills it.
     */
    private String instructionsText;
    /**
     * Created in setupImageGrid; takeSuccess, the add button and validation all use it, so the
     * grid must be set up first.
     */
    private ImageSelectAdapter imageAdapter;
    /**
     * Host activity cast in initViewsAndState; hosting this fragment in any other activity type
     * fails with a ClassCastException.
     */
    private RaiseActivity2 activity;
    private String hint = "";

    public static SdchouBasicFragment newInstance() {
        return new SdchouBasicFragment();
    }

    /**
     * Reports the successful validation with the snapshot values, then builds a dialog that
     * touches outside it do not dismiss.
     */
    private void showConfirmDialog() {
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101636", new CustomParams().addParam("is_success", "1")
                .addParam("title", title).addParam("content", content).addParam("amount", amount).addParam("pageName", "RaiseActivity"));
        AppHelper.isAgreementAccepted(AppContext.getContext());
        RaiseTxtDialog raiseTxtDialog = new RaiseTxtDialog(mActivityContext);
        raiseTxtDialog.setCanceledOnTouchOutside(false);
        // This local shadows the content field, so the dialog shows the instructions while
        // submitRaise still uploads the user's description.
        String content = instructionsText;
        raiseTxtDialog.setConfirmListener(new RaiseTxtDialog.RaiseConfirmListener() {
            @Override
            public void onConfirm() {
                if (isEditMode) {
                    ToastUtils.show("修改逻辑，后续处理");
                } else {
                    submitRaise();
                }
            }
        });
        // A null or empty instructions text is passed as "", so the dialog never receives null.
        raiseTxtDialog.showWithContent(TextUtils.isEmpty(content) ? "" : content);
    }

    private void submitRaise() {
        // If this returns false the method stops before the loading indicator is shown or any
        // request is made.
        boolean loginRes = LoginHelper.checkLoginAndNavigate(true, KeyPrefixUtils.addAppPrefix("register_raise"), 400);
        if (!loginRes) {

            return;
        }
        showLoading(true);
        List<TImage> imageList = imageAdapter.getImages();
        // Sends title, content, amount, the adapter's images and MainApplication.sTextH; ioToMain
        // runs the call off the main thread and delivers the callbacks on it.
        ServiceManager.getCoreService().uploadCaseImages(title, content, amount, imageList, MainApplication.sTextH).compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<BaseModel<Integer>>() {
                    @Override
                    public void onNextExt(BaseModel<Integer> o) {
                        super.onNextExt(o);
                        // data is unboxed to int, so a successful response must carry an id.
                        int data = o.data;
                        raiseId = data + "";
                        // The loading indicator is not hidden here; showLoading(false) is called
                        // only from onErrorExt and onFinished.
                        activity.nextPage();
                    }

                    @Override
                    public void onErrorExt(Throwable e) {
                        super.onErrorExt(e);
                        showLoading(false);
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        showLoading(false);
                    }
                });
    }

    private void loadRaiseReveal() {
        instructionsText="";
        ServiceManager.getCoreService().getRaiseReveal().compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<BaseModel<RaiseRevealBean>>() {
                    @Override
                    public void onNextExt(BaseModel<RaiseRevealBean> response) {
                        super.onNextExt(response);
                        // With null data nothing is applied, so the layout's default labels and
                        // hints stay.
                        if (response.data != null) {
                            RaiseRevealBean bean = response.data;
                            applyReveal(bean);
                        }
                    }
                });
    }


    private void setupTitle() {
        navigationHolder.setBackVisible(false).setTitle("发起筹款");
    }

    private void setupImageGrid() {
        // Four photos per grid row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivityContext.getActivity(), 4));
        imageAdapter = new ImageSelectAdapter(mActivityContext.getActivity());
        // Caps the selection at 8 images in total.
        imageAdapter.setMaxCount(8);
        mRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnAddClickListener(new ImageSelectAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101645", new CustomParams().addParam("pageName", "RaiseActivity"));
                // Passes the remaining free slots, so with 3 photos already chosen the picker may
                // add at most 5.
                openPhotoPicker(imageAdapter.remainingCount());
            }
        });
    }

    private void initViewsAndState() {
        setupTitle();
        setupImageGrid();
        // getActivity() is only valid here because afterBind runs while the fragment is attached.
        activity = (RaiseActivity2) getActivity();
        // Selected state mirrors agreed's initial true value.
        mRadioButton.setSelected(true);
    }

    public void openPhotoPicker(int maxCount) {
        // Uses the base class's takePhoto, so results arrive in takeSuccess.
        PhotoPicker.getInstance().showTakePhotoDialog(mActivityContext.getActivity(), takePhoto, maxCount);
    }

    public void showLoading(boolean loading) {
        mActivityContext.showLoading(loading);
    }


    /**
     * Order matters: initViewsAndState creates imageAdapter and the activity reference before the
     * listeners or the reveal response can use them.
     */
    @Override
    public void afterBind() {
        initViewsAndState();
        setupListeners();
        loadRaiseReveal();
    }

    @Override
    public int getContentId() {
        return R.layout.sdchou_frag_basic;
    }

    /**
     * One handler for six bound views, dispatched by view id.
     */
    @OnClick({R.id.rb_bt, R.id.tv_howTitle, R.id.tv_raiseProtocol
            , R.id.tv_userProtocol, R.id.tv_privacyProtocol, R.id.tv_howHelp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_bt:
                // Only the agreed flag gates submission; the blue or gray background of mTvPut is
                // a visual cue only.
                agreed = !agreed;
                mRadioButton.setSelected(agreed);
                if (agreed) {
                    mTvPut.setBackgroundResource(R.drawable.sdchou_frag_raise_blue_bg);
                } else {
                    mTvPut.setBackgroundResource(R.drawable.sdchou_frag_raise_gray_bg);
                }

                break;
            case R.id.tv_howHelp:
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101633", new CustomParams().addParam("pageName", "RaiseActivity"));
                // Any state other than VISIBLE, including INVISIBLE, switches to VISIBLE; VISIBLE
                // switches to GONE.
                mLlHowHelp.setVisibility(mLlHowHelp.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_howTitle:
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101632", new CustomParams().addParam("pageName", "RaiseActivity"));
                mLlHowTitle.setVisibility(mLlHowTitle.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
                break;
            // Each protocol link opens its agreement page in SdChouWebActivity.
            case R.id.tv_raiseProtocol:
                SdChouWebActivity.start(getActivity(),
                        "https://www.fundraiser.example/luban/8km3ehc7ff7a/1");
                break;
            case R.id.tv_userProtocol:
                SdChouWebActivity.start(getActivity(),
                        "https://www.fundraiser.example/luban/nd2w3cibtfh4/1");
                break;
            case R.id.tv_privacyProtocol:
                SdChouWebActivity.start(getActivity(), "https://www.fundraiser.example/luban/p448jrzbdnxy/1?");
                break;
        }

    }

    @Override
    public void takeSuccess(TResult result) {
        // Logs the whole result as JSON at error level before appending the images.
        Log.e("photo", "获取的图片地址" + new Gson().toJson(result));
        // Appends to the images already chosen rather than replacing them.
        imageAdapter.addImages(result.getImages());
    }

    protected void setupListeners() {
        // Each of the three fields reports its own event whenever it gains focus, not when it
        // loses it.
        mEtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101644", new CustomParams().addParam("pageName", "RaiseActivity"));
                }
            }
        });
        mEtTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101643", new CustomParams().addParam("pageName", "RaiseActivity"));
                }
            }
        });
        mEtAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101642", new CustomParams().addParam("pageName", "RaiseActivity"));
                }
            }
        });
        mTvPut.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Checked before the fields are read, so a refused tap leaves the previous
                // snapshot values untouched.
                if (!agreed) {
                    ToastUtils.show("请阅读并同意发起筹款相关协议");
                    return;
                }
                // All three values are trimmed, so whitespace-only input reaches the validator as
                // an empty string.
                amount = mEtAmount.getText().toString().trim();
                title = mEtTitle.getText().toString().trim();
                content = mEtContent.getText().toString().trim();
                // empty result means the form is valid
                String amountError = FormValidator.validateRaiseFund(amount, title, content, imageAdapter);
                if (TextUtils.isEmpty(amountError)) {
                    showConfirmDialog();
                } else {
                    // The validator's message is shown and also sent as the cause of the failure
                    // report.
                    ToastUtils.show(amountError);
                    ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101636", new CustomParams().addParam("is_success", "0")
                            .addParam("title", title).addParam("content", content).addParam("amount", amount).addParam("cause", amountError).addParam("pageName", "RaiseActivity"));
                    AppHelper.isAgreementAccepted(AppContext.getContext());
                }
            }
        });
    }

    /**
     * Each server value is applied only when non-empty, so blank or missing values keep the
     * layout's defaults.
     */
    public void applyReveal(RaiseRevealBean bean) {
        String amountTitle = bean.getRaiseTargetLabel();
        String amountHint = bean.getRaiseTargetPlaceholder();
        String amountTip = bean.getRaiseTargetTip();
        String titleHint = bean.getRaiseArticleDesc();
        List<String> rawContent = bean.getSubmitInstructions();
        if (!TextUtils.isEmpty(amountTitle)) {
            mTvAmountTitle.setText(amountTitle);
        }
        if (!TextUtils.isEmpty(amountTip)) {
            mTvAmountTitleTip.setText(amountTip);
        }
        if (!TextUtils.isEmpty(amountHint)) {
            mEtAmount.setHint(amountHint);
        }
        if (!TextUtils.isEmpty(titleHint)) {
            // The article description is used as the hint of the content field, not the title
            // field.
            mEtContent.setHint(titleHint);
        }
        // Instructions are replaced only for a non-empty list; otherwise instructionsText keeps
        // its previous value.
        if (!EmptyUtils.isCollectionEmpty(rawContent)) {
            instructionsText="";
            // Every line gets a trailing newline, so ["a", "b"] becomes "a\nb\n".
            StringBuilder red=new StringBuilder("");
            for (String s : rawContent) {
                red.append(s + "\n");
            }
            instructionsText =red.toString();
            mTvRaw.setText(instructionsText);
        }
    }

}
