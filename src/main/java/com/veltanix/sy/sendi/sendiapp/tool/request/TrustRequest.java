package com.veltanix.sy.sendi.sendiapp.tool.request;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求: sends the screens' requests to the app server (base url + path) over OkHttp with the
 * `Token` header and reports each reply to a {@link RequestCallback} under the caller's request code.
 * The callback runs on OkHttp's thread; the callers post it to the UI thread themselves.
 */
public class TrustRequest {
    /** Map entries become query parameters. */
    public static final int GET = 0;
    /** Map is sent as a JSON body. */
    public static final int POST = 1;
    /** Map is sent as a JSON body. */
    public static final int PUT = 2;
    /** Map values are appended to the path (e.g. customerPathPrefix + phone); no parameter names. */
    public static final int GET_NO_PARAMETER_Name = 3;
    /** Map values are appended to the path, like GET_NO_PARAMETER_Name. */
    public static final int DELETE = 4;

    /** Status reported with the response body when the server answers 2xx. */
    private static final int STATUS_SUCCESS = 1;
    /** Status reported when no reply was had (IOException); an HTTP error reports its code. */
    private static final int STATUS_NETWORK_ERROR = 0;

    /**
     * Content type for the POST and PUT bodies.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * One client is shared by every TrustRequest, so all of them use the same connection pool and
     * interceptor.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addNetworkInterceptor(new LoggingInterceptor())
            .build();
    private static final Gson gson = new Gson();

    private final RequestCallback callback;
    private final String baseUrl;

    /**
     * 请求结果回调
     */
    public interface RequestCallback {
        /**
         * @param requestType the code given to {@link TrustRequest#Request}
         * @param status      1 on success, otherwise the HTTP code, or 0 when the server was not reached
         * @param result      the response body on success, otherwise a message
         */
        void onResult(int requestType, int status, Object result);
    }

    public TrustRequest(RequestCallback callback, String baseUrl) {
        this.callback = callback;
        this.baseUrl = baseUrl;
    }

    /**
     * Sends map to baseUrl + url with the given method and reports the reply under code.
     *
     * @param type  always 1 from the callers; not read here
     * @param token sent as the `Token` header; no header when null
     */
    public void Request(String url, Map<String, Object> map, final int code, int method, int type, String token) {
        // Base url and path are joined as plain strings, so exactly one of them must supply the
        // slash between them. HttpUrl.get throws IllegalArgumentException if the result is not an
        // http or https URL.
        HttpUrl.Builder urlBuilder = HttpUrl.get(baseUrl + url).newBuilder();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        switch (method) {
            case GET:
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    // String.valueOf sends a null value as the text "null". The builder
                    // percent-encodes names and values.
                    urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
                builder.get();
                break;
            case POST:
                // With a default Gson, map entries whose value is null are left out of the body.
                builder.post(RequestBody.create(JSON, gson.toJson(map)));
                break;
            case PUT:
                builder.put(RequestBody.create(JSON, gson.toJson(map)));
                break;
            case GET_NO_PARAMETER_Name:
            case DELETE:
                // Segments follow the map's iteration order, so a request with more than one value
                // needs a map with a fixed order. Each value is encoded as a single segment, so a
                // "/" inside a value does not split the path.
                for (Object value : map.values()) {
                    urlBuilder.addPathSegment(String.valueOf(value));
                }
                if (method == DELETE) builder.delete();
                else builder.get();
                break;
            default:
                // Thrown on the caller's thread before anything is sent; the callback is not
                // called.
                throw new IllegalArgumentException("unknown method " + method);
        }
        builder.url(urlBuilder.build());
        // header replaces any earlier Token header rather than adding a second one.
        if (token != null) builder.header("Token", token);
        // enqueue returns at once. Exactly one of the two methods below runs, on an OkHttp thread.
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Status 0 means no reply was had; the result is a message, not a body.
                callback.onResult(code, STATUS_NETWORK_ERROR, "网络连接失败: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    // The body of an error reply is not read, only the HTTP code is reported.
                    response.close();
                    callback.onResult(code, response.code(), "服务器错误: HTTP " + response.code());
                    return;
                }
                String body;
                try {
                    // Reads the whole body into memory as a string.
                    body = response.body().string();
                } catch (IOException e) {
                    // OkHttp only logs what onResponse throws, so a broken body is reported here.
                    callback.onResult(code, STATUS_NETWORK_ERROR, "网络连接失败: " + e.getMessage());
                    return;
                } finally {
                    // Runs on both the success and the IOException path, so the response is always
                    // closed once.
                    response.close();
                }
                // Reported only after the body was read in full and the response closed.
                callback.onResult(code, STATUS_SUCCESS, body);
            }
        });
    }
}
