/*
 * Static helpers for the live screens: they map gender and level strings to drawables and avatar
 * colours, copy user fields between beans, order users by level, read a text file, throttle clicks
 * and start a task that repeats every minute. Numeric strings all go through StringUtils2.toInt.
 * The only shared state is lastClickTime, which isFastClick reads and updates.
 */
package app.util;

import com.ichinese.live.R;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.UserBean;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import vf.AvatarColors;

public class LiveUtils {
    public static long lastClickTime;

    public static String toJsonPair(String k, String v) {
        // Builds a one-member JSON object by concatenation, so ("a", "b") gives {"a":"b"}; both
        // strings are inserted as given.
        return "{\"" + k + "\":\"" + v + "\"}";
    }

    public static String readFileToString(String file) {
        String fileContent = "";
        try {
            FileInputStream inputStream = new FileInputStream(file);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                // Lines that are empty or only whitespace are dropped, and each kept line gets
                // \r\n appended, including the last one.
                if (line.trim().equals("")) {
                    continue;
                }
                fileContent += line + "\r\n";
            }
            inputStream.close();
            inputStreamReader.close();
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing file, yields an empty string rather than partial
            // content.
            return "";
        }
        return fileContent;
    }

    public static int pickAvatarColor(String sex) {
        int index = StringUtils2.toInt(sex);
        // 非0时取前一个下标
        if (index != 0) {
            // Values 0 and 1 both map to the first colour; "3" becomes index 2, and the modulo
            // wraps indexes past the end of COLORS.
            index--;
        }
        return AvatarColors.COLORS[index % AvatarColors.COLORS.length];
    }

    public static String truncate(final String name, final int i) {
        return name != null && name.length() > i ? name.substring(0, i) + "..." : name;
    }



    public static int getGenderIcon(final String sex) {
        // Only 1 selects the male icon; every other value, including 0, gets the female one.
        return StringUtils2.toInt(sex) == 1 ? R.drawable.global_male : R.drawable.global_female;
    }

    /** The level badge shown before a name: levels 1 to 5 each have their colour, higher levels share the top one. */
    public static int getLevelIcon(final String level) {
        int[] icons = {R.drawable.ic_level_1, R.drawable.ic_level_2, R.drawable.ic_level_3, R.drawable.ic_level_4, R.drawable.ic_level_5};
        // Clamps to 1..5 and then subtracts 1: level 0 or below gives ic_level_1, and level 9
        // gives ic_level_5.
        return icons[Math.min(Math.max(StringUtils2.toInt(level), 1), icons.length) - 1];
    }

    public static int getGenderIconWhite(final String sex) {
        return StringUtils2.toInt(sex) == 1 ? R.drawable.global_male :  R.drawable.global_female_white;
    }


    public static UserBean toUserBean(LiveJson json) {
        UserBean userBean = new UserBean();
        userBean.setAvatar(json.avatar);
        userBean.setAvatar_thumb(json.avatar_thumb);
        userBean.setCity(json.city);
        userBean.setUser_nicename(json.user_nicename);
        userBean.setUid(json.uid);
        userBean.setClassId(json.classid);
        userBean.setTopicId(json.topic_id);
        return userBean;
    }

    /**
     * Copies avatar, thumbnail, city, nickname and uid only; class id, topic id and level keep the
     * values a new UserBean starts with.
     */
    public static UserBean copyUserBean(UserBean userBean) {
        UserBean bean = new UserBean();
        bean.setAvatar(userBean.getAvatar());
        bean.setAvatar_thumb(userBean.getAvatar_thumb());
        bean.setCity(userBean.getCity());
        bean.setUser_nicename(userBean.getUser_nicename());
        bean.setUid(userBean.getUid());
        return bean;
    }


    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        // A rejected click leaves lastClickTime alone, so the 500 ms window runs from the last
        // accepted click: clicks at 0, 300 and 600 ms give false, true, false.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static void sortByLevel(List<UserBean> userBeans) {
        Collections.sort(userBeans, new Comparator<UserBean>() {
            @Override
            public int compare(UserBean o1, UserBean o2) {
                int l1 = StringUtils2.toInt(o1.getLevel()), l2 = StringUtils2.toInt(o2.getLevel());
                // Sorts in place by ascending level; Collections.sort is stable, so users with
                // equal levels keep their list order.
                return l1 > l2 ? 1 : (l1 < l2 ? -1 : 0);
            }

        });
    }

    public static rx.Subscription scheduleEveryMinute(Runnable task) {
        // The first tick comes after 1 ms and then one every 60 s on RxJava's computation
        // scheduler, where the task runs; the caller must unsubscribe the returned Subscription to
        // stop it.
        return rx.Observable.interval(1, 60 * 1000, TimeUnit.MILLISECONDS)
                .subscribe(new rx.functions.Action1<Long>() {

                    @Override
                    public void call(Long aLong) {
                        logger.Logger.info("" + aLong);
                        task.run();
                    }
                });
    }
}
