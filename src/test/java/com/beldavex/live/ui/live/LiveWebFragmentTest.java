package com.beldavex.live.ui.live;

import static com.beldavex.live.testing.LiveTesting.servers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import com.beldavex.live.bean.MyBean.ClassIntroBean;
import com.beldavex.live.ui.main.DetailWebActivity;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveWebFragmentTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    @Test
    public void theCourseDetailPageOpensTheClassPageInTheWebView() {
        // what the class info popup (LeftPopupWindowNow.openDetailWeb) sends
        ClassIntroBean intro = new ClassIntroBean();
        intro.classId = "101";
        intro.isPay = "1";
        intro.sampleLesson = "0";
        intro.detailTitle = "快乐汉语 1";
        intro.detailTitleEn = "Happy Chinese 1";
        intro.detailUrl = "https://www.lessons.example/index.php?m=teacher&a=courseHome&classId=101";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailWebActivity.class)
                .putExtra(DetailWebActivity.EXTRA_WEB_DATA, intro).putExtra(DetailWebActivity.EXTRA_WEB_ENTRANCE, 202);
        DetailWebActivity page = Robolectric.buildActivity(DetailWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("快乐汉语 1 Happy Chinese 1", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        WebView web = page.findViewById(R.id.wv_liveWeb);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(intro.detailUrl));
    }
}
