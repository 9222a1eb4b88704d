/*
 * Collects a fundraising application (the patient's identity, the relation to the patient, one
 * medical image, optional poverty-proof images and a large-amount reason) and sends it through
 * CheckPresenter. The activity is opened two ways: start passes a new draft (title, content,
 * amount, images, cacheId), and startWithInfoUuid passes only an existing record id. loadData
 * picks the mode from whether infoUuid is present. In edit mode showCache fills the form and masks
 * the sections the server does not allow to change. The listeners keep relType, patientIdType,
 * poverty and bigAmount current, and submitCheck reads those fields to build either a PutCheckBean
 * or a PutChangeCheckBean, validates it and submits it.
 */
package com.fendetor.aixinchou.check;

import app.util.AppUtils;
import app.util.VersionUtils;
import app.util.EmptyUtils;
import app.util.SpUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.zenvotia.common.view.CircleImageView;
import com.zenvotia.common.view.dialog.SdDialog;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.MainApplication;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.BasePhotoActivity;
import com.fendetor.aixinchou.dialog.CheckHolder;
import com.fendetor.aixinchou.main.MainActivity;
import com.fendetor.aixinchou.mine.TranslucentScrollView;
import com.fendetor.aixinchou.model.CheckBean;
import com.fendetor.aixinchou.model.CheckBeanCache;
import com.fendetor.aixinchou.model.PersonalInfo;
import com.fendetor.aixinchou.model.PutChangeCheckBean;
import com.fendetor.aixinchou.model.PutCheckBean;
import com.fendetor.aixinchou.view.CustomTitleBar;
import com.fendetor.aixinchou.view.MateriaInputView;
import com.fendetor.aixinchou.view.MateriaSelectView;
import com.fendetor.aixinchou.view.RadioButtonView;
import com.fendetor.aixinchou.view.countdownview.CountdownView;
import com.fendetor.aixinchou.view.photo.PhotoPicker;

import app.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.image.ImageSelectAdapter;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import app.check.CheckPresenter;
import app.check.CheckView;

import app.helper.ServiceHelper;

import consult.ConsultationView;
import flutter.hybrid.RouteManager;
import app.router2.Router;
import utils.AppHelper;
import utils.ImageLoaderHelper;
import app.helper.PersonalInfoManager;
import app.event.LogoutEvent;
import app.event.UpdateEvent;
import com.zenvotia.login.utils.SDLoginUserManager;
import app.ui.events.SafeClickListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * 申请筹款
 */
public class CheckActivity extends BasePhotoActivity<CheckPresenter> implements CheckView {

