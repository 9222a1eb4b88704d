package com.zenvotia.module.wxapi.plugin.module;

import com.zenvotia.module.core.action.Action;
import com.zenvotia.module.core.facade.template.IModuleProvider;
import com.zenvotia.module.wxapi.action.AppletShareAction;
import com.zenvotia.module.wxapi.action.AuthAction;
import com.zenvotia.module.wxapi.action.PictureShareAction;
import com.zenvotia.module.wxapi.action.TemplateImplAction;
import com.zenvotia.module.wxapi.action.TextShareAction;
import com.zenvotia.module.wxapi.action.WebShareAction;
import com.zenvotia.module.wxapi.action.WxShareIdInitAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps seven login and sharing action names to instances created once in the constructor, and
 * findAction returns them by name. Unknown names give null. The lifecycle hooks are empty, and the
 * constants supply the module name, app id and version code.
 */
public final class ModuleRouterProvider implements IModuleProvider {
    public static final Integer VER_CODE = 1;
    public static final String MODULE_NAME = "wxapi";
    /**
     * Evaluates to "com.zenvotia.module.wxapi".
     */
    public static final String APP_ID = "com.zenvotia.module." + MODULE_NAME;
    /**
     * Filled only while constructing this provider and read only by findAction.
     */
    private Map actions = new HashMap();


    public ModuleRouterProvider() {
        // The puts run in order, so an exception in one action's constructor leaves that action
        // and the ones after it unregistered, and the exception is only printed.
        try {

            actions.put("auth", new AuthAction());

            actions.put("applet_share", new AppletShareAction());

            actions.put("template_impl", new TemplateImplAction());

            actions.put("web_share", new WebShareAction());

            // The same key is registered by the qqapi provider, but each provider keeps its own
            // map, so a lookup here returns WxShareIdInitAction.
            actions.put("share_id_init", new WxShareIdInitAction());

            actions.put("picture_share", new PictureShareAction());

            actions.put("text_share", new TextShareAction());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAppInit() {
    }

    @Override
    public final void afterLogin() {
    }

    @Override
    public final void onLogout() {
    }

    @Override
    public final void onExit() {
    }

    @Override
    public final Action findAction(String actionName) {
        // Any key not put in the constructor, e.g. "share_img_text", returns null.
        Object o = actions.get(actionName);
        return o == null ? null : (Action) o;
    }

    @Override
    public final String getModuleName() {
        return MODULE_NAME;
    }

    @Override
    public final String getAppId() {
        return APP_ID;
    }

    @Override
    public final int getVersionCode() {
        return VER_CODE;
    }
}
