/*
 * Collects a text entry plus pictures for a record identified by infoUuid and submits them one of
 * two ways, chosen by isHospital. afterBind builds the picture grid, sets up the title bar,
 * switches the tip, hint and picture note to the hospital or the other variant, and wires the
 * submit button. On submit the text is required, uploads must be finished, and the hospital
 * variant also needs a picture. The text and the joined picture URLs then go to submitPayment or
 * submitTransfer. Either success path runs onSubmitSuccess.
 */
package com.fendetor.aixinchou.webImage;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jph.takephoto.model.TResult;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNaviTakePhotoActivity;
import com.fendetor.aixinchou.common.viewholder.SDChouNavigationHolder;
import com.fendetor.aixinchou.view.photo.PhotoPicker;

import app.ad.ServiceManager;
import app.event.TextEvent;
import app.image.ImageSelectAdapter;
import app.route.RouteAnnotation;
import app.ui.events.SafeClickListener;
import app.util3.AppContext;
import app.rx.SchedulerTransformers;
import app.util.ToastUtils;
import utils.AppHelper;

@RouteAnnotation(path = "/web/raise")
public class PatientImageAndTextActivity extends SDChouNaviTakePhotoActivity {
    /**
     * Set from the Intent and passed unchanged to whichever submit call runs.
     */
    String infoUuid;
    /**
     * Chooses the texts in updateTipsByType, whether a picture is required, and which service call
     * submits.
     */
    boolean isHospital;

    @BindView(R.id.tv_put)
    TextView mTvPut;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_image_desc)
    TextView mTvImageDesc;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.rv_image)
    RecyclerView mRvImage;
    @BindView(R.id.v_mask_image)
    View mVMaskImage;
    private ImageSelectAdapter adapter;

    /**
     * Writes to the bound views, so it must run after binding. The picture note is visible only in
     * the hospital variant.
     */
    private void updateTipsByType() {
        if (isHospital) {
            mTvTip.setText(AppContext.getString(R.string.sdchou_bill_tip));
            mEtContent.setHint(AppContext.getString(R.string.sdchou_bill_hint));
            mTvImageDesc.setVisibility(View.VISIBLE);
        } else {
            mTvTip.setText(AppContext.getString(R.string.sdchou_case_tip));
            mEtContent.setHint(AppContext.getString(R.string.sdchou_max_length));
            mTvImageDesc.setVisibility(View.GONE);
        }
    }

    private void setupNavigation() {
        mNavigationHolder
                .setTitle(AppContext.getString(R.string.sdchou_mine_raise))
                .setBackVisible(true)
                .setListener(new SDChouNavigationHolder.Listener() {
                    @Override
                    public void backClick() {
                        super.backClick();
                        finish();
                    }
                });
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void takeFail(TResult result, String s) {
    }

    @Override
    public void takeSuccess(TResult result) {
        // Picked or taken pictures go straight into the adapter; cancel and failure do nothing.
        adapter.addImages(result.getImages());
    }

    private void setupRecycler() {
        mRvImage.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new ImageSelectAdapter(this);
        // A fixed 8-picture limit; nothing on this screen lowers it.
        adapter.setMaxCount(8);
        mRvImage.setAdapter(adapter);
        adapter.setOnAddClickListener(new ImageSelectAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                // The picker is given only the number of slots the adapter still reports as free.
                openPhoto(adapter.remainingCount());
            }
        });
    }

    @Override
    public void afterBind() {
        // setupRecycler comes first so adapter exists before any click or picker result reaches
        // it.
        setupRecycler();
        setupNavigation();
        // Reads isHospital, which must already have been injected from the Intent.
        updateTipsByType();
        setupSubmit();

    }

    /**
     * The shared success path for both submit calls: a toast, the TextEvent post, then closing the
     * screen.
     */
    public void onSubmitSuccess() {
        ToastUtils.show(AppContext.getString(R.string.sdchou_put_success));
        TextEvent.post();
        finish();
    }

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_patient_imagetext;
    }

    protected void setupSubmit() {
        mTvPut.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Checks run in order: non-empty text, finished uploads, then at least one picture
                // for the hospital variant. Each failure shows a toast and sends nothing. Example:
                // the other variant with text and no pictures passes all three.
                String content = mEtContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(AppContext.getString(R.string.sdchou_fill_content));
                    return;
                }

                if (!adapter.isAllUploaded()) {
                    ToastUtils.show(AppContext.getString(R.string.sdchou_uploading));
                    return;
                }

                // Pictures are optional unless isHospital is true.
                if (adapter.getImageCount() < 1 && isHospital) {
                    ToastUtils.show(AppContext.getString(R.string.sdchou_atleast_one_pic));
                    return;
                }
                // In the other variant this may join an empty picture list and still submit.
                String uploadImages = AppHelper.joinImageUrls(adapter.getImages());
                // Same arguments, different endpoint: submitPayment for the hospital variant,
                // submitTransfer otherwise.
                if (isHospital) {
                    ServiceManager
                            .getCoreService()
                            .submitPayment(infoUuid, content, uploadImages)
                            .compose(SchedulerTransformers.ioToMain())
                            .subscribe(new BaseObserver<BaseModel<Object>>() {
                                @Override
                                public void onNextExt(BaseModel<Object> model) {
                                    super.onNextExt(model);
                                    onSubmitSuccess();
                                }
                            });
                } else {
                    ServiceManager
                            .getCoreService()
                            .submitTransfer(infoUuid, content, uploadImages)
                            .compose(SchedulerTransformers.ioToMain())
                            .subscribe(new BaseObserver<BaseModel<Object>>() {
                                @Override
                                public void onNextExt(BaseModel<Object> model) {
                                    super.onNextExt(model);
                                    onSubmitSuccess();
                                }
                            });
                }
            }
        });

    }

    /**
     * Passes maxCount to PhotoPicker together with the inherited takePhoto.
     */
    public void openPhoto(int maxCount) {
        PhotoPicker.getInstance().showTakePhotoDialog(this, takePhoto, maxCount);
    }

}
