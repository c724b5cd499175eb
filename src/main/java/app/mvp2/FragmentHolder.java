/*
 * Pairs an int index with a Result, a nested shape holding a code, message, detail and a typed
 * data payload, exposed through plain getters and setters.
 */
package app.mvp2;

public class FragmentHolder {
    public int index;
    /**
     * Declared with the raw Result type, so getData called through this field returns Object and
     * callers must cast.
     */
    public Result fragment;

    public Result getFragment() {
        return fragment;
    }

    public int getIndex() {
        return index;
    }

    public void setFragment(Result fragment) {
        this.fragment = fragment;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Has the same fields as HttpResult but no isSuccess check.
     */
    public static class Result<T> {
        public int code;
        public String message;
        public String detail;
        public T data;

        public int getCode() {
            return code;
        }

        public T getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        public String getDetail() {
            return detail;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(T data) {
            this.data = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
