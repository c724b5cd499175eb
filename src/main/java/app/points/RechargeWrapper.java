/*
 * Holds one RechargeJson, given at construction, in a public field.
 */
package app.points;

import com.beldavex.live.bean.RechargeJson;

public class RechargeWrapper {
    public RechargeJson recharge;

    public RechargeWrapper(RechargeJson json) {
        this.recharge = json;
    }
}
