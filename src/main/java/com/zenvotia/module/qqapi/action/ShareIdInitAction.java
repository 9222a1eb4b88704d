/*
 * QQ module action that initializes QqHelper with the given app id and reports, as a Boolean,
 * whether a Tencent instance now exists.
 */
package com.zenvotia.module.qqapi.action;

import com.zenvotia.module.core.action.Action;

import app.navigation.NavigationRequest;
import app.qq.QqConfig;
import app.qq.QqHelper;
import app.util3.AppContext;

/**
 * QQ module action "share_id_init": starts the QQ SDK with the QQ app id ("appId"); the result is
 * true when the SDK instance is ready.
 */
public class ShareIdInitAction extends Action {

    @Override
    @SuppressWarnings("unchecked")
    public <T> T create(NavigationRequest request) {
        QqHelper.init(AppContext.getContext(), new QqConfig().setAppId(request.getString("appId")));
        // The answer reflects only whether QqHelper holds an instance after init; a missing
        // "appId" is passed to QqConfig as null.
        return (T) Boolean.valueOf(QqHelper.getTencent() != null);
    }
}
