/*
 * Performs blocking HTTP calls with HttpURLConnection and reports each outcome to a Callback. get
 * and post read a 200 response body into a String for successResult, while exceptions and other
 * statuses go to failureResult, and both helpers pass the callback call to runOnUiThread from
 * Request. downloadFile and uploadFile set their own five-second timeouts and do not use those
 * helpers.
 */
package com.ralneno.driver.transaction.net;

import android.accounts.NetworkErrorException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest extends Request {

    /**
     * With null or empty params, map2Form returns null and post receives no body, which is reported
     * as a failure.
     */
    public void postForm(String url, Map<String, Object> params, Callback callback) {
        String body = URLUtil.map2Form(params);
        // Bytes use the platform default charset; the null check keeps a missing body from
        // throwing here, outside post's try block.
        post(url, body == null ? null : body.getBytes(), "application/x-www-form-urlencoded", callback);
    }

    public void postJSON(String url, Map<String, Object> params, Callback callback) {
        String body = URLUtil.map2JSON(params);
        // Anything thrown by map2JSON or getBytes happens before post's try block, so it reaches
        // the caller rather than the callback.
        post(url, body.getBytes(), "application/json", callback);
    }

    public void post(String url, byte[] body, String contentType, Callback callback) {
        HttpURLConnection conn = null;
        try {
            URL _url = new URL(url);
            conn = (HttpURLConnection) _url.openConnection();
            conn.setConnectTimeout(NetworkConfig.CONNECT_TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setReadTimeout(NetworkConfig.READ_TIMEOUT);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            conn.setRequestProperty("Char-Set", "UTF-8");
            // A null body throws a NullPointerException at body.length, which the catch below
            // reports through failureResult.
            conn.setRequestProperty("Content-Length", String.valueOf(body.length));

            // Opening the output stream connects, so every request property must be set before
            // this line.
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.flush();
            out.close();

            // Any status other than 200, including other 2xx codes such as 201 or 204, becomes an
            // exception and is reported as a failure.
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new NetworkErrorException(conn.getURL().toString()+" response status is "+code);
            }

            String response  = streamToString(conn.getInputStream());
            // An exception from successResult itself is caught below and also turns into a failure
            // report.
            successResult(url, response, callback);

        } catch (Exception e) {
            e.printStackTrace();
            failureResult(url, e, callback);
        } finally {
            // conn is still null when new URL or openConnection throws, hence the check before
            // disconnect.
            if (conn != null)
                conn.disconnect();
        }

    }

    public void get(String url, Map<String, Object> params, Callback callback) {
        // With {id=7, page=2} the URL becomes url?id=7&page=2, in the map's iteration order and
        // with values not URL-encoded.
        url += "?" + URLUtil.map2Form(params);
        get(url, callback);
    }

    /**
     * Same flow as post without a body; the connection opens at getResponseCode.
     */
    public void get(String url, Callback callback) {
        HttpURLConnection conn = null;
        try {
            URL _url = new URL(url);
            conn = (HttpURLConnection) _url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(NetworkConfig.CONNECT_TIMEOUT);
            conn.setReadTimeout(NetworkConfig.READ_TIMEOUT);

            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) throw new NetworkErrorException(conn.getURL().toString()+"response status is "+ code);

            String response = streamToString(conn.getInputStream());
            successResult(url, response, callback);

        } catch (Exception e) {
            e.printStackTrace();
            failureResult(url, e, callback);
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }
    /**
     * Copies in 1 KB chunks until read returns -1, then decodes with
     * ByteArrayOutputStream.toString, which uses the platform default charset; the input stream is
     * closed here.
     */
    private String streamToString(InputStream in) throws IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = in.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        in.close();
        String result = baos.toString();
        baos.close();

        return result;
    }

    /**
     *
     * @param urlPath 下载路径
     * @param filePath 文件存储路径
     * @param callback
     */
    public static void downloadFile(String urlPath , String filePath, Callback callback) {
        // Runs on the calling thread and calls the callback directly rather than through
        // runOnUiThread; on success onResponse receives filePath.
        try {
            URL url = new URL(urlPath);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5*1000);
            conn.setReadTimeout(5*1000);
            conn.setUseCaches(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.addRequestProperty("Connection", "Keep-Alive");
            conn.connect();

            // On a non-200 status no file is written and the callback gets the failure.
            if(conn.getResponseCode() == 200) {
                File file = new File(filePath);
                // FileOutputStream creates or truncates the file, so an existing file at filePath
                // is overwritten.
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len = 0;
                InputStream is = conn.getInputStream();
                while( (len = is.read(buffer)) != -1) {
                    fos.write(buffer , 0 , len);
                }
                fos.close();
            } else {
                throw new NetworkErrorException(urlPath + " response status is " + conn.getResponseCode());
            }
            conn.disconnect();
        } catch (Exception e) {
            // The callback gets the failure, so the caller does not use a partly written file.
            callback.onFailure(urlPath, e);
            return;
        }
        // Outside the try, so an exception in the caller's onResponse is not reported as a failed download.
        callback.onResponse(urlPath, filePath);
    }

    /**
     * 文件上传
     * @param urlStr
     * @param filePath
     * @param param
     */
    public void uploadFile(String urlStr, String filePath, HashMap param, Callback callback) {

        // Builds the multipart body by hand: an opening boundary line, a header block, the raw
        // file bytes, then a closing boundary.
        try {
            File file = new File(filePath);
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.setDoOutput(true);    //允许上传数据
            conn.setDoInput(true);     //允许下载数据
            conn.setUseCaches(false);  //上传时不使用缓存
            conn.setConnectTimeout(5*1000);
            conn.setReadTimeout(5*1000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("httpURLConnection", "Keep-Alive");
            //设置客户端的上传数据编码
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            // This boundary must match the "--*****" markers written below, or the server cannot
            // split the body.
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=*****");

            String filename = file.getName();
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            //第一部分
            dos.writeBytes("--*****" +"\r\n");
            StringBuilder sb = new StringBuilder();
            sb.append("Content-Disposition: form-data; name=\"" + filename
                    + "\"; filename=\"" + filename
                    + "\"; ");
            int postion = 0 , length = param.size();
            for(Object key : param.keySet()) {
                String value = String.format("%s=\"%s\"" , key , param.get(key) , "UTF-8");
                sb.append(value);
                // position < length - 1 keeps the separator off the last pair, so {uid=5, type=a}
                // yields uid="5"; type="a".
                if(postion < length - 1) {
                    sb.append("; ");
                }
                postion ++ ;
            }
            // The second CRLF after Content-Type leaves the blank line that separates part headers
            // from file bytes.
            sb.append("\r\n");
            sb.append("Content-Type: application/octet-stream");
            sb.append("\r\n");
            sb.append("\r\n");
            // writeBytes keeps only the low eight bits of each char, so header text is limited to
            // Latin-1.
            dos.writeBytes(sb.toString());
            //第二部分
            FileInputStream is = new FileInputStream(file);
            byte[] bytes = new byte[1024];
            int len = 0;
            DataInputStream dis = new DataInputStream(new FileInputStream(file));
            while ((len = dis.read(bytes)) != -1) {
                dos.write(bytes, 0, len);
            }
            dos.writeBytes("\r\n");
            dos.flush();
            //第三部分
            dos.writeBytes("--*****" + "--" + "\r\n");
            dos.flush();
            is.close();

            // Reading the status sends the request; a 200 body is read and discarded.
            if(conn.getResponseCode() == 200) {
                streamToString(conn.getInputStream());
            }

        } catch (Exception e) {

        }
    }

    /**
     * The thread onFailure runs on is decided by runOnUiThread in Request; tag is the request URL
     * for get and post.
     */
    public void failureResult(final String tag, final Throwable e, final Callback callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(tag, e);
            }
        });
    }

    /**
     * For get and post the object passed to onResponse is the response body String.
     */
    public void successResult(final String tag, final Object response, final Callback callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(tag, response);
            }
        });
    }
}
