/*
 * Runs the screen where a user starts a new fundraising case or edits a rejected one by entering a
 * target amount, a title, a description and up to eight images. The presenter fills the screen
 * through callbacks: labels and hints, an existing case in edit mode, a cached draft and a
 * rejection notice. The form is also saved to the "raise" shared preferences on a repeating timer
 * and restored from there. A submit runs validateInput and a confirmation dialog. A new case is
 * then uploaded and the user moves to CheckActivity. An edited case goes to the presenter's
 * update, and onRaiseSuccess chooses the next page from editMode and preCheck.
 */
package com.fendetor.aixinchou.raise;

import app.lifecycle.ActivityCallbacksAdapter;
import app.session.LoginHelper;
import app.util.DateUtils;
import app.util.EmptyUtils;
import app.util.JsonUtils;
import app.util.SpUtils;
import app.rx.SchedulerTransformers;
import app.util.ToastUtils;
import app.image.ImageSelectAdapter;
import app.ad.ServiceManager;
import app.event.LogoutEvent;
import app.event.StringEvent;
import app.event.UpdateEvent;
import app.cache.DisposableCache;
import app.helper.PushUploader;

import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mvp.IRaiseView;
import mvp.RaisePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import consult.ConsultationView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.common.view.dialog.SdDialog;
import com.zenvotia.module.common.model.BaseModel;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.MainApplication;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.check.CheckActivity;
import com.fendetor.aixinchou.common.BasePhotoActivity;
import com.fendetor.aixinchou.dialog.CheckDialogHolder;
import com.fendetor.aixinchou.main.MainActivity;
import com.fendetor.aixinchou.mine.TranslucentScrollView;
import com.fendetor.aixinchou.model.AutoRaiseResult;
import com.fendetor.aixinchou.model.FirstAuditBean;
import com.fendetor.aixinchou.model.RaiseCacheInfo;
import com.fendetor.aixinchou.model.RaiseInfoBean;
import com.fendetor.aixinchou.model.RaiseResult;
import com.fendetor.aixinchou.model.RaiseRevealBean;
import com.fendetor.aixinchou.raiselist.RejectBean;
import com.fendetor.aixinchou.view.CustomTitleBar;
import com.fendetor.aixinchou.view.RaiseEditText;
import com.fendetor.aixinchou.view.TipTextView;
import com.fendetor.aixinchou.view.photo.PhotoPicker;
import com.fendetor.aixinchou.web.RaiseTxtDialog;
import com.fendetor.aixinchou.web.SdChouWebActivity;

import flutter.hybrid.RouteManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ui.events.SafeClickListener;

import org.greenrobot.eventbus.EventBus;

import scheduler.IoScheduler;

import app.router2.Router;

import utils.AppHelper;
import utils.KeyPrefixUtils;

import mainthread.MainScheduler;

import io.reactivex.disposables.Disposable;

import com.zenvotia.login.utils.SDLoginUserManager;

/**
 * @describe 发起筹款页面
 */
public class RaiseActivity extends BasePhotoActivity<RaisePresenter> implements IRaiseView {

