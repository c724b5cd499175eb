/*
 * Encrypts strings with DES in CBC mode, encoding the ciphertext as uppercase hex, and reverses
 * it. Both directions build the key from the seed's bytes and use the same fixed IV, so decrypt
 * undoes encrypt only with the same seed. On any failure each method returns its input unchanged.
 */
package app.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 初始化DES密钥，进行加密解密算法
 *
 */
public class DesCipher {

    public static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    // 字节数据转十六进制字符串
    public static String toHex(byte[] b) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; b != null && i < b.length; i++) {
            // Masks to 0–255 and pads single digits, so byte 0x0A becomes "0A" and -1 becomes
            // "FF".
            String str = Integer.toHexString(b[i] & 0xFF);
            if (str.length() == 1) {
                buffer.append('0');
            }
            buffer.append(str);
        }
        return buffer.toString().toUpperCase();
    }

    public static String decrypt(String seed, String data) {
        if (data == null)
            return null;

        try {
            // DESKeySpec uses the first 8 bytes of the seed and throws for a shorter seed, which
            // the catch turns into returning data as is.
            DESKeySpec dks = new DESKeySpec(seed.getBytes());
            SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyfactory.generateSecret(dks);

            // 使用CBC模式，需要一个向量iv
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, iv);

            // Both getBytes and new String use the platform charset. Odd-length or non-hex input
            // throws and also falls through to returning data.
            return new String(cipher.doFinal(hexToBytes(data.getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    // 加密数据
    public static String encrypt(String seed, String data) {
        if (data == null)
            return null;
        try {
            DESKeySpec dks = new DESKeySpec(seed.getBytes());

            SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyfactory.generateSecret(dks);

            // 使用CBC模式，需要一个向量iv
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            // 加密数据，返回加密后的数据
            return toHex(cipher.doFinal(data.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    // 将十六进制字节数据转换成字节数据
    public static byte[] hexToBytes(byte[] b) {
        // Each pair of ASCII hex characters forms one byte, e.g. "FF" parses to 255 and casts to
        // -1.
        if ((b.length % 2) != 0)
            throw new IllegalArgumentException();// 如果字节数据不能被整除，则不是正确的字节数
        // 根据2位十六进制的数据构造一字节的数据
        byte[] b2 = new byte[b.length / 2];
        for (int n = 0; n < b.length; n += 2) {
            String item = new String(b, n, 2);
            b2[n / 2] = (byte) Integer.parseInt(item, 16);
        }
        return b2;
    }
}
