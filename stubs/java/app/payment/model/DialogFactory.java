// Stand-in for the payment SDK's response base (the SDK ships outside this app): a reply of the
// payment server, read from its JSON ("result_code" 200 means accepted, "message" the text).
// create() picks the response type from the name of the request that was sent.
package app.payment.model;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class DialogFactory implements Serializable {

    public static final long serialVersionUID = 1L;

    public int resultCode;
    public String message;

    public DialogFactory() {
    }

    public DialogFactory(JSONObject json) {
        resultCode = json.optInt("result_code", 0);
        message = json.optString("message", null);
    }

    /**
     * json is the raw body (byte[]), its text, or an already parsed JSONObject. A body that is no
     * JSON object becomes an unsuccessful response whose message is that text.
     */
    public static DialogFactory create(String requestName, Object json) {
        JSONObject object = toJson(json);
        if (object == null) {
            DialogFactory response = new DialogFactory();
            response.message = json instanceof byte[] ? decode((byte[]) json) : String.valueOf(json);
            return response;
        }
        if ("Pay".equalsIgnoreCase(requestName) || "Query".equalsIgnoreCase(requestName)) {
            return new PayResponse(object);
        }
        if ("PaymentKey".equalsIgnoreCase(requestName)) {
            return new PaymentKeyResponse(object);
        }
        return new DialogFactory(object);
    }

    public static JSONObject toJson(Object json) {
        if (json instanceof JSONObject) {
            return (JSONObject) json;
        }
        String text = json instanceof byte[] ? decode((byte[]) json) : (json instanceof String ? (String) json : null);
        if (text == null) {
            return null;
        }
        try {
            Object value = new JSONTokener(text.trim()).nextValue();
            return value instanceof JSONObject ? (JSONObject) value : null;
        } catch (JSONException e) {
            return null;
        }
    }

    public static String decode(byte[] body) {
        try {
            return new String(body, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return resultCode == 200;
    }

    public String getMessage() {
        return message;
    }
}
