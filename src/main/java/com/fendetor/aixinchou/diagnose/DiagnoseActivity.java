/*
 * Screen for adding a diagnosis proof: it loads the existing record, lets the user edit the
 * disease name, the treating hospital, whether the diagnosis was made there, and five image slots,
 * then submits everything through the presenter. loadData reads infoUuid from the launch intent
 * and asks the presenter to load the record, which comes back in showDiagnose; after submitting,
 * the presenter reports back through showPutResult. Picking an image is a two-step relay: a slot's
 * onPickClick stores the slot in pickTarget and opens the picker dialog, then takeSuccess sends
 * the first returned image to that slot's upload. Hospital names are picked on
 * HospitalSelectActivity with request codes 10 and 11, whose results reach onActivityResult and
 * set the hospital and city ids sent on submit.
 */
package com.fendetor.aixinchou.diagnose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.fendetor.aixinchou.model.CommonPutBean;
import com.fendetor.aixinchou.model.DiagnoseBean;
import com.fendetor.aixinchou.model.PutDiagnose;
import com.fendetor.aixinchou.view.CustomTitleBar;
import com.fendetor.aixinchou.view.MateriaInputView;
import com.fendetor.aixinchou.view.RadioButtonView;
import com.fendetor.aixinchou.view.UploadSingleBigView;

import app.util.EmptyUtils;
import app.util.ToastUtils;
import app.event.StringEvent;
import app.diagnose.DiagnosePresenter;
import app.diagnose.DiagnoseView;
import app.ui.events.SafeClickListener;

import utils.AppHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 补充确诊证明
 */
public class DiagnoseActivity extends BasePhotoActivity<DiagnosePresenter> implements DiagnoseView {


    @BindView(R.id.cus_bar)
    CustomTitleBar mCusBar;
    @BindView(R.id.mv_illname)
    MateriaInputView mMvIllname;
    @BindView(R.id.v_mask_diagonse_name)
    View vMaskDiagonseName;
    @BindView(R.id.mv_hospitalName)
    MateriaInputView mMvHospitalName;
    @BindView(R.id.v_mask_hospital_name)
    View vMaskHospitalName;
    @BindView(R.id.rbv_confirmHospital)
    RadioButtonView mRbvConfirmHospital;
    @BindView(R.id.ll_confirmHospital)
    LinearLayout mLlConfirmHospital;
    @BindView(R.id.mv_confirmHospital)
    MateriaInputView mMvConfirmHospital;
    @BindView(R.id.up_diagnose)
    UploadSingleBigView mUpDiagnose;
    @BindView(R.id.tv_reject_photo_diagnose)
    TextView mTvRejectPhotoDiagnose;
    @BindView(R.id.v_mask_photo)
    View vMaskPhoto;
    @BindView(R.id.up_bill)
    UploadSingleBigView mUpBill;
    @BindView(R.id.up_homepage)
    UploadSingleBigView mUpHomepage;
    @BindView(R.id.up_report)
    UploadSingleBigView mUpReport;
    @BindView(R.id.up_toHospitalProve)
    UploadSingleBigView mUpToHospitalProve;
    @BindView(R.id.v_mask_photo_other)
    View vMaskPhotoOther;
    @BindView(R.id.tv_put)
    TextView mTvPut;
    @BindView(R.id.tv_reject_illName)
    TextView mTvRejectIllName;
    @BindView(R.id.tv_reject_hospitalName)
    TextView mTvRejectHospitalName;
    @BindView(R.id.tv_reject_photo_diagnose_other)
    TextView mTvRejectPhotoDiagnoseOther;

