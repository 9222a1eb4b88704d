/*
 * A single-image upload box with two faces: a pick area shown when no image is chosen, and an
 * image area with a delete button, a progress indicator and retry text. Tapping the pick area asks
 * the listener to pick. The caller then passes the chosen TImage to upload, which shows it and
 * sends its file through the image upload service. When a picture URL comes back, upload stores it
 * on the image, tells the listener and shows the final state. An error switches to a retry state
 * whose tap runs upload again with the same image, and a layout attribute can replace the
 * description text.
 */
package com.fendetor.aixinchou.view;

import android.content.Context;
import android.content.res.TypedArray;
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
import app.report5.StyleableIds;
import app.upload.UploadProgressInfo;
import app.rx.SchedulerTransformers;
import app.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;

public class UploadSingleBigView extends RelativeLayout {

    private View llUpload;
    private View rlImage;
    private ImageView ivImage;
    private View ivDel;
    /**
     * The image shown in the box; it is set by showSelectedImage or a successful upload and
     * cleared by delete.
     */
    private TImage selectedImage;
    private TextView tvDes;
    private UploadSingleBigListener listener;
    private View pbLoad;
    private TextView tvRetry;
    /**
     * Set to true when upload starts and back to false on success or error; delete does not change
     * it.
     */
    private boolean uploading = false;

    public UploadSingleBigView(Context context, AttributeSet attrs) {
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
                // Clears the image and switches back to the pick area; the retry text and progress
                // view keep whatever visibility they had.
                selectedImage = null;

                llUpload.setVisibility(View.VISIBLE);
                rlImage.setVisibility(View.GONE);
                ivDel.setVisibility(View.GONE);
            }
        });

        llUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking is left to the caller through the listener, which must be set before the
                // first tap.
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

                // Opens the photo viewer on a one-item list, starting at index 0.
                ArrayList<TImage> list = new ArrayList<>();
                list.add(selectedImage);

                PhotoActivity.launch(getContext(),list, 0);
            }
        });
    }

    private void initViews(Context context, AttributeSet attrs) {

        inflate(context, R.layout.view_upload_single_big, this);
        llUpload = findViewById(R.id.ll_upload);
        rlImage = findViewById(R.id.rl_Image);
        ivImage = (ImageView) findViewById(R.id.iv_Image);
        ivDel = findViewById(R.id.iv_del);
        tvDes = (TextView) findViewById(R.id.tv_des);
        tvRetry = (TextView) findViewById(R.id.tv_retry);
        pbLoad = findViewById(R.id.pb_load);
        // Runs after every view is found, since the description text goes into tvDes.
        applyAttributes(context,attrs);
    }

    /**
     * Keeps the image area visible with the picture already loaded. It hides progress with
     * INVISIBLE, which keeps its layout space, and shows the retry text and a toast.
     */
    private void showRetry() {
        uploading = false;
        llUpload.setVisibility(GONE);
        rlImage.setVisibility(VISIBLE);
        ivDel.setVisibility(VISIBLE);
        pbLoad.setVisibility(INVISIBLE);
        tvRetry.setVisibility(VISIBLE);
        ToastUtils.show(getResources().getString(R.string.axc_upload_img_retry));
    }

    public TImage getTImageResult(){
        return selectedImage;
    }

    public UploadSingleBigListener getUploadSingleViewListener(){
        return this.listener;
    }

    public void applyAttributes(Context context, AttributeSet attrs){
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.UPLOAD_SINGLE_BIG_VIEW);
        // Index 0 of the styleable array holds the description; null or empty keeps the layout's
        // own text.
        String des = array.getString(0);
        if(!TextUtils.isEmpty(des)){
            tvDes.setText(des);
        }
    }


    /**
     * Shows an image without uploading it, also clearing progress and retry so the same call can
     * close an upload flow.
     */
    public void showSelectedImage(TImage image) {
        pbLoad.setVisibility(INVISIBLE);
        llUpload.setVisibility(GONE);
        rlImage.setVisibility(VISIBLE);
        ivDel.setVisibility(VISIBLE);
        tvRetry.setVisibility(GONE);

        selectedImage = image;
        AppHelper.loadTImage(image, ivImage,getContext());
    }


    public void upload(final TImage image) {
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

        pbLoad.setVisibility(VISIBLE);
        tvRetry.setVisibility(GONE);
        // Each call replaces the retry listener, and a retry tap calls upload again with the same
        // image, restarting the whole flow.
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

                // Only a non-empty picture URL counts as done; emissions without uploadData, or
                // with an empty picture, change nothing.
                if (imgUpload.uploadData != null && !TextUtils.isEmpty(imgUpload.uploadData.getPicture())) {
                    // 上传成功
                    uploading = false;
                    // The server URL is written into the TImage itself, so the listener and
                    // getTImageResult see the same uploaded object.
                    image.setImageUrl(imgUpload.uploadData.getPicture());
                    selectedImage = image;

                    listener.onImageUploaded(image);

                    showSelectedImage(image);
                }
            }

            @Override
            public void onErrorExt(Throwable e) {
                super.onErrorExt(e);

                // On failure the picture stays on screen, so the user can retry or delete it.
                showRetry();
            }
        });
    }

    public void setUploadSingleViewListener(UploadSingleBigListener listener){
        this.listener = listener;
    }

    public interface UploadSingleBigListener {
        void onPickClick();

        void onImageUploaded(TImage tImage);
    }
}
