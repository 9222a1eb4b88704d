/*
 * One callback covers both outcomes; success tells them apart instead of separate methods.
 */
package result;

/**
 * Outcome of PhotoPicker.showImagePicker: a code (0 so far) and whether the picked image was
 * uploaded and saved.
 */
public interface ResultCallback {

    void onResult(int code, boolean success);
}
