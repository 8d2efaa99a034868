/*
 * OkHttp interceptor that logs each request's URL and connection before it is sent, then the
 * response URL, elapsed time and headers.
 */
package com.veltanix.sy.sendi.sendiapp.tool.request;

import com.veltanix.demo.basis.trust.TrustLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        long t1 = System.nanoTime();
        // 请求头含有 Token, 不写入日志
        TrustLog.log(String.format("发送请求: [%s] %s", request.url(), chain.connection()));

        Response  response = chain.proceed(request);

        long t2 = System.nanoTime();
        // The nanosecond difference divided by 1e6 gives milliseconds, so 12,345,678 ns prints as
        // 12.3ms.
        TrustLog.log(String.format("接收响应: [%s] %.1fms%n%s", response.request().url(), (t2 - t1) / 1e6d, response.headers()));

        return response;
    }
}
