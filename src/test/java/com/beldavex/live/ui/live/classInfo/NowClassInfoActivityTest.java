/*
 * Checks that NowClassInfoActivity, started with a LiveJson and a ClassBean as extras, shows the
 * class name from the bean and fills its topic list from the server. The activity is built through
 * Robolectric with an explicit intent after a sign-in. The test waits for the adapter to fill
 * before it counts the topics.
 */
package com.beldavex.live.ui.live.classInfo;

import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.LiveJson;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NowClassInfoActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    @Test
    public void theClassPageShowsTheClassAndItsTopicsFromTheServer() {
        signIn("13900000002", "study123");
        // Only the fields the screen is expected to read are set. Both objects travel as intent
        // extras under the activity's own keys.
        LiveJson live = new LiveJson();
        live.classid = "101";
        live.is_pay = "1";
        ClassBean cls = new ClassBean();
        cls.name_ch = "快乐汉语 1";
        cls.name = "Happy Chinese 1";
        cls.user_nicename = "Wang Laoshi";
        cls.android_price = "0";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NowClassInfoActivity.class)
                .putExtra(NowClassInfoActivity.EXTRA_LIVE_JSON, live).putExtra(NowClassInfoActivity.EXTRA_CLASS_BEAN, cls);
        NowClassInfoActivity page = Robolectric.buildActivity(NowClassInfoActivity.class, intent).setup().get();
        // The Chinese class name comes straight from the bean's name_ch, with no server call
        // needed.
        assertEquals("快乐汉语 1", ((TextView) page.findViewById(R.id.tv_now_class_cn)).getText().toString());
        RecyclerView topics = page.findViewById(R.id.rv_class_info);
        // Topics arrive asynchronously, so the count is checked only after the adapter holds an
        // item. The server is expected to return three topics for class 101, and tv_now_tpi_cn
        // must show the Chinese text of a topic.
        until(() -> topics.getAdapter().getItemCount() > 0);
        assertEquals(3, topics.getAdapter().getItemCount());
        assertEquals("你好", ((TextView) page.findViewById(R.id.tv_now_tpi_cn)).getText().toString());
    }
}
