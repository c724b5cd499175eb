// Stand-in for ShareSDK's WechatMoments platform (cn.sharesdk.wechat.moments, MobTech
// share/sign-in SDK): only its name, which ShareSDK.getPlatform takes.
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = WechatMoments.class.getSimpleName();
}
