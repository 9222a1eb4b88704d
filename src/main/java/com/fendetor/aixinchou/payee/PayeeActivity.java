/*
 * Runs the screen where the user picks who receives the money for the record keyed by infoUuid,
 * fills in that payee's bank and identity details, attaches proof photos and submits them through
 * PayeePresenter. start() passes infoUuid as an extra, and loadData reads it and asks the
 * presenter for the saved payee. The presenter answers through showPayee, which highlights the
 * relation tag, shows the matching panel, fills fields and photo grids and reveals rejection
 * reasons. selectedRelation is the shared state: tag clicks, showPayee and showCheckResult set it,
 * and the submit button and bank picker read it. pickTarget is set in showPhotoPicker and read in
 * takeSuccess to send picked images to the right grid.
 */
package com.fendetor.aixinchou.payee;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.fendetor.aixinchou.model.PayeeBean;
import com.fendetor.aixinchou.model.PutHosBean;
import com.fendetor.aixinchou.model.PutOrgBean;
import com.fendetor.aixinchou.model.PutPersonBean;
import com.fendetor.aixinchou.view.CustomTitleBar;
import com.fendetor.aixinchou.view.MateriaInputView;
import com.fendetor.aixinchou.view.MateriaSelectView;
import com.fendetor.aixinchou.view.flowlayout.FlowLayout;
import com.fendetor.aixinchou.view.flowlayout.FlowTagAdapter;
import com.fendetor.aixinchou.view.flowlayout.TagFlowLayout;

import app.event.StringEvent;
import app.image.GridSpaceDecoration;
import app.image.ImageSelectAdapter;
import app.payee.PayeePresenter;
import app.payee.PayeeView;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.events.SafeClickListener;

import org.greenrobot.eventbus.EventBus;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import utils.AppHelper;

import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Acts as the PayeeView that PayeePresenter calls back into. The photo dialogs use the inherited
 * takePhoto, and picked images come back through takeSuccess, takeFail or takeCancel.
 */
public class PayeeActivity extends BasePhotoActivity<PayeePresenter> implements PayeeView {

