/*
 * Handles a successful follow request by flipping the cached follow flag on the listener's
 * UserBean and restyling the button to match. This keeps the row correct without reloading the
 * list.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.ichinese.live.R;

import org.json.JSONArray;

import app.net.callback.BaseResultCallback;
import app.util.StringUtils2;
import app.util.UiUtils;

public class FollowRequestCallback extends BaseResultCallback {
    public final View view;
    public final FollowClickListener clickListener;

    public FollowRequestCallback(FollowClickListener clickListener, Context context, View v) {
        super(context);
        this.clickListener = clickListener;
        this.view = v;
    }

    @Override
    public void onSuccess(JSONArray info) {
        super.onSuccess(info);
        // The view is the clicked button itself, and View.findViewById returns the view itself
        // when its own id matches.
        Button followBtn = (Button) view.findViewById(R.id.btn_item_attention);
        // toggle the follow state and update the button to match
        if (StringUtils2.toInt(this.clickListener.user.getIsattention()) == 1) {
            // A flag of 1 becomes "0" and the button goes back to the follow prompt. Any value
            // toInt does not turn into 1 becomes "1".
            this.clickListener.user.setIsattention("0");
            followBtn.setText(UiUtils.getString(R.string.following));
            followBtn.setBackgroundResource(R.drawable.shape_following);
        } else {
            this.clickListener.user.setIsattention("1");
            followBtn.setText(UiUtils.getString(R.string.alreadyfollow));
            followBtn.setBackgroundResource(R.drawable.shape_followed);
        }
    }
}
