/*
 * A single-image upload box: a pick area, and an image area with delete, progress and retry, fed
 * by an upload that sends the chosen TImage file through the image upload service. Each upload
 * takes a sequence number from uploadSeq, and delete also raises it. As a result, only the
 * callbacks of the latest upload, and only if it has not been deleted since, may change the view.
 * A returned picture URL is stored on the image, reported to the listener and shown; an error
 * shows the retry state.
 */
package com.fendetor.aixinchou.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jph.takephoto.model.TImage;
import com.zenvotia.base.net.BaseObserver;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.model.ImgUpload;
import com.fendetor.aixinchou.view.photo.PhotoActivity;

import app.ad.ServiceManager;
import utils.AppHelper;
import app.upload.UploadProgressInfo;
import app.rx.SchedulerTransformers;
import app.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;

public class UploadSingleView extends RelativeLayout {

    private View llUpload;
    private View rlImage;
    private ImageView ivImage;
    private View ivDel;
    private TImage selectedImage;
    private UploadSingleListener listener;
    private View pbLoad;
    private boolean uploading = false;
    /**
     * Counts upload generations: upload raises it and keeps its own copy, and delete raises it to
     * invalidate whatever is still running.
     */
    private int uploadSeq = 0;
    private TextView tvRetry;

    public UploadSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context,attrs);

        bindClicks();
    }

    public boolean isUploading() {
        return uploading;
    }

    private void bindClicks() {
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the result and returns to the pick area; an upload already running is
                // ignored when it finishes.
                uploadSeq++;
                // Resetting here makes isUploading report false at once, even while a request may
                // still be in flight.
                uploading = false;
                selectedImage = null;

                llUpload.setVisibility(View.VISIBLE);
                rlImage.setVisibility(View.GONE);
            }
        });

        llUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking is handed to the listener, which must be set before the first tap.
                listener.onPickClick();
            }
        });

        rlImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 未选中图片
                if(selectedImage == null) {
                    return;
                }

                ArrayList<TImage> list = new ArrayList<>();
                list.add(selectedImage);

                // Opens the photo viewer on a one-item list, starting at index 0.
                PhotoActivity.launch(getContext(),list, 0);
            }
        });
    }

    private void initViews(Context context, AttributeSet attrs) {

        inflate(context, R.layout.view_upload_single, this);
        llUpload = findViewById(R.id.ll_upload);
        rlImage = findViewById(R.id.rl_Image);
        ivImage = (ImageView) findViewById(R.id.iv_Image);
        ivDel = findViewById(R.id.iv_del);
        tvRetry = (TextView) findViewById(R.id.tv_retry);
        pbLoad = findViewById(R.id.pb_load);

    }

    /**
     * Leaves the loaded picture in the image area and hides progress with INVISIBLE, keeping its
     * space. It then shows the retry text and a toast.
     */
    private void showRetry() {
        uploading = false;
        pbLoad.setVisibility(INVISIBLE);
        llUpload.setVisibility(GONE);
        rlImage.setVisibility(VISIBLE);
        tvRetry.setVisibility(VISIBLE);

        ToastUtils.show(getResources().getString(R.string.axc_upload_img_retry));
    }

    public TImage getTImageResult(){
        return selectedImage;
    }

    public UploadSingleListener getUploadSingleViewListener(){
        return this.listener;
    }


    /**
     * Shows an image without uploading it, clearing progress and retry.
     */
    public void showSelectedImage(TImage image) {
        pbLoad.setVisibility(INVISIBLE);
        llUpload.setVisibility(GONE);
        rlImage.setVisibility(VISIBLE);
        tvRetry.setVisibility(GONE);

        selectedImage = image;
        AppHelper.loadTImage(image, ivImage,getContext());
    }


    public void upload(final TImage image) {
        // Example: a first upload takes seq 1, and a delete raises uploadSeq to 2, so seq 1's
        // later callback returns early. A retry then takes seq 3, and only its callbacks count.
        final int seq = ++uploadSeq;
        uploading = true;
        llUpload.setVisibility(GONE);
        rlImage.setVisibility(VISIBLE);
        AppHelper.loadTImage(image, ivImage,getContext());
        File imgFile = null;
        // Sends the compressed file when compression ran, otherwise the original file.
        if(image.isCompressed()){
            imgFile = new File(image.getCompressPath());
        } else {
            imgFile = new File(image.getOriginalPath());
        }

        tvRetry.setVisibility(GONE);
        pbLoad.setVisibility(VISIBLE);
        // Replaced on every call. A retry runs upload again with the same image and so takes a new
        // sequence number.
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload(image);
            }
        });

        ServiceManager.getImageUploadService().uploadImage(imgFile).compose(SchedulerTransformers.ioToMain()).subscribe(new BaseObserver<UploadProgressInfo<ImgUpload>>() {

            @Override
            public void onNextExt(UploadProgressInfo<ImgUpload> imgUpload) {
                super.onNextExt(imgUpload);
                // A stale response is dropped before it touches any field or view.
                if (seq != uploadSeq) {
                    return;
                }

                // Only a non-empty picture URL completes the upload; any other emission changes
                // nothing.
                if (imgUpload.uploadData != null && ! TextUtils.isEmpty(imgUpload.uploadData.getPicture())) {
                    // 上传成功
                    uploading = false;
                    // The URL is written into the TImage itself, so the listener and
                    // getTImageResult share the uploaded object.
                    image.setImageUrl(imgUpload.uploadData.getPicture());
                    selectedImage = image;

                    listener.onImageUploaded(image);

                    showSelectedImage(image);
                }
            }

            @Override
            public void onErrorExt(Throwable e) {
                super.onErrorExt(e);
                // A stale failure is dropped as well, so it cannot show retry over a newer upload
                // or over a cleared box.
                if (seq != uploadSeq) {
                    return;
                }

                showRetry();
            }
        });
    }

    public void setUploadSingleViewListener(UploadSingleListener listener){
        this.listener = listener;
    }

    public interface UploadSingleListener {
        void onPickClick();

        void onImageUploaded(TImage tImage);
    }
}
