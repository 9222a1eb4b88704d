/*
 * Describes one message record with its type codes, timestamps, template data, title, content, URL
 * and a raw appExt string. Fields are read-only except appExt, which getAppExt rewrites while
 * turning it into a MessageItemAppExt, so getAppExtString returns the rewritten text once
 * getAppExt has run.
 */
package com.fendetor.aixinchou.model.message;

import android.text.TextUtils;

import com.google.gson.Gson;

public class MessageItem {

    private int appType;
    private int type;
    private int businessType;
    private String id;
    private String intentParam;
    private int reTry;
    private int priority;
    private long createTime;
    private int valid;
    private long updateTime;
    private int status;
    private String batchId;
    private String content;
    private String userId;
    /**
     * Typed as Object, so callers must check its type and cast what they get.
     */
    private Object businessInfo;
    private String clientId;
    private long businessTime;
    private String templateParam;
    private int retryId;
    private int templateId;
    private int hasTemplateParam;
    private String title;
    private int userStatus;
    private String intentUri;
    private String subtitle;
    private String url;
    private String appExt;
    private int subBusinessType;
    private int appAction;

    public int getAppAction() {
        return appAction;
    }

    /**
     * Chooses how to read appExt by its text: with "subAction" or "appAction" anywhere in it, the
     * text is parsed as JSON; without them and with no "{", the whole text becomes the uuid of a
     * new MessageItemAppExt; any other JSON gives null. For example "abc123" yields uuid "abc123",
     * while {"url":"x"} yields null.
     */
    public MessageItemAppExt getAppExt() {
        if (TextUtils.isEmpty(appExt)) {
            return null;
        }
        // Turns each /" into " and stores the result back in the field, so later calls and
        // getAppExtString see the rewritten text.
        appExt = appExt.replace("/\"", "\"");
        MessageItemAppExt messageItemAppExt = null;
        Gson gson = new Gson();
        try {
            // The key check is a plain substring test, so those words appearing inside any value
            // also send the text to the JSON parser.
            if (appExt.contains("subAction") || appExt.contains("appAction")) {
                messageItemAppExt = gson.fromJson(appExt, MessageItemAppExt.class);
            } else {
                // a plain value without JSON is taken as the uuid
                if (!appExt.contains("{")) {
                    messageItemAppExt = MessageItemAppExt.newMessageItemAppExt().uuid(appExt).build();
                }
            }
        } catch (Exception e) {
            // Parse failures are only printed; the method then returns null, as in the other
            // unmatched cases.
            e.printStackTrace();
        }

        return messageItemAppExt;
    }

    public String getAppExtString() {
        return appExt;
    }

    public int getAppType() {
        return appType;
    }

    public String getBatchId() {
        return batchId;
    }

    public Object getBusinessInfo() {
        return businessInfo;
    }

    public long getBusinessTime() {
        return businessTime;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getClientId() {
        return clientId;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getHasTemplateParam() {
        return hasTemplateParam;
    }

    public String getId() {
        return id;
    }

    public String getIntentParam() {
        return intentParam;
    }

    public String getIntentUri() {
        return intentUri;
    }

    public int getPriority() {
        return priority;
    }

    public int getReTry() {
        return reTry;
    }

    public int getRetryId() {
        return retryId;
    }

    public int getStatus() {
        return status;
    }

    public int getSubBusinessType() {
        return subBusinessType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getTemplateParam() {
        return templateParam;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public int getValid() {
        return valid;
    }
}
