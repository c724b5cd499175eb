package callback;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of an English word card. The type picks the row's layout: 1 a definition (its label
 * and words), 2 an example sentence, 3 the picture.
 */
public class BarrageCardItem2 implements MultiItemEntity {

    public final int itemType;
    public String title;
    public String[] words;
    public boolean showDivider;
    public String sentence;
    public String translation;
    public String sound;
    public String keyword;
    public String imagePath;

    /**
     * A picture row.
     */
    public BarrageCardItem2(int itemType, String imagePath) {
        this.itemType = itemType;
        this.imagePath = imagePath;
    }

    /**
     * A definition: its label (e.g. "v.") and its words.
     */
    public BarrageCardItem2(int itemType, String title, String[] words) {
        this.itemType = itemType;
        this.title = title;
        this.words = words;
    }

    /**
     * An example sentence with the card's word, which is highlighted in it.
     */
    public BarrageCardItem2(int itemType, boolean showDivider, String sentence, String translation, String sound, String keyword) {
        this.itemType = itemType;
        this.showDivider = showDivider;
        this.sentence = sentence;
        this.translation = translation;
        this.sound = sound;
        this.keyword = keyword;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
