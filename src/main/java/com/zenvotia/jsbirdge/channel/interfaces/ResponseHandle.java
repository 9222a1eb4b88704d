/*
 * Wraps one incoming bridge message and turns a handler's outcome into a reply on that same body.
 * Each doResponse variant builds a fresh ResponseBean, stores it on the body, and passes the body
 * to the ISendResultMsg given through setISendResultMsg. If no sender is set yet, the reply is
 * only stored. The helper variants fix the values: code 0 for success, 6 for a business error and
 * 2 for bad input, each with end flag 0.
 */
package com.zenvotia.jsbirdge.channel.interfaces;

import com.google.gson.Gson;
import com.zenvotia.jsbirdge.channel.bean.JsBridgeDataBody;
import com.zenvotia.jsbirdge.channel.bean.ParamsBean;
import com.zenvotia.jsbirdge.channel.bean.ResponseBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ResponseHandle {
    JsBridgeDataBody<Map<String, Object>, Map<String, Object>> dataBody;
    ISendResultMsg mISendResultMsg;
    private Gson mGson;

    public ResponseHandle(JsBridgeDataBody<Map<String, Object>, Map<String, Object>> dataBody, Gson gson) {
        this.dataBody = dataBody;
        this.mGson = gson;
    }

    /**
     * 处理执行调用后的结果
     *
     * @param errno  0表示正常处理
     * @param isEnd  是否回调完成，0为结束
     */
    public ResponseHandle doResponse(String errno, String errmsg, String isEnd, Map<String, Object> data) {
        return doResponse(errno, errmsg, isEnd, data, null);
    }

    /**
     * 回调完成成功 默认返回值
     */
    public ResponseHandle doResponseComplete(Map<String, Object> data) {
        // A null payload becomes an empty map, so a success reply always carries a data object.
        // doResponseError does the same.
        return doResponse("0", "success", "0", data == null ? new HashMap<String, Object>() : data);
    }

    /**
     * 回调完成异常 默认返回值
     */
    public ResponseHandle doResponseError(Map<String, Object> data) {
        //异常默认error code 为6
        return doResponse("6", "Business processing exception", "0", data == null ? new HashMap<String, Object>() : data);
    }

    /**
     * 自动处理参数模块解析异常
     */
    public ResponseHandle doResponseParamsError(String errorParamsInfo) {
        // Unlike the other two helpers, this sends a null payload. The detail text goes to the
        // sender as errorParamsInfo rather than into the reply.
        return doResponse("2", "input params error", "0", null, errorParamsInfo);
    }

    public JsBridgeDataBody<Map<String, Object>, Map<String, Object>> getDataBody() {
        return dataBody;
    }

    /**
     * 获取js传送过来的params数据体
     */
    public ParamsBean<Map<String, Object>> getJsBridgeParams() {
        return dataBody == null ? null : dataBody.getParams();
    }


    /**
     * get json
     */
    public JSONObject getParamsJson() {
        try {
            // With no body or no params part, this line throws. The catch turns any failure into a
            // code 2 reply before null is returned, so callers only need a null check.
            return new JSONObject(getJsBridgeParams().getData());
        } catch (Exception e) {
            e.printStackTrace();
            doResponseParamsError("params data 节点参数解析错误");
        }
        return null;
    }

    /**
     * get json
     */
    public String getParamsJsonStr() {
        JSONObject paramsJson = getParamsJson();
        // Returns null when parsing failed, and by then the error reply has already been sent.
        return paramsJson != null ? paramsJson.toString() : null;
    }

    public final ResponseHandle setISendResultMsg(ISendResultMsg iSendResultMsg) {
        this.mISendResultMsg = iSendResultMsg;
        return this;
    }

    /**
     * dataBody is dereferenced without a check, so it must be non-null. Each call replaces the
     * body's previous response and resends the same body. For example, a call with isEnd other
     * than 0 followed by one with 0 sends two replies for one request.
     */
    public ResponseHandle doResponse(String errno, String errmsg, String isEnd, Map<String, Object> data, String errorParamsInfo) {
        ResponseBean<Map<String, Object>> jsBridgeResponse = new ResponseBean<>();
        jsBridgeResponse.setCode(errno);
        jsBridgeResponse.setMsg(errmsg);
        jsBridgeResponse.setIsEnd(isEnd);
        jsBridgeResponse.setData(data);
        dataBody.setResponse(jsBridgeResponse);
        if (mISendResultMsg != null) {
            mISendResultMsg.sendResultMsg(dataBody, errorParamsInfo);
        }
        return this;
    }
}
