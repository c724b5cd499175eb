// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework, MobTech share/sign-in SDK): the
// account a platform authorized. Nothing is ever authorized here, so it holds only what was put
// in it, and removeAccount on the platform empties it.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {

    private final String platformName;
    private final HashMap<String, String> values = new HashMap<>();

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    void clear() {
        values.clear();
    }

    public String get(String key) {
        return values.get(key);
    }

    public String getToken() {
        return values.get("token");
    }

    public String getUserName() {
        return values.get("nickname");
    }

    public String getUserIcon() {
        return values.get("icon");
    }

    public String getPlatformNname() {
        return platformName;
    }
}
