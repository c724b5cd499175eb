/*
 * Result shape with an int code, message, detail and a data payload of type T, plus a success test
 * on the code.
 */
package app.mvp2;

public class HttpResult<T> {
   public int code;
   public String message;
   public String detail;
   public T data;

   public int getCode() {
      return this.code;
   }

   public T getData() {
      return this.data;
   }

   public String getMessage() {
      return this.message;
   }

   public String getDetail() {
      return this.detail;
   }

   /**
    * Success means the code is exactly 0, so a code of 200 or -1 gives false.
    */
   public boolean isSuccess() {
      return this.getCode() == 0;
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
