/*
 * Unchecked exception pairing a server error code with its message, both in public fields.
 */
package app.network;

public class ServerException extends RuntimeException {

    public int code;
    public String message;

    public ServerException(int code, String msg) {
        super(msg);
        this.code = code;
        this.message = msg;
    }
}