    /**
     * Holds the last image each slot reported through its onImageUploaded callback; the submit
     * handler reads images from the views' getTImageResult rather than from these fields.
     */
    private TImage diagnoseImage, billImage, homepageImage, reportImage, proveImage;
    /**
     * Stays -1 until the user or the loaded record answers the question; 1 means the diagnosis was
     * made at the treating hospital and 0 means a separate confirming hospital, and validateForm
     * blocks submitting while it is -1.
     */
    private int confirmHospitalChoice = -1;
    private String infoUuid;
    /**
     * Each onPickClick sets this before opening the dialog, and takeSuccess reads it to route the
     * picked image, so a result that arrives while it is -1 matches no case and is dropped.
     */
    private int pickTarget = -1;//-1ie未选择，0-4代表对应的下标
    /**
     * Slot indices used as pickTarget values; they are final so they can serve as case labels in
     * takeSuccess.
     */
    private final int typeDiagnose = 0, typeBill = 1, typeHomepage = 2, typeReport = 3, typeProve = 4;

    /**
     * Filled from hospital selection (request 10 for the treating hospital, 11 for the confirming
     * one) or from the loaded record; 0 means nothing chosen, and the values are sent as they are
     * on submit.
     */
    private int hospitalId = 0, hospitalCityId = 0, diagnoseHospitalId = 0, diagnoseHospitalCityId = 0;

    /**
     * Checks the rules in a fixed order and returns the message of the first one that fails, or an
     * empty string when all pass; the submit handler treats an empty result as valid. The order is
     * text fields, then the yes/no answer, then uploads still running, then the image count.
     */
    private String validateForm() {
        String message = "";
        if (TextUtils.isEmpty(mMvIllname.getContent())) {
            message = "请填写疾病名称";
            return message;
        }

        if (TextUtils.isEmpty(mMvHospitalName.getContent())) {
            message = "请填写医院名称";
            return message;
        }

        if (confirmHospitalChoice == -1) {
            message = "请选择是否在此医院确诊";
            return message;
        }

        // A confirming hospital name is required only when the answer is "no"; this reads the
        // radio view's own state, not confirmHospitalChoice.
        if (!mRbvConfirmHospital.isChecked()) {
            if (TextUtils.isEmpty(mMvConfirmHospital.getContent())) {
                message = "请填写确诊医院名称";
                return message;
            }
        }

        // Submitting waits until no slot is still uploading, so the image count below and the
        // submitted URLs are read only after every upload has finished.
        if (mUpReport.isUploading() || mUpToHospitalProve.isUploading() || mUpHomepage.isUploading() || mUpBill.isUploading() || mUpDiagnose.isUploading()) {
            message = "请等待图片传输成功后重试";
            return message;
        }

        // The diagnosis image is required, plus at least two of the other four. For example,
        // diagnosis + bill + report gives count 2 and passes, while diagnosis + bill gives count 1
        // and fails.
        if (mUpDiagnose.getTImageResult() == null) {
            return "请填写上传诊断证明以及至少两项其他证明材料";
        } else {
            int count = 0;
            if (mUpBill.getTImageResult() != null) {
                count++;
            }
            if (mUpReport.getTImageResult() != null) {
                count++;
            }
            if (mUpToHospitalProve.getTImageResult() != null) {
                count++;
            }

            if (mUpHomepage.getTImageResult() != null) {
                count++;
            }

            if (count < 2) {
                return "请填写上传诊断证明以及至少两项其他证明材料";
            }
        }

        // Reaching this line means every rule passed and message is still the empty string.
        return message;
    }

    /**
     * The uuid is stored under the key "infoUuid", which loadData reads back, so the two keys must
     * match.
     */
    public static void start(Activity context, String infoUuid) {
        Intent intent = new Intent(context, DiagnoseActivity.class);
        intent.putExtra("infoUuid", infoUuid);
        context.startActivity(intent);

    }

