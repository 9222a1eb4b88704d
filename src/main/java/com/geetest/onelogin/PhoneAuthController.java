/*
 * Coordinates a phone-number login flow as a chain of nodes: fetching operator configuration,
 * pre-fetching a token, opening the authorization page and requesting the token. Public commands
 * record a CommandState and start a node, handing it the state of the node before it, so the state
 * fields on the nodes are the shared record of progress. SessionManager is given the main-thread
 * handler; messages arriving there carry the node in what and its result in arg1, and
 * handleMessage uses the last command to decide whether to start the next node, retry, or wait.
 * Several commands post their work to the main thread when called from another thread.
 */
package com.geetest.onelogin;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.geetest.onelogin.listener.ListenerNotifier;
import com.geetest.onelogin.listener.SecurityPhoneListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneAuthController {
    private final SessionManager sessionManager;
    private final GetOpConfigNode getOpConfigNode;
    private final OpenAuthNode openAuthNode;
    private final PreGetTokenNode preGetTokenNode;
    private final RequestTokenNode requestTokenNode;
    /**
     * The last command issued; handleMessage reads it to decide whether a successful step should
     * lead straight to the next one or stop and wait.
     */
    private CommandState state = CommandState.EMPTY;
    private final Runnable retryPreGetTokenTask;
    /**
     * Counts pre-fetch attempts. The failure path in handleMessage and schedulePreGetTokenRetry
     * both stop once it reaches 5, so setting it to 5 is how stopPreGetTokenRetry and reset switch
     * retries off; startPreGetToken sets it back to 1.
     */
    private int retryCount = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int resultState = msg.arg1;
            int nodeType = msg.what;

            // After configuration succeeds, pre-fetch starts only if a REGISTER or OPEN_AUTH
            // command is waiting; after INIT alone the flow stops here. A configuration failure
            // reruns the config node at once without touching retryCount.
            if (nodeType == NodeType.GET_OP_CONFIG.value) {
                if (resultState == ResultState.SUCCESS.value) {
                    if (state == CommandState.REGISTER || state == CommandState.OPEN_AUTH) {
                        Logger.debug("MainHandler 接收消息 GET_OP_CONFIG SUCCESS, execute next: PreGetTokenNode");
                        runPreGetToken();
                    } else if (state == CommandState.INIT) {
                        Logger.debug("MainHandler 接收消息 GET_OP_CONFIG SUCCESS, last command is INIT, wait next command");
                    } else {
                        Logger.warn("MainHandler 接收异常的消息 Node: " + nodeType + "(getOp-0 pre-1 open-2 req-3), State: " + resultState + "(0-empty 1-running 2-success 3-failure)");
                    }
                } else if (resultState == ResultState.FAILURE.value) {
                    Logger.debug("MainHandler 接收消息 GET_OP_CONFIG FAILURE, retry GetOpConfigNode");
                    runGetOpConfig();
                } else {
                    Logger.warn("MainHandler 接收异常的消息 Node: " + nodeType + "(getOp-0 pre-1 open-2 req-3), State: " + resultState + "(0-empty 1-running 2-success 3-failure)");
                }
            } else if (nodeType == NodeType.PRE_GET_TOKEN.value) {
                // A successful pre-fetch goes on to the auth page only when OPEN_AUTH is the
                // pending command; under REGISTER or a scheduled retry it just waits.
                if (resultState == ResultState.SUCCESS.value) {
                    if (state == CommandState.OPEN_AUTH) {
                        Logger.debug("MainHandler 接收消息 PRE_GET_TOKEN SUCCESS, execute next: OpenAuthNode");
                        runOpenAuth();
                    } else if (state == CommandState.REGISTER) {
                        Logger.debug("MainHandler 接收消息 PRE_GET_TOKEN SUCCESS, last command is REGISTER, wait next command");
                    } else if (state == CommandState.RETRY_PRE_GET_TOKEN) {
                        Logger.debug("MainHandler 接收消息 PRE_GET_TOKEN SUCCESS, last command is RETRY_PRE_GET_TOKEN, wait next command");
                    } else {
                        Logger.warn("MainHandler 接收异常的消息 Node: " + nodeType + "(getOp-0 pre-1 open-2 req-3), State: " + resultState + "(0-empty 1-running 2-success 3-failure)");
                    }
                } else if (resultState == ResultState.FAILURE.value || resultState == ResultState.SWITCH.value) {
                    // Failure and SWITCH retry immediately while retryCount is below 5. Starting
                    // from 1, failures raise it to 2, 3, 4 and 5 with a retry each time, so the
                    // node runs at most five times and a fifth failure is only logged.
                    if (retryCount >= 5) {
                        Logger.debug("preGetToken has executed 5 times");
                    } else {
                        Logger.debug("MainHandler 接收消息 PRE_GET_TOKEN FAILURE, retry PreGetTokenNode");
                        ++retryCount;
                        runPreGetToken();
                    }
                } else {
                    Logger.warn("MainHandler 接收异常的消息 Node: " + nodeType + "(getOp-0 pre-1 open-2 req-3), State: " + resultState + "(0-empty 1-running 2-success 3-failure)");
                }
            } else if (nodeType == NodeType.REQUEST_TOKEN.value) {
                // A successful token request marks the pre-fetch result as used up and cancels any
                // scheduled retry.
                if (resultState == ResultState.SUCCESS.value) {
                    Logger.debug("MainHandler 接收消息 REQUEST_TOKEN SUCCESS, set preToken failure");
                    stopPreGetTokenRetry();
                } else {
                    Logger.warn("MainHandler 接收异常的消息 Node: " + nodeType + "(getOp-0 pre-1 open-2 req-3), State: " + resultState + "(0-empty 1-running 2-success 3-failure)");
                }
            } else {
                Logger.warn("MainHandler 接收异常的消息 Node: " + nodeType + "(getOp-0 pre-1 open-2 req-3), State: " + resultState + "(0-empty 1-running 2-success 3-failure)");
            }
        }
    };

    public PhoneAuthController() {
        SessionData session = new SessionData();
        sessionManager = new SessionManager(mainHandler, session);
        getOpConfigNode = new GetOpConfigNode();
        openAuthNode = new OpenAuthNode();
        preGetTokenNode = new PreGetTokenNode();
        requestTokenNode = new RequestTokenNode();
        // Posted by schedulePreGetTokenRetry; it sets RETRY_PRE_GET_TOKEN before running, so a
        // successful retry waits instead of opening the auth page.
        retryPreGetTokenTask = new Runnable() {
            @Override
            public void run() {
                Logger.debug("retry preGetToken start, set command to RETRY_PRE_GET_TOKEN");
                state = CommandState.RETRY_PRE_GET_TOKEN;
                runPreGetToken();
            }
        };
    }

    /**
     * Each run method hands a node its predecessor's state: pre-fetch gets the config node's
     * state, the token request gets pre-fetch's, the auth page gets pre-fetch's, and the config
     * node gets its own.
     */
    private void runPreGetToken() {
        preGetTokenNode.execute(getOpConfigNode.state, sessionManager);
    }

    private void runRequestToken() {
        requestTokenNode.execute(preGetTokenNode.state, sessionManager);
    }

    /**
     * FAILURE makes isPreTokenSuccess false, and a count of 5 blocks both retry paths until
     * startPreGetToken resets it.
     */
    private void stopPreGetTokenRetry() {
        preGetTokenNode.state = ResultState.FAILURE;
        Logger.debug("取号成功，停止预取号重试机制");
        mainHandler.removeCallbacks(retryPreGetTokenTask);
        retryCount = 5;
    }

    private void runGetOpConfig() {
        getOpConfigNode.execute(getOpConfigNode.state, sessionManager);
    }

    private void runOpenAuth() {
        openAuthNode.onPreviousState(preGetTokenNode.state, sessionManager);
    }

    public String getSecurityKey() {
        return sessionManager.getSession().getSecurityKey();
    }

    public String getPhoneNumber() {
        return sessionManager.getSession().getPreResult().getPhoneNumber();
    }

    public boolean hasValidToken() {
        return sessionManager.getSession().isValid();
    }

    /**
     * Times are in seconds. The result is fresh only if pre-fetch succeeded and the current time
     * is neither before the stored timestamp nor more than the configured expireSeconds after it;
     * with a timestamp of 1000 and expireSeconds 60, it is fresh at 1060 but expired at 1061 or at
     * 999.
     */
    public boolean isPreTokenExpired() {
        if (preGetTokenNode.state != ResultState.SUCCESS) return true;
        long expirationTime = sessionManager.getSession().getPreResult().getTimestamp();
        long currentTime = System.currentTimeMillis() / 1000L;
        if (currentTime < expirationTime) return true;
        if (currentTime - expirationTime <= sessionManager.getSession().getConfig().getExpireSeconds()) return false;
        else return true;
    }

    public boolean isAuthCreated() {
        return sessionManager.getSession().getAuthState().isCreated();
    }

    public boolean isOpInfoAvailable() {
        return sessionManager.getSession().getOpAppInfoList().isAvailable();
    }

    public boolean isAuthPending() {
        return sessionManager.getSession().getAuthState().isPending();
    }

    /**
     * Any state other than RUNNING counts as finished, whether or not the pre-fetch succeeded.
     */
    public boolean isPreTokenFinished() {
        return preGetTokenNode.state != ResultState.RUNNING;
    }

    /**
     * Valid only when the result is not expired and PreTokenValidator.validate returns false; an
     * invalid result is moved from SUCCESS to FAILURE, so later checks also treat it as unusable.
     */
    public boolean checkPreTokenValid() {
        boolean isValid = !isPreTokenExpired() && !PreTokenValidator.validate(sessionManager.getSession(), sessionManager.getContext());
        if (!isValid) {
            Logger.debug("PreGetToken Result not validate");
            invalidatePreToken();
        }
        return isValid;
    }

    public boolean isPreTokenSuccess() {
        return preGetTokenNode.state == ResultState.SUCCESS;
    }

    public boolean isRequestTokenFinished() {
        return requestTokenNode.state != ResultState.RUNNING;
    }

    public boolean isRequestTokenSuccess() {
        return requestTokenNode.state == ResultState.SUCCESS;
    }

    public void invalidatePreToken() {
        // Only a SUCCESS state is changed, so a running or already failed pre-fetch keeps its
        // state.
        if (preGetTokenNode.state == ResultState.SUCCESS) {
            Logger.debug("set preGetTokenNode state FAILURE");
            preGetTokenNode.state = ResultState.FAILURE;
        }
    }

    public void switchPreToken() {
        // As with invalidatePreToken, only a SUCCESS state is changed.
        if (preGetTokenNode.state == ResultState.SUCCESS) {
            Logger.debug("set preGetTokenNode state SWITCH");
            preGetTokenNode.state = ResultState.SWITCH;
        }
    }

    public void startOpenAuth() {
        // Setting OPEN_AUTH first also means that config or pre-fetch successes arriving later in
        // handleMessage carry the flow on to the auth page.
        state = CommandState.OPEN_AUTH;
        if (AppContextUtils.isMainThread()) runOpenAuth();
        else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    runOpenAuth();
                }
            });
        }
    }

    public void requestSecurityPhone() {
        // Nothing happens while pre-fetch is RUNNING, and no retry is queued for this call.
        if (!isPreTokenFinished()) {
            Logger.debug("当前预取号没有完成，等待中");
            return;
        }

        // With a valid result, the request matching the stored auth mode runs and, if a listener
        // is ready, it receives the phone number and token and 11 is passed to notifyLoginResult.
        // Otherwise cached results are cleared and a new pre-fetch starts under REGISTER, which
        // stops after success and waits for the next command.
        if (checkPreTokenValid()) {
            LogUtils.info("requestSecurityPhone checkPreToken is validate");
            SessionData data = sessionManager.getSession();
            if (data.getPreResult().getAuthMode() == AuthMode.Advance) {
                new AdvanceSecurityPhoneRequest().request(data);
            } else new NormalSecurityPhoneRequest().request(data);

            if (OneLoginManager.getInstance().isListenerReady()) {
                OneLoginManager.getInstance().getListener().onSuccess(data.getPreResult().getPhoneNumber(), data.getToken());
                OneLoginManager.getInstance().notifyLoginResult(11);
            }
        } else {
            LogUtils.info("requestSecurityPhone checkPreToken not validate");
            ResultCacheCleaner.clear();
            state = CommandState.REGISTER;
            runPreGetToken();
        }
    }

    public void startRequestToken() {
        state = CommandState.REQUEST_TOKEN;
        if (AppContextUtils.isMainThread()) runRequestToken();
        else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    runRequestToken();
                }
            });
        }
    }

    public void reset() {
        // A count of 5 and the removal of every pending callback and message stop scheduled
        // retries and drop undelivered node results before the session is flagged reset and app
        // initialisation runs again.
        retryCount = 5;
        mainHandler.removeCallbacksAndMessages(null);
        sessionManager.getSession().setReset(true);
        ApplicationInitializer.getInstance().init((Application) AppContextUtils.getAppContext());
        AppContextUtils.reset();
    }

    public void startPreGetToken(boolean isAdvance) {
        // The timestamp is written in seconds, the unit isPreTokenExpired compares it with.
        sessionManager.getSession().getPreResult().setTimestamp(System.currentTimeMillis() / 1000L);
        // Under REGISTER a successful pre-fetch stops and waits; the retry budget restarts at 1
        // for this new attempt.
        state = CommandState.REGISTER;
        AuthMode authMode = isAdvance ? AuthMode.Advance : AuthMode.Normal;
        sessionManager.getSession().getPreResult().setAuthMode(authMode);
        retryCount =  1;
        runPreGetToken();
    }

    public void onAuthCreated(boolean isCreate) {
        Logger.debug("controller receive auth created :" + isCreate);
        sessionManager.getSession().getAuthState().setCreated(isCreate);
        // The open-auth node's state follows the outcome, and finishAuth is called only when the
        // page was created.
        openAuthNode.state = isCreate ? ResultState.SUCCESS : ResultState.FAILURE;
        if (isCreate) sessionManager.finishAuth();
    }

    public String getOpAppInfo() {
        return sessionManager.getSession().getOpAppInfoList().getOpAppInfo();
    }

    public String getToken() {
        return sessionManager.getSession().getToken();
    }

    public void init(Context context) {
        sessionManager.init(context);
        state = CommandState.INIT;
        runGetOpConfig();
    }

    public void setOperatorType(String operator) {
        // The operator code is stored upper-cased; a null argument throws a NullPointerException
        // here.
        sessionManager.getSession().setOperatorType(operator.toUpperCase());
    }

    public void enableAuthListener() {
        if (AppContextUtils.isMainThread()) {
            ListenerDispatcher.getInstance().setEnabled(true);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ListenerDispatcher.getInstance().setEnabled(true);
                }
            });
        }
    }

    public void addOpAppInfo(String operator, String appId, String appKey, int authTime) {
        OpAppInfoList list = sessionManager.getSession().getOpAppInfoList();
        list.add(operator, appId, appKey, authTime);
        // the app key is a secret and is not written to the log
        LogUtils.debug("addOpAppInfo: [ op: " + operator + " appId: " + appId + " appKey: ***" + " expireTime: " + authTime + " ]");
        // Once three entries have been added the list is marked finished, without waiting for
        // finishOpAppInfo.
        if (list.getList().size() >= 3) {
            Logger.debug("added more than 3 op info");
            list.finish(true);
        }
    }

    public void setAuthPending(boolean isPending) {
        sessionManager.getSession().getAuthState().setPending(isPending);
    }

    public void clearPreTokenCache() {
        // Invalidating first keeps the node from reporting SUCCESS for a result whose data is
        // about to be cleared.
        invalidatePreToken();
        PreResult preResult = sessionManager.getSession().getPreResult();
        preResult.clear();
        Logger.debug("delete PreResult Cache succeed");
    }

    public void finishOpAppInfo() {
        OpAppInfoList list = sessionManager.getSession().getOpAppInfoList();
        // The list is marked finished only if at least one entry was added; an empty list stays
        // unfinished.
        if (list.getList().size() >= 1) {
            Logger.debug("appOpAppInfoFinished and has added op info");
            list.finish(true);
        }
    }

    public void notifyAuthListener(final boolean isSuccess) {
        // isSuccess is final so the posted Runnable can capture it when the call comes from
        // another thread.
        if (AppContextUtils.isMainThread()) {
            ListenerDispatcher.getInstance().notifyAuth(isSuccess);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ListenerDispatcher.getInstance().notifyAuth(isSuccess);
                }
            });
        }
    }

    public void reportEvent(JSONObject message, String reportType) {
        ListenerNotifier.dispatch(sessionManager.getSession(), EventReporter.create(reportType, sessionManager.getSession(), message), false);
    }

    public void schedulePreGetTokenRetry(long delay) {
        // Shares the limit of 5 with the failure path in handleMessage, so immediate and scheduled
        // retries draw on the same count.
        if (retryCount >= 5) {
            Logger.debug("preGetToken has executed 5 times");
            return;
        }

        // Any pending retry is replaced, so at most one scheduled retry is queued at a time.
        mainHandler.removeCallbacks(retryPreGetTokenTask);
        if (isPreTokenSuccess()) {
            Logger.debug("预取号将在" + (delay / 1000) + "秒后失效，失效后自动开始第" + retryCount + "次重试");
        } else {
            Logger.debug((delay / 1000) + "秒后开始第" + retryCount + "次重试");
        }
        // The delay is in milliseconds on the uptime clock, so time in deep sleep does not count;
        // with a delay of 30000 and retryCount 2, the log announces attempt 2 in 30 seconds and
        // the count becomes 3.
        long triggerTime = SystemClock.uptimeMillis() + delay;
        mainHandler.postAtTime(retryPreGetTokenTask, triggerTime);
        ++retryCount;
    }

    public void onRequestSecurityPhoneCallback(JSONObject jsonObject) {
        boolean isReady = OneLoginManager.getInstance().isListenerReady();
        LogUtils.debug("onReqSecPhoneCallback-> listenerReady : " + isReady + " jsonObject=" + jsonObject);
        // Acts only when a listener is ready. Status 200 runs the request for the stored auth mode
        // and reports success; any other status, or a JSON object without an int status, reports
        // failure with the raw object. 11 goes to notifyLoginResult in every case.
        if (isReady) {
            SecurityPhoneListener listener = OneLoginManager.getInstance().getListener();
            try {
                int status = jsonObject.getInt("status");
                SessionData data = sessionManager.getSession();
                if (status == 200) {
                    if (data.getPreResult().getAuthMode() == AuthMode.Advance) {
                        new AdvanceSecurityPhoneRequest().request(data);
                    } else new NormalSecurityPhoneRequest().request(data);
                    Logger.debug("提交 securityPhoneListener onSuccess");
                    listener.onSuccess(data.getPreResult().getPhoneNumber(), data.getToken());
                } else {
                    Logger.debug("提交 securityPhoneListener onFailed, status : " + status);
                    listener.onFailed(jsonObject);
                }
                OneLoginManager.getInstance().notifyLoginResult(11);
            } catch (JSONException e) {
                Logger.debug("提交 securityPhoneListener onFailed, error : " + e.toString());
                listener.onFailed(jsonObject);
                OneLoginManager.getInstance().notifyLoginResult(11);
            }
        }
    }

    public void notifyAuthMessage(final CharSequence msg) {
        // Listener calls run on the main thread: when called from elsewhere, the work is posted to
        // mainHandler instead of running inline.
        if (AppContextUtils.isMainThread()) {
            ListenerDispatcher.getInstance().notifyMessage(msg);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ListenerDispatcher.getInstance().notifyMessage(msg);
                }
            });
        }
    }
}
