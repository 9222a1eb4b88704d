/*
 * Collects a patient's name, ID number, document type and two document photos, then submits them
 * through PatientPresenter. loadData reads infoUuid from the launching Intent and asks the
 * presenter for check info. showCheckInfo and showPatientInfo then prefill the form, the relation
 * and the editable state, and showPatientInfo also shows any rejection notes. The idType field,
 * switched by applyIdType, drives the labels, the tips and the sample images, and it is sent with
 * the form. isPersonPhotoPicking tells takeSuccess which of the two upload views gets the picked
 * image, and submit goes ahead only when both views have finished uploading and each holds a
 * result.
 */
package com.fendetor.aixinchou.patient;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.fendetor.aixinchou.MainApplication;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.BasePhotoActivity;
import com.fendetor.aixinchou.dialog.DialogManager;
import com.fendetor.aixinchou.model.CheckBeanCache;
import com.fendetor.aixinchou.model.PatientInfoCache;
import com.fendetor.aixinchou.model.PutPatient;
import com.fendetor.aixinchou.view.CustomTitleBar;
import com.fendetor.aixinchou.view.MateriaInputView;
import com.fendetor.aixinchou.view.RadioButtonView;
import com.fendetor.aixinchou.view.UploadSingleView;
import com.fendetor.aixinchou.view.photo.PhotoActivity;
import com.fendetor.aixinchou.view.photo.PhotoPicker;

import app.event.StringEvent;
import utils.AppHelper;
import app.ui.events.SafeClickListener;
import mvp.PatientPresenter;
import mvp.PatientView;
import org.greenrobot.eventbus.EventBus;
import app.util.ToastUtils;
import app.util.EmptyUtils;
import app.util.Logger;

import java.util.ArrayList;

/**
 * Implements PatientView so the presenter can call back showCheckInfo, showPatientInfo and
 * onSubmitSuccess; the presenter and takePhoto objects used below come from the superclass.
 */