    @Override
    protected void setupTouchListener() {
        super.setupTouchListener();
        // The back icon closes the screen without submitting.
        mCusBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // All five slots follow the same pattern: a pick click records the slot in pickTarget,
        // then shows the dialog type for that slot with the shared takePhoto instance, and the
        // picked image comes back through takeSuccess.
        mUpDiagnose.setUploadSingleViewListener(new UploadSingleBigView.UploadSingleBigListener() {
            @Override
            public void onImageUploaded(TImage image) {
                diagnoseImage = image;
            }

            @Override
            public void onPickClick() {
                pickTarget = typeDiagnose;
                DialogManager.getInstance().showDiagnoseDialog(DialogManager.DialogType.DIAGNOSE_ILL, DiagnoseActivity.this, takePhoto);
            }
        });

        mUpBill.setUploadSingleViewListener(new UploadSingleBigView.UploadSingleBigListener() {
            @Override
            public void onImageUploaded(TImage image) {
                billImage = image;
            }

            @Override
            public void onPickClick() {
                pickTarget = typeBill;
                DialogManager.getInstance().showDiagnoseDialog(DialogManager.DialogType.DIAGNOSE_BILL, DiagnoseActivity.this, takePhoto);
            }
        });

        mUpHomepage.setUploadSingleViewListener(new UploadSingleBigView.UploadSingleBigListener() {
            @Override
            public void onImageUploaded(TImage image) {
                homepageImage = image;
            }

            @Override
            public void onPickClick() {
                pickTarget = typeHomepage;
                DialogManager.getInstance().showDiagnoseDialog(DialogManager.DialogType.DIAGNOSE_HOMEPAGE, DiagnoseActivity.this, takePhoto);
            }
        });

        mUpReport.setUploadSingleViewListener(new UploadSingleBigView.UploadSingleBigListener() {
            @Override
            public void onImageUploaded(TImage image) {
                reportImage = image;
            }

            @Override
            public void onPickClick() {
                pickTarget = typeReport;
                DialogManager.getInstance().showDiagnoseDialog(DialogManager.DialogType.DIAGNOSE_REPORT, DiagnoseActivity.this, takePhoto);
            }
        });

        mUpToHospitalProve.setUploadSingleViewListener(new UploadSingleBigView.UploadSingleBigListener() {
            @Override
            public void onImageUploaded(TImage image) {
                proveImage = image;
            }

            @Override
            public void onPickClick() {
                pickTarget = typeProve;
                DialogManager.getInstance().showDiagnoseDialog(DialogManager.DialogType.DIAGNOSE_PROVE, DiagnoseActivity.this, takePhoto);
            }
        });

        // A "yes" answer (result true) hides the confirming-hospital block and clears its name and
        // ids so they are not submitted, while "no" shows the block. For example, answering "no",
        // picking a hospital, then switching to "yes" resets diagnoseHospitalId to 0.
        mRbvConfirmHospital.setOnSelectListener(new RadioButtonView.OnSelectListener() {
            @Override
            public void onResult(boolean result) {
                confirmHospitalChoice = result ? 1 : 0;
                mLlConfirmHospital.setVisibility(result ? View.GONE : View.VISIBLE);
                if(result){
                    mMvConfirmHospital.setContent("");
                    diagnoseHospitalId = 0;
                    diagnoseHospitalCityId = 0;
                }
            }
        });
        // The hospital is chosen on a separate screen; request code 10 sends the result to the
        // treating-hospital fields in onActivityResult.
        mMvHospitalName.setOnMaterInputClickListener(new MateriaInputView.MaterInputClickListener() {
            @Override
            public void onInputClick() {
                Bundle bundle = new Bundle();
                HospitalSelectActivity.start(DiagnoseActivity.this,bundle,10);
            }
        });
        // Request code 11 sends the result to the confirming-hospital fields in onActivityResult.
        mMvConfirmHospital.setOnMaterInputClickListener(new MateriaInputView.MaterInputClickListener() {
            @Override
            public void onInputClick() {
                Bundle bundle = new Bundle();
                HospitalSelectActivity.start(DiagnoseActivity.this,bundle,11);
            }
        });
        // If the form passes, this builds the request and hands it to the presenter; otherwise it
        // shows the failure message and logs a click event with that message under "case".
        mTvPut.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String validate = validateForm();
                if (TextUtils.isEmpty(validate)) {
                    PutDiagnose putDiagnose = new PutDiagnose();
                    putDiagnose.setSubAttachmentType(1);
                    putDiagnose.setDiseaseName(mMvIllname.getContent());
                    putDiagnose.setHospitalName(mMvHospitalName.getContent());
                    putDiagnose.setHospitalId(hospitalId);
                    putDiagnose.setHospitalCityId(hospitalCityId);
                    // After a "yes" answer this is empty, either because the select listener
                    // cleared it or because showDiagnose never filled it.
                    putDiagnose.setDiagnoseHospitalName(mMvConfirmHospital.getContent());
                    putDiagnose.setDiagnoseHospitalId(diagnoseHospitalId);
                    putDiagnose.setDiagnoseHospitalCityId(diagnoseHospitalCityId);
                    // Each filled slot adds one attachment tagged with a type code. These codes
                    // match the switch in showDiagnose: 2 diagnosis proof, 14 bill, 15 exam
                    // report, 12 inpatient record front page, 13 hospital proof.
                    ArrayList<PutDiagnose.NewAttachmentsBean> newAttachmentsBeans = new ArrayList<>();
                    // This local shadows the field of the same name; its value comes from the
                    // view.
                    TImage diagnoseImage = mUpDiagnose.getTImageResult();
                    if (diagnoseImage != null) {
                        PutDiagnose.NewAttachmentsBean diagnoseBean = new PutDiagnose.NewAttachmentsBean(2);
                        diagnoseBean.setImageUrl(diagnoseImage.getImageUrl());
                        newAttachmentsBeans.add(diagnoseBean);
                    }
                    TImage billImage = mUpBill.getTImageResult();
                    if (billImage != null) {
                        PutDiagnose.NewAttachmentsBean billBean = new PutDiagnose.NewAttachmentsBean(14);
                        billBean.setImageUrl(billImage.getImageUrl());
                        newAttachmentsBeans.add(billBean);
                    }
                    TImage reportImage = mUpReport.getTImageResult();
                    if (reportImage != null) {
                        PutDiagnose.NewAttachmentsBean reportBean = new PutDiagnose.NewAttachmentsBean(15);
                        reportBean.setImageUrl(reportImage.getImageUrl());
                        newAttachmentsBeans.add(reportBean);
                    }
                    TImage homepageImage = mUpHomepage.getTImageResult();
                    if (homepageImage != null) {
                        PutDiagnose.NewAttachmentsBean homepageBean = new PutDiagnose.NewAttachmentsBean(12);
                        homepageBean.setImageUrl(homepageImage.getImageUrl());
                        newAttachmentsBeans.add(homepageBean);
                    }
                    TImage proveImage = mUpToHospitalProve.getTImageResult();
                    if (proveImage != null) {
                        PutDiagnose.NewAttachmentsBean proveBean = new PutDiagnose.NewAttachmentsBean(13);
                        proveBean.setImageUrl(proveImage.getImageUrl());
                        newAttachmentsBeans.add(proveBean);
                    }
                    // The uuid from the launch intent ties this submission to the record that
                    // loadData fetched.
                    putDiagnose.setInfoUuid(infoUuid);
                    putDiagnose.setNewAttachments(newAttachmentsBeans);
                    // The presenter reports success through showPutResult.
                    presenter.submitDiagnose(putDiagnose);
                } else {
                    ToastUtils.show(validate);
                    // The failure event carries the validation message and the coordinates stored
                    // on MainApplication.
                    ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101690",
                            new CustomParams()
                                    .addParam("infoUuid", infoUuid)
                                    .addParam("case", validate)
                                    .addParam("latitude", MainApplication.sLatitude)
                                    .addParam("longitude", MainApplication.sLongitude)
                                    .addParam("pageName", "DiagnoseActivity"));
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // If there is no intent, nothing is loaded and infoUuid stays null, which is also the
        // value a later submit would send.
        Intent intent = getIntent();
        if (intent != null) {
            infoUuid = intent.getStringExtra("infoUuid");
            presenter.loadDiagnose(infoUuid);
        }
    }


