/*
 * Reports a list as empty when it is null or has no elements, so callers need no separate null
 * check.
 */
package app.nav;

import java.util.List;

/**
 * 集合工具类
 */
public class CollectionUtils {

    /**
     * 判断列表是否为空
     */
    public static boolean isEmpty(List<?> list) {
        if (list == null) {
            return true;
        }
        return list.size() == 0;
    }
}
