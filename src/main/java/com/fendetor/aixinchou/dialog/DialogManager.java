/*
 * Builds and shows help dialogs for three groups of DialogType values: question explanations,
 * diagnosis-document upload prompts and payee-document upload prompts. Each show method picks a
 * layout by type, creates a new holder, and configures it with the activity. For upload prompts it
 * also adds a listener that opens the photo picker. It then builds an SdDialog around the holder
 * and passes the dialog back to it. Callers reach the methods through one shared instance, and
 * apart from that instance nothing is kept between calls.
 */
package com.fendetor.aixinchou.dialog;

import app.util.SpUtils;

import android.app.Activity;

import com.jph.takephoto.app.TakePhoto;
import com.zenvotia.common.view.dialog.SdDialog;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.view.photo.PhotoPicker;

public class DialogManager {




    /**
     * The field is volatile so that a thread which sees a non-null instance through the unlocked
     * check also sees it fully constructed.
     */
    private volatile static DialogManager instance;

    /**
     * Creates the instance lazily. The first check skips locking once the instance exists, and the
     * second check, inside the lock, stops two racing first callers from each creating one.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            // The lock object is the SpUtils class, so creation here contends with any other code
            // that synchronizes on that class.
            synchronized (SpUtils.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * The constants are grouped by prefix. Each show method handles only its own group and ignores
     * values from the other groups.
     */
    public enum DialogType {
        QUSETION_PATIENT,
        QUSETION_RECEIVER,
        QUSETION_DIAGNOSE,
        DIAGNOSE_ILL,
        DIAGNOSE_REPORT,
        DIAGNOSE_BILL,
        DIAGNOSE_PROVE,
        DIAGNOSE_HOMEPAGE,
        PAYEE_CARD,
        PAYEE_ORG,
        PAYEE_HOME,
        PAYEE_MATE,
    }

    /**
     * Only the three QUSETION_ types show anything; any other type falls through the switch and
     * returns without a dialog. The three cases differ only in layout, and each uses a
     * ProtocolHolder whose single action closes the dialog.
     */
    public void showQuestionDialog(DialogType type, Activity activity) {
        switch (type) {
            case QUSETION_PATIENT: {
                ProtocolHolder holder = new ProtocolHolder();
                holder.setContext(activity);
                SdDialog dialog = new SdDialog.Builder(activity)
                        .setLayoutId(R.layout.dialog_question_patient)
                        .setCustomHolder(holder)
                        .show();
                holder.setDialog(dialog);
                dialog.show();
                break;
            }
            case QUSETION_DIAGNOSE: {
                ProtocolHolder holder = new ProtocolHolder();
                holder.setContext(activity);
                SdDialog dialog = new SdDialog.Builder(activity)
                        .setLayoutId(R.layout.dialog_question_diagnose)
                        .setCustomHolder(holder)
                        .show();
                holder.setDialog(dialog);
                dialog.show();
                break;
            }
            case QUSETION_RECEIVER: {
                ProtocolHolder holder = new ProtocolHolder();
                holder.setContext(activity);
                SdDialog dialog = new SdDialog.Builder(activity)
                        .setLayoutId(R.layout.dialog_question_receiver)
                        .setCustomHolder(holder)
                        .show();
                holder.setDialog(dialog);
                dialog.show();
                break;
            }
        }
    }

