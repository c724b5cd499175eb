package alipay;

/**
 * The Alipay merchant settings, filled from the server's recharge config before a payment.
 */
public class AlipayConfig {

    public static String partner;
    public static String sellerId;
    public static String appId;
    // the app's private key for signing orders
    public static String keyAndroid;
}
