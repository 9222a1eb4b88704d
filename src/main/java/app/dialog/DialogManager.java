/*
 * Keeps one shared registry of shown dialogs, grouped by a string tag, so that all dialogs under a
 * tag can be dismissed together. Dialogs are held through weak references, so the registry alone
 * does not keep a dialog alive, and dismissal skips any dialog that was collected. Callers add a
 * dialog after showing it. dismissDialogs closes each live dialog of a tag and then drops the
 * whole tag through removeDialogs. The map has no locking of its own.
 */
package app.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.os.Build;
import android.util.ArrayMap;

import com.zenvotia.common.view.dialog.SdDialog;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 统一对多窗口管理
 */
public class DialogManager {
    /**
     * Maps each tag to its set of weak references. A tag with no entry was either never added or
     * has been removed.
     */
    private Map<String, Set<Reference<Dialog>>> dialogsByTag;
    private static volatile DialogManager instance;


    @TargetApi(Build.VERSION_CODES.KITKAT)
    private DialogManager() {
        // android.util.ArrayMap exists from API 19 (KitKat), which the TargetApi annotation on the
        // constructor declares.
        if (dialogsByTag == null) {
            dialogsByTag = new ArrayMap<>();
        }
    }

    /**
     * Double-checked lazy creation. Because the field is volatile, the unlocked first check sees a
     * fully built instance, and the lock ensures only one instance is ever made.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * 往tag下添加一个dialog
     */
    public void addDialog(String tag, Dialog dialog) {
        if (dialogsByTag == null) {
            return;
        }
        // A first-seen tag gets a new set. Each call wraps the dialog in a fresh WeakReference,
        // which compares by identity, so adding the same dialog twice keeps two entries and
        // dismisses it twice.
        Set<Reference<Dialog>> dialogs = dialogsByTag.get(tag);
        if (dialogs == null) {
            dialogs = new HashSet<>();
        }
        dialogs.add(new WeakReference<>(dialog));
        dialogsByTag.put(tag, dialogs);
    }

    /**
     * 按tag来dismiss弹窗，实际对弹窗的dismiss还是用其内部dismiss方法
     */
    public void dismissDialogs(String tag) {
        if (dialogsByTag == null || dialogsByTag.isEmpty()) {
            return;
        }
        Set<Reference<Dialog>> dialogs = dialogsByTag.get(tag);
        if (dialogs == null) {
            return;
        }
        for (Reference<Dialog> dialogRef : dialogs) {
            Dialog dialog = dialogRef.get();
            if (dialog != null) {
                // For an SdDialog flagged custom that has a holder, the holder is dismissed first,
                // and then the dialog itself.
                if (dialog instanceof SdDialog && ((SdDialog) dialog).isCustom() && ((SdDialog) dialog).getHolder() != null) {
                    ((SdDialog) dialog).getHolder().dismiss();
                }
                dialog.dismiss();
            }
        }
        // After the loop the tag's whole set is dropped, including references whose dialog was
        // already collected.
        removeDialogs(tag);
    }

    public void removeDialogs(String tag) {
        if (dialogsByTag == null || dialogsByTag.isEmpty()) {
            return;
        }
        dialogsByTag.remove(tag);
    }
}
