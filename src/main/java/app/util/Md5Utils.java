/*
 * Computes MD5 digests of a string or of a file's contents and formats them as hex. md5 hashes the
 * string's bytes in the platform default charset and returns lowercase hex through BigInteger.
 * fileMd5 streams the file in 1 KB chunks and formats the digest through bytesToHex as uppercase,
 * two digits per byte. Both return an empty string when anything throws.
 */
package app.util;

import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Utils {

    public static String md5(String txt) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(txt.getBytes());
            BigInteger value = new BigInteger(1, md5.digest());
            // BigInteger drops leading zeros, so a digest whose first byte is below 0x10 gives
            // fewer than 32 characters.
            return value.toString(16);
        } catch (Exception e) {
            return "";
        }
    }

    public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static void main(String[] args) {
        System.out.println(fileMd5("/init.rc"));
    }

    /**
     * 直接使用IO进行读取文件的全部内容，并进行MD5校验。
     *
     * @param path 文件路径名
     */

    public static String fileMd5(String path) {
        String md5Str = "";
        int len;
        byte[] buffer = new byte[1024];
        try {
            InputStream is = new FileInputStream(path);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            while ((len = is.read(buffer)) > 0) {
                md5.update(buffer, 0, len);
            }
            is.close();

            md5Str = bytesToHex(md5.digest());
            return !TextUtils.isEmpty(md5Str) ? md5Str : "";
        } catch (Exception e) {
            System.out.println("error");
            return "";
        }
    }

    public static String bytesToHex(byte[] bytes) {

        StringBuilder ret = new StringBuilder(bytes.length * 2);

        for (int i = 0; i < bytes.length; i++) {

            // Masking before the shift stops negative bytes from sign-extending: byte 0xAF (-81)
            // gives indexes 10 and 15, producing "AF".
            ret.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]);

            ret.append(HEX_DIGITS[bytes[i] & 0x0f]);

        }

        return ret.toString();

    }
}
