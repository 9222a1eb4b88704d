package com.zenvotia.module.gtpush.service;

import com.igexin.sdk.PushService;

/**
 * 推送 SDK 使用的服务
 */

public class GtPushService extends PushService {
}
