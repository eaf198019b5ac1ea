// Stand-in for freelifer.smart.http (a small private HTTP helper, not served by any registry): HttpOrOkHttpClient, real HTTP through OkHttp.
package freelifer.smart.http;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs one request at a time on the calling thread. A request that cannot be made comes back as
 * a response with status -1 and an empty body, never as an exception.
 */
public class HttpOrOkHttpClient {
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    private final OkHttpClient client;

    public HttpOrOkHttpClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public HttpResponse execute(HttpRequest request) {
        try {
            Request.Builder builder = new Request.Builder().url(request.url);
            if (request.headers != null) {
                for (Map.Entry<String, String> entry : request.headers.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        builder.header(entry.getKey(), entry.getValue());
                    }
                }
            }
            if (request.method == METHOD_POST) {
                byte[] body = request.body == null ? new byte[0] : request.body;
                builder.post(RequestBody.create(MediaType.parse(request.contentType()), body));
            } else {
                builder.get();
            }
            try (Response response = client.newCall(builder.build()).execute()) {
                ResponseBody body = response.body();
                String text = body == null ? "" : body.string();
                return new HttpResponse(response.code(), text);
            }
        } catch (IOException | RuntimeException e) {
            return new HttpResponse(-1, "");
        }
    }

    public static class HttpRequest {
        String url;
        HashMap<String, String> headers;
        int method = METHOD_GET;
        byte[] body;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setHeader(HashMap<String, String> headers) {
            this.headers = headers;
        }

        /**
         * 0 = GET, 1 = POST.
         */
        public void setMethod(int method) {
            this.method = method;
        }

        public void setBody(byte[] body) {
            this.body = body;
        }

        String contentType() {
            return "application/x-www-form-urlencoded; charset=utf-8";
        }
    }

    /**
     * A request whose body is JSON.
     */
    public static class HttpJsonRequest extends HttpRequest {
        public HttpJsonRequest() {
        }

        @Override
        String contentType() {
            return "application/json; charset=utf-8";
        }
    }

    public static class HttpResponse {
        private final int statusCode;
        private final Body body;

        HttpResponse(int statusCode, String body) {
            this.statusCode = statusCode;
            this.body = new Body(body);
        }

        public int getStatusCode() {
            return statusCode;
        }

        public Body body() {
            return body;
        }
    }

    /**
     * The response body, already read.
     */
    public static class Body {
        private final String text;

        Body(String text) {
            this.text = text;
        }

        public String string() {
            return text;
        }
    }
}
