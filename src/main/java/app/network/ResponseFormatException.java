/*
 * Unchecked exception for malformed server responses, defaulting to code -200; getMessage returns
 * its own settable field, not the superclass message.
 */
package app.network;

public class ResponseFormatException extends RuntimeException {

    public int code = -200;
    public String message = "服务端返回数据格式异常";

    public int getCode() {
        return code;
    }

    public void setCode(int pCode) {
        this.code = pCode;
    }

    public void setMessage(String pMsg) {
        this.message = pMsg;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
