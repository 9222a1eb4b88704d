/*
 * Runs the basic-information step of the raise flow. It collects the patient's name and either an
 * ID-card or birth-certificate number, a relation to the patient chosen from a tag row, the
 * applicant's name and number, and a single photo. afterBind first sets up the title, relation
 * tags, host activity and photo grid, and then attaches the listeners. The card-type switch and
 * the tag clicks share isIdCardType and isSelfRelation, which decide whether the applicant section
 * is shown. When Next is pressed, those flags go to FormValidator together with the trimmed field
 * text.
 */
package com.fendetor.aixinchou.raise2.check;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jph.takephoto.model.TResult;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.frag.SDChouBaseV4PhototFragment;
import com.fendetor.aixinchou.raise2.RaiseActivity2;
import com.fendetor.aixinchou.view.RadioButtonView;
import com.fendetor.aixinchou.view.flowlayout.FlowLayout;
import com.fendetor.aixinchou.view.flowlayout.FlowTagAdapter;
import com.fendetor.aixinchou.view.flowlayout.TagFlowLayout;
import com.fendetor.aixinchou.view.photo.PhotoPicker;

import app.ui.events.SafeClickListener;
import app.image.ImageSelectAdapter;
import app.util.ToastUtils;
import app.validation.FormValidator;

/**
 * 基本信息表单
 *
 * 表单字段：
 * - 患者姓名
 * - 证件类型切换（身份证 / 出生证）
 * - 证件号码
 * - 与患者关系选择
 * - 发起人信息（关系为本人时隐藏）
 * - 图片上传
 */
