package app.chat;

import com.beldavex.live.bean.UserBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

import io.socket.client.Socket;

/**
 * One live-room socket message: a flat JSON object sent on "broadcast" and received in
 * "broadcastingListen".
 * Keys: "_method_" (topic), "action" (code), "msgtype" (send type), "ct" (content), the sender
 * "uid", "uname", "uhead", "level", the target "touid", "touname", and every param as its own key.
 */
public class ChatMessage {

    public static final String EVENT_SEND = "broadcast";

    public final JSONObject json;

    public ChatMessage(JSONObject json) {
        this.json = json;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A message that can't be read gives an empty one, whose fields all read "".
     */
    public static ChatMessage parse(String text) {
        try {
            return new ChatMessage(new JSONObject(text));
        } catch (JSONException | NullPointerException e) {
            app.util.Logger.logMessage("ChatMessage", "not a message: " + text);
            return new ChatMessage(new JSONObject());
        }
    }

    /**
     * @return the value under key, "" when there is none
     */
    public String getField(String key) {
        return json.optString(key, "");
    }

    public String getStringField(String key, String defaultValue) {
        return json.has(key) ? json.optString(key, defaultValue) : defaultValue;
    }

    public int getIntField(String key, int defaultValue) {
        return json.optInt(key, defaultValue);
    }

    /**
     * The send type: "0" system, "1" action, "2" chat, "4" notice, "15" game.
     */
    public String getCategory() {
        return json.optString("msgtype", "");
    }

    /**
     * The code within the send type, e.g. "7" barrage text, "83" group picture, "409002" banned.
     */
    public String getCode() {
        return json.optString("action", "");
    }

    public String getContent() {
        return json.optString("ct", "");
    }

    public String getUid() {
        return json.optString("uid", "0");
    }

    public String getNickname() {
        return json.optString("uname", "");
    }

    public String getAvatar() {
        return json.optString("uhead", "");
    }

    public String getLevel() {
        return json.optString("level", "");
    }

    /**
     * The uid of the user the message is addressed to (kick, shut-up, notice), "" for everyone.
     */
    public String getUserId() {
        return json.optString("touid", "");
    }

    public String toJson() {
        return json.toString();
    }

    /**
     * Sends the message to the room.
     *
     * @return the JSON that was sent
     */
    public String send(Socket socket) {
        String text = toJson();
        socket.emit(EVENT_SEND, text);
        return text;
    }

    @Override
    public String toString() {
        return toJson();
    }

    public static class Builder {

        private final JSONObject json = new JSONObject();

        private Builder set(String key, Object value) {
            try {
                json.put(key, value == null ? "" : value);
            } catch (JSONException e) {
                // only a null key or a NaN number is refused
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        public Builder topic(String topic) {
            return set("_method_", topic);
        }

        public Builder code(String code) {
            return set("action", code);
        }

        public Builder sendType(String sendType) {
            return set("msgtype", sendType);
        }

        public Builder content(String content) {
            return set("ct", content);
        }

        public Builder user(UserBean user) {
            set("uid", user.getUid());
            set("uname", user.getUser_nicename());
            set("uhead", user.getAvatar());
            return set("level", user.getLevel());
        }

        public Builder targetUser(UserBean user) {
            set("touid", user.getUid());
            return set("touname", user.getUser_nicename());
        }

        public Builder param(String key, String value) {
            return set(key, value);
        }

        /**
         * Adds the fields of a bean as params, each key with a capital first letter
         * (type becomes "Type").
         */
        public Builder data(Object bean) {
            JsonObject fields = new Gson().toJsonTree(bean).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                String key = e.getKey();
                String name = key.isEmpty() ? key : Character.toUpperCase(key.charAt(0)) + key.substring(1);
                JsonElement value = e.getValue();
                set(name, value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
            return this;
        }

        public ChatMessage build() {
            JSONObject copy = new JSONObject();
            Iterator<String> keys = json.keys();
            try {
                while (keys.hasNext()) {
                    String key = keys.next();
                    copy.put(key, json.get(key));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return new ChatMessage(copy);
        }
    }
}