    @BindView(R.id.sl_container)
    TranslucentScrollView mSlContainer;
    @BindView(R.id.cus_bar)
    CustomTitleBar mCusBar;
    @BindView(R.id.tv_chat)
    TextView mTvChat;
    @BindView(R.id.tv_call)
    TextView mTvCall;
    @BindView(R.id.fl_consultation)
    FrameLayout mFlConsultation;
    @BindView(R.id.mv_me_name)
    MateriaInputView mMvMeName;
    @BindView(R.id.ll_me)
    LinearLayout mLlMe;
    @BindView(R.id.mv_me_card)
    MateriaInputView mMvMeCard;
    @BindView(R.id.rbv_card_type)
    RadioButtonView mRbvCardType;
    @BindView(R.id.mv_other_startName)
    MateriaInputView mMvOtherStartName;
    @BindView(R.id.mv_other_startCode)
    MateriaInputView mMvOtherStartCode;
    @BindView(R.id.mv_other_illName)
    MateriaInputView mMvOtherIllName;
    @BindView(R.id.mv_other_illcode)
    MateriaInputView mMvOtherIllcode;
    @BindView(R.id.ll_other)
    LinearLayout mLlOther;
    @BindView(R.id.rv_image)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_bigAmountReason)
    LinearLayout mLlBigAmountReason;
    @BindView(R.id.tv_bigAmountReason)
    EditText mEtBigAmountReason;
    @BindView(R.id.tv_put)
    TextView mTvPut;

    @BindView(R.id.layout_check_detention)
    View mDetention;
    @BindView(R.id.v_mask_image)
    View mMaskImage;
    @BindView(R.id.v_mask_reason)
    View mMaskReason;
    @BindView(R.id.msv_relation)
    MateriaSelectView mMsvRelation;
    @BindView(R.id.cv_countdownView)
    CountdownView mCountdownView;
    @BindView(R.id.v_mask_materia)
    View mMaskMateria;
    @BindView(R.id.ci_head)
    CircleImageView mCiHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_rejectReason)
    TextView mTvRejectReason;
    @BindView(R.id.rbv_poor)
    RadioButtonView mRBVPoor;
    @BindView(R.id.tv_poor_tip)
    TextView mTvPoorTip;
    @BindView(R.id.rv_image_poor)
    RecyclerView mRecyclerViewPoor;
    @BindView(R.id.v_mask_poor_raido)
    View mMaskPoorRadio;
    @BindView(R.id.ll_poor_contain)
    View mLlPoorContain;
    @BindView(R.id.v_mask_image_poor)
    View mMaskPoorImage;
    @BindView(R.id.tv_imgtip1)
    TextView mTvImgtip1;
    @BindView(R.id.tv_imgtip2)
    TextView mTvImgtip2;

    private OptionsPickerView<Object> relationPicker;
    private ArrayList relationOptions;
    private ImageSelectAdapter imageAdapter;
    /**
     * Either "SELF" or "OTHER". onRelationChanged changes it, and submitCheck reads it to decide
     * which input views supply the patient name and ID number.
     */
    private String relType = "SELF";
    private ConsultationView consultationView;
    private int patientIdType = 1; //默认身份证，2 是出生证
    /**
     * 1 means the user chose poverty aid and must then upload proof images, checked in
     * validateImages. 2 means the user chose no, which hides and clears the poverty images.
     */
    private int poverty = 0; //0 未选择状态
    private ImageSelectAdapter povertyAdapter;
    /**
     * A non-empty value means an existing record is being edited. It also stops handleExit from
     * showing the retention dialog.
     */
    private String infoUuid = "";
    /**
     * 项目标题
     */
    private String title;
    /**
     * 项目简介
     */
    private String content;
    /**
     * 金额
     */
    private String amount;
    /**
     * Attachments passed in through start. Only the first-submission path reads them, as the
     * attachment URL list.
     */
    private List<TImage> imageList;
    private String cacheId;
    /**
     * Set only in loadData when infoUuid is present. It sends submitCheck down the
     * PutChangeCheckBean path.
     */
    private boolean editMode;
    /**
     * True when the target amount is above 500000. It shows the reason input and is sent as the
     * reason flag.
     */
    private boolean bigAmount;
    /**
     * Once true, submitCheck returns at once. Only disableSubmit sets it, when showCache finds
     * that nothing may be edited.
     */
    private boolean submitted;
    /**
     * 是否需要显示返回对话框
     */
    private boolean showDetention = true;
    /**
     * Shared between the two add-image listeners and takeSuccess. Each listener sets it before
     * opening the picker, so the picked photos land in the adapter that asked for them.
     */
    private boolean pickingMainImage = true;
    /**
     * Opens the first-submission form. The image list must be Serializable at runtime, because it
     * is cast and stored in the Bundle; loadData reads it back under the same "imgUrl" key.
     */
    public static void start(Activity activity, String title, String content, String amount,
                             List<TImage> imgUrl, String infoUuid, String cacheId) {
        Intent intent = new Intent(activity, CheckActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("amount", amount);
        bundle.putString("infoUuid", infoUuid);
        bundle.putString("cacheId", cacheId);
        bundle.putSerializable("imgUrl", (Serializable)imgUrl);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Opens the form for an existing record. Only infoUuid is set, so loadData takes the edit
     * branch and asks the presenter to load the record.
     */
    public static void startWithInfoUuid(Context context, String infoUuid) {
        Intent intent = new Intent(context, CheckActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("infoUuid", infoUuid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void showCheckResult(CheckBean checkBean) {
        // The returned id replaces the current one and is passed on to the success page as
        // "userUuid" or "infoUuid".
        infoUuid = checkBean.getInfoUuid();
        ToastUtils.show("提交成功");
        // Clears the "raise" preference file once the submission succeeds.
        SpUtils.getInstance().setSpName("raise").clear();

        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "102050",
                new CustomParams().addParam("is_success", "1").addParam("stay_time", "" + lastActiveTime)
                        .addParam("userInput", checkBean.toString())
                        .addParam("latitude", MainApplication.sLatitude)
                        .addParam("longitude", MainApplication.sLongitude)
                        .addParam("pageName", "CheckActivity"));

        // The success page opens as a Flutter route when the switch is "1", and as a native route
        // otherwise. Both carry the id and the material-verify flag.
        if(MainActivity.flutterSwitch.equals("1")) {
            HashMap<String, Object> params = new HashMap();
            params.put("userUuid", infoUuid);
            params.put("isFromMaterialVerify", true);
            RouteManager.getInstance().openPathWithParams("/check/checkSuccess", params);
        }else{
            Router.getInstance().buildPostcard("/check/success").withString("infoUuid", infoUuid)
                    .withBoolean("isFromMaterialVerify", true)
                    .navigation();
        }
        UpdateEvent.post();
        LogoutEvent.post();
        finish();
    }
    @Override
    public CheckPresenter createPresenter() {
        return new CheckPresenter();
    }


    @OnClick({R.id.msv_relation, R.id.tv_chat, R.id.tv_return, R.id.tv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.msv_relation:
                // relationPicker is built in initRelationPicker during initData, so it exists by
                // the time the user can tap.
                relationPicker.show();
                break;
            case R.id.tv_chat:
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101805",
                        new CustomParams().addParam("pageName", "CheckActivity"));
                ServiceHelper.openWeb(this, "https://cs.example/cs/client?channel=other");
                break;
            case R.id.tv_return:
                // Hides the 24-hour countdown overlay that the retention dialog's left button
                // shows.
                mDetention.setVisibility(View.GONE);
                break;
            case R.id.tv_call:
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "103769",
                        new CustomParams().addParam("pageName", "CheckActivity"));
                AppHelper.showAgreementDialog(this);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check;
    }

    @Override
    protected void setupTouchListener() {
        super.setupTouchListener();
        mRBVPoor.setOnSelectListener(new RadioButtonView.OnSelectListener() {
            @Override
            public void onResult(boolean result) {
                // Maps the yes/no radio onto poverty: yes becomes 1 and no becomes 2. 0 stays only
                // until the user makes a choice.
                poverty = result ? 1 : 2;
                mRecyclerViewPoor.setVisibility(result ? View.VISIBLE : View.GONE);
                mTvPoorTip.setVisibility(result ? View.VISIBLE : View.GONE);
                // Choosing no empties the poverty adapter, so joinImageUrls later gets no proof
                // images to send.
                if (!result) {
                    povertyAdapter.clearImages();
                }
            }
        });
        mRbvCardType.setOnSelectListener(new RadioButtonView.OnSelectListener() {
            @Override
            public void onResult(boolean b) {
                // true selects an identity card (patientIdType 1) and false selects a birth
                // certificate (2). The number field is cleared because a number typed for one type
                // does not apply to the other.
                if (b) {
                    mMvOtherIllcode.setTipName("患者身份证号");
                    patientIdType = 1;
                } else {
                    mMvOtherIllcode.setTipName("患者出生证号");
                    patientIdType = 2;
                }
                mMvOtherIllcode.setContent("");
            }
        });
        mCusBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleExit();
            }
        });
        // On Android, setting a click listener, even a null one, makes the overlay clickable. Taps
        // on the visible countdown overlay then stop there and do not reach the form beneath it.
        mDetention.setOnClickListener(null);
        mTvPut.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                submitCheck();
            }
        });
    }

    /**
     * 处理返回退出的事件
     * 首次返回且 infoUuid 为空时弹出倒计时挽留对话框，否则直接关闭
     */
    private void handleExit() {
        // The dialog is shown at most once, because showDetention is cleared before it appears. An
        // edit (non-empty infoUuid) always exits directly, so a second back press on a new
        // application also just finishes.
        if(!showDetention || !TextUtils.isEmpty(infoUuid)){
            finish();
        }else{
            showDetention = false;
            CheckHolder holder = new CheckHolder();
            holder.setListener(new CheckHolder.LeftClickListener() {
                @Override
                public void leftClick() {
                    // 86400000 ms is 24 × 60 × 60 × 1000, a 24-hour countdown, which starts when
                    // the dialog's left button is pressed.
                    mCountdownView.start(86400000L);
                    mDetention.setVisibility(View.VISIBLE);
                }
            });
            holder.setContext(getContext());
            SdDialog dialog = new SdDialog.Builder(CheckActivity.this).setLayoutId(R.layout.dialog_check_detention)
                    .setCustomHolder(holder).show();
            holder.setDialog(dialog);
            dialog.show();
        }
    }
    @Override
    protected void initData() {
        super.initData();
        // The personal info and the picker set up here do not depend on intent data. The
        // amount-based tip text is set in loadData instead.
        loadPersonalInfo();
        initRelationPicker();
        initTipTexts();
        initImageRecyclers();
        initConsultation();

        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101816",
                new CustomParams().addParam("pageName", "CheckActivity"));
    }

    private void initConsultation() {
        consultationView = new ConsultationView(activityHelper, mFlConsultation, "CheckActivity");
    }

    /**
     * 加载自己的姓名、头像
     */
    private void loadPersonalInfo() {
        // Nothing is shown for a logged-out user or when no cached personal info exists. An empty
        // nickname falls back to the mobile number.
        if (SDLoginUserManager.getInstance().isLoggedIn()) {
            PersonalInfo info = PersonalInfoManager.getInstance().getPersonalInfo();
            if (info != null) {
                String headUrl = info.getHeadImgUrl();
                String name = info.getNickname();
                if (TextUtils.isEmpty(name)) {
                    name = info.getMobile();
                }
                ImageLoaderHelper.loadUrlImageWithPlaceholder(activityHelper.getActivity(), headUrl, mCiHead, R.mipmap.sdchou_mine_head_def);
                mTvName.setText(name);
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The edit-mode check depends on this key. A missing key gives null here, which
                // TextUtils.isEmpty treats as a new application.
                infoUuid = bundle.getString("infoUuid");
                if (!TextUtils.isEmpty(infoUuid)) {
                    //不为空说明是修改
                    presenter.loadCheckBean(infoUuid);
                    editMode = true;
                } else {
                    imageList = (List<TImage>) bundle.getSerializable("imgUrl");
                    title = bundle.getString("title");
                    content = bundle.getString("content");
                    amount = bundle.getString("amount");
                    cacheId = bundle.getString("cacheId");
                    if (!TextUtils.isEmpty(amount)) {
                        // amount must hold a plain decimal integer, because parseInt throws
                        // NumberFormatException otherwise. For example, "600000" is above 500000,
                        // so the reason box is shown and bigAmount is true; "500000" hides it.
                        int amountInt = Integer.parseInt(amount);
                        if (amountInt > 500000) {
                            mLlBigAmountReason.setVisibility(View.VISIBLE);
                            bigAmount = true;
                        } else {
                            mLlBigAmountReason.setVisibility(View.GONE);
                            bigAmount = false;
                        }
                    }
                }
            }
        }
        // Runs in both modes. In edit mode bigAmount is still false here, and showCache sets the
        // text again once the cached amount is known.
        mTvTip.setText(bigAmount ? "*您的医疗材料和筹款金额原因说明将在筹款页面中公示，公示后才可开始筹款" :
                "*您的医疗材料将在筹款页面中公示，公示后才可开始筹款");

    }

    private void initTipTexts() {
        String t1 = "1.需要有患者姓名且图片清晰";
        String t2 = "2.类型任选其一:诊断证明、病案首页、住院证明、检查报告等";

        SpannableString ssb1 = new SpannableString(t1);
        SpannableString ssb2 = new SpannableString(t2);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#D8903C"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#D8903C"));
        // The span offsets are character indices into the literal strings. In t1, indices 5 to 9
        // cover the four characters of "患者姓名". In t2, 9 to 28 runs from "诊断证明" to "检查报告" and
        // leaves out the final "等". If a string is edited, its range must move with it; an end
        // past the text length makes setSpan throw.
        ssb1.setSpan(colorSpan, 5, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb2.setSpan(colorSpan2, 9, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvImgtip1.setText(ssb1);
        mTvImgtip2.setText(ssb2);
    }

    private void initImageRecyclers() {
        // Both grids use 4 columns. The main adapter allows 1 image and the poverty adapter 3, and
        // each passes remainingCount to the picker so it cannot select more than the free slots.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new ImageSelectAdapter(this);
        imageAdapter.setMaxCount(1);
        mRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnAddClickListener(new ImageSelectAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101812",
                        new CustomParams().addParam("pageName", "CheckActivity"));
                pickingMainImage = true;
                PhotoPicker.getInstance().showTakePhotoDialog(CheckActivity.this, takePhoto, imageAdapter.remainingCount());
            }
        });
        //贫困救助凭证的材料
        mRecyclerViewPoor.setLayoutManager(new GridLayoutManager(this, 4));
        povertyAdapter = new ImageSelectAdapter(this);
        povertyAdapter.setMaxCount(3);
        mRecyclerViewPoor.setAdapter(povertyAdapter);
        povertyAdapter.setOnAddClickListener(new ImageSelectAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                pickingMainImage = false;
                PhotoPicker.getInstance().showTakePhotoDialog(CheckActivity.this, takePhoto, povertyAdapter.remainingCount());
            }
        });
    }

    private void initRelationPicker() {
        relationOptions = new ArrayList<>();
        relationOptions.add("本人");
        relationOptions.add("非本人");
        // options1 indexes relationOptions, so index 0 selects "本人" (self) and index 1 selects
        // "非本人" (other).
        relationPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String opt = (String) relationOptions.get(options1);
                onRelationChanged(opt);
            }
        }).setOutSideCancelable(true).build();
        relationPicker.setPicker(relationOptions);
        AppHelper.setupBottomDialog(CheckActivity.this, relationPicker);
    }

    /**
     * 与患者的关系变化
     */
    private void onRelationChanged(String opt) {
        mMsvRelation.setContent(opt);
        // Switching sections clears the inputs of the section being hidden, so submitCheck never
        // picks up stale values from it. Returning to self also resets patientIdType to the
        // identity card.
        if ("非本人".equals(opt)) {
            mLlOther.setVisibility(View.VISIBLE);
            mLlMe.setVisibility(View.GONE);
            relType = "OTHER";
            mMvMeName.setContent("");
            mMvMeCard.setContent("");
        } else {
            mLlOther.setVisibility(View.GONE);
            mLlMe.setVisibility(View.VISIBLE);
            relType = "SELF";
            patientIdType = 1;
            mMvOtherIllcode.setContent("");
            mMvOtherIllName.setContent("");
            mMvOtherStartCode.setContent("");
            mMvOtherStartName.setContent("");
        }
    }

    private void submitCheck() {
        // Blocks submission after disableSubmit has locked the form.
        if (submitted) {
            return;
        }
        if (editMode) { //修改模式
            PutChangeCheckBean changeCheckBean = new PutChangeCheckBean();
            changeCheckBean.setInfoUuid(infoUuid);

            // For self, the patient name and ID come from the "me" inputs. For other, they come
            // from the patient inputs, and patientIdType decides whether the number is sent as a
            // birth certificate or an identity card. The applicant fields are set in both cases;
            // they were cleared when switching to self.
            if ("SELF".equals(relType)) {
                changeCheckBean.setPatientRealName(mMvMeName.getContent());
                changeCheckBean.setPatientIdCard(mMvMeCard.getContent());
            } else {
                changeCheckBean.setPatientRealName(mMvOtherIllName.getContent());
                if (patientIdType == 2) {
                    changeCheckBean.setPatientBornCard(mMvOtherIllcode.getContent());
                }else{
                    changeCheckBean.setPatientIdCard(mMvOtherIllcode.getContent());
                }
            }
            changeCheckBean.setSelfRealName(mMvOtherStartName.getContent());
            changeCheckBean.setSelfIdCard(mMvOtherStartCode.getContent());
            changeCheckBean.setRelType(relType);
            changeCheckBean.setPatientIdType(patientIdType);
            changeCheckBean.setReason(bigAmount);
            changeCheckBean.setTargetAmountDesc(mEtBigAmountReason.getText().toString());
            List<String> images = new ArrayList<>();
            if (!EmptyUtils.isCollectionEmpty(imageList)) {
                for (TImage image : imageList) {
                    images.add(image.getImageUrl());
                }
            }
            changeCheckBean.setPoverty(poverty);
            // The presenter's field checks run before the image checks, and the first non-empty
            // message is shown while the rest of the checks are skipped.
            String error = presenter.validateChange(changeCheckBean);
            if (!TextUtils.isEmpty(error)) {
                ToastUtils.show(error);
                return;
            }
            error = validateImages();
            if (!TextUtils.isEmpty(error)) {
                ToastUtils.show(error);
                return;
            }

            String povertyUrl = AppHelper.joinImageUrls(povertyAdapter.getImages());
            // Index 0 is safe here, because validateImages has just returned an error if the main
            // image list was empty.
            changeCheckBean.setPreAuditImageUrl(imageAdapter.getImages().get(0).getImageUrl());
            changeCheckBean.setPovertyImageUrl(povertyUrl);
            presenter.submitChange(changeCheckBean);
        } else { //首次提交
            PutCheckBean putCheckBean = new PutCheckBean();
            putCheckBean.setCacheId(cacheId);
            putCheckBean.setInfoUuid(infoUuid);

            if ("SELF".equals(relType)) {
                putCheckBean.setPatientRealName(mMvMeName.getContent());
                putCheckBean.setPatientIdCard(mMvMeCard.getContent());
            } else {
                putCheckBean.setPatientRealName(mMvOtherIllName.getContent());
                if (patientIdType == 2) {
                    putCheckBean.setPatientBornCard(mMvOtherIllcode.getContent());
                }else{
                    putCheckBean.setPatientIdCard(mMvOtherIllcode.getContent());
                }
            }
            putCheckBean.setSelfRealName(mMvOtherStartName.getContent());
            putCheckBean.setSelfIdCard(mMvOtherStartCode.getContent());
            putCheckBean.setRelType(relType);
            putCheckBean.setPoverty(poverty);
            putCheckBean.setPatientIdType(patientIdType);
            putCheckBean.setReason(bigAmount);
            putCheckBean.setTargetAmountDesc(mEtBigAmountReason.getText().toString());
            // The channel is the build channel and the application's sub-channel joined by an
            // underscore.
            putCheckBean.setChannel(VersionUtils.getChannel(this) + "_" + MainApplication.subChannel);
            List<String> images = new ArrayList<>();
            if (!EmptyUtils.isCollectionEmpty(imageList)) {
                for (TImage image : imageList) {
                    images.add(image.getImageUrl());
                }
            }
            putCheckBean.setAttachments(images);
            putCheckBean.setTitle(title);
            putCheckBean.setContent(content);
            putCheckBean.setTargetAmount(amount);
            // Same order as the edit path: field validation, then image upload state, then the
            // image URLs are attached only after both pass.
            String error = presenter.validateCheck(putCheckBean);
            if (!TextUtils.isEmpty(error)) {
                ToastUtils.show(error);
                return;
            }
            error = validateImages();
            if (!TextUtils.isEmpty(error)) {
                ToastUtils.show(error);
                return;
            }

            String povertyUrl = AppHelper.joinImageUrls(povertyAdapter.getImages());
            List<TImage> list = imageAdapter.getImages();
            putCheckBean.setPovertyImageUrl(povertyUrl);
            putCheckBean.setPreAuditImageUrl(list.get(0).getImageUrl());
            presenter.submitCheck(putCheckBean);

        }

    }

    @Override
    public void takeSuccess(TResult result) {
        // Routes the picked photos to the adapter chosen by the most recent add click.
        if(pickingMainImage){
            imageAdapter.addImages(result.getImages());
        }else{
            povertyAdapter.addImages(result.getImages());
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onCheckSuccess() {
        ToastUtils.show("提交成功");
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "102050",
                new CustomParams().addParam("is_success", "1").addParam("title", title)
                .addParam("content", content).addParam("amount", amount).addParam("infoUuid", infoUuid)
                .addParam("pageName", "CheckActivity"));
        UpdateEvent.post();
        LogoutEvent.post();
        // Same cleanup as showCheckResult, but this path keeps the current infoUuid and sends no
        // material-verify flag to the success page.
        SpUtils.getInstance().setSpName("raise").clear();
        if(MainActivity.flutterSwitch.equals("1")) {
            HashMap<String, Object> params = new HashMap();
            params.put("userUuid", infoUuid);
            RouteManager.getInstance().openPathWithParams("/check/checkSuccess", params);
        }else{
            Router.getInstance().buildPostcard("/check/success").withString("infoUuid", infoUuid).navigation();
        }


        finish();
    }

    /**
     * Returns "" when everything is valid, otherwise the first problem found. Upload state is
     * checked before emptiness. Poverty images are checked only when poverty is 1, so a choice of
     * no (2) or no choice (0) passes.
     */
    public String validateImages() {
        if (!imageAdapter.isAllUploaded()) {
            return "图片上传中，请上传完成再提交";
        }
        if(EmptyUtils.isCollectionEmpty(imageAdapter.getImages())){
            return "请上传医疗材料照片";
        }
        if (poverty == 1) { //贫困状态需要验证图片
            if (!povertyAdapter.isAllUploaded()) {
                return "图片上传中，请上传完成再提交";
            }
            if (EmptyUtils.isCollectionEmpty(povertyAdapter.getImages())) {
                return "请上传证明材料照片";
            }
        }
        return "";
    }

    @Override
    public void showLoading(boolean loading) {
        activityHelper.showLoading(loading);
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stay time is reported before the countdown is stopped. Setting the view to null
        // keeps the later null check from stopping it twice.
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "102051",
                new CustomParams().addParam("stay_time", "" + lastActiveTime).addParam("pageName", "CheckActivity"));
        if(mCountdownView != null){
            mCountdownView.stop();
            mCountdownView = null;
        }
    }

    @Override
    public void showCache(CheckBeanCache cache) {
        String rejectMessage = cache.getRejectMessage();
        if(!TextUtils.isEmpty(rejectMessage)){
            mTvRejectReason.setText(rejectMessage);
            mTvRejectReason.setVisibility(View.VISIBLE);
        }
        // Restores the poverty choice. A cached 0 leaves the radio untouched, and the poverty
        // images are restored only when the cache is 1 and holds a non-empty URL string.
        poverty = cache.getPoverty();
        if(poverty == 2){
            mRBVPoor.setResult(false);
        }else if(poverty == 1){
            mRBVPoor.setResult(true);
            String URL = cache.getPovertyImageUrl();
            if(!TextUtils.isEmpty(URL)){
                List<TImage> images = AppHelper.splitToImages(URL);
                povertyAdapter.clearImages();
                povertyAdapter.addImages(images);
                mLlPoorContain.setVisibility(View.VISIBLE);
            }
            mRecyclerViewPoor.setVisibility(View.VISIBLE);
            mTvPoorTip.setVisibility(View.VISIBLE);
        }

        // This local shadows the relType field. The field itself is set through onRelationChanged,
        // which also clears the other section before the cached values are written.
        String relType = cache.getRelType();
        patientIdType = cache.getPatientIdType();
        if("SELF".equals(relType)){
            onRelationChanged("本人");
            mMvMeName.setContent(cache.getPatientRealName());
            mMvMeCard.setContent(cache.getPatientIdCard());
        }else{
            onRelationChanged("非本人");
            mMvOtherStartName.setContent(cache.getSelfRealName());
            mMvOtherStartCode.setContent(cache.getSelfIdCard());
            mMvOtherIllName.setContent(cache.getPatientRealName());
            // The radio is set before the tip name and content are written. If setResult fires the
            // select listener, it clears the field, and this order keeps the cached number.
            if(patientIdType == 2){
                mRbvCardType.setResult(false);
                mMvOtherIllcode.setTipName("患者出生证号");
                mMvOtherIllcode.setContent(cache.getPatientBornCard());
            }else{
                mRbvCardType.setResult(true);
                mMvOtherIllcode.setTipName("患者身份证号");
                mMvOtherIllcode.setContent(cache.getPatientIdCard());
            }
        }
        // The local int shadows the amount field, so the field is updated through this. The same
        // 500000 threshold as in loadData decides the reason box.
        int amount = cache.getTargetAmount();
        this.amount = "" + amount;
        if (amount > 500000) {
            mLlBigAmountReason.setVisibility(View.VISIBLE);
            mEtBigAmountReason.setText(cache.getTargetAmountDesc());
            bigAmount = true;
        } else {
            mLlBigAmountReason.setVisibility(View.GONE);
            bigAmount = false;
        }
        mTvTip.setText(bigAmount ? "*您的医疗材料和筹款金额原因说明将在筹款页面中公示，公示后才可开始筹款" :
                "*您的医疗材料将在筹款页面中公示，公示后才可开始筹款");
        // Only a non-empty cached URL adds an image, so the main adapter may stay empty and
        // validateImages will then block submission.
        String preAuest = cache.getPreAuditImageUrl();
        if(!TextUtils.isEmpty(preAuest)){
            List<TImage> images = new ArrayList<>();
            TImage image = TImage.of(preAuest);
            images.add(image);
            imageAdapter.addImages(images);
        }
        List<Integer> editTypes = cache.getCanEditTypes();
        // Example: edit types [1, 3] open the patient information and large-amount reason
        // sections, and mask the medical image and both poverty masks. Submission stays enabled in
        // that branch.
        if(EmptyUtils.isCollectionEmpty(editTypes) || editTypes.contains(4)){ //为空或含 4 时全部屏蔽
            disableSubmit();
            mMaskMateria.setVisibility(View.VISIBLE);
            mMaskImage.setVisibility(View.VISIBLE);
            mMaskReason.setVisibility(View.VISIBLE);
            mMaskPoorImage.setVisibility(View.VISIBLE);
            mMaskPoorRadio.setVisibility(View.VISIBLE);
        }else{
           /* 1    患者信息
            2    医疗图片
            3    大额原因
            4    全部置为不能修改
            5    贫困救助证明凭证*/
            boolean isPatientInfo = editTypes.contains(1);
            boolean isMedical = editTypes.contains(2);
            boolean isLargeReason = editTypes.contains(3);
            boolean isProveInfo = editTypes.contains(5);
            mMaskMateria.setVisibility(isPatientInfo ? View.GONE : View.VISIBLE);
            mMaskImage.setVisibility(isMedical ? View.GONE : View.VISIBLE);
            mMaskReason.setVisibility(isLargeReason ? View.GONE : View.VISIBLE);
            mMaskPoorImage.setVisibility(isProveInfo ? View.GONE : View.VISIBLE);
            // Code 5 controls both the poverty radio mask and the poverty image mask.
            mMaskPoorRadio.setVisibility(isProveInfo ? View.GONE : View.VISIBLE);
        }

    }

    private void disableSubmit() {
        // Greys out the submit button and sets the flag that makes submitCheck return early. The
        // button itself stays attached to its listener.
        submitted = true;
        mTvPut.setBackgroundColor(getResources().getColor(R.color.sdDarkGray));
    }
}
