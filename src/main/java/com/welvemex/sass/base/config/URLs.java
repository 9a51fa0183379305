package com.welvemex.sass.base.config;

/**
 * 功能：接口地址管理类
 */
public class URLs {

    public static final String BASE_PUSH_URL = "ws://pushv3.push-service.example:9007/handshake";
    public static final String BASE_URL = "http://api.meal-queue.example";      // 线上地址
    public static final String BASE_SHOP_URL = "http://api.queue-shop.example";

    public static String BASE_TFZ_URL = "http://mis.client.api.example";       // 正式地址

}
