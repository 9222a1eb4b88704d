package com.zenvotia.module.core.facade.service;

import android.net.Uri;

import com.zenvotia.module.core.facade.template.IProvider;

/**
 * Used to translate url.
 */
public interface PathReplaceService extends IProvider {

    /**
     * For normal path.
     *
     * @param path raw path
     */
    String forString(String path);

    /**
     * For uri type.
     *
     * @param uri raw uri
     */
    Uri forUri(Uri uri);
}
