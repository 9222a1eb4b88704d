/*
 * Opens the one-click login page after a pre-token step has reported its state. onPreviousState
 * picks an advance or normal request helper from the pre-token's auth mode and routes on the
 * previous node's state: EMPTY requests a token, FAILURE or SWITCH treats the pre-token as
 * invalid, RUNNING waits, and SUCCESS opens the page. openAuth checks expiry, SIM change, operator
 * and theme config, registers the listener, reloads texts, arms a one-second timeout and then
 * either shows a dialog over a cached activity or starts the login activity. Failures set the
 * inherited state to FAILURE and are reported through the session manager, or sent as a pre-token
 * failure message so a retry can happen.
 */
package com.geetest.onelogin;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;

import com.geetest.onelogin.activity.OneLoginActivity;
import com.geetest.onelogin.config.OLLanguageType;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.ListenerNotifier;
import com.geetest.onelogin.view.ResourceUtils;

import java.util.concurrent.TimeUnit;

public class OpenAuthNode extends BaseNode {

    /**
     * A new helper is built on every call and is never stored. In the middle branch only SUCCESS
     * and RUNNING act; any other state passes through with no action.
     */
    public void onPreviousState(ResultState state, SessionManager sessionManager) {
        SessionData sessionData = sessionManager.getSessionData();
        SecurityPhoneRequest advanceNode = (sessionData.getPreToken().getAuthMode() == AuthMode.Advance) ? new AdvanceSecurityPhoneRequest() : new NormalSecurityPhoneRequest();

        if (state == ResultState.EMPTY) {
            Logger.info("当前节点: " + NodeType.OPEN_AUTH + ", 前置节点 EMPTY");
            requestToken(sessionManager, advanceNode);
        } else if (state != ResultState.FAILURE && state != ResultState.SWITCH) {
            if (state == ResultState.SUCCESS) {
                openAuth(sessionManager, advanceNode);
            } else if (state == ResultState.RUNNING) {
                Logger.info("当前节点: " + NodeType.OPEN_AUTH + ", 前置节点 RUNNING");
                waitForRunning(sessionManager, advanceNode);
            }
        } else {
            Logger.info("当前节点: " + NodeType.OPEN_AUTH + ", 前置节点 FAILURE");
            handleInvalidPreToken(sessionManager, advanceNode);
        }
    }

    //请求token
    private void requestToken(SessionManager sessionManager, SecurityPhoneRequest nextNode) {
        // force is false here, so the helper's retryPreGetToken decides whether to fetch a
        // pre-token again or report -20102.
        handleFailure(sessionManager, nextNode, false, nextNode.formatAction("requestToken"));
    }

    //前置节点失败或切换运营商场景
    private void handleInvalidPreToken(SessionManager sessionManager, SecurityPhoneRequest nextNode) {
        // force is true because the previous node failed or switched, so the helper is asked to
        // retry even where it would not for a plain token request.
        handleFailure(sessionManager, nextNode, true, nextNode.formatReason("pre token is invalid"));
    }

    //有预取号正在进行时，等待完成
    private void waitForRunning(SessionManager sessionManager, SecurityPhoneRequest nextNode) {
        // When the helper supports waiting, the method returns with this node's state unchanged
        // and reports nothing.
        if (nextNode.supportsWaiting()) {
            return;
        }
        state = ResultState.FAILURE;
        sessionManager.notifyFailure(sessionManager.getSessionData(), "-20102", nextNode.formatReason("Current preGetToken is not finished"));
    }

