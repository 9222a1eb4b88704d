/*
 * Backs a diagnosis-document prompt with three actions: preview a sample image, start an upload
 * through the caller's listener, or close. DialogManager sets the sample image id, the context and
 * the listener before building the dialog, and the context is what launches the preview.
 */
package com.fendetor.aixinchou.dialog;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.jph.takephoto.model.TImage;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.view.photo.PhotoActivity;

import java.util.ArrayList;

import holder.BaseDialogHolder;

public class PatientHolder extends BaseDialogHolder {


    private PatientUploadListener listener;
    private Context context;
    /**
     * 0 means no sample image, and the preview tap then does nothing.
     */
    private int imageResId = 0;

    @Override
    public void bindView(View view) {
        super.bindView(view);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setListener(PatientUploadListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.rl_look, R.id.ll_upload, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_look:
                // Wraps the single resource image in a one-item list and opens the viewer at index
                // 0. The dialog is not dismissed, so it is still there when the viewer closes.
                if (imageResId != 0) {
                    TImage tImage = TImage.of();
                    tImage.setImageResource(imageResId);
                    ArrayList<TImage> arrayList = new ArrayList<>();
                    arrayList.add(tImage);
                    PhotoActivity.launch(context, arrayList, 0);
                }
                break;
            case R.id.ll_upload:
                if (listener != null) {
                    listener.onUpload();
                }
                // The dialog is dismissed after the listener returns, whether or not a listener
                // was set.
                dialog.dismiss();
                break;
            case R.id.iv_close:
                dialog.dismiss();
                break;
        }
    }


    public interface PatientUploadListener {
        void onUpload();
    }
}