public class PatientActivity extends BasePhotoActivity<PatientPresenter>
        implements PatientView {
    @BindView(R.id.mv_name)
    MateriaInputView mMvName;
    @BindView(R.id.mv_card)
    MateriaInputView mMvCard;
    @BindView(R.id.tv_call)
    TextView mTvCall;
    @BindView(R.id.tv_put)
    TextView mTvPut;
    @BindView(R.id.rbv_card_type)
    RadioButtonView mRbvCardType;
    @BindView(R.id.cus_bar)
    CustomTitleBar mCusBar;
    @BindView(R.id.up_personview)
    UploadSingleView mUploadSingleViewPerson;
    @BindView(R.id.up_cardview)
    UploadSingleView mUploadSingleViewCard;
    @BindView(R.id.tv_person_name)
    TextView mTvPersonName;
    @BindView(R.id.tv_card_name)
    TextView mTvCardName;
    @BindView(R.id.tv_person_name_tip)
    TextView mTvPersonNameTip;
    @BindView(R.id.tv_card_name_tip)
    TextView mTvCardNameTip;
    /**
     * Overlay made visible by showCheckInfo when the check info says the fields can't be edited.
     */
    @BindView(R.id.v_shape)
    View mShape;
    @BindView(R.id.tv_reject_name)
    TextView mTvRejectName;//姓名被驳回
    @BindView(R.id.tv_reject_cardType)
    TextView mTvRejectCardType;//证件类型被驳回
    @BindView(R.id.tv_reject_photo_card)
    TextView mTvRejectPhotoCard;//身份证或者出生证被驳回
    @BindView(R.id.tv_reject_photo_card_and_person)
    TextView mTvRejectPhotoCardAndPerson;//身份证和合照被驳回

    /**
     * Stays null when there is no Intent or it lacks the extra, and is still passed to the
     * presenter in that case.
     */
    private String infoUuid;//由启动 Intent 传入

    /**
     * applyIdType stores whatever it is given, and its callers pass identity or birth;
     * showPatientInfo writes the raw server value first and normalizes it right after.
     */
    private String idType = "identity"; // identity:身份证/birth:出生证
    private TImage personPhotoImage;//用于存放上传成功的图片返回类
    private TImage cardPhotoImage;//用于存放上传成功的图片返回类
    /**
     * Set by each upload view's onPickClick just before the picker opens, and read in takeSuccess
     * to send the picked image back to that view.
     */
    private boolean isPersonPhotoPicking; // 标记当前为哪个上传控件选图, true为 mUploadSingleViewPerson, false为 mUploadSingleViewCard
    /**
     * Empty until showCheckInfo runs; it is sent as-is on submit.
     */
    private String relation = "";//关系 NOTHING 无关系  SELF 受助人自己
    private boolean canEdit = true;//是否可编辑输入框

    /**
     * Stores the type, then rewrites both tip lines and both photo labels to name the ID card or
     * the birth certificate; any value other than identity gets the birth certificate wording.
     */
    private void applyIdType(String idType) {
        this.idType = idType;
        String documentPhotoTip;
        if (idType.equals("identity")) {
            documentPhotoTip = "*患者身份证正面照，证件上全部字需清晰可见(查看示例)";
        } else {
            documentPhotoTip = "*患者出生证正面照，证件上全部字需清晰可见(查看示例)";
        }
        String groupPhotoTip;
        if (this.idType.equals("identity")) {
            groupPhotoTip = "*患者与其身份证合照(查看示例)";
        } else {
            groupPhotoTip = "*患者与其出生证合照(查看示例)";
        }

        SpannableString spannableString1 = new SpannableString(documentPhotoTip);
        SpannableString spannableString2 = new SpannableString(groupPhotoTip);
        //给括号内的“查看示例”四个字加下划线
        spannableString1.setSpan(new UnderlineSpan(), documentPhotoTip.indexOf("(") + 1, documentPhotoTip.indexOf("(") + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Worked example for the group tip: the "(" sits at index 10, so the exclusive span runs
        // from 11 to 15, exactly the four characters inside the brackets.
        spannableString2.setSpan(new UnderlineSpan(), groupPhotoTip.indexOf("(") + 1, groupPhotoTip.indexOf("(") + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvPersonNameTip.setText(spannableString1);
        mTvCardNameTip.setText(spannableString2);
        //根据不同类型修改label的显示
        if (this.idType.equals("identity")) {
            mTvCardName.setText("患者与其身份证合照");
            mTvPersonName.setText("患者身份证正面照片");
        } else {
            mTvCardName.setText("患者与其出生证合照");
            mTvPersonName.setText("患者出生证正面照片");
        }

    }

    /**
     * The infoUuid extra is the screen's only input and is read back in loadData.
     */
    public static void start(Activity activity, String infoUuid) {
        Intent intent = new Intent(activity, PatientActivity.class);
        intent.putExtra("infoUuid", infoUuid);
        activity.startActivity(intent);
    }

    @Override
    public PatientPresenter createPresenter() {
        return new PatientPresenter();
    }


    @Override
    public void showPatientInfo(PatientInfoCache patientInfoCache) {

        presenter.requestPatientInfo(infoUuid);

        // A null cache leaves the form unchanged; the request above has already been sent by then.
        if (patientInfoCache == null) {
            return;
        }
        mMvName.setContent(patientInfoCache.getName());
        mMvCard.setContent(patientInfoCache.getIdCard());

        // An empty server type keeps the current idType, and any value other than identity is then
        // treated as a birth certificate.
        String serverIdType = patientInfoCache.getIdType();
        if (!TextUtils.isEmpty(serverIdType)) {
            idType = serverIdType;
        }
        mRbvCardType.setResult(idType.equals("identity"));
        applyIdType(idType.equals("identity") ? "identity" : "birth");

        // idCardPhoto goes to the person upload view and onlyIdCardPhoto to the card view, the
        // same mapping the submit handler uses when it reads the URLs back.
        String onlyIdCardPhoto = patientInfoCache.getOnlyIdCardPhoto();
        String idCardPhoto = patientInfoCache.getIdCardPhoto();
        if (!TextUtils.isEmpty(idCardPhoto)) {
            personPhotoImage = TImage.of(idCardPhoto);
            mUploadSingleViewPerson.showSelectedImage(personPhotoImage);
        }

        if (!TextUtils.isEmpty(onlyIdCardPhoto)) {
            cardPhotoImage = TImage.of(onlyIdCardPhoto);
            mUploadSingleViewCard.showSelectedImage(cardPhotoImage);
        }

        //被驳回的项: 9-姓名, 10-证件类型, 1-证件照片
        Object rejectDetails = patientInfoCache.getRejectDetails();
        String rejectName = AppHelper.extractJsonArrayText(rejectDetails, 9);
        String rejectCardType = AppHelper.extractJsonArrayText(rejectDetails, 10);
        String rejectPhotoCard = AppHelper.extractJsonArrayText(rejectDetails, 1);


        // Only a non-empty extracted text makes a reject label visible, and nothing here hides a
        // label again.
        if (!TextUtils.isEmpty(rejectName)) {
            mTvRejectName.setVisibility(View.VISIBLE);
            mTvRejectName.setText(rejectName);
        }
        if (!TextUtils.isEmpty(rejectCardType)) {
            mTvRejectCardType.setVisibility(View.VISIBLE);
            mTvRejectCardType.setText(rejectCardType);
        }
        // A photo rejection is shown under both upload views, since the same text is set on both
        // labels.
        if (!TextUtils.isEmpty(rejectPhotoCard)) {
            mTvRejectPhotoCard.setVisibility(View.VISIBLE);
            mTvRejectPhotoCard.setText(rejectPhotoCard);

            mTvRejectPhotoCardAndPerson.setVisibility(View.VISIBLE);
            mTvRejectPhotoCardAndPerson.setText(rejectPhotoCard);
        }

    }

    /**
     * Reports the success with the returned uuid and the stored location, posts the uuid as a
     * StringEvent for any subscriber, then closes the screen.
     */
    @Override
    public void onSubmitSuccess(String uuid) {
        ToastUtils.show("提交成功");
        CustomParams params = new CustomParams();
        params.addParam("is_success", "1")
                .addParam("infoUuid", uuid)
                .addParam("latitude", MainApplication.sLatitude)
                .addParam("longitude", MainApplication.sLongitude)
                .addParam("pageName", "PatientActivity");
        // 上报 埋点
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,
                "101684",
                params);
        EventBus.getDefault().post(new StringEvent(uuid));

        finish();
    }

    @Override
    public void showCheckInfo(CheckBeanCache checkBeanCache) {
        // A null or any other relType maps to NOTHING, because the comparison is made on the
        // constant.
        String relType = checkBeanCache.getRelType();
        relation = "SELF".equals(relType) ? "SELF" : "NOTHING";


        // Type 2 selects the birth certificate, and every other number falls back to identity.
        int patientIdType = checkBeanCache.getPatientIdType();

        mRbvCardType.setResult(!(patientIdType == 2));
        applyIdType(patientIdType == 2 ? "birth" : "identity");

        // Prefill and lock only for an ID-card record with a non-empty real name; otherwise
        // canEdit keeps its value and the fields stay open.
        if (patientIdType != 2 && !TextUtils.isEmpty(checkBeanCache.getPatientRealName())) {
            canEdit = checkBeanCache.isCanEdit();
            //反填个人信息
            mMvName.setContent(checkBeanCache.getPatientRealName());
            mMvCard.setContent(checkBeanCache.getRealPatientIdCard());

            // When locked, the overlay covers the inputs, and the name, number and type controls
            // are greyed.
            if (!canEdit) {
                mShape.setVisibility(View.VISIBLE);//遮罩
                mMvName.setGray();
                mMvCard.setGray();
                mRbvCardType.setRadioGray();
            }
        }

    }

    @OnClick({R.id.tv_call, R.id.tv_card_name_tip, R.id.tv_person_name_tip, R.id.iv_question})
    public void onViewClicked(View view) {
        // Each sample tip builds a one-image list from a local resource chosen by the current
        // idType and opens the preview at index 0.
        switch (view.getId()) {
            case R.id.iv_question:
                DialogManager.getInstance().showQuestionDialog(DialogManager.DialogType.QUSETION_PATIENT,this);
                break;
            case R.id.tv_call:
                AppHelper.showAgreementDialog(this);
                break;
            case R.id.tv_card_name_tip://点击查看 合照示例
                TImage image = TImage.of();
                if (idType.equals("identity")) {
                    image.setImageResource(R.mipmap.patient_idcard);
                } else {
                    image.setImageResource(R.mipmap.patient_birth);
                }
                ArrayList<TImage> imageList = new ArrayList<>();
                imageList.add(image);
                PhotoActivity.launch(this, imageList, 0);//直接单张图片预览显示
                break;
            case R.id.tv_person_name_tip://点击查看单人 身份证示例
                TImage timage = TImage.of();
                if (idType.equals("identity")) {
                    timage.setImageResource(R.mipmap.patient_only_card);
                } else {
                    timage.setImageResource(R.mipmap.patient_birth_only);
                }
                ArrayList<TImage> imagelist = new ArrayList<>();
                imagelist.add(timage);
                PhotoActivity.launch(this, imagelist, 0);//直接单张图片预览显示
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient;
    }


    @Override
    protected void setupTouchListener() {
        super.setupTouchListener();

        // The back icon closes the screen without saving anything.
        mCusBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each upload view gets its own listener: onImageUploaded keeps the uploaded image, and
        // onPickClick marks which view asked before opening the shared picker dialog.
        mUploadSingleViewPerson.setUploadSingleViewListener(new UploadSingleView.UploadSingleListener() {
            @Override
            public void onImageUploaded(TImage result) {
                personPhotoImage = result;
            }

            @Override
            public void onPickClick() {
                isPersonPhotoPicking = true;
                PhotoPicker.getInstance().showTakePhotoDialog(PatientActivity.this, takePhoto, 1);
            }
        });

        mUploadSingleViewCard.setUploadSingleViewListener(new UploadSingleView.UploadSingleListener() {
            @Override
            public void onImageUploaded(TImage result) {
                cardPhotoImage = result;
            }

            @Override
            public void onPickClick() {
                isPersonPhotoPicking = false;
                PhotoPicker.getInstance().showTakePhotoDialog(PatientActivity.this, takePhoto, 1);
            }
        });
        // true from the radio view means ID card and false means birth certificate; the labels
        // switch at once.
        mRbvCardType.setOnSelectListener(new RadioButtonView.OnSelectListener() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    applyIdType("identity");
                } else {
                    applyIdType("birth");
                }
                Logger.verbose("result123", "监听回调" + idType);
            }
        });
        // Checks run in a fixed order: first the presenter's field rules, then whether an upload
        // is still in progress, then whether both photo results exist, and only then
        // submitPatient.
        mTvPut.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                PutPatient putPatient = new PutPatient();

                putPatient.setInfoUuid(infoUuid);
                putPatient.setName(mMvName.getContent());
                putPatient.setIdCard(mMvCard.getContent());
                putPatient.setIdType(idType);
                putPatient.setRelation(relation);
                //先根据数据校验是否符合规则
                String errorMsg = presenter.validatePatient(putPatient);
                // A non-empty message stops the submit and is shown as a toast.
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(errorMsg);
                    return;
                }
                //图片均上传完成后带上图片url提交
                boolean uploadingCard = mUploadSingleViewCard.isUploading();
                boolean uploadingPerson = mUploadSingleViewPerson.isUploading();

                if (!uploadingCard && !uploadingPerson) {
                    TImage card = mUploadSingleViewCard.getTImageResult();
                    TImage person = mUploadSingleViewPerson.getTImageResult();

                    // If either view has no result, the submit stops; the person view's URL is
                    // sent as idCardPhoto and the card view's URL as onlyIdCardPhoto.
                    if (card != null && person != null) {
                        putPatient.setIdCardPhoto(person.getImageUrl());
                        putPatient.setOnlyIdCardPhoto(card.getImageUrl());

                        //提交数据
                        presenter.submitPatient(putPatient);
                    } else {
                        ToastUtils.show("请上传图片");
                    }
                } else {
                    ToastUtils.show("图片上传中，请上传完成再提交");
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Sets the default ID-card labels and tips before any server data arrives.
        applyIdType(idType);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the first picked image is used, and an empty list does nothing; the null checks
        // skip a view whose binding has already been cleared.
        ArrayList<TImage> images = result.getImages();
        if (!EmptyUtils.isCollectionEmpty(images)) {
            if (isPersonPhotoPicking) {
                if (mUploadSingleViewPerson != null) {
                    mUploadSingleViewPerson.upload(images.get(0));
                }
            } else {
                if (mUploadSingleViewCard != null) {
                    mUploadSingleViewCard.upload(images.get(0));
                }
            }
        }

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    protected void loadData() {
        super.loadData();
        Intent intent = getIntent();
        if (intent != null) {
            infoUuid = intent.getStringExtra("infoUuid");
        }
        // infoUuid must be read before this call, which receives it even when it is null.
        presenter.requestCheckInfo(infoUuid);
    }
}
