/*
 * Holds the payload classes that live-room screens pass to each other as event-bus events. Most
 * nested classes are plain holders whose public fields are set by their constructors and read
 * directly by subscribers. The empty classes carry no data, so a subscriber reacts to their type
 * alone. ShowBottomButton is the one class that keeps its field private behind a getter and
 * setter, and LiveBarrageHybird is the one holder with no constructor.
 */
package com.beldavex.live.bean.bean_eventbus;

public class LiveDialogEvent {
    public static class WebFull {
        public boolean isFull;

        public WebFull(boolean isFull) {
            this.isFull = isFull;
        }
    }

    public static class ClickLine {

    }

    /**
     * 切换出直播故事
     */
    public static class LiveStorySwitch {
        public boolean changeToFullStory;
        /**
         * The constructor never sets urlImg, so it stays null unless a sender assigns it after
         * building the event.
         */
        public String urlImg;

        public LiveStorySwitch(boolean changeToFullStory) {
            this.changeToFullStory = changeToFullStory;
        }
    }

    public static class LiveTxtPicHide {
        public boolean isPic;
        /**
         * isHide is a String rather than a boolean, so senders and subscribers must agree on its
         * exact text values.
         */
        public String isHide;

        public LiveTxtPicHide(boolean isPic, String isHide) {
            this.isPic = isPic;
            this.isHide = isHide;
        }
    }

    /**
     * 点击了某个卡片详情
     */

    public static class LiveBarrageCardSelect {
        public String cardSelect;

        public LiveBarrageCardSelect(String cardSelect) {
            this.cardSelect = cardSelect;
        }
    }

    public static class LiveBarrageImgDraw {
        public String cardSelect;

        public LiveBarrageImgDraw(String cardSelect) {
            this.cardSelect = cardSelect;
        }
    }

    /**
     * 展示卡片数据
     */
    public static class LiveBarrageCardDataShow {
        public String dataShow;
        /**
         * The one-argument constructor leaves position at 0, so subscribers cannot tell "no
         * position given" apart from position 0.
         */
        public int position;

        public LiveBarrageCardDataShow(String dataShow, int position) {
            this.dataShow = dataShow;
            this.position = position;
        }

        public LiveBarrageCardDataShow(String dataShow) {
            this.dataShow = dataShow;
        }
    }

    /**
     * 展示卡片数据
     */
    public static class LiveBarrageCardDataShowSticky {
        public String dataShow;
        /**
         * The only constructor never sets position, so it reads 0 unless a sender assigns it
         * directly.
         */
        public int position;

        public LiveBarrageCardDataShowSticky(String dataShow) {
            this.dataShow = dataShow;
        }
    }

    /**
     * 展示卡片图片数据
     */
    public static class LiveBarragePhoto {
        public String photoPath;

        public LiveBarragePhoto(String photoPath) {
            this.photoPath = photoPath;
        }
    }

    public static class PopupGraffitiClick {

    }

    public static class LiveWebLink {
        public String link;

        public LiveWebLink(String link) {
            this.link = link;
        }

    }

    public static class LiveSoundClick {
        public int position;
        public String path;

        public LiveSoundClick(int position, String path) {
            this.position = position;
            this.path = path;
        }
    }

    public static class LiveDiaDissmiss {
        /**
         * The field initializer matches NORMAL, but the constructor always overwrites it, so the
         * value delivered is whatever the sender passed.
         */
        public int type = -1;
        /**
         * CLOSE_LIVE, NO_CLOSE_LIVE and NORMAL are the candidate values senders use for type; they
         * are static fields, not per-event data.
         */
        public static int CLOSE_LIVE = 0;
        public static int NO_CLOSE_LIVE = 1;
        public static int NORMAL = -1;
        public boolean endLive;

        public LiveDiaDissmiss(boolean endLive, int type) {
            this.endLive = endLive;
            this.type = type;
        }
    }

    public static class LiveSetItemPosition {
        public int itemPosition;
        /**
         * Holds the previous position alongside the new one, so a subscriber can update both items
         * in one pass.
         */
        public int lastPosition;

        public LiveSetItemPosition(int itemPosition, int lastPosition) {
            this.itemPosition = itemPosition;
            this.lastPosition = lastPosition;
        }
    }

    public static class LivePopFragment {
    }

    public static class BarrageStopPlayOrRecord {
    }

    public static class BarrageTruePop {
    }

    public static class BarrageCardShowPicture {
        public int mCurrentSelectPosition;

        public BarrageCardShowPicture(int currentSelectPosition) {
            mCurrentSelectPosition = currentSelectPosition;
        }
    }

    public static class BarragePriceShow {
        public boolean isShow;

        public BarragePriceShow(boolean show) {
            isShow = show;
        }
    }

    public static class ShowFollow {
        public boolean isShow;

        public ShowFollow(boolean show) {
            isShow = show;
        }
    }

    public static class BarrageAnimationClose {

    }

    public static class LiveBarrageHybird {

        /**
         * There is no constructor, so barrageHybirdData is null until a sender assigns it.
         */
        public String barrageHybirdData;
    }

    public static class LivePageSelected {

        public String action;
        public String resId;
        public String urlId;
        public int position;
        public String dataType;
        public String isHide;
        public String exercisesCount;
        public String hybirdData;
        public String cardSelect;
        public boolean clickRefresh;

        /**
         * The ten arguments are copied positionally. Several adjacent ones are Strings, so the
         * compiler will not catch a swapped argument; callers must keep this exact order.
         */
        public LivePageSelected(String action,
                                String resId,
                                String urlId,
                                int position,
                                String dataType,
                                String isHide,
                                String exercisesCount,
                                String hybirdData,
                                String cardSelect,
                                boolean clickRefresh) {
            this.action = action;
            this.resId = resId;
            this.urlId = urlId;
            this.position = position;
            this.dataType = dataType;
            this.isHide = isHide;
            this.exercisesCount = exercisesCount;
            this.hybirdData = hybirdData;
            this.cardSelect = cardSelect;
            this.clickRefresh = clickRefresh;
        }
    }

    public static class LiveBarrageListFragmentSelected {
        public int position;

        public LiveBarrageListFragmentSelected(int position) {
            this.position = position;
        }
    }

    public static class ShowBottomButton {

        public ShowBottomButton(boolean showBottomBtn) {
            this.show = showBottomBtn;
        }

        /**
         * Unlike the other events, the flag is private and is read through isShow, and a
         * subscriber can change it with setShow.
         */
        private boolean show;

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }

}