public class SdchouCheckFragment extends SDChouBaseV4PhototFragment {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rbv_card_type)
    RadioButtonView rbvCardType;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_raise_name)
    EditText etRaiseName;
    @BindView(R.id.et_raise_code)
    EditText etRaiseCode;
    @BindView(R.id.tv_code_title)
    TextView tvCodeTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_raise_per)
    View llRaieContainer;
    @BindView(R.id.tf_relation)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.rv_image)
    RecyclerView mRvImage;

    private ImageSelectAdapter photoAdapter;
    private FlowTagAdapter<String> tagAdapter;
    private RaiseActivity2 raiseActivity;

    /**
     * In the with-self list, "本人" sits at index 0, and the tag listener relies on that. The
     * without-self list is the same list with that entry removed.
     */
    private String[] relationNamesWithSelf = {"本人", "配偶", "父母", "子女", "近亲属", "其他"};
    private String[] relationNamesWithoutSelf = {"配偶", "父母", "子女", "近亲属", "其他"};
    /**
     * Starts true to match the ID-card (left) option. cardTypeIndex follows it: 1 for an ID card,
     * 2 for a birth certificate.
     */
    private boolean isIdCardType = true;
    private int cardTypeIndex = 1;
    private int selectedRelationIndex;
    /**
     * When true, the applicant section is hidden. It is passed to the validator so the empty
     * applicant fields are accepted.
     */
    private boolean isSelfRelation = false;
    private String selfRelationTag = "SELF";

    /**
     * 标签选择变化回调
     */
    private void onRelationIndexChanged(int index) {
    }

    private void bindListeners() {
        rbvCardType.setOnSelectListener(new RadioButtonView.OnSelectListener() {
            @Override
            public void onResult(boolean isLeftSelect) {
                isIdCardType = isLeftSelect;
                if (isIdCardType) {
                    cardTypeIndex = 1;
                    tvCodeTitle.setText("患者身份证号");
                    etCode.setHint("请输入患者身份证号码");
                } else {
                    cardTypeIndex = 2;
                    tvCodeTitle.setText("患者出生证号");
                    etCode.setHint("请输入患者出生证号码");
                    // Birth-certificate mode drops the self option from the tags, so self is
                    // cleared and the applicant section is forced visible. Switching back to ID
                    // mode leaves both as they are.
                    isSelfRelation = false;
                    llRaieContainer.setVisibility(View.VISIBLE);
                }
                setupRelationTags(isIdCardType);
            }
        });

        tvBack.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                raiseActivity.previousPage();
            }
        });

        tvNext.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                submitCheck();
            }
        });

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes whichever list is currently shown. In ID mode, 0 is 本人 and
                // hides the applicant section, while 2 is 父母 and shows it. In birth-certificate
                // mode, 0 is 配偶, so every position shows the section.
                selectedRelationIndex = position;
                if (isIdCardType) {
                    if (selectedRelationIndex == 0) {
                        isSelfRelation = true;
                        llRaieContainer.setVisibility(View.GONE);
                    } else {
                        isSelfRelation = false;
                        llRaieContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    isSelfRelation = false;
                    llRaieContainer.setVisibility(View.VISIBLE);
                }
                onRelationIndexChanged(selectedRelationIndex);
                return false;
            }
        });
    }

    private void initBasicInfoTitle() {
        navigationHolder.setBackVisible(false).setTitle("基本信息");
    }

    private void setupRelationTags(boolean withSelf) {
        tagAdapter = new FlowTagAdapter<String>(withSelf ? relationNamesWithSelf : relationNamesWithoutSelf) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is inflated with no parent, and the layout's root must be a TextView or
                // the cast fails.
                TextView textView = (TextView) View.inflate(mActivityContext.getActivity(), R.layout.item_radio_blue_button, null);
                textView.setText(s);
                return textView;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
    }

    private void setupPhotoGrid() {
        // The grid has four columns, but setMaxCount(1) limits the adapter to one image. The add
        // button passes remainingCount() to the picker so it cannot exceed that limit.
        mRvImage.setLayoutManager(new GridLayoutManager(mActivityContext.getActivity(), 4));
        photoAdapter = new ImageSelectAdapter(mActivityContext.getActivity());
        photoAdapter.setMaxCount(1);
        mRvImage.setAdapter(photoAdapter);
        photoAdapter.setOnAddClickListener(new ImageSelectAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                openPhotoPicker(photoAdapter.remainingCount());
            }
        });
    }

    private void initViews() {
        initBasicInfoTitle();
        setupRelationTags(true);
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // RaiseActivity2. The back and next listeners both use this reference.
        raiseActivity = (RaiseActivity2) getActivity();
        setupPhotoGrid();
    }

    private void submitCheck() {
        String patientName = etName.getText().toString().trim();
        String patientCode = etCode.getText().toString().trim();
        String applicantName = etRaiseName.getText().toString().trim();
        String applicantCode = etRaiseCode.getText().toString().trim();

        // The validator returns a message for the first problem it finds. Only a null or empty
        // result lets the flow move to the next page; otherwise the message is shown as a toast
        // and the page stays.
        String validationError = FormValidator.validatePatientInfo(patientName, patientCode, applicantName, applicantCode, isSelfRelation, isIdCardType, photoAdapter);
        if (!TextUtils.isEmpty(validationError)) {
            ToastUtils.show(validationError);
            return;
        }

        raiseActivity.nextPage();
    }

    @Override
    public void afterBind() {
        // initViews must run before bindListeners, so the tag adapter and the host reference are
        // in place when listeners are attached.
        initViews();
        bindListeners();
    }

    @Override
    public int getContentId() {
        return R.layout.sdchou_frag_check;
    }

    /**
     * Picker callback: the chosen images are appended to the grid's adapter.
     */
    @Override
    public void takeSuccess(TResult result) {
        photoAdapter.addImages(result.getImages());
    }

    public void openPhotoPicker(int maxCount) {
        // takePhoto is inherited from the base photo fragment, and it delivers its result through
        // takeSuccess.
        PhotoPicker.getInstance().showTakePhotoDialog(mActivityContext.getActivity(), takePhoto, maxCount);
    }
}
