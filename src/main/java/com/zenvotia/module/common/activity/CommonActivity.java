/*
 * Abstract activity base that adds nothing to BaseAppCompatActivity.
 */
package com.zenvotia.module.common.activity;

import com.zenvotia.base.activity.BaseAppCompatActivity;

public abstract class CommonActivity extends BaseAppCompatActivity {

}
