/*
 * Lets the user add pictures to an existing record identified by infoUuid and send them to the
 * server. afterBind builds the picture grid and its adapter, wires the submit button, starts
 * loading the record's current attachments and sets up the title bar. Attachments returned by
 * getRaiseInfo are kept in images and lower the adapter's pick limit. On submit they are put
 * before the newly picked pictures, and the whole list goes to updateItem as one joined string.
 * takeSuccess feeds picker results into the adapter, and a successful send posts TextEvent and
 * closes the screen.
 */
package com.fendetor.aixinchou.webImage;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.zenvotia.base.net.BaseObserver;
import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.activity.SDChouNaviTakePhotoActivity;
import com.fendetor.aixinchou.common.viewholder.SDChouNavigationHolder;
import com.fendetor.aixinchou.model.RaiseInfoBean;
import com.fendetor.aixinchou.view.photo.PhotoPicker;

import app.ad.ServiceManager;
import app.event.TextEvent;
import app.image.ImageSelectAdapter;
import app.route.RouteAnnotation;
import app.ui.events.SafeClickListener;
import app.util.EmptyUtils;
import app.util3.AppContext;
import app.rx.SchedulerTransformers;
import app.util.ToastUtils;
import utils.AppHelper;

import java.util.ArrayList;
import java.util.List;

@RouteAnnotation(path = "/web/patient_pic")
public class PatientImageActivity extends SDChouNaviTakePhotoActivity {
    /**
     * Filled from the Intent by the route injector; a null or empty value skips the attachment
     * load but is still passed to updateItem.
     */
    String infoUuid;
    @BindView(R.id.rv_image)
    RecyclerView mRvImage;
    @BindView(R.id.tv_put)
    TextView mTvPut;
    @BindView(R.id.tv_max_pic)
    TextView mTvPicDes;
    /**
     * Created in setupRecycler; the load callback, the submit click, onAddClick and takeSuccess
     * all dereference it.
     */
    private ImageSelectAdapter adapter;
    /**
     * Attachments already stored on the server. This stays null until a non-empty attachment list
     * arrives, and submit puts these entries ahead of the picked pictures.
     */
    private List<TImage> images;

    private void loadPatientInfo() {
        if (TextUtils.isEmpty(infoUuid)) {
            return;
        }
        ServiceManager
                .getCoreService()
                .getRaiseInfo(infoUuid)
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<BaseModel<RaiseInfoBean>>() {
                    @Override
                    public void onNextExt(BaseModel<RaiseInfoBean> infoBaseModel) {
                        super.onNextExt(infoBaseModel);
                        // A null model returns early and leaves the grid and limit unchanged.
                        if (null == infoBaseModel) {
                            return;
                        }
                        List<String> attachments = infoBaseModel.data.getAttachments();
                        if (!EmptyUtils.isCollectionEmpty(attachments)) {
                            // A fresh list on each response, so a repeated load replaces the
                            // stored attachments rather than appending to them.
                            images = new ArrayList<>();
                            for (String attachment : attachments) {
                                images.add(TImage.of(attachment));
                            }
                            // The grid is cleared but the attachments are not added to it, so the
                            // grid holds only pictures picked on this screen.
                            adapter.clearImages();
                            // Existing attachments count against the picker limit
                            int remainingCount = 8 - images.size();
                            // Example: 3 attachments give 8 - 3 = 5, so the picker and the label
                            // both allow five more pictures.
                            adapter.setMaxCount(remainingCount);
                            mTvPicDes.setText("上传照片(最多" + remainingCount + "张)");
                        } else {
                            // With no attachments, images keeps its previous value and the limit
                            // stays at the 8 set in setupRecycler.
                            adapter.clearImages();
                        }
                    }
                });
    }

    private void setupSubmit() {
        mTvPut.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Checks run in order: uploads finished, then at least one picked picture. Each
                // failure shows a toast and sends nothing.
                if (!adapter.isAllUploaded()) {
                    ToastUtils.show(AppContext.getString(R.string.sdchou_uploading));
                    return;
                }
                // Only adapter pictures count here, so existing attachments alone do not meet the
                // one-picture rule.
                if (adapter.getImageCount() < 1) {
                    ToastUtils.show(AppContext.getString(R.string.sdchou_atleast_one_pic));
                    return;
                }
                List<TImage> entireImages;
                // Copying images leaves the stored attachment list unchanged when the picks are
                // appended. Example: 2 attachments plus 3 picks give a 5-entry list with the
                // attachments first.
                if (!EmptyUtils.isCollectionEmpty(images)) {
                    entireImages = new ArrayList<>(images);
                    entireImages.addAll(adapter.getImages());
                }else {
                    // Without attachments, the adapter's own list is sent.
                    entireImages = adapter.getImages();
                }
                // updateItem takes the pictures as a single string built by joinImageUrls.
                String uploadImages = AppHelper.joinImageUrls(entireImages);
                ServiceManager
                        .getCoreService()
                        .updateItem(infoUuid, uploadImages)
                        .compose(SchedulerTransformers.ioToMain())
                        .subscribe(new BaseObserver<BaseModel<Object>>() {
                            @Override
                            public void onNextExt(BaseModel<Object> model) {
                                super.onNextExt(model);
                                ToastUtils.show(AppContext.getString(R.string.sdchou_put_success));
                                // The event is posted before finish so the change is signalled
                                // while this screen closes.
                                TextEvent.post();
                                finish();
                            }
                        });
            }
        });

    }

    private void setupNavigation() {
        mNavigationHolder
                .setTitle(AppContext.getString(R.string.sdchou_add_patient_pic))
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
        // The starting limit of 8 may later be lowered by loadPatientInfo.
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
        setupRecycler();
        setupSubmit();
        // Runs after setupRecycler because its response callback uses adapter.
        loadPatientInfo();
        setupNavigation();

    }

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_patient_image;
    }

    /**
     * Passes maxCount to PhotoPicker together with the inherited takePhoto.
     */
    public void openPhoto(int maxCount) {
        PhotoPicker.getInstance().showTakePhotoDialog(this, takePhoto, maxCount);
    }

}
