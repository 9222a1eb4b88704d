/*
 * Lets the user write supplementary text with pictures for a record identified by infoUuid,
 * starting from what the server has cached. afterBind builds the picture grid, sets up the title
 * bar and wires the submit button, then requests the cache. The cache fills the text box, shows
 * any operator reason and loads the cached pictures into the adapter. Submit needs non-empty text
 * and finished uploads, and sends the text and joined picture URLs through saveConfirm. On success
 * it opens a web confirmation page for the same infoUuid, posts TextEvent and closes.
 */
package com.fendetor.aixinchou.webImage;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.fendetor.aixinchou.model.SupplementCacheBean;
import com.fendetor.aixinchou.view.photo.PhotoPicker;
import com.fendetor.aixinchou.web.SdChouWebActivity;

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

@RouteAnnotation(path = "/web/supplement")
public class SupplementActivity extends SDChouNaviTakePhotoActivity {
    /**
     * From the Intent; an empty value skips the cache load, but submit still sends it.
     */
    String infoUuid;

    @BindView(R.id.tv_put)
    TextView mTvPut;
    @BindView(R.id.rv_image)
    RecyclerView mRvImage;
    @BindView(R.id.et_content)
    EditText mEtContent;
    /**
     * Bound to tv_red_tip. It shows the operator's reason text and becomes visible only when that
     * text is non-empty.
     */
    @BindView(R.id.tv_red_tip)
    TextView mTvReason;
    private ImageSelectAdapter adapter;

    /**
     * Replaces the text box and grid with the cached copy; it is called last in afterBind so the
     * adapter and views already exist.
     */
    private void loadSupplementInfo() {
        if (TextUtils.isEmpty(infoUuid)) {
            return;
        }
        ServiceManager
                .getCoreService()
                .getSupplementCache(infoUuid)
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<SupplementCacheBean>() {
                    @Override
                    public void onNextExt(SupplementCacheBean cacheBean) {
                        super.onNextExt(cacheBean);
                        String operatorContent = cacheBean.getCfReportAddTrust().getOperatorContent();
                        // The label is only ever made visible here, never hidden, so a blank
                        // reason leaves it as the layout set it.
                        if (!TextUtils.isEmpty(operatorContent)) {
                            mTvReason.setText(operatorContent);
                            mTvReason.setVisibility(View.VISIBLE);
                        }
                        // setText replaces the box contents, so text typed before the response
                        // arrives is overwritten.
                        mEtContent.setText(cacheBean.getCfReportAddTrust().getContent());
                        List<String> imageList = cacheBean.getImageList();
                        if (!EmptyUtils.isCollectionEmpty(imageList)) {
                            List<TImage> images = new ArrayList<>();
                            // Blank URLs are skipped. Example: three entries with one empty give
                            // two pictures.
                            for (String show_url : imageList) {
                                if (TextUtils.isEmpty(show_url)) {
                                    continue;
                                }
                                images.add(TImage.of(show_url));
                            }
                            // Clearing before adding keeps a repeated load from duplicating
                            // pictures. Unlike the picture-only screen, the cached pictures go
                            // into the adapter itself.
                            adapter.clearImages();
                            adapter.addImages(images);
                        } else {
                            // An empty or null list still clears the grid.
                            adapter.clearImages();
                        }
                    }
                });
    }

    private void setupNavigation() {
        mNavigationHolder
                .setTitle(AppContext.getString(R.string.sdchou_add_supplement))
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
        // The limit stays at 8; nothing on this screen changes it.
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
        setupNavigation();
        setupSubmit();
        // Runs after setupRecycler because its response fills adapter.
        loadSupplementInfo();

    }

    @Override
    public int getContentId() {
        return R.layout.sdchou_activity_supplement;
    }

    protected void setupSubmit() {
        mTvPut.setOnClickListener(new SafeClickListener() {
            @Override
            public void onNoDoubleClick(View view) {

                // Checks run in order: non-empty text, then finished uploads; pictures are
                // optional here. Each failure shows a toast and sends nothing.
                String content = mEtContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(AppContext.getString(R.string.sdchou_put_content));
                    return;
                }

                if (!adapter.isAllUploaded()) {
                    ToastUtils.show(AppContext.getString(R.string.sdchou_uploading));
                    return;
                }

                // Cached pictures sit in the adapter, so they are sent again together with any new
                // picks.
                String uploadImages = AppHelper.joinImageUrls(adapter.getImages());
                ServiceManager
                        .getCoreService()
                        .saveConfirm(infoUuid, content, uploadImages)
                        .compose(SchedulerTransformers.ioToMain())
                        .subscribe(new BaseObserver<BaseModel<Object>>() {
                            @Override
                            public void onNextExt(BaseModel<Object> model) {
                                super.onNextExt(model);
                                ToastUtils.show(AppContext.getString(R.string.sdchou_put_success));
                                // Opens the web confirmation page whose path ends in infoUuid,
                                // using the activity from mActivityContext, before this screen
                                // finishes.
                                SdChouWebActivity.start(
                                        mActivityContext.getActivity(),
                                        "https://www.raise-app.example/raise/supplement-commit-verify-success/"
                                                + infoUuid);
                                // The event is posted after the page launch, and then finish
                                // closes this screen.
                                TextEvent.post();
                                finish();

                            }
                        });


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
