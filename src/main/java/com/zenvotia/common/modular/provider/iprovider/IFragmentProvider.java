/*
 * Provider that builds a Fragment from caller-supplied arguments whose meaning each implementation
 * decides.
 */
package com.zenvotia.common.modular.provider.iprovider;

import android.content.Context;

import androidx.fragment.app.Fragment;

public interface IFragmentProvider extends IBaseProvider {
    @Override
    void init(Context context);

    Fragment newInstance(Object... objs);
}
