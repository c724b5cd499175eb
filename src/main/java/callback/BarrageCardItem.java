package callback;

import com.beldavex.live.bean.MyBean.expand.AudioCardsRecorderBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a Chinese word card. The type picks the row's layout: 10 the character with its
 * words, 11 the translation parts, 12 an example sentence, 13 the picture.
 */
public class BarrageCardItem implements MultiItemEntity {

    public final int itemType;
    public AudioCardsRecorderBean.ContentBean content;
    public String[] phrases;
    public boolean showDivider;
    public String sentence;
    public String sentenceTran;
    public String sentenceSound;
    public String picUrl;

    /**
     * A picture row.
     */
    public BarrageCardItem(int itemType, String picUrl) {
        this.itemType = itemType;
        this.picUrl = picUrl;
    }

    /**
     * The translation parts.
     */
    public BarrageCardItem(int itemType, String[] phrases) {
        this.itemType = itemType;
        this.phrases = phrases;
    }

    /**
     * The character with its words.
     */
    public BarrageCardItem(int itemType, AudioCardsRecorderBean.ContentBean content) {
        this.itemType = itemType;
        this.content = content;
    }

    /**
     * An example sentence, its translation and its sound.
     */
    public BarrageCardItem(int itemType, boolean showDivider, String sentence, String sentenceTran, String sentenceSound) {
        this.itemType = itemType;
        this.showDivider = showDivider;
        this.sentence = sentence;
        this.sentenceTran = sentenceTran;
        this.sentenceSound = sentenceSound;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
