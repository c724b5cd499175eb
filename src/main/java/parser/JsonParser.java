package parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lenient reading of a server's JSON text.
 */
public class JsonParser {

    /**
     * An array as it is, a single object as a one-element array; null for anything else.
     */
    public static JSONArray parseArray(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        try {
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed);
            }
            if (trimmed.startsWith("{")) {
                return new JSONArray().put(new JSONObject(trimmed));
            }
        } catch (JSONException e) {
            app.util.Logger.logMessage("JsonParser", "not JSON: " + trimmed);
        }
        return null;
    }
}
