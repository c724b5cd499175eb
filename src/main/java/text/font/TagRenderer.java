/*
 * Base for renderers that write one markup tag's content into a spannable builder, reading options
 * from the formatter held in settings. Settings must be set before appendNewline runs.
 */
package text.font;

import android.text.SpannableStringBuilder;

import org.htmlcleaner.TagNode;

public abstract class TagRenderer
{
    public TextFormatter settings;

    public abstract void render(TagNode node, SpannableStringBuilder builder, int blockIndent, int blockIndex, RenderContext context);

    public void onTagStart(TagNode node, SpannableStringBuilder builder, RenderContext context)
    {
    }

    public boolean isBlock()
    {
        return false;
    }

    public boolean appendNewline(SpannableStringBuilder builder)
    {
        // set newline if consecutive paragraphs not allowed
        int len = builder.length();

        // With collapsing on, a builder ending in two newlines gets no third: "ab\n\n" (length 4)
        // returns false, while a length of 2 or less always appends.
        if (settings.isCollapseNewlines() && len > 2 && builder.charAt(len - 1) == '\n' && builder.charAt(len - 2) == '\n')
        {
            return false;
        }
        else
        {
            builder.append("\n");
            return true;
        }
    }

    public TextFormatter getSettings()
    {
        return settings;
    }

    public void setSettings(TextFormatter settings)
    {
        this.settings = settings;
    }
}