    /**
     * Views below are injected by ButterKnife from activity_raise; they are only usable after
     * binding, so setup code touching them runs from initData and later callbacks.
     */
    @BindView(R.id.cus_bar)
    CustomTitleBar mCusBar;
    @BindView(R.id.tv_raiseProtocol)
    TextView mTvRaiseProtocol;
    @BindView(R.id.tip_txt)
    TipTextView mTipTextView;
    @BindView(R.id.rb_bt)
    View mRadioButton;
    @BindView(R.id.tv_userProtocol)
    TextView mTvUserProtocol;
    @BindView(R.id.tv_privacyProtocol)
    TextView mTvPrivacyProtocol;
    @BindView(R.id.tv_raw)
    TextView mTvRaw;
    @BindView(R.id.sl_container)
    TranslucentScrollView mSlContainer;
    @BindView(R.id.et_amount)
    EditText mEtAmount;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_content)
    RaiseEditText mEtContent;
    @BindView(R.id.rv_image)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_put)
    TextView mTvPut;
    @BindView(R.id.tv_howTitle)
    TextView mTvHowTitle;
    @BindView(R.id.tv_howHelp)
    TextView mTvHowHelp;
    @BindView(R.id.ll_changeContent)
    LinearLayout mLlChangeContent;
    @BindView(R.id.ll_changetTitle)
    LinearLayout mLlChangetTitle;
    @BindView(R.id.ll_howTitle)
    LinearLayout mLlHowTitle;
    @BindView(R.id.ll_howHelp)
    LinearLayout mLlHowHelp;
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
    @BindView(R.id.rl_changeContent)
    RelativeLayout mRlChangeContent;
    @BindView(R.id.rl_changeTitle)
    RelativeLayout mRlChangeTitle;


    /**
     * Read from the "slide_from_bottom" intent extra; it picks the close or back icon and whether
     * enter and exit animations slide vertically or horizontally.
     */
    private boolean slideFromBottom;
    /**
     * Created at most once by registerActivityResult, so repeated submit attempts while logged out
     * do not stack several result callbacks.
     */
    private ActivityCallbacksAdapter activityResultListener;
    /**
     * Set in onDestroy; the upload callback in submitRaise checks it so a response arriving after
     * the screen is gone does not start CheckActivity.
     */
    private boolean destroyed;
    private ConsultationView consultationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses whatever slideFromBottom holds at this moment; the field is set from the intent by
        // readSlideIntent.
        enterTransition();
    }

    /**
     * Grid adapter shared by the picker, draft save and restore, validation and every submit path;
     * it must exist before any of them run.
     */
    private ImageSelectAdapter imageAdapter;
    /**
     * Suggested texts cycled by fillNextContent and fillNextTitle; while a list is null or empty
     * the matching change button does nothing.
     */
    private List<AutoRaiseResult.ContentsBean> contentList;
    private List<AutoRaiseResult.TitlesBean> titleList;
    private String raiseTitle;
    private String raiseAmount;
    private String raiseContent;
    /**
     * True when an infoUuid arrives in the intent or the reject flow chooses editing; it decides
     * between updateRaiseInfo and submitRaise and which page follows success.
     */
    private boolean editMode;
    /**
     * Starts true to match the selected agreement button set in initData; the submit handler
     * refuses to proceed while it is false.
     */
    private boolean agreed = true;
    /**
     * Starts at 0, so the first tap on change shows the element at index 1.
     */
    private int contentIndex = 0;
    private int titleIndex = 0;
    /**
     * Case identifier for edit mode; replaced by the server value in onRaiseSuccess and by the
     * rejected case's id in the reject flow.
     */
    private String infoUuid = "";
    private String placeholderText = "";
    /**
     * Used both as the initial delay and as the period of the autosave timer.
     */
    private int intervalSeconds = 5;
    /**
     * From the "mPreCheck" extra or the reject flow; in edit mode it sends a successful update to
     * CheckActivity instead of the success page.
     */
    private boolean preCheck;
    /**
     * Joined submit instructions shown as the confirmation dialog message; cleared in loadData and
     * rebuilt by showRevealInfo.
     */
    private String instructionText;
    /**
     * Id of the case created by the upload or taken from the cached draft; passed on to
     * CheckActivity.
     */
    private String infoId = "";

    @OnClick({R.id.rb_bt, R.id.ll_changetTitle, R.id.ll_changeContent,
            R.id.tv_userProtocol, R.id.tv_privacyProtocol, R.id.tv_howTitle, R.id.tv_howHelp, R.id.tv_raiseProtocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_bt:
                // A click here installs the listener below. Each click it handles flips agreed,
                // syncs the button's selected state and colours the submit button yellow or dark
                // gray, though submit itself checks only agreed.
                mRadioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        agreed = !agreed;
                        mRadioButton.setSelected(agreed);
                        if (agreed) {
                            mTvPut.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                        } else {
                            mTvPut.setBackgroundColor(getResources().getColor(R.color.sdDarkGray));
                        }
                    }
                });
                break;
            case R.id.ll_changeContent:
                fillNextContent();
                break;
            case R.id.ll_changetTitle:
                fillNextTitle();
                break;
            case R.id.tv_userProtocol:
                // The agreement pages open in the in-app web activity rather than inside this
                // screen.
                SdChouWebActivity.start(this, "https://www.raise-platform.example/luban/nd2w3cibtfh4/1");
                break;
            case R.id.tv_privacyProtocol:
                SdChouWebActivity.start(this, "https://www.raise-platform.example/luban/p448jrzbdnxy/1?");
                break;
            case R.id.tv_raiseProtocol:
                SdChouWebActivity.start(this, "https://www.raise-platform.example/luban/8km3ehc7ff7a/1");
                break;
            case R.id.tv_howTitle:
                // Reports the click, then toggles the matching help panel between visible and
                // gone.
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101632",
                        new CustomParams().addParam("pageName", "RaiseActivity")
                );
                mLlHowTitle.setVisibility(mLlHowTitle.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_howHelp:
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101633",
                        new CustomParams().addParam("pageName", "RaiseActivity")
                );
                mLlHowHelp.setVisibility(mLlHowHelp.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void fillNextContent() {
        if (EmptyUtils.isCollectionEmpty(contentList)) {
            return;
        }

        // Wraps around the list: with 3 suggestions and index 2 the index becomes 3 and 3 % 3
        // gives 0, so the first text shows again.
        contentIndex++;
        contentIndex = contentIndex % contentList.size();
        mEtContent.setText(contentList.get(contentIndex).getContent());
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, " 101635",
                new CustomParams().addParam("content", contentList.get(contentIndex).getContent()).addParam("pageName", "RaiseActivity"));
    }

    private void fillNextTitle() {
        if (EmptyUtils.isCollectionEmpty(titleList)) {
            return;
        }
        // Same wrap-around as fillNextContent; an index past the end falls back to 0.
        titleIndex++;
        titleIndex = titleIndex % titleList.size();
        mEtTitle.setText(titleList.get(titleIndex).getContent());
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101634",
                new CustomParams().addParam("title", titleList.get(titleIndex).getContent()).addParam("pageName", "RaiseActivity"));
    }

    /**
     * Called when submitRaise finds the user logged out. The captured request code (400) lets the
     * callback run submitRaise again when the login page returns result code 101.
     */
    private void registerActivityResult(int requestCode) {
        if (activityResultListener == null) {
            activityResultListener = new ActivityCallbacksAdapter() {
                @Override
                public boolean onActivityResult(Activity activity, int rc, int resultCode, Intent data) {
                    // resume the submit once the login page reports success
                    if (rc == requestCode && resultCode == 101) {
                        submitRaise();
                    }
                    return false;
                }
            };
            // The listener goes through activityHelper, which delivers results to this activity.
            activityHelper.setCallback(activityResultListener);
        }
    }

    private void initConsultation() {
        // The consultation widget is placed inside mFlConsultation and tagged with this page name.
        consultationView = new ConsultationView(activityHelper, mFlConsultation, "RaiseActivity");
    }

    private void readSlideIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            slideFromBottom = intent.getBooleanExtra("slide_from_bottom", false);
        }
        // A bottom-sliding screen shows a close icon; otherwise it shows a back arrow.
        mCusBar.setLeftIcon(slideFromBottom ? R.mipmap.bar_close : R.mipmap.sdchou_arrow_back);
    }

    private void checkLoginState() {
        // When no user is logged in, neither the server-side draft nor the reject notice is
        // requested, so new users just see an empty form.
        if (!SDLoginUserManager.getInstance().isLoggedIn()) {
            return;
        }

        // The cached draft is requested before the reject info; each answer comes back through
        // showCacheDialog, showRejectDialog or onDraftLoaded.
        presenter.loadCacheInfo();

        presenter.loadRejectInfo();
    }

    private void initImageGrid() {
        // Four columns and a cap of eight images. The add tile asks the picker only for the slots
        // left, e.g. 3 images already chosen leaves 5.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new ImageSelectAdapter(this);
        imageAdapter.setMaxCount(8);
        mRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnAddClickListener(new ImageSelectAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101645",
                        new CustomParams().addParam("pageName", "RaiseActivity"));
                int remainCount = imageAdapter.remainingCount();
                openPhotoPicker(remainCount);
            }
        });
    }

    private void startAutoSave() {
        // With intervalSeconds of 5 the first save fires 5 s after start and then every 5 s. The
        // timer ticks off the main thread but delivers on the main thread, because saveDraft reads
        // the views.
        final Disposable timerDisposable = Observable.interval(intervalSeconds, intervalSeconds, TimeUnit.SECONDS)
                .subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        saveDraft();

                        // The time of each save is formatted with the hour-minute pattern and
                        // flashed in the tip view.
                        String time = DateUtils.format(DateUtils.DateFormat.H_m.getPattern(), new Date());
                        mTipTextView.showTip("已于" + time + "自动保存");
                    }
                });
        // The subscription is handed to DisposableCache under this activity's local class name;
        // the activity itself keeps no reference to it.
        DisposableCache.getInstance().addWithTimestamp(getLocalClassName(), timerDisposable);
    }

    private void exitTransition() {
        // Matches the enter animation: a screen that slid in from the bottom slides out downwards,
        // otherwise to the right.
        if (slideFromBottom) {
            overridePendingTransition(0, R.anim.sdchou_slide_bottom_out);
        } else {
            overridePendingTransition(0, R.anim.sdchou_slide_right_out);
        }
    }

    private void enterTransition() {
        if (slideFromBottom) {
            overridePendingTransition(R.anim.sdchou_slide_bottom_in, 0);
        } else {
            overridePendingTransition(R.anim.sdchou_slide_right_in, 0);
        }
    }

    private void showRaiseConfirm() {
        // Reported as a successful submit click, because validation has already passed by the time
        // this runs.
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101636",
                new CustomParams().addParam("is_success", "1")
                        .addParam("title", raiseTitle)
                        .addParam("content", raiseContent)
                        .addParam("amount", raiseAmount)
                        .addParam("pageName", "RaiseActivity"));
        RaiseTxtDialog dialog = new RaiseTxtDialog(activityHelper);
        // The dialog cannot be dismissed by tapping outside, so the user must confirm or use the
        // dialog's own controls.
        dialog.setCanceledOnTouchOutside(false);
        String message = instructionText;
        dialog.setConfirmListener(new RaiseTxtDialog.RaiseConfirmListener() {
            @Override
            public void onConfirm() {
                // Edit mode sends the changes and current images to the presenter, whose success
                // ends in onRaiseSuccess; a new case goes through submitRaise.
                if (editMode) {
                    List<TImage> images = imageAdapter.getImages();
                    presenter.updateRaiseInfo(infoUuid,
                            raiseAmount, raiseTitle, raiseContent, images);

                } else {
                    submitRaise();
                }

            }

        });
        // A null or empty instructions text is shown as an empty message.
        dialog.showWithContent(TextUtils.isEmpty(message) ? "" : message);
    }


    private void submitRaise() {
        // Request code 400 is the one registerActivityResult waits for. A false result means the
        // login page was opened, and submitting resumes after a successful login.
        boolean login = LoginHelper.checkLoginAndNavigate(true, KeyPrefixUtils.addAppPrefix("register_raise"), 400);
        if (!login) {
            registerActivityResult(400);
            return;
        }

        // The loading indicator is hidden again in onFinished, which runs after both success and
        // error.
        showLoading(true);
        List<TImage> images = imageAdapter.getImages();
        // Sends title, description, amount, images and MainApplication.sTextH to the core service,
        // and observes the answer on the main thread.
        ServiceManager.getCoreService()
                .uploadCaseImages(raiseTitle, raiseContent, raiseAmount, images, MainApplication.sTextH)
                .compose(SchedulerTransformers.ioToMain()).subscribe(new BaseObserver<BaseModel<Integer>>() {
            @Override
            public void onNextExt(BaseModel<Integer> model) {
                super.onNextExt(model);
                if (destroyed) return;
                // The response data is the new case id, e.g. 123 becomes infoId "123", which
                // CheckActivity receives with the form values.
                int id = model.data;
                infoId = id + "";
                CheckActivity.start(RaiseActivity.this, raiseTitle, raiseContent, raiseAmount, images, "", infoId);
                finish();
            }

            @Override
            public void onErrorExt(Throwable e) {
                super.onErrorExt(e);
            }

            @Override
            protected void onFinished() {
                super.onFinished();
                showLoading(false);
            }
        });
    }

    private void restoreDraft() {
        // Reads the same keys saveDraft writes in the "raise" preferences; missing keys give empty
        // fields.
        SpUtils spUtils = SpUtils.getInstance().setSpName("raise");
        mEtTitle.setText(spUtils.getString("mEtTitle", ""));
        mEtContent.setText(spUtils.getString("mEtContent", ""));
        mEtAmount.setText(spUtils.getString("mEtAmount", ""));

        // Images are stored as a JSON list of TImage and restored only when the key holds a
        // non-empty string.
        String imageResult = spUtils.getString("imageResult", null);
        if (!TextUtils.isEmpty(imageResult)) {
            List<TImage> images = new Gson().fromJson(imageResult, new TypeToken<List<TImage>>() {
            }.getType());
            imageAdapter.setImages(images);
        }
    }

    private void saveDraft() {
        SpUtils spUtils = SpUtils.getInstance().setSpName("raise");
        spUtils.putString("mEtAmount", mEtAmount.getText().toString());
        spUtils.putString("mEtTitle", mEtTitle.getText().toString());
        spUtils.putString("mEtContent", mEtContent.getText().toString());


        // The image list is written only once every image has uploaded, so a draft never keeps a
        // half-uploaded list. An empty list removes the key, so restore leaves the grid untouched.
        if (imageAdapter.isAllUploaded()) {
            if (!EmptyUtils.isCollectionEmpty(imageAdapter.getImages())) {
                spUtils.putString("imageResult", JsonUtils.getGson().toJson(imageAdapter.getImages()));
            } else {
                spUtils.remove("imageResult");
            }
        }
        // Each autosave is reported with the current field values.
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, " 101641",
                new CustomParams().addParam("title", mEtTitle.getText().toString()).addParam("amount", mEtAmount
                        .getText().toString()).addParam("content", mEtContent.getText().toString())
                        .addParam("pageName", "RaiseActivity"));
    }

    /**
     * Static entry point that does not open this activity. It returns without navigating when the
     * login check fails; otherwise it uploads user data and opens the basic-info web page.
     */
    public static void openBasicInfoPage(Context context) {
        boolean loggedIn = LoginHelper.checkLogin(true, KeyPrefixUtils.addAppPrefix("register_xqy"));
        if (!loggedIn) return;

        PushUploader.uploadUserData("APP_INITIATE");

        SdChouWebActivity.start(context, "https://www.raise-platform.example/raise/new-launch/basic-info");
    }

    /**
     * Starts this screen in edit mode, since loadData treats a non-empty "mInfoUuid" extra as
     * editing that case.
     */
    public static void startWithInfoUuid(Context context, String infoUuid) {
        Intent intent = new Intent(context, RaiseActivity.class);
        intent.putExtra("mInfoUuid", infoUuid);
        context.startActivity(intent);

        PushUploader.uploadUserData("APP_INITIATE");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_raise;
    }

    @Override
    protected void setupTouchListener() {
        super.setupTouchListener();
        // The back or close icon reports the click and finishes; the overridden finish also plays
        // the exit animation.
        mCusBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101640",
                        new CustomParams().addParam("pageName", "RaiseActivity"));
                finish();
            }
        });

        // Each input field reports once each time it gains focus; losing focus reports nothing.
        mEtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101644",
                            new CustomParams().addParam("pageName", "RaiseActivity"));
                }
            }
        });

        mEtTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101643",
                            new CustomParams().addParam("pageName", "RaiseActivity"));
                }
            }
        });

        mEtAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101642",
                            new CustomParams().addParam("pageName", "RaiseActivity"));
                }
            }
        });

        // SafeClickListener routes taps to onNoDoubleClick. An empty validation result means all
        // checks passed; otherwise the first error is shown and reported as a failed submit with
        // its cause.
        mTvPut.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (agreed) {
                    String validate = validateInput();
                    if (TextUtils.isEmpty(validate)) {
                        showRaiseConfirm();
                    } else {
                        ToastUtils.show(validate);
                        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101636",
                                new CustomParams().addParam("is_success", "0")
                                        .addParam("title", raiseTitle)
                                        .addParam("content", raiseContent)
                                        .addParam("amount", raiseAmount)
                                        .addParam("cause", validate)
                                        .addParam("pageName", "RaiseActivity"));
                    }
                } else {
                    ToastUtils.show("请阅读并同意发起筹款相关协议");
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Matches agreed starting as true.
        mRadioButton.setSelected(true);
        // The order matters: the icon needs slideFromBottom, and the adapter must exist before the
        // autosave timer and any draft or case data start filling the grid.
        readSlideIntent();
        initImageGrid();
        startAutoSave();
        initConsultation();
    }

    @Override
    public void takeSuccess(TResult taken) {
        // Logs the picker result as JSON before appending the picked images to the grid.
        Log.e("photo", "获取的图片地址" + new Gson().toJson(taken));
        imageAdapter.addImages(taken.getImages());
    }

    /**
     * Failures and cancellations from the picker leave the grid as it is.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }


    @Override
    public void takeCancel() {
    }

    @Override
    protected void loadData() {
        super.loadData();
        Log.e("raise", "loadData");
        // A missing "mInfoUuid" extra makes infoUuid null and editMode false.
        Intent intent = getIntent();
        if (intent != null) {
            infoUuid = intent.getStringExtra("mInfoUuid");
            preCheck = intent.getBooleanExtra("mPreCheck", false);
            editMode = !TextUtils.isEmpty(infoUuid);
        }
        instructionText = "";


        // Labels and instructions load in both modes. Edit mode loads the existing case; otherwise
        // the draft and reject checks run, and only for a logged-in user.
        presenter.loadRevealInfo();
        if (editMode) {
            presenter.loadRaiseInfo(infoUuid);

        } else {
            checkLoginState();
        }
    }


    @Override
    public void showRaiseInfo(RaiseInfoBean raiseInfoBean) {
        // The numeric target amount becomes text through string concatenation.
        mEtAmount.setText(raiseInfoBean.getTargetAmount() + "");
        mEtTitle.setText(raiseInfoBean.getTitle());
        mEtContent.setText(raiseInfoBean.getContent());


        // Blank attachment URLs are skipped. The grid is cleared before adding, so the case's
        // images replace any draft images.
        List<String> pictures = raiseInfoBean.getAttachments();
        if (!EmptyUtils.isCollectionEmpty(pictures)) {
            List<TImage> images = new ArrayList<>();
            for (int i = 0; i < pictures.size(); i++) {
                String url = pictures.get(i);
                if (TextUtils.isEmpty(url)) continue;
                TImage tImage = TImage.of(url);
                images.add(tImage);
            }
            imageAdapter.clearImages();
            imageAdapter.addImages(images);

        } else {
            imageAdapter.clearImages();
        }

        // The three extract calls pick the rejection text for the title, content and pictures
        // respectively, as the branches below use them.
        Object rejectDetails = raiseInfoBean.getRejectDetails();
        String titleDesc = AppHelper.extractJsonArrayText(rejectDetails, 16);
        String contentDesc = AppHelper.extractJsonArrayText(rejectDetails, 8);
        String pictureDesc = AppHelper.extractJsonArrayText(rejectDetails, 7);

        // The amount is always locked when editing. The title, content and images stay editable
        // only when that part carries a rejection reason, which is then shown under it.
        mEtAmount.setEnabled(false);
        if (!TextUtils.isEmpty(titleDesc)) {
            mTvRejectTitle.setVisibility(View.VISIBLE);
            mTvRejectTitle.setText(titleDesc);
        } else {
            mEtTitle.setEnabled(false);
        }

        if (!TextUtils.isEmpty(contentDesc)) {
            mTvRejectContent.setVisibility(View.VISIBLE);
            mTvRejectContent.setText(contentDesc);
        } else {
            mEtContent.setEnabled(false);
        }

        if (!TextUtils.isEmpty(pictureDesc)) {
            mTvRejectImage.setVisibility(View.VISIBLE);
            mTvRejectImage.setText(pictureDesc);
        } else {
            imageAdapter.setClickDisabled(true);
        }
    }

    @Override
    public void showLoading(boolean showed) {
        activityHelper.showLoading(showed);
    }


    /**
     * 输入数据校验
     */
    private String validateInput() {

        // Stores trimmed values in raiseAmount, raiseTitle and raiseContent, which the confirm
        // dialog, upload and reports read later. Returns the first failing check's message, or ""
        // when all pass.
        raiseAmount = mEtAmount.getText().toString().trim();
        raiseTitle = mEtTitle.getText().toString().trim();
        raiseContent = mEtContent.getText().toString().trim();

        if (TextUtils.isEmpty(raiseAmount)) {
            return "你还没填\"需要筹多少钱\"呢";
        }


        // Non-numeric text such as "12a" stops here, before any parsing.
        boolean isNumeric = AppHelper.isNumeric(raiseAmount);
        if (!isNumeric) {
            return "『目标金额』需要为数字";
        }


        int targetAmount;
        // parseInt throws for digit strings beyond the int range, such as "99999999999", and those
        // get the same over-limit message as amounts above 500000.
        try {
            targetAmount = Integer.parseInt(raiseAmount);
        } catch (NumberFormatException e) {
            return "筹款金额不能超过50万元";
        }
        // Zero is checked first so it gets its own message. Valid amounts run from 1000 to 500000
        // inclusive: 999 and 500001 are rejected, while 1000 and 500000 pass.
        if (targetAmount == 0) {
            return "『目标金额』不能为0";
        }

        if (targetAmount < 1000) {
            return "『目标金额』不能小于1000";
        }

        if (targetAmount > 500000) {
            return "筹款金额不能超过50万元";
        }

        if (TextUtils.isEmpty(raiseTitle)) {
            return "你还没填『筹款标题』呢";
        }

        if (TextUtils.isEmpty(raiseContent)) {
            return "你还没填『求助说明』呢";
        }

        // Counts characters after trimming, so 19 characters plus surrounding spaces still fail.
        if (raiseContent.length() < 20) {
            return "你的『求助说明』少于20个字，再加一些情况介绍吧";
        }


        // Submitting waits until the adapter reports every image uploaded.
        if (!imageAdapter.isAllUploaded()) {
            return "图片上传中，请上传完成再提交";
        }
        return "";
    }

    @Override
    public void showCacheDialog(RaiseCacheInfo cacheInfo) {
        // Warns that a saved case still lacks patient basic info, and shows its title.
        CheckDialogHolder dialogHolder = new CheckDialogHolder();
        dialogHolder.setContext(this);


        SdDialog sdDialog = new SdDialog.Builder(this).setLayoutId(R.layout.dialog_check)
                .setCustomHolder(dialogHolder).show();
        dialogHolder.setReason("你刚保存的筹款还未提交患者基本信息，提交后才能开始筹款，建议你立即提交！");
        dialogHolder.setContent(cacheInfo.getTitle());
        // Outside edit mode the cached case fills the form and infoId. pictureUrl is
        // comma-separated, so "a,b" becomes two images that replace the grid's contents.
        if (!editMode) {
            infoId = cacheInfo.getId();
            mEtTitle.setText(cacheInfo.getTitle());
            mEtContent.setText(cacheInfo.getContent());
            mEtAmount.setText("" + cacheInfo.getTargetAmount());


            if (!TextUtils.isEmpty(cacheInfo.getPictureUrl())) {
                String picture_url = cacheInfo.getPictureUrl();
                List<TImage> images = new ArrayList<>();
                String[] urls = picture_url.split(",");
                List<String> urlList = Arrays.asList(urls);
                for (String url : urlList) {
                    images.add(TImage.of(url));
                }
                imageAdapter.clearImages();
                imageAdapter.addImages(images);
            } else {
                imageAdapter.clearImages();
            }

        }

        // Snapshots the form when the dialog is built; later edits are not carried into
        // CheckActivity by this button.
        raiseTitle = mEtTitle.getText().toString();
        raiseContent = mEtContent.getText().toString();
        raiseAmount = mEtAmount.getText().toString();
        List<TImage> imageList = imageAdapter.getImages();
        dialogHolder.setDialog(sdDialog);
        dialogHolder.setListener(new CheckDialogHolder.ModuleClickListener() {

            @Override
            public void onModuleClick() {
                sdDialog.dismiss();
                // Moves on to the patient-info step with the snapshot and this screen's infoId,
                // then closes this screen.
                CheckActivity.start(RaiseActivity.this, raiseTitle, raiseContent, raiseAmount, imageList, "", infoId);
                finish();
            }
        });

        sdDialog.show();
    }

    @Override
    public void onDraftLoaded() {
        // Called by the presenter once the draft can be shown; fields come from the local "raise"
        // preferences.
        restoreDraft();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy so pending upload callbacks see the screen as gone.
        destroyed = true;
        // Reports the page's stay time from lastActiveTime when the screen is destroyed.
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101803",
                new CustomParams().addParam("stay_time", lastActiveTime + "")
                        .addParam("pageName", "RaiseActivity"));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRaiseSuccess(BaseModel<RaiseResult> model) {
        // Shows the server message, mapping "success" and a null or empty message to the generic
        // success text.
        RaiseResult raiseResult = model.data;
        String messageText = model.message;
        if (messageText == null) {
            messageText = "";
        }
        if (!TextUtils.isEmpty(messageText)) {
            ToastUtils.show("success".equals(messageText) ? "提交成功" : messageText);
        } else {
            ToastUtils.show("提交成功");
        }

        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101636",
                new CustomParams().addParam("is_success", "1")
                        .addParam("title", raiseTitle)
                        .addParam("content", raiseContent)
                        .addParam("amount", raiseAmount)
                        .addParam("infoUuid", raiseResult.getInfoUuid())
                        .addParam("pageName", "RaiseActivity"));

        // Clears the local draft so the next visit does not restore the submitted form.
        SpUtils.getInstance().setSpName("raise").clear();
        // The server's infoUuid is used for the report, the events and every route below.
        infoUuid = raiseResult.getInfoUuid();

        LogoutEvent.post();
        UpdateEvent.post();
        // Edit mode with preCheck continues to CheckActivity. Plain edit mode posts a StringEvent
        // with the uuid and opens the success page. A new case also opens the success page; every
        // path finishes this screen.
        if (editMode) {
            if (preCheck) {
                List<TImage> images = imageAdapter.getImages();
                CheckActivity.start(RaiseActivity.this, raiseTitle, raiseContent, raiseAmount, images, infoUuid, infoId);
            } else {
                EventBus.getDefault().post(new StringEvent(infoUuid));
                // flutterSwitch "1" opens the success page through the Flutter route with
                // userUuid; any other value uses the native router with infoUuid.
                if (MainActivity.flutterSwitch.equals("1")) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("userUuid", infoUuid);
                    RouteManager.getInstance().openPathWithParams("/check/checkSuccess", params);
                } else {
                    Router.getInstance().buildPostcard("/check/success")
                            .withString("infoUuid", infoUuid).navigation();
                }

            }
        } else {
            if (MainActivity.flutterSwitch.equals("1")) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("userUuid", infoUuid);
                RouteManager.getInstance().openPathWithParams("/check/checkSuccess", params);
            } else {
                Router.getInstance().buildPostcard("/check/success").withString("infoUuid", infoUuid).navigation();
            }

        }
        finish();

    }

    public void openPhotoPicker(int count) {
        // takePhoto comes from BasePhotoActivity, and results return through takeSuccess, takeFail
        // or takeCancel.
        PhotoPicker.getInstance().showTakePhotoDialog(this, takePhoto, count);
    }

    @Override
    public void finish() {
        // The exit transition is set after super.finish, so it applies to this screen's closing
        // animation.
        super.finish();
        exitTransition();
    }

    @Override
    public RaisePresenter createPresenter() {
        return new RaisePresenter();
    }

    @Override
    public void showRevealInfo(RaiseRevealBean raiseRevealBean) {
        // Server texts override the layout defaults only when non-empty; empty values keep the
        // current label, tip or hint.
        String raiseTargetLabel = raiseRevealBean.getRaiseTargetLabel();
        String raiseTargetPlaceholder = raiseRevealBean.getRaiseTargetPlaceholder();
        String raiseTargetTip = raiseRevealBean.getRaiseTargetTip();
        String raiseArticleDesc = raiseRevealBean.getRaiseArticleDesc();

        List<String> submitInstructions = raiseRevealBean.getSubmitInstructions();

        if (!TextUtils.isEmpty(raiseTargetLabel)) {
            mTvAmountTitle.setText(raiseTargetLabel);
        }

        if (!TextUtils.isEmpty(raiseTargetTip)) {
            mTvAmountTitleTip.setText(raiseTargetTip);
        }

        if (!TextUtils.isEmpty(raiseTargetPlaceholder)) {
            mEtAmount.setHint(raiseTargetPlaceholder);
        }


        if (!TextUtils.isEmpty(raiseArticleDesc)) {
            mEtContent.setHint(raiseArticleDesc);
        }

        // Each instruction is followed by a newline, e.g. ["a","b"] gives "a\nb\n". The result
        // appears on the page and becomes the confirm dialog message.
        if (!EmptyUtils.isCollectionEmpty(submitInstructions)) {
            instructionText = "";
            StringBuilder buffer = new StringBuilder("");
            for (String s : submitInstructions) {
                buffer.append(s + "\n");
            }
            instructionText = buffer.toString();
            mTvRaw.setText(instructionText);
        }

    }

    @Override
    public void showRejectDialog(RejectBean rejectBean) {
        // Shows the rejection reason and case title. Tapping the module asks the server which
        // audit stage the rejected case is at.
        CheckDialogHolder dialogHolder = new CheckDialogHolder();
        dialogHolder.setContext(this);
        SdDialog sdDialog = new SdDialog.Builder(this).setLayoutId(R.layout.dialog_check)
                .setCustomHolder(dialogHolder).show();
        dialogHolder.setReason(rejectBean.getRejectMessage());
        dialogHolder.setContent(rejectBean.getTitle());
        dialogHolder.setDialog(sdDialog);
        dialogHolder.setListener(new CheckDialogHolder.ModuleClickListener() {

            @Override
            public void onModuleClick() {
                sdDialog.dismiss();
                // This local infoId comes from the rejection and is separate from the field of the
                // same name, which this flow leaves unchanged.
                String infoId = rejectBean.getInfoId();
                ServiceManager.getCoreService()
                        .getFirstAudit(infoId)
                        .compose(SchedulerTransformers.<BaseModel<FirstAuditBean>>ioToMain())
                        .subscribe(new BaseObserver<BaseModel<FirstAuditBean>>() {
                            @Override
                            public void onNextExt(BaseModel<FirstAuditBean> firstAuditBeanBaseModel) {
                                super.onNextExt(firstAuditBeanBaseModel);
                                // A response without data leaves the user on this screen with the
                                // dialog dismissed.
                                if (firstAuditBeanBaseModel.data == null) {
                                    return;
                                }
                                if (firstAuditBeanBaseModel.data.isOnInitialAudit()) {
                                    //初审页面
                                    FirstAuditBean.InitialAuditRejectOptionBean initialAuditRejectOption =
                                            firstAuditBeanBaseModel.data.getInitialAuditRejectOption();

                                    String first_approve_status = initialAuditRejectOption.getFirstApproveStatus();
                                    String baseinfo_status = initialAuditRejectOption.getBaseInfoStatus();

                                    //初审阶段退回信息齐全情况下的处理  小计：在编辑页处理
                                    if (first_approve_status.equals("REJECT") && baseinfo_status.equals("REJECT")) {
                                        preCheck = true;
                                        editMode = true;
                                        infoUuid = infoId;
                                        presenter.loadRaiseInfo(infoUuid);
                                    } else if (first_approve_status.equals("REJECT") && !baseinfo_status.equals("REJECT")) {
                                        CheckActivity.startWithInfoUuid(RaiseActivity.this, infoId);
                                        finish();
                                    } else {
                                        // In any other initial-audit state the case is edited here
                                        // without preCheck, and success ends on the success page.
                                        editMode = true;
                                        infoUuid = infoId;
                                        presenter.loadRaiseInfo(infoUuid);
                                    }

                                } else {
                                    // Cases no longer in initial audit are handled in
                                    // CheckActivity, and this screen closes.
                                    CheckActivity.startWithInfoUuid(RaiseActivity.this, infoId);
                                    finish();
                                }
                            }
                        });

            }

        });
        sdDialog.show();
    }
}
