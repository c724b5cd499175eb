package span;

import android.graphics.Color;

/**
 * The settings of a text with links: links are written [like this] in the text (a text without
 * brackets is all link) and are styled
 * and clickable; TextSpanHelper applies them to a TextView.
 */
public class TextSpanBuilder {

    public interface OnTextClickListener {
        /**
         * A tap on the plain text, with the whole plain text.
         */
        void onClick(String text);
    }

    public interface OnLinkClickListener {
        /**
         * A tap on a link, with the link's text.
         */
        void onClick(String text);
    }

    public final String text;
    public int linkColor = Color.BLUE;
    public int backgroundColor = Color.TRANSPARENT;
    public float spacing;
    public boolean underline = true;
    public boolean bold;
    public OnTextClickListener textClickListener;
    public OnLinkClickListener linkClickListener;

    public TextSpanBuilder(String text) {
        this.text = text == null ? "" : text;
    }

    public TextSpanBuilder setLinkColor(int linkColor) {
        this.linkColor = linkColor;
        return this;
    }

    /**
     * The colour behind a link while it is pressed.
     */
    public TextSpanBuilder setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /**
     * Extra line spacing, in px.
     */
    public TextSpanBuilder setSpacing(float spacing) {
        this.spacing = spacing;
        return this;
    }

    public TextSpanBuilder setUnderline(boolean underline) {
        this.underline = underline;
        return this;
    }

    public TextSpanBuilder setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public TextSpanBuilder setOnTextClickListener(OnTextClickListener listener) {
        this.textClickListener = listener;
        return this;
    }

    public TextSpanBuilder setOnLinkClickListener(OnLinkClickListener listener) {
        this.linkClickListener = listener;
        return this;
    }
}
