/*
 * Drives a RecyclerView of picked images. Each image that has no URL yet is uploaded as soon as it
 * is bound. While there are fewer than maxCount images, an add cell follows them, and when
 * addIconRes is set a further icon cell comes last. A finished upload writes its URL into the
 * TImage. That URL is what isAllUploaded checks, and it lets later binds only load the picture
 * instead of uploading it again. Holders are reused, so the upload callbacks touch views only
 * after isShowing confirms the holder still shows the same image. clickDisabled blocks every click
 * handler.
 */
package app.image;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jph.takephoto.model.TImage;
import com.zenvotia.base.net.BaseObserver;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.model.ImgUpload;
import com.fendetor.aixinchou.view.photo.PhotoActivity;

import app.ad.ServiceManager;
import utils.AppHelper;
import app.upload.UploadProgressInfo;
import app.util.EmptyUtils;
import app.util3.AppContext;
import app.rx.SchedulerTransformers;
import app.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ImageViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_IMAGE = 2;
    /**
     * TYPE_ADD is the cell right after the images. TYPE_PHYSIQUE_ADD is the extra icon cell, which
     * exists only when addIconRes is positive.
     */
    private static final int TYPE_PHYSIQUE_ADD = 3;
    private Context context;
    private LayoutInflater inflater;

    private OnAddClickListener addListener;
    private List<TImage> images = new ArrayList<>();
    /**
     * The add cell is offered only while images.size() is below this cap.
     */
    private int maxCount = 8; //默认8张

    private boolean clickDisabled;
    /**
     * Any value of zero or less, including this -1 default, means no icon cell.
     */
    private int addIconRes = -1;

    private String hintText ;

    public interface ItemFactory {
    }

    public ImageSelectAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.hintText = context.getResources().getString(R.string.axc_click_check_img);
    }

    public void setAddIconRes(int addIconRes) {
        this.addIconRes = addIconRes;
    }

    private boolean hasAddIcon(){
        return addIconRes>0;
    }

    /**
     * This is also true for the icon cell when the list is full, so getItemViewType tests the icon
     * cases first.
     */
    private boolean isAddPosition(int position) {
        return position == images.size();
    }

    private void setBottomTips(ImageViewHolder holder, String text) {
        if (TextUtils.isEmpty(text)) {
            holder.bottomTips.setText("");
            holder.bottomTips.setVisibility(View.GONE);
        } else {
            holder.bottomTips.setText(text);
            holder.bottomTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the local file at once. It uploads the compressed file when the image is compressed
     * and the original otherwise. If the chosen path is empty it returns before the progress bar
     * is shown and nothing is uploaded. The upload runs on the io scheduler and its callbacks run
     * on the main thread.
     */
    private void uploadImage(final TImage image, final ImageViewHolder holder) {

        AppHelper.loadTImage(image, holder.imageView, context);

        File f = null;
        if (image.isCompressed()) {
            if (!TextUtils.isEmpty(image.getCompressPath())) {
                f = new File(image.getCompressPath());
            }
        } else {
            if (!TextUtils.isEmpty(image.getOriginalPath())) {
                f = new File(image.getOriginalPath());
            }
        }

        final File file = f;

        if (file == null) {
            return;
        }

        holder.progressBar.setVisibility(View.VISIBLE);
        holder.retryText.setVisibility(View.GONE);

        ServiceManager.getImageUploadService().uploadImage(file)
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new BaseObserver<UploadProgressInfo<ImgUpload>>() {
                    @Override
                    public void onNextExt(UploadProgressInfo<ImgUpload> imgUpload) {
                        super.onNextExt(imgUpload);
                        // Success is marked only when a picture URL comes back; that URL is what
                        // isAllUploaded checks.
                        // The holder is touched only while it still shows this image (it is reused
                        // for other positions on scrolling).
                        if (imgUpload.uploadData != null
                                && !TextUtils.isEmpty(imgUpload.uploadData.getPicture())) {
                            if (isShowing(holder, image)) {
                                holder.progressBar.setVisibility(View.INVISIBLE);
                            }
                            image.setImageUrl(imgUpload.uploadData.getPicture());
                        }
                    }

                    @Override
                    public void onErrorExt(Throwable t) {
                        super.onErrorExt(t);
                        if (isShowing(holder, image)) {
                            showUploadError(holder);
                        }
                    }
                });
    }

    /**
     * getAdapterPosition is NO_POSITION, which is negative, once the item is removed, so a
     * finished upload for a deleted image changes no views. The comparison is by identity, so an
     * equal but different TImage does not match.
     */
    private boolean isShowing(ImageViewHolder holder, TImage image) {
        int position = holder.getAdapterPosition();
        return position >= 0 && position < images.size() && images.get(position) == image;
    }

    private void showUploadError(ImageViewHolder holder) {
        holder.progressBar.setVisibility(View.INVISIBLE);
        holder.retryText.setVisibility(View.VISIBLE);

        ToastUtils.show(AppContext.getString(R.string.axc_upload_img_retry));
    }

    @Override
    public int getItemCount() {
        // With an icon and maxCount 8: 3 images give 5 cells (3 images, add, icon) and 8 images
        // give 9 cells (no add cell, icon at index 8). Without an icon: 3 images give 4 cells and
        // 8 images give 8.
        int count=images.size();
        if(hasAddIcon()){
            if(count < maxCount) {
                return count+2;
            }
            return count+1;
        }
        return count < maxCount ? (count + 1) : count;
    }

    @Override
    public int getItemViewType(int position) {
        int count = images.size();
        if(hasAddIcon()){
            //带一个类似拍照上传的按钮
            if(count < maxCount && position==count+1){
                return TYPE_PHYSIQUE_ADD;
            }
            if(count >= maxCount && position==count){
                return TYPE_PHYSIQUE_ADD;
            }
        }
        return isAddPosition(position) ? TYPE_ADD : TYPE_IMAGE;
    }

    public void addImages(List<TImage> images) {
        // When the current list is empty, the list object passed in becomes the backing list
        // itself, and later deletes change that same object.
        if (!EmptyUtils.isCollectionEmpty(this.images)) {
            this.images.addAll(images);
        } else {
            this.images = images;
        }
        notifyDataSetChanged();
    }

    public void clearImages() {
        if (!EmptyUtils.isCollectionEmpty(this.images)) {
            this.images.clear();
        }
    }

    /**
     * The number of images that can still be picked before the add cell goes away.
     */
    public int remainingCount() {
        if (!EmptyUtils.isCollectionEmpty(this.images)) {
            return maxCount - this.images.size();
        }
        return maxCount;
    }

    public List<TImage> getImages() {
        return images;
    }

    public int getImageCount(){
        if (!EmptyUtils.isCollectionEmpty(this.images)) {
            return this.images.size();
        }
        return 0;
    }

    /**
     * An empty list counts as uploaded. Otherwise a single image without a URL, whether still
     * uploading or failed, makes the result false.
     */
    public boolean isAllUploaded() {
        if (EmptyUtils.isCollectionEmpty(images)) {
            return true;
        }

        for (TImage image : images) {
            if (TextUtils.isEmpty(image.getImageUrl())) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder1, int position) {
            // Final alias that the retry click handler below captures.
            final ImageViewHolder holder = holder1;
            // Tips and the retry mark are cleared first because holders are reused; only the extra
            // add cell sets tips again, and a failed upload the mark.
            setBottomTips(holder1, "");
            holder1.retryText.setVisibility(View.GONE);
            if (getItemViewType(position) == TYPE_ADD) {
                holder1.imageView.setImageResource(R.drawable.sdchou_frag_raise_upload);
                // The add cell does no picking itself. It only hands the tap to the listener
                // registered with setOnAddClickListener.
                holder1.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickDisabled) {
                            return;
                        }

                        if (addListener != null) {
                            addListener.onAddClick();
                        }
                    }
                });
                holder1.deleteButton.setVisibility(View.INVISIBLE);
                holder1.progressBar.setVisibility(View.INVISIBLE);
            } else if(getItemViewType(position) == TYPE_PHYSIQUE_ADD){
                    if(addIconRes>0) {
                        holder1.imageView.setImageResource(addIconRes);
                        setBottomTips(holder1,hintText);
                    }
                    holder1.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(clickDisabled){
                                return;
                            }

                            // Opens the photo viewer on a one-item list holding only the icon
                            // resource, so this cell previews the icon and adds nothing.
                            TImage image = TImage.of();
                            image.setImageResource(addIconRes);
                            ArrayList<TImage> imgs = new ArrayList<>();
                            imgs.add(image);
                            PhotoActivity.launch(context, imgs, 0);
                        }
                    });
                    holder1.deleteButton.setVisibility(View.INVISIBLE);
                    holder1.progressBar.setVisibility(View.INVISIBLE);
            } else {

                holder1.deleteButton.setVisibility(View.VISIBLE);
                holder1.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickDisabled) {
                            return;
                        }
                        if (EmptyUtils.isCollectionEmpty(images)) {
                            return;
                        }

                        // The position is read at click time because earlier deletes shift items
                        // without rebinding this holder.
                        int position = holder1.getAdapterPosition();
                        if(position!=RecyclerView.NO_POSITION){
                            // Example with maxCount 8 and 8 images: the count is 8 before and 7
                            // images plus the add cell after, so the add cell is inserted at index
                            // 7. With 5 images the count drops from 6 to 5, so nothing is
                            // inserted.
                            int countBefore = getItemCount();
                            images.remove(position);
                            notifyItemRemoved(position);
                            // From a full list the add cell comes back after the last image.
                            if (getItemCount() == countBefore) {
                                notifyItemInserted(images.size());
                            }
                            // Rebinds the cells from the removed position onward, which now hold
                            // shifted images, so that their click and retry handlers refer to the
                            // right image.
                            notifyItemRangeChanged(position, images.size());
                        }
                    }
                });

                // For an image cell, position is a valid index into images, since the add and icon
                // cells come after all of them.
                final TImage image = images.get(position);
                if (TextUtils.isEmpty(image.getImageUrl())) {
                    uploadImage(image, holder1);
                    // The retry text reruns the upload for this same TImage, and isShowing still
                    // guards its callbacks.
                    holder1.retryText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickDisabled) {
                                return;
                            }
                            uploadImage(image, holder);
                        }
                    });
                } else {
                    // The image is already uploaded, so the progress bar is hidden and only the
                    // picture is loaded.
                    holder1.progressBar.setVisibility(View.INVISIBLE);
                    AppHelper.loadTImage(image, holder1.imageView, context);
                }

                holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (clickDisabled) {
                            return;
                        }

                        int position = holder1.getAdapterPosition();
                        // The viewer receives the whole image list and starts at the tapped index.
                        PhotoActivity.launch(context, images, position);
                    }
                });
            }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // All three view types share one layout, and onBindViewHolder sets them apart by what it
        // shows and hides.
        View view = inflater.inflate(R.layout.item_filter_image, parent, false);

        return new ImageViewHolder(view);
    }

    /**
     * Rebinds everything, though the handlers read the flag at click time.
     */
    public void setClickDisabled(boolean clickDisabled) {
        this.clickDisabled = clickDisabled;
        notifyDataSetChanged();
    }

    /**
     * The list passed in becomes the backing list, and every cell is rebound.
     */
    public void setImages(List<TImage> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        this.addListener = listener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView deleteButton;
        TextView retryText;
        ProgressBar progressBar;
        TextView bottomTips;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.fiv);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_del);
            retryText = (TextView) itemView.findViewById(R.id.tv_retry);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_load);
            bottomTips = (TextView) itemView.findViewById(R.id.tv_bottom_tips);
        }
    }
}
