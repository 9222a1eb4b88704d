/*
 * Records which carrier login SDKs are present and builds the matching auth object for a session.
 * A static block registers one class name per operator code and stores each name's validity check
 * as its flag. Readiness queries then read that flag.
 */
package com.geetest.onelogin;

import java.util.HashMap;
import java.util.Map;

public class OperatorSdkRegistry {
    private static final Map<String, FlaggedName> operators = new HashMap<>();

    static {
        operators.put("CM", new ChinaMobileSdkCheck("com.cmic.gen.sdk.auth.GenAuthnHelper"));
        operators.put("CU", new FlaggedName("com.unicom.online.account.shield.UniAccountHelper"));
        operators.put("CT", new FlaggedName("cn.com.chinatelecom.account.api.CtAuth"));
        try {
            for (Map.Entry<String, FlaggedName> entry : operators.entrySet()) {
                entry.getValue().setFlag(entry.getValue().isNameValid());
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    private static boolean isSdkReady(String opCode) {
        // Unregistered codes give false.
        return operators.containsKey(opCode) && operators.get(opCode).isFlag();
    }

    public static boolean isOperatorSupported(String opCode) {
        if ("CM".equals(opCode) || "CU".equals(opCode) || "CT".equals(opCode)) {
            return isSdkReady(opCode);
        }
        return false;
    }

    public static OperatorAuth buildAuth(SessionData ctx) {
        OperatorAuth operator = null;
        switch (ctx.getOperator()) {
            case "CM":
                if (isSdkReady("CM")) {
                    operator = new CmccAuth(ctx);
                }
                break;
            case "CU":
                String opCode = "CU";
                // A sim code of "0" switches the lookup to "CU_WO", which the static block does
                // not register, so that case yields no auth object.
                if (ctx.getSimInfo().getCode().equals("0")) {
                    opCode = "CU_WO";
                }
                if (isSdkReady(opCode)) {
                    operator = UnicomAuth.build(ctx);
                }
                break;
            case "CT":
                if (isSdkReady("CT")) {
                    operator = new TelecomAuthTask(ctx);
                }
                break;
        }

        LogUtils.log("build operator: " + operator);
        // Null when the operator is unknown or its SDK is not ready. A null operator string makes
        // the switch throw.
        return operator;
    }
}