    /**
     * Handles the five DIAGNOSE_ types; any other type shows nothing. Each case differs only in
     * its layout and sample image. The upload listener captures activity and takePhoto, so both
     * must still be usable when the user taps upload, which can be long after this method returns.
     */
    public void showDiagnoseDialog(DialogType type, Activity activity, TakePhoto takePhoto) {
        switch (type) {
            case DIAGNOSE_ILL: {
                PatientHolder holder = new PatientHolder();
                // This resource id is what the holder's preview tap opens in PhotoActivity. A
                // holder left at 0 ignores the preview tap.
                holder.setImageResId(R.mipmap.dialog_diagnose_ill);
                holder.setContext(activity);
                holder.setListener(new PatientHolder.PatientUploadListener() {
                    @Override
                    public void onUpload() {
                        // Runs only when upload is tapped. Diagnosis prompts always pass 1 here,
                        // where showPayeeDialog passes its count. The holder dismisses this dialog
                        // right after this call returns.
                        PhotoPicker.getInstance().showTakePhotoDialog(activity,takePhoto,1);
                    }
                });
                SdDialog dialog = new SdDialog.Builder(activity)
                        .setLayoutId(R.layout.dialog_diagnose_ill)
                        .setCustomHolder(holder)
                        .show();
                holder.setDialog(dialog);
                dialog.show();
                break;
            }
            case DIAGNOSE_REPORT: {
                PatientHolder holder = new PatientHolder();
                holder.setImageResId(R.mipmap.dialog_diagnose_report);
                holder.setContext(activity);
                holder.setListener(new PatientHolder.PatientUploadListener() {
                    @Override
                    public void onUpload() {
                        PhotoPicker.getInstance().showTakePhotoDialog(activity,takePhoto,1);
                    }
                });
                SdDialog dialog = new SdDialog.Builder(activity)
                        .setLayoutId(R.layout.dialog_diagnose_report)
                        .setCustomHolder(holder)
                        .show();
                holder.setDialog(dialog);
                dialog.show();
                break;
            }
            case DIAGNOSE_BILL: {
                PatientHolder holder = new PatientHolder();
                holder.setImageResId(R.mipmap.dialog_diagnose_bill);
                holder.setContext(activity);
                holder.setListener(new PatientHolder.PatientUploadListener() {
                    @Override
                    public void onUpload() {
                        PhotoPicker.getInstance().showTakePhotoDialog(activity,takePhoto,1);
                    }
                });
                SdDialog dialog = new SdDialog.Builder(activity)
                        .setLayoutId(R.layout.dialog_diagnose_bill)
                        .setCustomHolder(holder)
                        .show();
                holder.setDialog(dialog);
                dialog.show();
                break;
            }
            case DIAGNOSE_HOMEPAGE: {
                PatientHolder holder = new PatientHolder();
                holder.setImageResId(R.mipmap.dialog_diagnose_homepage);
                holder.setContext(activity);
                holder.setListener(new PatientHolder.PatientUploadListener() {
                    @Override
                    public void onUpload() {
                        PhotoPicker.getInstance().showTakePhotoDialog(activity,takePhoto,1);
                    }
                });
                SdDialog dialog = new SdDialog.Builder(activity)
                        .setLayoutId(R.layout.dialog_diagnose_homepage)
                        .setCustomHolder(holder)
                        .show();
                holder.setDialog(dialog);
                dialog.show();
                break;
            }
            case DIAGNOSE_PROVE: {
                PatientHolder holder = new PatientHolder();
                holder.setImageResId(R.mipmap.dialog_diagnose_prove);
                holder.setContext(activity);
                holder.setListener(new PatientHolder.PatientUploadListener() {
                    @Override
                    public void onUpload() {
                        PhotoPicker.getInstance().showTakePhotoDialog(activity,takePhoto,1);
                    }
                });
                SdDialog dialog = new SdDialog.Builder(activity)
                        .setLayoutId(R.layout.dialog_diagnose_prove)
                        .setCustomHolder(holder)
                        .show();
                holder.setDialog(dialog);
                dialog.show();
                break;
            }
        }
    }

    /**
     * Handles the four PAYEE_ types with a PayeeHolder, which has no sample preview; any other
     * type shows nothing. The card, org, home and mate cases differ only in layout. Every upload
     * tap forwards count to the photo picker unchanged.
     */
    public void showPayeeDialog(DialogType type, Activity activity, TakePhoto takePhoto, int count) {
        switch (type) {
            case PAYEE_CARD: {
                PayeeHolder holder = new PayeeHolder();
                holder.setContext(activity);
                holder.setListener(new PayeeHolder.PayeeUploadListener() {
                    @Override
                    public void onUpload() {
                        // count is captured by value when the dialog is built, so any later change
                        // in the caller does not reach this listener.
                        PhotoPicker.getInstance().showTakePhotoDialog(activity,takePhoto,count);
                    }
                });
                SdDialog dialog = new SdDialog.Builder(activity)
                        .setLayoutId(R.layout.dialog_payee_card)
                        .setCustomHolder(holder)
                        .show();
                holder.setDialog(dialog);
                dialog.show();
                break;
            }
            case PAYEE_ORG: {
                PayeeHolder holder = new PayeeHolder();
                holder.setContext(activity);
                holder.setListener(new PayeeHolder.PayeeUploadListener() {
                    @Override
                    public void onUpload() {
                        PhotoPicker.getInstance().showTakePhotoDialog(activity,takePhoto,count);
                    }
                });
                SdDialog dialog = new SdDialog.Builder(activity)
                        .setLayoutId(R.layout.dialog_payee_org)
                        .setCustomHolder(holder)
                        .show();
                holder.setDialog(dialog);
                dialog.show();
                break;
            }
            case PAYEE_HOME: {
                PayeeHolder holder = new PayeeHolder();
                holder.setContext(activity);
                holder.setListener(new PayeeHolder.PayeeUploadListener() {
                    @Override
                    public void onUpload() {
                        PhotoPicker.getInstance().showTakePhotoDialog(activity,takePhoto,count);
                    }
                });
                SdDialog dialog = new SdDialog.Builder(activity)
                        .setLayoutId(R.layout.dialog_payee_home)
                        .setCustomHolder(holder)
                        .show();
                holder.setDialog(dialog);
                dialog.show();
                break;
            }
            case PAYEE_MATE: {
                PayeeHolder holder = new PayeeHolder();
                holder.setContext(activity);
                holder.setListener(new PayeeHolder.PayeeUploadListener() {
                    @Override
                    public void onUpload() {
                        PhotoPicker.getInstance().showTakePhotoDialog(activity,takePhoto,count);
                    }
                });
                SdDialog dialog = new SdDialog.Builder(activity)
                        .setLayoutId(R.layout.dialog_payee_mate)
                        .setCustomHolder(holder)
                        .show();
                holder.setDialog(dialog);
                dialog.show();
                break;
            }
        }
    }
}
