/*
 * OkHttp interceptor built through Builder. It copies each request, sets every configured header
 * on it, logs the method, URL and headers when logging is on, and passes the request on. It then
 * logs the status code, URL and body of the response when logging is on. The builder's header map
 * is handed over without a copy, so addHeader on the same builder after build still changes the
 * interceptor's headers.
 */
package logging;

import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the configured headers to every request and, when enabled, logs each request and response
 * under the request/response tags.
 */
public class HttpLogInterceptor implements Interceptor {

    private final boolean loggable;
    private final String requestTag;
    private final String responseTag;
    private final Map<String, String> headers;

    private HttpLogInterceptor(Builder builder) {
        loggable = builder.loggable;
        requestTag = builder.requestTag;
        responseTag = builder.responseTag;
        headers = builder.headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header replaces any value the request already has under that name, so the configured
            // value wins.
            requestBuilder.header(header.getKey(), header.getValue());
        }
        Request request = requestBuilder.build();
        if (loggable) {
            // The log comes after build, so it shows the added headers too.
            Log.d(requestTag, request.method() + " " + request.url() + "\n" + request.headers());
        }
        Response response = chain.proceed(request);
        if (loggable) {
            // peekBody buffers up to 1024 * 1024 bytes of the body without consuming it, so the
            // caller can still read the response; a longer body is logged cut off.
            Log.d(responseTag, response.code() + " " + request.url() + "\n" + response.peekBody(1024 * 1024).string());
        }
        return response;
    }

    public static class Builder {
        /**
         * Logging stays off unless setLoggable or setLogEnabled turns it on.
         */
        private boolean loggable;
        private String requestTag = "Request";
        private String responseTag = "Response";
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder setLoggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLogEnabled(boolean enabled) {
            return setLoggable(enabled);
        }

        public Builder setRequestTag(String tag) {
            requestTag = tag;
            return this;
        }

        public Builder setResponseTag(String tag) {
            responseTag = tag;
            return this;
        }

        public Builder addHeader(String name, String value) {
            // Adding the same name again replaces its value but keeps its first place in the
            // order.
            headers.put(name, value);
            return this;
        }

        public HttpLogInterceptor build() {
            return new HttpLogInterceptor(this);
        }
    }
}