    private void openAuth(final SessionManager sessionManager, SecurityPhoneRequest nextNode) {
        // Re-entry guard: a second SUCCESS that arrives while the page is still being opened is
        // ignored.
        if (state == ResultState.RUNNING) {
            Logger.debug("OpenAuthNode enter, self state is RUNNING, wait result");
            return;
        }

        // The state is set to RUNNING before any check. Every early exit below resets it, either
        // directly or through handleFailure, except the alive-dialog path, which sets SUCCESS.
        state = ResultState.RUNNING;
        Logger.debug("OpenAuthNode enter, set self state RUNNING");

        final SessionData sessionData = sessionManager.getSessionData();
        // The expired pre-token is cleared before the retry or report, so it cannot be reused.
        if (isPreTokenExpired(sessionData)) {
            Logger.debug("preToken is expired");
            OneLoginManager.getInstance().clearPreToken();
            handleFailure(sessionManager, nextNode, false, nextNode.formatReason("pre token is expired"));
            return;
        }

        // A SIM change is reported as -20106 with no retry, and the pre-token is cleared after the
        // report.
        if (nextNode.isSimChanged(sessionData)) {
            state = ResultState.FAILURE;
            sessionManager.notifyFailure(sessionData, "-20106", "Sim is changed while requesting token");
            OneLoginManager.getInstance().clearPreToken();
            return;
        }

        // An invalid operator is reported as -20203, but unlike the SIM case the pre-token is
        // kept.
        if (!OperatorUtils.isValidOperator(sessionData.getOperator())) {
            state = ResultState.FAILURE;
            sessionManager.notifyFailure(sessionData, "-20203", "Currently getting operators error: " + sessionData.getOperator());
            return;
        }

        OneLoginThemeConfig oneLoginThemeConfig = SdkConfig.getInstance().getThemeConfig();
        if (oneLoginThemeConfig == null) {
            Logger.error("OpenAuthNode failed, because oneLoginThemeConfig is null");
            state = ResultState.FAILURE;
            sessionManager.notifyFailure(sessionData, "-20490", "oneLoginThemeConfig can't be null");
            return;
        }

        // If a page is already alive, it is dismissed and a new one opened unless there is a
        // cached activity and a dialog theme. In that case the existing dialog is kept and the
        // node ends with SUCCESS.
        boolean isAuthActivityAlive = ListenerDispatcher.getInstance().isAuthPageAlive();
        Activity cachedOneLoginActivity = SdkConfig.getInstance().getActivity();

        if (isAuthActivityAlive) {
            if (cachedOneLoginActivity == null || !oneLoginThemeConfig.isDialogTheme()) {
                Logger.debug("Auth page is alive, dismiss it first");
                ListenerDispatcher.getInstance().dismissAuthPage(false);
            } else {
                Logger.debug("Auth page is alive, don't need to show another auth dialog");
                state = ResultState.SUCCESS;
                return;
            }
        }

        // The listener is registered and the helper prepared before the page opens, so the page
        // can use both.
        ListenerNotifier.register(sessionData.getPreToken().getListener());
        nextNode.prepare(sessionData);

        // updateI18nTexts
        OLLanguageType languageType = oneLoginThemeConfig.getLanguageType();
        // Texts are reloaded on every open, so a language change in the theme config applies from
        // the next page shown.
        SdkConfig.getInstance().getTexts().updateLanguage(sessionManager.getContext(), languageType);

        // Any earlier timeout is cancelled first, so at most one pending timeout belongs to the
        // session.
        cancelTimeout(sessionData);

        // If OneLoginManager has not recorded the auth activity as created after 1000 ms, the node
        // fails with -20208. Otherwise the timeout does nothing.
        sessionData.setTimeoutFuture(TaskScheduler.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                if (OneLoginManager.getInstance().isAuthActivityCreated()) {
                    LogUtils.debug("openAuth timeout, but auth activity has created");
                    return;
                }
                Logger.error("openAuth timeout");
                state = ResultState.FAILURE;
                sessionManager.notifyFailure(sessionData, "-20208", "open auth timeout. cannot start activity in background. if not in background, please feedback to the developers");
            }
        }, 1000L, TimeUnit.MILLISECONDS));

        // A dialog is used only when there is both a cached activity and a dialog theme; every
        // other case starts the activity.
        if (cachedOneLoginActivity != null && oneLoginThemeConfig.isDialogTheme()) {
            showAuthDialog(cachedOneLoginActivity);
        } else {
            // Without a cached activity, it tries the top alive activity. If that lookup throws,
            // the variable stays null and the start falls back to the session context.
            if (cachedOneLoginActivity == null) {
                try {
                    cachedOneLoginActivity = ApplicationInitializer.getInstance().getTopAliveActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.error("openAuthActivity getTopAliveActivity failed:" + e.toString());
                }
            }
            startAuthActivity(cachedOneLoginActivity, sessionManager.getContext(), sessionManager.getSessionData().getProcessId());
        }
        Logger.debug("OpenAuthNode leave");
    }

    private void startAuthActivity(Activity cachedOneLoginActivity, Context context, String processId) {
        LogUtils.info("openAuthActivity activity=" + cachedOneLoginActivity + ", thread=" + Thread.currentThread());
        // With no activity, the intent is started from the session's context with an added flag;
        // with an activity, it is started from that activity with no flag. Both paths carry the
        // process ID extra.
        if (cachedOneLoginActivity == null) {
            Intent intent = new Intent(context, OneLoginActivity.class);
            intent.putExtra("process_id", processId);
            intent.addFlags(268435456);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(cachedOneLoginActivity, OneLoginActivity.class);
            intent.putExtra("process_id", processId);
            cachedOneLoginActivity.startActivity(intent);
        }

        // The notifier is told after the start request on both paths, whether or not the activity
        // has actually appeared yet.
        ListenerNotifier.onAuthActivityStarted();
    }

    private void showAuthDialog(final Activity cachedOneLoginActivity) {
        Logger.debug("open Auth dialog");
        AuthDialog oneLoginDialog = new AuthDialog(cachedOneLoginActivity, findDialogTheme(cachedOneLoginActivity));
        oneLoginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Logger.debug("openAuth receive dialog dismiss callback");
                OneLoginManager.getInstance().setAuthDialogShowing(false);
            }
        });
        // Being non-cancelable means the dialog is not dismissed by a back press. The dismiss
        // listener above clears the manager's showing flag whenever it does close.
        oneLoginDialog.setCancelable(false);
        oneLoginDialog.show();
        // afterShow runs only after show, once the dialog is displayed.
        oneLoginDialog.afterShow();
    }

    private int findDialogTheme(Context context) {
        // Stays 0 if the style lookup throws, and that value is passed straight to AuthDialog.
        int styleId = 0;
        try {
            styleId = ResourceUtils.getStyleId("GtOneLoginDialogTheme", context);
        } catch (Exception e) {
            Logger.warn("find dialog theme failed:" + e.toString());
        }
        return styleId;
    }

    /**
     * If retryPreGetToken(force) returns true, a PRE_GET_TOKEN failure is posted instead of
     * reporting; otherwise -20102 is reported with msg. State is FAILURE either way.
     */
    private void handleFailure(SessionManager sessionManager, SecurityPhoneRequest nextNode, boolean force, String msg) {
        state = ResultState.FAILURE;
        if (nextNode.retryPreGetToken(force)) {
            //通知预取号节点失败
            sendPreGetTokenFailure(sessionManager);
        } else {
            sessionManager.notifyFailure(sessionManager.getSessionData(), "-20102", msg);
        }
    }

    private void sendPreGetTokenFailure(SessionManager sessionManager) {
        Logger.debug("advance mode, send PRE_GET_TOKEN FAILURE to handler");
        // The message carries the node type in what and the result in arg1. It is handled later on
        // the session handler's thread, not inline.
        Message innerMsg = Message.obtain();
        innerMsg.what = NodeType.PRE_GET_TOKEN.value;
        innerMsg.arg1 = ResultState.FAILURE.value;
        sessionManager.getHandler().sendMessage(innerMsg);
    }
}
