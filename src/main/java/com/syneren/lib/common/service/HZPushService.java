package com.syneren.lib.common.service;

import com.igexin.sdk.PushService;

/**
 * <p>describe：个推后台service</p>
 */
public class HZPushService extends PushService{
}
