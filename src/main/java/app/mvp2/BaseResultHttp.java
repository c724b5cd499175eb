/*
 * Response envelope that pairs an int code and a message with a nested HttpResult, so a payload of
 * type T sits two levels down, under data.data.
 */
package app.mvp2;

public class BaseResultHttp<T> {
    public int code;

    public String message;

    public HttpResult<T> data;

    public HttpResult<T> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public void setData(HttpResult<T> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // The labels differ from the field names, e.g. code 0 and message "ok" print as
        // BaseResultHttp{ret=0, httpMsg='ok', data=...}.
        return "BaseResultHttp{" +
                "ret=" + code +
                ", httpMsg='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