    @Override
    public void showLoading(boolean loadingState) {
        activityHelper.showLoading(loadingState);
    }

    /**
     * Fills the form from the loaded record. An empty confirming-hospital name is read as
     * "diagnosed at the treating hospital", so the radio is set to yes. Otherwise the block is
     * shown and filled with the stored name, hospital id and city id.
     */
    @Override
    public void showDiagnose(DiagnoseBean bean) {
        mMvIllname.setContent(bean.getDiseaseName());
        String confirmHospitalName = bean.getDiagnoseHospitalName();
        mMvHospitalName.setContent(bean.getHospitalName());
        hospitalId  = bean.getHospitalId();
        // The city id comes from a nested hospital object that can be null; in that case
        // hospitalCityId keeps its earlier value, which starts as 0.
        if(bean.getHospital()!=null){
            hospitalCityId = bean.getHospital().getCityId();
        }
        if (TextUtils.isEmpty(confirmHospitalName)) {
            mRbvConfirmHospital.setResult(true);
            confirmHospitalChoice = 1;
        } else {
            mRbvConfirmHospital.setResult(false);
            confirmHospitalChoice = 0;
            mLlConfirmHospital.setVisibility(View.VISIBLE);
            mMvConfirmHospital.setContent(bean.getDiagnoseHospitalName());
            diagnoseHospitalId = bean.getDiagnoseHospitalId();
            if(bean.getDiagnoseHospital()!=null){
                diagnoseHospitalCityId = bean.getDiagnoseHospital().getCityId();
            }
        }

        // Each attachment fills the slot that matches its image type, and types not listed are
        // skipped. Only the first URL of each attachment is shown, so each URL list is read as
        // non-empty.
        List<DiagnoseBean.NewAttachmentsBean> newAttachmentsBeans = bean.getNewAttachments();
        for (DiagnoseBean.NewAttachmentsBean attachmentsBean : newAttachmentsBeans) {
            int imageType = attachmentsBean.getImageType();
            switch (imageType) {
                case 2://诊断证明
                    mUpDiagnose.showSelectedImage(TImage.of(attachmentsBean.getImageUrl().get(0)));
                    break;
                case 14://费用单据
                    mUpBill.showSelectedImage(TImage.of(attachmentsBean.getImageUrl().get(0)));
                    break;
                case 15://检查报告
                    mUpReport.showSelectedImage(TImage.of(attachmentsBean.getImageUrl().get(0)));
                    break;
                case 12://住院病案首页
                    mUpHomepage.showSelectedImage(TImage.of(attachmentsBean.getImageUrl().get(0)));
                    break;
                case 13://医院证明
                    mUpToHospitalProve.showSelectedImage(TImage.of(attachmentsBean.getImageUrl().get(0)));
                    break;
            }
        }
        // Three reject texts are read from the reject details through
        // AppHelper.extractJsonArrayText; the third joins three lookups into one string.
        Object rejectDetails = bean.getRejectDetails();
        String rejecttext1 = AppHelper.extractJsonArrayText(rejectDetails, 5);
        String rejecttext2 = AppHelper.extractJsonArrayText(rejectDetails, 6);
        String rejecttext3 = AppHelper.extractJsonArrayText(rejectDetails, 13) + AppHelper.extractJsonArrayText(rejectDetails, 14) + AppHelper.extractJsonArrayText(rejectDetails, 15);
        // A label is shown only when its text is non-empty and hidden otherwise; its text is set
        // only in the non-empty case below.
        mTvRejectIllName.setVisibility(!TextUtils.isEmpty(rejecttext1) ? View.VISIBLE : View.GONE);
        mTvRejectHospitalName.setVisibility(!TextUtils.isEmpty(rejecttext3) ? View.VISIBLE : View.GONE);
        mTvRejectPhotoDiagnose.setVisibility(!TextUtils.isEmpty(rejecttext2) ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(rejecttext1)) {
            mTvRejectIllName.setText(rejecttext1);
        }

        if (!TextUtils.isEmpty(rejecttext3)) {
            mTvRejectHospitalName.setText(rejecttext3);
        }

        if (!TextUtils.isEmpty(rejecttext2)) {
            mTvRejectPhotoDiagnose.setText(rejecttext2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public DiagnosePresenter createPresenter() {
        // The presenter is created here, and this activity calls it to load and submit.
        return new DiagnosePresenter();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the first returned image is used. It goes to the slot recorded in pickTarget, and that
     * slot's upload later reports through onImageUploaded; an empty result does nothing.
     */
    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> images = result.getImages();

        if (!EmptyUtils.isCollectionEmpty(images)) {
            switch (pickTarget) {
                case typeDiagnose:
                    mUpDiagnose.upload(images.get(0));
                    break;
                case typeBill:
                    mUpBill.upload(images.get(0));
                    break;
                case typeHomepage:
                    mUpHomepage.upload(images.get(0));
                    break;
                case typeReport:
                    mUpReport.upload(images.get(0));
                    break;
                case typeProve:
                    mUpToHospitalProve.upload(images.get(0));
                    break;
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

    protected int getLayoutId() {
        return R.layout.activity_diagnose;
    }


    @OnClick({2131296993, 2131296982, 2131297480, 2131296794})
    public void onViewClicked(View view) {
        // Only the question icon and the call text are handled: the first opens the help dialog
        // for this screen, and the second opens AppHelper's agreement dialog.
        switch (view.getId()){
            case R.id.iv_question:
                DialogManager.getInstance().showQuestionDialog(DialogManager.DialogType.QUSETION_DIAGNOSE, this);
                break;
            case R.id.tv_call:
                AppHelper.showAgreementDialog(this);
                break;
        }


    }

    /**
     * Codes 10 and 11 are hospital selections, and a missing id or city id becomes 0. A null data
     * intent leaves the earlier values unchanged. Every other request code goes to the photo
     * helper so camera and gallery results reach takeSuccess.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 10:
                if(data!=null){
                    hospitalId = data.getIntExtra("hospitalId",0);
                    hospitalCityId = data.getIntExtra("cityId",0);
                    String hosName = data.getStringExtra("hospitalName");
                    mMvHospitalName.setContent(hosName);
                }
                break;
            case 11:
                if(data!=null){
                    diagnoseHospitalId = data.getIntExtra("hospitalId",0);
                    diagnoseHospitalCityId = data.getIntExtra("cityId",0);
                    String hosName = data.getStringExtra("hospitalName");
                    mMvConfirmHospital.setContent(hosName);
                }
                break;
           default:
               getTakePhoto().onActivityResult(requestCode, resultCode, data);
               break;
        }
    }

    /**
     * After a successful submit, this shows a toast, logs a success event, posts a StringEvent
     * carrying the uuid on the default EventBus, and then closes the screen.
     */
    @Override
    public void showPutResult(CommonPutBean bean) {
        ToastUtils.show("提交成功");
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "101690",
                new CustomParams()
                        .addParam("infoUuid", bean.getInfoUuid())
                        .addParam("is_success", "1")
                        .addParam("latitude", MainApplication.sLatitude)
                        .addParam("longitude", MainApplication.sLongitude)
                        .addParam("pageName", "DiagnoseActivity"));
        EventBus.getDefault().post(new StringEvent(bean.getInfoUuid()));
        finish();
    }
}
