/*
 * Configures a Banner carousel in one call and then starts it. The settings are style 1, images
 * through BannerImageLoader, an empty image list, the default transition, autoplay every 5000 ms
 * and indicator gravity 6.
 */
package app.nav;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;

/**
 * Banner轮播组件帮助类
 */
public class BannerHelper {

    /**
     * 配置轮播组件
     */
    public static void setupBanner(Banner banner) {
        // 设置样式和图片加载器
        banner.setBannerStyle(1);
        banner.setImageLoader(new BannerImageLoader());

        // 设置图片列表（空列表）
        banner.setImages(new ArrayList<>());

        // 设置动画
        banner.setBannerAnimation(Transformer.Default);

        // 设置自动播放和延迟
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);

        // 设置指示器位置
        banner.setIndicatorGravity(6);

        // 启动轮播
        banner.start();
    }
}
