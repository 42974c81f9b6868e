/*
 * Volley string request that sends a form parameter map and asks for a JSON reply.
 * parseNetworkResponse decodes the body as UTF-8 and keeps the parsed cache headers, getHeaders
 * replaces Volley's default headers with a single Accept header, and getParams hands back the map
 * passed to the constructor.
 */
package tw.com.v8.twtaxidriver.old.tools;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MyPostRequest extends StringRequest {
    private Map<String, String> params;
    private Logger Log = LoggerFactory.getLogger(MyPostRequest.class);

    private String TAG = getClass().getSimpleName();

    public MyPostRequest(int method, String url, Map<String, String> url_params,
                         Response.Listener<String> resp_listener, Response.ErrorListener resp_error_listener) {
        super(method, url, resp_listener, resp_error_listener);
        // The reference is kept as given, so changes the caller makes to the map before Volley
        // builds the body are sent.
        this.params = url_params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Every status code that reaches this method is logged at error level, including
        // successful ones.
        Log.error("status code:" + response.statusCode);
        String parsed;
        try {
            parsed = new String(response.data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            FirebaseCrashlytics.getInstance().recordException(e);

            Log.error("UnsupportedEncodingException:" + e.getMessage());
            // The request still reports success with a null body, so the response listener must
            // handle null.
            parsed = null;
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map is built on each call, so Accept is the only header this request sends.
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");

        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }
}
