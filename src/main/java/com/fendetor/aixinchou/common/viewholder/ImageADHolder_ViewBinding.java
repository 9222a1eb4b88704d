/*
 * Finds ImageADHolder's image view by ID in source and assigns it to the holder; unbind clears it.
 */
package com.fendetor.aixinchou.common.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendetor.aixinchou.R;

public class ImageADHolder_ViewBinding implements Unbinder {
  private ImageADHolder holder;

  public ImageADHolder_ViewBinding(ImageADHolder holder, View source) {
    this.holder = holder;

    holder.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageADHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Throws on a repeated unbind, since holder is cleared the first time.
    this.holder = null;

    target.imageView = null;
  }
}
