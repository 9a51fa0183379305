package com.welvemex.sass.base.config;

/**
 * 功能：接口地址管理类
 */
public class URLs {

    public static final String BASE_PUSH_URL = "ws://pushv3.push-service.example:9007/handshake";
    public static final String BASE_URL = "http://api.meal-queue.example";      // 线上地址
    public static final String BASE_SHOP_URL = "http://api.queue-shop.example";

    /**
     * Not final, unlike the other addresses, so it can be reassigned while running.
     */
    public static String BASE_TFZ_URL = "http://mis.client.api.example";       // 正式地址

    /**
     * With the system property sass.server (host:port of a local stand-in server) set, maps an absolute http or ws
     * address onto it, keeping the path (ws goes to port+1); unset, the address stands.
     */
    public static String route(String url) {
        String server = System.getProperty("sass.server");
        int i = url.indexOf("://");
        if (server == null || server.isEmpty() || i < 0) return url;
        if (url.startsWith("ws")) {
            // The server must end in ":port" with a numeric port, or parseInt throws. For example,
            // "h:8080" becomes "h:8081" for ws addresses.
            int c = server.lastIndexOf(':');
            server = server.substring(0, c + 1) + (Integer.parseInt(server.substring(c + 1)) + 1);
        }
        int p = url.indexOf('/', i + 3);
        return url.substring(0, i + 3) + server + (p < 0 ? "" : url.substring(p));
    }

}
