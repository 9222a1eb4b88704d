/*
 * A process-wide singleton that the holder class creates lazily on the first getInstance call; it
 * hands info queries on to InfoQueryHelper's singleton.
 */
package com.geetest.onelogin;

import android.content.Context;

public final class OneLoginFacade {

    private static class FacadeHolder {

        private static final OneLoginFacade instance = new OneLoginFacade();
    }

    public static OneLoginFacade getInstance() {

        return OneLoginFacade.FacadeHolder.instance;
    }

    private OneLoginFacade() {
    }

    /**
     * 查询信息
     *
     * @return query result
     */
    public String queryInfo(Context context) {
        return InfoQueryHelper.getInstance().query(context);
    }
}
