/*
 * Sends a follow request from the logged-in user, using the uid and token from App, to the row's
 * user. It passes the clicked view to a FollowRequestCallback so the button can be updated when
 * the reply succeeds.
 */
package app.adapter;

import android.view.View;

import com.beldavex.live.App;
import com.beldavex.live.bean.UserBean;

import net.NetRequest;

public class FollowClickListener implements View.OnClickListener {

    public final UserBean user;
    public final UserListAdapter2 adapter;

    public FollowClickListener(UserListAdapter2 adapter, UserBean user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        NetRequest.getInstance().setAttention(App.getInstance().getUid(), user.getUid(), App.getInstance().getToken(), this.adapter.context, new FollowRequestCallback(this, this.adapter.context, v));
    }

}
