// Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends, MobTech
// share/sign-in SDK): only its name, which ShareSDK.getPlatform takes.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = Wechat.class.getSimpleName();
}
