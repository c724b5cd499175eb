/*
 * Holds the one PaymentOptionsDialog created when this class is initialized, and getInstance
 * returns whatever that field holds.
 */
package app.payment.dialog;

public class InstanceHolder {

    public static PaymentOptionsDialog instance;

    static {
        instance = new PaymentOptionsDialog();
    }

    public static PaymentOptionsDialog getInstance() {
        return instance;
    }

}