    @BindView(R.id.cus_bar)
    CustomTitleBar mCusBar;
    @BindView(R.id.tf_relation)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.rv_card)
    RecyclerView mRvCard;
    @BindView(R.id.rv_mate)
    RecyclerView mRvMate;
    @BindView(R.id.rv_home)
    RecyclerView mRvHome;
    @BindView(R.id.rv_org)
    RecyclerView mRvOrg;

    // UI containers & views per application type
    @BindView(R.id.ll_card_photo)
    LinearLayout mLlCardPhoto;
    @BindView(R.id.ll_home_photo)
    LinearLayout mLlHomePhoto;
    @BindView(R.id.ll_mate_photo)
    LinearLayout mLlMatePhoto;
    @BindView(R.id.ll_hostpital)
    LinearLayout mLlHostpital;
    @BindView(R.id.ll_me)
    LinearLayout mLlMe;
    @BindView(R.id.ll_organization)
    LinearLayout mLlOrganization;
    @BindView(R.id.ms_me_bank_name)
    MateriaSelectView mMsMeBankName;
    @BindView(R.id.mv_hos_account_name)
    MateriaInputView mMvHosAccountName;
    @BindView(R.id.mv_hos_account_subbranch)
    MateriaInputView mMvHosAccountSubbranch;
    @BindView(R.id.mv_hos_admission_number)
    MateriaInputView mMvHosAdmissionNumber;
    @BindView(R.id.mv_hos_bank_number)
    MateriaInputView mMvHosBankNumber;
    @BindView(R.id.mv_hos_bed_number)
    MateriaInputView mMvHosBedNumber;
    @BindView(R.id.mv_hos_department)
    MateriaInputView mMvHosDepartment;
    @BindView(R.id.mv_me_bank_number)
    MateriaInputView mMvMeBankNumber;
    @BindView(R.id.mv_me_call)
    MateriaInputView mMvMeCall;
    @BindView(R.id.mv_me_idcard)
    MateriaInputView mMvMeIdcard;
    @BindView(R.id.mv_me_name)
    MateriaInputView mMvMeName;
    @BindView(R.id.mv_org_bank)
    MateriaSelectView mMvOrgBank;
    @BindView(R.id.ms_org_bank_number)
    MateriaInputView mMvOrgBankNumber;
    @BindView(R.id.mv_org_branch_bank)
    MateriaInputView mMvOrgBranchBank;
    @BindView(R.id.mv_org_call)
    MateriaInputView mMvOrgCall;
    @BindView(R.id.mv_org_name)
    MateriaInputView mMvOrgName;
    @BindView(R.id.tv_call)
    TextView mTvCall;
    @BindView(R.id.tv_put)
    TextView mTvPut;

    // rejection info
    @BindView(R.id.tv_reject_photo_card)
    TextView mTvRejectPhotoCard;
    @BindView(R.id.tv_reject_photo_mate)
    TextView mTvRejectPhotoMate;
    @BindView(R.id.tv_reject_photo_home)
    TextView mTvRejectPhotoHome;
    @BindView(R.id.tv_reject_photo_org)
    TextView mTvRejectPhotoOrg;
    @BindView(R.id.tv_reject_identify)
    TextView mTvRejectIdentify;
    @BindView(R.id.tv_reject_reltaion)
    TextView mTvRejectReltaion;
    @BindView(R.id.tv_reject_person_info)
    TextView mTvRejectPersonInfo;
    @BindView(R.id.tv_reject_org_info)
    TextView mTvRejectOrgInfo;
    @BindView(R.id.tv_rejec_hos_info)
    TextView mTvRejecHosInfo;
    @BindView(R.id.tv_rejec_hos_account)
    TextView mTvRejecHosAccount;
    @BindView(R.id.iv_question)
    ImageView mIvQuestion;

    // state
    private int selectedRelation = 0; // Default selection
    /**
     * Key for every load and submit on this screen. It is read from the "infoUuid" extra in
     * loadData.
     */
    private String infoUuid;

    // Photo upload adapters
    private ImageSelectAdapter idCardAdapter;
    /**
     * Maximum of two images. Submit sends its URLs as attachments for relation 2.
     */
    private ImageSelectAdapter marriageAdapter;
    /**
     * Maximum of three images. Submit sends its URLs as attachments for relation 3, and showPayee
     * loads attachments into it for the "other" type.
     */
    private ImageSelectAdapter idBookAdapter;
    /**
     * Maximum of one image. Only its first URL is sent as the organization picture.
     */
    private ImageSelectAdapter orgAdapter;

    // identifies which adapter receives the picked photos
    private int pickTarget = 0; // 0-org, 1-idcard, 2-mate, 3-home

    // Adapter for the relation tags
    private FlowTagAdapter<String> relationAdapter;

    /**
     * The "infoUuid" extra key must match the one read in loadData.
     */
    public static void start(Activity activity, String infoUuid) {
        Intent intent = new Intent(activity, PayeeActivity.class);
        intent.putExtra("infoUuid", infoUuid);
        activity.startActivity(intent);
    }

    @Override
    protected boolean isBug5497Compatible() {
        return true;
    }

    /**
     * Array order fixes the tag positions: 0 is the hospital public account, 1 the patient, 2 the
     * spouse, 3 a parent, child or relative, and 4 a charitable organization. Reordering it
     * changes the meaning of every numeric case in this class.
     */
    private String[] relationLabels = {
        "患者所在医院对公账户",
        "患者本人",
        "患者配偶",
        "患者的父母/子女/亲属",
        "公益组织"
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payee;
    }

    /**
     * Calls super first, then wires three listeners: the relation tags, the title bar back icon,
     * which just finishes the screen, and the submit button.
     */
    @Override
    protected void setupTouchListener() {
        super.setupTouchListener();
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tag tap records the new position before anything reads it. Picking the patient
                // (position 1) also requests the check bean, and its reply in showCheckResult may
                // prefill the name and ID card.
                selectedRelation = position;
                // If user selects self - load check bean
                if (selectedRelation == 1) {
                    presenter.loadCheckBean(infoUuid);
                }
                showPanelFor(selectedRelation);
                return false;
            }
        });
        mCusBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Submit builds a different request for each relation. Cases 2 to 4 first run the
        // presenter's check and the photo checks, and return early with a toast on the first
        // failure. Cases 0 and 1 pass their bean straight to the presenter.
        mTvPut.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                switch (selectedRelation) {
                    case 0: {
                        // The hospital request takes all six values from the hospital panel's
                        // inputs and carries no photos.
                        PutHosBean bean = new PutHosBean();
                        bean.setInfoUuid(infoUuid);
                        bean.setBedNum(mMvHosBedNumber.getContent());
                        bean.setDepartment(mMvHosDepartment.getContent());
                        bean.setHospitalAccountName(mMvHosAccountName.getContent());
                        bean.setHospitalBankBranchName(mMvHosAccountSubbranch.getContent());
                        bean.setHospitalBankCard(mMvHosBankNumber.getContent());
                        bean.setHospitalizationNum(mMvHosAdmissionNumber.getContent());
                        presenter.submitHospital(bean);
                        break;
                    }
                    case 1: {
                        // self
                        PutPersonBean bean = new PutPersonBean();
                        bean.setInfoUuid(infoUuid);
                        bean.setBankName(mMsMeBankName.getContent());
                        bean.setBankCard(mMvMeBankNumber.getContent());
                        bean.setIdCard(mMvMeIdcard.getContent());
                        bean.setMobile(mMvMeCall.getContent());
                        bean.setPayeeName(mMvMeName.getContent());
                        // The relation strings written here ("self", "spouse", "other") equal the
                        // Relation constants, so showPayee re-selects the same tag when this
                        // record is loaded again.
                        bean.setIdType("identity");
                        bean.setRelationType("self");
                        presenter.submitPerson(bean);
                        break;
                    }
                    case 2: {
                        // spouse
                        PutPersonBean bean = new PutPersonBean();
                        bean.setInfoUuid(infoUuid);
                        bean.setBankName(mMsMeBankName.getContent());
                        bean.setBankCard(mMvMeBankNumber.getContent());
                        bean.setIdCard(mMvMeIdcard.getContent());
                        bean.setMobile(mMvMeCall.getContent());
                        bean.setPayeeName(mMvMeName.getContent());
                        bean.setIdType("identity");
                        bean.setRelationType("spouse");
                        // The check returns a message for invalid input. TextUtils.isEmpty treats
                        // both null and "" as passing, so only a non-empty message stops the
                        // submit.
                        String result = presenter.checkPerson(bean);
                        if(!TextUtils.isEmpty(result)){
                            ToastUtils.show(result);
                            return;
                        }
                        // Upload completion is checked before photo counts, so a photo still
                        // uploading blocks submit with the wait message before the "please upload"
                        // messages can appear.
                        boolean mateUpload = marriageAdapter.isAllUploaded();
                        boolean idcardUpload = idCardAdapter.isAllUploaded();
                        if(!mateUpload || !idcardUpload){
                            ToastUtils.show("图片上传中，请上传完成再提交");
                            return;
                        }
                        if(idCardAdapter.getImageCount() < 1){
                            ToastUtils.show("请上传身份证照片");
                            return;
                        }
                        if(marriageAdapter.getImageCount() < 1){
                            ToastUtils.show("请至少上传一张与患者的结婚证照片");
                            return;
                        }
                        // Only the first ID card image is read, which matches that adapter's
                        // maximum of one.
                        bean.setIdCardPhoto(idCardAdapter.getImages().get(0).getImageUrl());
                        // Each marriage image becomes one attachment URL, in grid order. For
                        // example, two photos give a two-element list.
                        List<TImage> mateImages = marriageAdapter.getImages();
                        List<String> mateImageUrl = new ArrayList<>();
                        for(TImage image : mateImages){
                            mateImageUrl.add(image.getImageUrl());
                        }
                        bean.setAttachments(mateImageUrl);

                        presenter.submitPerson(bean);
                        break;
                    }
                    case 3: {
                        PutPersonBean bean = new PutPersonBean();
                        bean.setInfoUuid(infoUuid);
                        bean.setBankName(mMsMeBankName.getContent());
                        bean.setBankCard(mMvMeBankNumber.getContent());
                        bean.setIdCard(mMvMeIdcard.getContent());
                        bean.setMobile(mMvMeCall.getContent());
                        bean.setPayeeName(mMvMeName.getContent());
                        bean.setIdType("identity");
                        bean.setRelationType("other");
                        String result = presenter.checkPerson(bean);
                        if(!TextUtils.isEmpty(result)){
                            ToastUtils.show(result);
                            return;
                        }
                        // Same gate as the spouse case, but the household register grid replaces
                        // the marriage grid.
                        boolean bookUpload = idBookAdapter.isAllUploaded();
                        boolean idcardUpload = idCardAdapter.isAllUploaded();
                        if(!bookUpload || !idcardUpload){
                            ToastUtils.show("图片上传中，请上传完成再提交");
                            return;
                        }
                        if(idCardAdapter.getImageCount() < 1){
                            ToastUtils.show("请上传身份证照片");
                            return;
                        }
                        if(idBookAdapter.getImageCount() < 1){
                            ToastUtils.show("请至少上传一张与患者的户口本照片");
                            return;
                        }
                        bean.setIdCardPhoto(idCardAdapter.getImages().get(0).getImageUrl());
                        // Up to three register photos, the idBookAdapter maximum, become the
                        // attachment URLs in grid order.
                        List<TImage> mateImages = idBookAdapter.getImages();
                        List<String> mateImageUrl = new ArrayList<>();
                        for(TImage image : mateImages){
                            mateImageUrl.add(image.getImageUrl());
                        }
                        bean.setAttachments(mateImageUrl);
                        presenter.submitPerson(bean);
                        break;
                    }
                    case 4: {
                        PutOrgBean bean = new PutOrgBean();
                        bean.setInfoUuid(infoUuid);
                        bean.setOrgBankBranchName(mMvOrgBranchBank.getContent());
                        bean.setOrgBankCard(mMvOrgBankNumber.getContent());
                        bean.setOrgBankName(mMvOrgBank.getContent());
                        bean.setOrgMobile(mMvOrgCall.getContent());
                        bean.setOrgName(mMvOrgName.getContent());
                        // checkOrg follows the same rule as checkPerson: an empty or null result
                        // lets the submit continue.
                        String result = presenter.checkOrg(bean);
                        if(!TextUtils.isEmpty(result)){
                            ToastUtils.show(result);
                            return;
                        }
                        boolean orgUpload = orgAdapter.isAllUploaded();
                        if(!orgUpload){
                            ToastUtils.show("图片上传中，请上传完成再提交");
                            return;
                        }
                        if(orgAdapter.getImageCount() < 1){
                            ToastUtils.show("请至少上传一张组织机构资质证明照片");
                            return;
                        }
                        // Only the first image is sent, which matches orgAdapter's maximum of one.
                        bean.setOrgPic(orgAdapter.getImages().get(0).getImageUrl());
                        presenter.submitOrg(bean);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public PayeePresenter createPresenter() {
        return new PayeePresenter();
    }

    /**
     * The personal and organization bank selectors open the same picker. Its callback picks the
     * field to fill from selectedRelation, not from the view that was tapped.
     */
    @OnClick({R.id.iv_question,R.id.ms_me_bank_name, R.id.mv_org_bank, R.id.tv_call})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.tv_call){
            AppHelper.showAgreementDialog(this);
        }
        else if(view.getId() == R.id.ms_me_bank_name
            || view.getId() == R.id.mv_org_bank){
            // bankPicker is created by setupBankPicker during initData.
            bankPicker.show();
        }
        else if(view.getId() == R.id.iv_question){
            DialogManager.getInstance().showQuestionDialog(DialogManager.DialogType.QUSETION_RECEIVER,this);
        }
    }

    private OptionsPickerView<String> bankPicker;
    /**
     * Builds a single-column picker over bankNames. Only options1 is read. For example, options1 =
     * 2 yields "建设银行". Relations 1 to 3 write the personal bank field and relation 4 writes the
     * organization one. At relation 0 the selection changes no field.
     */
    private void setupBankPicker(){
        List<String> bankList = Arrays.asList(bankNames);
        bankPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // bankList is wrapped once here, so the index maps straight into bankNames order.
                String text = bankList.get(options1);
                switch(selectedRelation){
                    case 1:
                        mMsMeBankName.setContent(text);
                        break;
                    case 2:
                        mMsMeBankName.setContent(text);
                        break;
                    case 3:
                        mMsMeBankName.setContent(text);
                        break;
                    case 4:
                        mMvOrgBank.setContent(text);
                }
            }
        }).setOutSideCancelable(true).build();
        // A single list gives a single wheel, which is why option2 and options3 are ignored.
        bankPicker.setPicker(bankList);
        AppHelper.setupBottomDialog(this, bankPicker);
    }

    /**
     * The order here is the picker order that options1 indexes into. Instance field initializers
     * run during construction, so this array is already set when initData calls setupBankPicker,
     * even though it is declared below that method.
     */
    private String[] bankNames = {
        "工商银行",
        "中国银行",
        "建设银行",
        "交通银行",
        "邮政储蓄银行",
        "农业银行",
        "招商银行",
        "中信银行",
        "光大银行",
        "浦发银行",
        "华夏银行",
        "民生银行",
        "广发银行",
        "兴业银行",
        "平安银行",
        "上海银行",
        "浙商银行"
    };

    /**
     * Creates relationAdapter, the four photo adapters and bankPicker. showPayee, showCheckResult
     * and the click handlers all use these.
     */
    @Override
    protected void initData() {
        super.initData();
        relationAdapter = new FlowTagAdapter<String>(relationLabels) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is a TextView inflated without a parent and labelled with its
                // relationLabels entry.
                TextView tv = (TextView) View.inflate(PayeeActivity.this, R.layout.item_radio_yellow_button, null);
                tv.setText(s);
                return tv;
            }
        };
        mFlowLayout.setAdapter(relationAdapter);
        // Highlights position 0 to match the initial selectedRelation of 0.
        relationAdapter.setSelectedPosition(0);

        setupPhotoGrids();

        setupBankPicker();
    }

    /**
     * Reads infoUuid and asks the presenter for the saved payee, whose result arrives in
     * showPayee. If getIntent() returns null, nothing is loaded and infoUuid stays null.
     */
    @Override
    protected void loadData() {
        super.loadData();
        Intent intent = getIntent();
        if (intent != null) {
            infoUuid = intent.getStringExtra("infoUuid");
            presenter.loadPayee(infoUuid);
        }
    }

    /**
     * Sets up four photo grids, each four columns wide, with maximums of 1, 2, 3 and 1. Each add
     * button opens showPhotoPicker with its adapter's remainingCount and a target code (1 ID card,
     * 2 marriage, 3 household register, 0 organization). That code is the same one takeSuccess
     * uses to route the result. Only the marriage grid gets a GridSpaceDecoration.
     */
    private void setupPhotoGrids() {
        // ID card (single)
        mRvCard.setLayoutManager(new GridLayoutManager(this, 4));
        idCardAdapter = new ImageSelectAdapter(this);
        idCardAdapter.setMaxCount(1);
        idCardAdapter.setAddIconRes(R.mipmap.payee_idcard);
        mRvCard.setAdapter(idCardAdapter);
        idCardAdapter.setOnAddClickListener(new ImageSelectAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                showPhotoPicker(idCardAdapter.remainingCount(),1); // idcard target
            }
        });

        // marriage proof (multiple)
        mRvMate.setLayoutManager(new GridLayoutManager(this, 4));
        mRvMate.addItemDecoration(new GridSpaceDecoration());

        marriageAdapter = new ImageSelectAdapter(this);
        marriageAdapter.setMaxCount(2);
        marriageAdapter.setAddIconRes(R.mipmap.payee_marriage);
        mRvMate.setAdapter(marriageAdapter);
        marriageAdapter.setOnAddClickListener(new ImageSelectAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                showPhotoPicker(marriageAdapter.remainingCount(),2); // marriage target
            }
        });

        // id book (multiple)
        mRvHome.setLayoutManager(new GridLayoutManager(this, 4));
        idBookAdapter = new ImageSelectAdapter(this);
        idBookAdapter.setMaxCount(3);
        idBookAdapter.setAddIconRes(R.mipmap.payee_idbook);
        mRvHome.setAdapter(idBookAdapter);
        idBookAdapter.setOnAddClickListener(new ImageSelectAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                showPhotoPicker(idBookAdapter.remainingCount(),3); // home target
            }
        });

        // org picture (single)
        mRvOrg.setLayoutManager(new GridLayoutManager(this, 4));
        orgAdapter = new ImageSelectAdapter(this);
        orgAdapter.setMaxCount(1);
        orgAdapter.setAddIconRes(R.mipmap.payee_org);
        mRvOrg.setAdapter(orgAdapter);
        orgAdapter.setOnAddClickListener(new ImageSelectAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                showPhotoPicker(orgAdapter.remainingCount(),0); // org target
            }
        });
    }

    /**
     * Show UI panel and hide others, according to selected type
     */
    private void showPanelFor(int selectionIndex) {
        // Storing the index here means calls from showPayee and showCheckResult also update the
        // state that submit and the bank picker read.
        selectedRelation = selectionIndex;
        switch (selectedRelation) {
            case hospitalType: // Hospital public account
                mLlHostpital.setVisibility(View.VISIBLE);
                mLlMe.setVisibility(View.GONE);
                mLlOrganization.setVisibility(View.GONE);
                break;
            // The patient panel hides all three photo sections, matching the self submit, which
            // sends no photos. Name and ID are left as they are, so values prefilled by
            // showCheckResult or showPayee remain.
            case selfType: // Patient
                mLlMe.setVisibility(View.VISIBLE);
                mLlOrganization.setVisibility(View.GONE);
                mLlHostpital.setVisibility(View.GONE);

                mLlMatePhoto.setVisibility(View.GONE);
                mLlCardPhoto.setVisibility(View.GONE);
                mLlHomePhoto.setVisibility(View.GONE);
                break;
            // Clears the name and ID and calls setNormal, which undoes any setGray from
            // showCheckResult, so the patient's prefilled identity is not reused for the spouse.
            // showPayee calls this before filling fields, so loaded values are not wiped.
            case spouseType: // Spouse
                mLlMe.setVisibility(View.VISIBLE);
                mLlOrganization.setVisibility(View.GONE);
                mLlHostpital.setVisibility(View.GONE);

                // show marriage and id photos and hide home
                mLlMatePhoto.setVisibility(View.VISIBLE);
                mLlCardPhoto.setVisibility(View.VISIBLE);
                mLlHomePhoto.setVisibility(View.GONE);
                mMvMeName.setNormal();
                mMvMeIdcard.setNormal();
                mMvMeName.setContent("");
                mMvMeIdcard.setContent("");
                break;
            // Same clearing as the spouse case, but it shows the household register grid instead
            // of the marriage grid.
            case otherType: // Parent, child or other relative of the patient
                mLlMe.setVisibility(View.VISIBLE);
                mLlOrganization.setVisibility(View.GONE);
                mLlHostpital.setVisibility(View.GONE);
                // show home and id photos, hide marriage
                mLlMatePhoto.setVisibility(View.GONE);
                mLlCardPhoto.setVisibility(View.VISIBLE);
                mLlHomePhoto.setVisibility(View.VISIBLE);
                mMvMeName.setNormal();
                mMvMeName.setContent("");
                mMvMeIdcard.setNormal();
                mMvMeIdcard.setContent("");
                break;
            case orgType: // Charitable organization
                mLlHostpital.setVisibility(View.GONE);
                mLlMe.setVisibility(View.GONE);
                mLlOrganization.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * These are final fields with constant initializers, so Java treats them as constants and
     * allows them as case labels in showPanelFor. Their values must match the relationLabels
     * positions and the numeric cases in submit and the bank picker.
     */
    private final int hospitalType = 0;
    private final int selfType = 1;
    private final int spouseType = 2;
    private final int otherType = 3;
    private final int orgType = 4;

    /**
     * Shows the success toast, sends report event "101688" with the relation index as a string
     * (for example "0"), and posts a StringEvent carrying infoUuid on the default EventBus for any
     * subscriber. It then finishes. onPersonSaved and onOrgSaved follow the same steps.
     */
    @Override
    public void onHospitalSaved() {
        ToastUtils.show("提交成功");
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,
            "101688",
            new CustomParams()
                .addParam("infoUuid", infoUuid)
                .addParam("type", "" + selectedRelation)
                .addParam("is_success", "1")
                .addParam("latitude", MainApplication.sLatitude)
                .addParam("longitude", MainApplication.sLongitude)
                .addParam("pageName", "PayeeActivity")
        );
        StringEvent event = new StringEvent(infoUuid);
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * Same steps as onHospitalSaved. The "type" parameter tells apart the patient, spouse and
     * relative submits, which all end here.
     */
    @Override
    public void onPersonSaved() {
        ToastUtils.show("提交成功");
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,
            "101688",
            new CustomParams()
                .addParam("infoUuid", infoUuid)
                .addParam("type", "" + selectedRelation)
                .addParam("is_success", "1")
                .addParam("latitude", MainApplication.sLatitude)
                .addParam("longitude", MainApplication.sLongitude)
                .addParam("pageName", "PayeeActivity")

        );
        StringEvent event = new StringEvent(infoUuid);
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * Same steps as onHospitalSaved, with "type" normally "4".
     */
    @Override
    public void onOrgSaved() {
        ToastUtils.show("提交成功");
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,
            "101688",
            new CustomParams()
                .addParam("infoUuid", infoUuid)
                .addParam("type", "" + selectedRelation)
                .addParam("is_success", "1")
                .addParam("latitude", MainApplication.sLatitude)
                .addParam("longitude", MainApplication.sLongitude)
                .addParam("pageName", "PayeeActivity")
        );
        StringEvent event = new StringEvent(infoUuid);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void showLoading(boolean show) {
        // Delegates to the inherited activityHelper.
        activityHelper.showLoading(show);
    }

    /**
     * Picks the panel from the server's relation string. Each case highlights the tag and calls
     * showPanelFor before filling fields, because showPanelFor clears name and ID for spouse and
     * relative.
     */
    @Override
    public void showPayee(PayeeBean bean) {
        String type = bean.getRelationType();
        switch (type) {
            case Relation.LOCATION_HOSPITAL_ACCOUNT: {
                relationAdapter.setSelectedPosition(hospitalType);
                showPanelFor(hospitalType);

                mMvHosBankNumber.setContent(bean.getHospitalBankCard());
                mMvHosAccountName.setContent(bean.getHospitalAccountName());
                mMvHosAccountSubbranch.setContent(bean.getHospitalBankBranchName());
                mMvHosAdmissionNumber.setContent(bean.getHospitalizationNum());
                mMvHosBedNumber.setContent(bean.getBedNum());
                mMvHosDepartment.setContent(bean.getDepartment());
                break;
            }
            case Relation.SELF: {
                // set data for self
                relationAdapter.setSelectedPosition(selfType);
                showPanelFor(selfType);

                mMvMeName.setContent(bean.getPayeeName());
                mMsMeBankName.setContent(bean.getBankName());
                mMvMeBankNumber.setContent(bean.getBankCard());
                mMvMeCall.setContent(bean.getMobile());
                mMvMeIdcard.setContent(bean.getIdCard());
                // After filling the saved values, the check bean is requested, and showCheckResult
                // may then overwrite the name and ID with the patient's real name.
                presenter.loadCheckBean(infoUuid);
                break;
            }
            case Relation.SPOUSE: {
                relationAdapter.setSelectedPosition(spouseType);
                showPanelFor(spouseType);

                mMvMeName.setContent(bean.getPayeeName());
                mMsMeBankName.setContent(bean.getBankName());
                mMvMeBankNumber.setContent(bean.getBankCard());
                mMvMeCall.setContent(bean.getMobile());
                mMvMeIdcard.setContent(bean.getIdCard());
                // set images
                List<TImage> idCardPhotos = new ArrayList<>();
                List<TImage> marriagePhotos = new ArrayList<>();
                // TImage.of wraps each saved URL. The single ID card URL becomes one image, and
                // each attachment URL becomes one thumbnail. For example, two URLs give two
                // marriage images.
                idCardPhotos.add(TImage.of(bean.getIdCardPhoto()));
                idCardAdapter.setImages(idCardPhotos);
                for(String url : bean.getAttachments()){
                    marriagePhotos.add(TImage.of(url));
                }
                marriageAdapter.setImages(marriagePhotos);

                break;
            }
            case Relation.OTHER: {
                relationAdapter.setSelectedPosition(otherType);
                showPanelFor(otherType);
                mMvMeName.setContent(bean.getPayeeName());
                mMsMeBankName.setContent(bean.getBankName());
                mMvMeBankNumber.setContent(bean.getBankCard());
                mMvMeCall.setContent(bean.getMobile());
                mMvMeIdcard.setContent(bean.getIdCard());
                List<TImage> idCardPhotos = new ArrayList<>();
                List<TImage> marriagePhotos = new ArrayList<>();
                // In this case the attachment URLs go into idBookAdapter, the household register
                // grid, even though the local list is called marriagePhotos.
                idCardPhotos.add(TImage.of(bean.getIdCardPhoto()));
                idCardAdapter.setImages(idCardPhotos);
                for(String url : bean.getAttachments()){
                    marriagePhotos.add(TImage.of(url));
                }
                idBookAdapter.setImages(marriagePhotos);
                break;
            }
            case Relation.CHARITABLE_ORGANIZATION: {
                relationAdapter.setSelectedPosition(orgType);
                showPanelFor(orgType);
                mMvOrgName.setContent(bean.getOrgName());
                mMvOrgCall.setContent(bean.getOrgMobile());
                mMvOrgBank.setContent(bean.getOrgBankName());
                mMvOrgBankNumber.setContent(bean.getOrgBankCard());
                mMvOrgBranchBank.setContent(bean.getOrgBankBranchName());
                List<TImage> orgPhotos = new ArrayList<>();
                orgPhotos.add(TImage.of(bean.getOrgPic()));
                orgAdapter.setImages(orgPhotos);
                break;
            }
            // Any string not listed in Relation, including "", falls back to the hospital panel
            // and requests the check bean without filling any field.
            default: {
                // default to hospital
                relationAdapter.setSelectedPosition(hospitalType);
                showPanelFor(hospitalType);
                presenter.loadCheckBean(infoUuid);
                break;
            }
        }

        // rejection reasons
        Object rejectDetails = bean.getRejectDetails();
        // Each reason is looked up in rejectDetails by AppHelper.extractJsonArrayText with a
        // numeric key. Below, non-empty text makes its TextView visible. This method only sets
        // those views to VISIBLE and does not hide one whose text is empty.
        String tipPhotoCard = AppHelper.extractJsonArrayText(rejectDetails, 2);
        String tipPhotoHome = AppHelper.extractJsonArrayText(rejectDetails, 3);
        String tipPhotoOrg = AppHelper.extractJsonArrayText(rejectDetails, 50);
        String tipRelation = AppHelper.extractJsonArrayText(rejectDetails, 12);
        String tipIdentify = AppHelper.extractJsonArrayText(rejectDetails, 10);
        String tipPersonInfo = AppHelper.extractJsonArrayText(rejectDetails, 4);
        String tipHospitalInfoName = AppHelper.extractJsonArrayText(rejectDetails, 43);
        String tipHospitalInfoSubbranchName = AppHelper.extractJsonArrayText(rejectDetails, 44);
        String tipHospitalInfoDepartment = AppHelper.extractJsonArrayText(rejectDetails, 45);
        String tipHospitalAccountName = AppHelper.extractJsonArrayText(rejectDetails, 46);
        String tipHospitalAccountSubbranch = AppHelper.extractJsonArrayText(rejectDetails, 47);
        String tipHospitalAccountNumber = AppHelper.extractJsonArrayText(rejectDetails, 48);
        if(!TextUtils.isEmpty(tipPhotoCard)){
            mTvRejectPhotoCard.setVisibility(View.VISIBLE);
            mTvRejectPhotoCard.setText(tipPhotoCard);
        }
        if(!TextUtils.isEmpty(tipPhotoHome)){
            // One reason is shown in both the household register and marriage photo sections.
            // showPanelFor never shows both sections at once (spouse shows marriage, relative
            // shows register), so the reason appears in whichever is visible.
            mTvRejectPhotoHome.setVisibility(View.VISIBLE);
            mTvRejectPhotoHome.setText(tipPhotoHome);
            mTvRejectPhotoMate.setVisibility(View.VISIBLE);
            mTvRejectPhotoMate.setText(tipPhotoHome);
        }
        if(!TextUtils.isEmpty(tipPhotoOrg)){
            mTvRejectPhotoOrg.setVisibility(View.VISIBLE);
            mTvRejectPhotoOrg.setText(tipPhotoOrg);
        }
        if(!TextUtils.isEmpty(tipRelation)){
            mTvRejectReltaion.setVisibility(View.VISIBLE);
            mTvRejectReltaion.setText(tipRelation);
        }
        if(!TextUtils.isEmpty(tipIdentify)){
            mTvRejectIdentify.setVisibility(View.VISIBLE);
            mTvRejectIdentify.setText(tipIdentify);
        }
        if(!TextUtils.isEmpty(tipPersonInfo)){
            // The same text goes to the person and organization panels. showPanelFor never shows
            // mLlMe and mLlOrganization together.
            mTvRejectPersonInfo.setVisibility(View.VISIBLE);
            mTvRejectPersonInfo.setText(tipPersonInfo);
            mTvRejectOrgInfo.setVisibility(View.VISIBLE);
            mTvRejectOrgInfo.setText(tipPersonInfo);
        }
        // The three hospital info reasons are joined with no separator, in the order account name,
        // sub-branch name, department. For example, "A", "" and "C" give "AC". The three account
        // reasons are joined the same way.
        String rejectHosInfo = "";
        String rejectHosAccount = "";
        if(!TextUtils.isEmpty(tipHospitalInfoName)){
            rejectHosInfo += tipHospitalInfoName;
        }
        if(!TextUtils.isEmpty(tipHospitalInfoSubbranchName)){
            rejectHosInfo += tipHospitalInfoSubbranchName;
        }
        if(!TextUtils.isEmpty(tipHospitalInfoDepartment)){
            rejectHosInfo += tipHospitalInfoDepartment;
        }
        if(!TextUtils.isEmpty(tipHospitalAccountName)){
            rejectHosAccount += tipHospitalAccountName;
        }
        if(!TextUtils.isEmpty(tipHospitalAccountSubbranch)){
            rejectHosAccount += tipHospitalAccountSubbranch;
        }
        if(!TextUtils.isEmpty(tipHospitalAccountNumber)){
            rejectHosAccount += tipHospitalAccountNumber;
        }
        if(!TextUtils.isEmpty(rejectHosInfo)){
            mTvRejecHosInfo.setVisibility(View.VISIBLE);
            mTvRejecHosInfo.setText(rejectHosInfo);
        }
        if(!TextUtils.isEmpty(rejectHosAccount)){
            mTvRejecHosAccount.setVisibility(View.VISIBLE);
            mTvRejecHosAccount.setText(rejectHosAccount);
        }
    }


    /**
     * Routes images using the pickTarget that showPhotoPicker last set (0 organization, 1 ID card,
     * 2 marriage, 3 household register). Any other value drops the images.
     */
    @Override
    public void takeSuccess(TResult result) {
        // route picked images to the matching adapter
        switch (pickTarget) {
            case 0:
                orgAdapter.addImages(result.getImages());
                break;
            case 1:
                idCardAdapter.addImages(result.getImages());
                break;
            case 2:
                marriageAdapter.addImages(result.getImages());
                break;
            case 3:
                idBookAdapter.addImages(result.getImages());
                break;
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {

    }

    /**
     * Records the target before opening the dialog so the later takeSuccess call reaches the
     * matching adapter. The dialog type follows the same code, and remainCount is passed through
     * together with the inherited takePhoto.
     */
    public void showPhotoPicker(int remainCount, int targetIndex) {
        pickTarget = targetIndex;
        switch(pickTarget){
            case 0:
                DialogManager.getInstance().showPayeeDialog(DialogManager.DialogType.PAYEE_ORG,this,takePhoto,remainCount);
                break;
            case 1:
                DialogManager.getInstance().showPayeeDialog(DialogManager.DialogType.PAYEE_CARD,this,takePhoto,remainCount);
                break;
            case 2:
                DialogManager.getInstance().showPayeeDialog(DialogManager.DialogType.PAYEE_MATE,this,takePhoto,remainCount);
                break;
            case 3:
                DialogManager.getInstance().showPayeeDialog(DialogManager.DialogType.PAYEE_HOME,this,takePhoto,remainCount);
                break;
        }
    }

    // relation type values returned by the server
    private static class Relation {
        /**
         * showPayee compares these against the server's relation string. Submit writes the
         * literals "self", "spouse" and "other", which equal SELF, SPOUSE and OTHER.
         */
        public static final String LOCATION_HOSPITAL_ACCOUNT = "LOCATION_HOSPITAL_ACCOUNT";
        public static final String SELF = "self";
        public static final String SPOUSE = "spouse";
        public static final String OTHER = "other";
        public static final String CHARITABLE_ORGANIZATION = "charitable_organization";
    }

    @Override
    public void showCheckResult(CheckBeanCache bean) {
        switch (bean.getPatientIdType()){
            case 2:
                // id type 2 is not prefilled
                break;
            case 1:
            default:
                if(!TextUtils.isEmpty(bean.getPatientRealName())){
                    // fill in real name and id card
                    mMvMeName.setContent(bean.getPatientRealName());
                    mMvMeIdcard.setContent(bean.getRealPatientIdCard());

                    if(!bean.isCanEdit()){
                        mMvMeName.setGray();
                        mMvMeIdcard.setGray();
                    }
                    String relType = bean.getRelType().toLowerCase();
                    if("self".equals(relType)
                        || "other".equals(relType)){
                        relationAdapter.setSelectedPosition(selfType);
                        showPanelFor(selfType);
                    }
                }
                break;
        }
    }

}
