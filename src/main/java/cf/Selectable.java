package cf;

/**
 * An item of a choice list: its titles in both languages and whether it is chosen.
 */
public interface Selectable {
    String getTitle();

    String getTitleEn();

    void setSelected(boolean selected);

    boolean getSelected();
}
