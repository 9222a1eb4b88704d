/*
 * Bottom-anchored dialog that offers three photo-source choices and reports the pick to its host.
 * The host context must implement OnChooseClick; onAttach checks this and onDetach drops the
 * reference. Each of the three buttons, wired by the view binding, calls onClick, which maps the
 * button to a code and passes it to chooseAndDismiss. The dialog closes first and only then is the
 * listener told, so the host learns the choice after dismissal has started.
 */
package com.fendetor.aixinchou.web;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.OnClick;

import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.view.BaseDialogFragment;

public class UpPicDialogFragment extends BaseDialogFragment {

    @Override
    public void initViews() {

    }
    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public BaseDialogFragment.DialogGravity getGravity() {
        return DialogGravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_up_pic_dialog;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window exists here because DialogFragment creates its dialog before
        // onActivityCreated, so the animation style set on its attributes applies when the dialog
        // shows and hides.
        WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();
        wl.windowAnimations = R.style.FragmentDialogAnimation;
    }
    OnChooseClick chooseListener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the callback fails at once with a RuntimeException, so a
        // choice can never go unreported.
        if (context instanceof OnChooseClick) {
            chooseListener = (OnChooseClick) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnChooseClick");
        }
    }

    public interface OnChooseClick {
        void onChoose(int type);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_take_photo, R.id.tv_choose_photo})
    public void onClick(View view) {
        // The codes are 1 for take photo, 2 for choose photo and 3 for cancel; they are separate
        // from the CbFunc action codes.
        switch (view.getId()) {
            case R.id.tv_take_photo:
                chooseAndDismiss(1);
                break;
            case R.id.tv_choose_photo:
                chooseAndDismiss(2);
                break;
            case R.id.tv_cancel:
                chooseAndDismiss(3);
                break;
        }
    }

    private void chooseAndDismiss(int chooseResult) {
        dismiss();
        // The null check covers a click that arrives after onDetach has cleared the listener.
        if (chooseListener != null) {
            chooseListener.onChoose(chooseResult);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        chooseListener = null;
    }
}
