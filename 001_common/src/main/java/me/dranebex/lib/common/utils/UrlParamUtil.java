/*
 * Builds a URL query string from a map of parameters.
 */
package me.dranebex.lib.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class UrlParamUtil {

    /**
     * Joins the params as k1=v1&k2=v2, each key and value URL-encoded in the given charset.
     */
    public static String encodeParamsToStr(Map<String, String> params, String charset) {
        StringBuilder sb = new StringBuilder();
        try {
            // Pairs follow the map's iteration order, so a HashMap gives no fixed order.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(URLEncoder.encode(entry.getKey(), charset))
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), charset));
            }
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name surfaces as an IllegalArgumentException that wraps the
            // encoding error.
            throw new IllegalArgumentException(e);
        }
        return sb.toString();
    }
}
