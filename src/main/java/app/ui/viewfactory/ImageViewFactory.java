/*
 * ViewFactory that creates a plain ImageView and leaves bind to subclasses.
 */
package app.ui.viewfactory;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageViewFactory implements ViewFactory<ImageView> {

    @Override
    public ImageView create(Context context) {
        return new ImageView(context);
    }
}
