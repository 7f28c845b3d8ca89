/*
 * Converts between parameter maps, query strings and JSON for the request code: map2Form and
 * map2get join entries with "&", map2JSON goes through org.json, string2Get builds a query from
 * alternating arguments, and url2Map and getPath take URLs apart. Only encode and decode apply URL
 * escaping, using UTF-8.
 */
package com.ralneno.driver.transaction.net;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class URLUtil {

    public static String getPath(String url) {
        String[] split = url.split("/");
        String paramString = split[split.length - 1];
        String path = paramString.split("\\?")[0];
        return path;
    }

    /**
     * map to json string
     * @param params
     * @return
     */
    public static String map2JSON(Map<String, Object> params) {
        JSONObject jsonObject = new JSONObject(params);
        return jsonObject.toString();
    }

    /**
     * hashMap to url params
     * @param params
     * @return
     */
    public static String map2Form(Map<String, Object> params) {
        if (params != null && params.size() > 0) {
            StringBuilder builder = new StringBuilder();
            int position = 0;
            for(String key : params.keySet()) {
                if(position > 0) builder.append("&");
                // Order follows the map's iteration; a null value is written as "null", e.g.
                // {a=null} gives "a=null".
                builder.append(String.format("%s=%s" , key , params.get(key)));
                position++;
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * string to params type like (key1,value1,key2,value2....)
     *
     * @param params 传入一串字符串->> （key,value,key,value......）即可自动生成
     * @return
     */
    public static String string2Get(String... params) {
        // Needs a non-empty, even count of arguments; any other input throws ClassCastException.
        if (params != null && params.length > 0 && params.length % 2 == 0) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(params[0]); // 第一个是地址加第一个 key
            // Trace ("url?id", "7", "page", "2"): i=1 appends "=7&", i=2 appends "page", i=3 is
            // last and appends "=2", giving "url?id=7&page=2".
            for (int i = 1; i < params.length; i++) { // 从下标 1 开始交替为 value、key
                if ((i + 1) % 2 == 0 && i != (params.length - 1)) {
                    buffer.append("=" + params[i] + "&");
                } else if (i == params.length - 1) {
                    buffer.append("=" + params[i]);
                } else {
                    buffer.append(params[i]);
                }
            }
            return buffer.toString();
        } else {
            throw new ClassCastException("params not complete");
        }

    }


    /**
     * url to map
     * @param url
     * @return
     */
    public  static Map<String, String> url2Map(String url) {
        if (TextUtils.isEmpty(url) && url.contains("?"))
            throw new ClassCastException("url not complete");
        Map<String, String> map = new HashMap<>();
        try {
            int position = url.indexOf("?");
            // Without "?", indexOf returns -1 and substring starts at 0, so the whole string is
            // parsed as parameters.
            String params = url.substring(position + 1, url.length());

            String[] strs = params.split("&");
            for (String str : strs) {
                // A pair without "=" throws and the catch keeps only entries parsed so far, so
                // "a=1&b" gives {a=1}; "a=b=c" stores "b", and values are not decoded.
                String key = str.split("=")[0];
                String value = str.split("=")[1];
                map.put(key, value);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }



    /**
     * 避免 HttpUrl、HttpClient 不识别 +、空格、/ 转义的问题
     */

    public static String encode(String url) {
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String decode(String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String map2get(Map<String, Object> params) {
        StringBuffer buffer = new StringBuffer();

        if (params != null && params.size() > 0) {
            int postion = 0;
            for (String key : params.keySet()) {
                if (postion == 0) {
                    buffer.append("?" + key);
                    // Unlike map2Form, the output starts with "?" and each value is cast to
                    // String, so a non-String value throws ClassCastException; {id="7"} gives
                    // "?id=7".
                    buffer.append("=" + (String)params.get(key));
                } else {
                    buffer.append("&" + key);
                    buffer.append("=" + (String)params.get(key));
                }
                postion++;
            }
            return buffer.toString();
        }
        return null;
    }

}
