/*
 * Declares four screen hooks: creation with saved state, layout id, view setup and data loading.
 */
package app.lifecycle2;

import android.os.Bundle;
import android.view.View;

public interface LifecycleCallback {
    void onCreate2(Bundle savedInstanceState);

    int getLayoutId();

    void initView(View rootView,Bundle savedInstanceState);

    void initData();
}
