/*
 * Parses HTML with HtmlCleaner and walks the resulting tree depth first, looking up a TagRenderer
 * for each element by its lower-cased name. A renderer may write text when its tag opens
 * (onTagStart) and again after its children are walked (render). Spans are not set during the
 * walk: they are queued in a RenderContext, applied all at once at the end, and only then is
 * trailing white space trimmed. Block renderers and the walk both insert line breaks only when the
 * text doesn't already end in '\n', so nested blocks don't pile up empty lines.
 */
package text.font;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import org.htmlcleaner.BaseToken;
import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.ContentNode;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Turns a piece of HTML into styled text for a TextView: each tag is handled by the TagRenderer
 * registered under its name, and the spans are set once the whole tree is walked.
 */
public class TextFormatter
{
    public Context context;
    // room for pictures, in px; -1 for no limit
    public int maxWidth;
    public int maxHeight;

    private final HtmlCleaner cleaner;
    private final Map<String, TagRenderer> renderers = new HashMap<>();
    /**
     * Starts true, so appendText folds white space unless this changes.
     */
    private boolean collapseNewlines = true;

    public TextFormatter()
    {
        // A null context and -1 for both limits, so pictures have no size cap.
        this(null, -1, -1);
    }

    public TextFormatter(Context context, int maxWidth, int maxHeight)
    {
        this.context = context;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        // Entities are translated to characters and comments are dropped while cleaning, so only
        // content and tags reach walk.
        CleanerProperties props = new CleanerProperties();
        props.setTranslateSpecialEntities(true);
        props.setTransResCharsToNCR(false);
        props.setOmitComments(true);
        props.setRecognizeUnicodeChars(true);
        props.setAdvancedXmlEscape(true);
        cleaner = new HtmlCleaner(props);
        registerDefaults();
    }

    /**
     * Whether runs of white space and blank lines are folded, as a browser does.
     */
    public boolean isCollapseNewlines()
    {
        return collapseNewlines;
    }

    public void register(String tag, TagRenderer renderer)
    {
        // The renderer gets this formatter before it is stored. Keys should be lower case, because
        // walk lower-cases tag names before looking them up; registering the same tag again
        // replaces the earlier renderer.
        renderer.setSettings(this);
        renderers.put(tag, renderer);
    }

    public Spannable format(String html)
    {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (html == null)
        {
            // Null input gives an empty result rather than an exception.
            return builder;
        }
        TagNode root = cleaner.clean(html);
        RenderContext context = new RenderContext();
        walk(root, builder, context);
        // Spans are set only after the whole tree is walked, so every range refers to the final
        // text.
        context.apply(this, builder);
        // no trailing blank lines
        int end = builder.length();
        // For "Hi\n\n" end stops at 2 and the text becomes "Hi". An all-white-space result becomes
        // empty.
        while (end > 0 && Character.isWhitespace(builder.charAt(end - 1)))
        {
            end--;
        }
        builder.delete(end, builder.length());
        return builder;
    }

    private void walk(TagNode node, SpannableStringBuilder builder, RenderContext context)
    {
        TagRenderer renderer = renderers.get(node.getName().toLowerCase(Locale.US));
        // Returning before the children are visited drops the tag's whole content, so its render
        // is never reached.
        if (renderer instanceof Skip)
        {
            return;
        }
        // A block that opens right after text, such as "a<p>b</p>", gets a break before "b". A
        // block at the very start, or after an existing '\n', gets none.
        if (renderer != null && renderer.isBlock() && builder.length() > 0 && builder.charAt(builder.length() - 1) != '\n')
        {
            renderer.appendNewline(builder);
        }
        // Taken after the leading break, so spans start at the tag's own content.
        int start = builder.length();
        if (renderer != null)
        {
            renderer.onTagStart(node, builder, context);
        }
        for (BaseToken child : node.getAllChildren())
        {
            if (child instanceof ContentNode)
            {
                appendText(builder, ((ContentNode) child).getContent());
            }
            else if (child instanceof TagNode)
            {
                walk((TagNode) child, builder, context);
            }
        }
        if (renderer != null)
        {
            // end is the length after all children, so the range covers nested content too. Inner
            // tags push their spans first, which gives the innermost-first order.
            renderer.render(node, builder, start, builder.length(), context);
        }
    }

    private void appendText(SpannableStringBuilder builder, String text)
    {
        if (!collapseNewlines)
        {
            builder.append(text);
            return;
        }
        StringBuilder out = new StringBuilder();
        // Starting as true when the output is empty or already ends in white space drops leading
        // white space. For existing "a " plus "  b\n c", the trace appends "b c", giving "a b c".
        boolean space = builder.length() == 0 || Character.isWhitespace(builder.charAt(builder.length() - 1));
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (Character.isWhitespace(c))
            {
                if (!space)
                {
                    out.append(' ');
                    space = true;
                }
            }
            else
            {
                out.append(c);
                space = false;
            }
        }
        builder.append(out);
    }

    private void registerDefaults()
    {
        register("b", new StyleRenderer(Typeface.BOLD));
        register("strong", new StyleRenderer(Typeface.BOLD));
        register("i", new StyleRenderer(Typeface.ITALIC));
        register("em", new StyleRenderer(Typeface.ITALIC));
        register("cite", new StyleRenderer(Typeface.ITALIC));
        register("u", new SpanRenderer() { Object span() { return new UnderlineSpan(); } });
        register("s", new SpanRenderer() { Object span() { return new StrikethroughSpan(); } });
        register("del", new SpanRenderer() { Object span() { return new StrikethroughSpan(); } });
        register("sub", new SpanRenderer() { Object span() { return new SubscriptSpan(); } });
        register("sup", new SpanRenderer() { Object span() { return new SuperscriptSpan(); } });
        register("tt", new SpanRenderer() { Object span() { return new TypefaceSpan("monospace"); } });
        register("code", new SpanRenderer() { Object span() { return new TypefaceSpan("monospace"); } });
        register("big", new SpanRenderer() { Object span() { return new RelativeSizeSpan(1.25f); } });
        register("small", new SpanRenderer() { Object span() { return new RelativeSizeSpan(0.8f); } });
        register("br", new BreakRenderer());
        register("p", new BlockRenderer());
        register("div", new BlockRenderer());
        register("li", new ListItemRenderer());
        register("ul", new BlockRenderer());
        register("ol", new BlockRenderer());
        // sizes[i] belongs to "h" + (i + 1), so h1 is 1.5 times the normal size and h6 is 1.0.
        float[] sizes = {1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f};
        for (int i = 0; i < sizes.length; i++)
        {
            register("h" + (i + 1), new HeaderRenderer(sizes[i]));
        }
        register("font", new FontRenderer());
        register("span", new FontRenderer());
        register("a", new LinkRenderer());
        register("head", new Skip());
        register("header", new Skip());
        register("meta", new Skip());
        register("script", new Skip());
        register("style", new Skip());
        register("title", new Skip());
    }

    /**
     * A tag whose content is not shown.
     */
    private static class Skip extends TagRenderer
    {
        @Override
        public void render(TagNode node, SpannableStringBuilder builder, int start, int end, RenderContext context)
        {
        }
    }

    private abstract static class SpanRenderer extends TagRenderer
    {
        abstract Object span();

        @Override
        public void render(TagNode node, SpannableStringBuilder builder, int start, int end, RenderContext context)
        {
            // span() is called per occurrence, so each range gets its own span object; Android
            // keeps one range per span object.
            context.pushSpan(span(), start, end);
        }
    }

    private static class StyleRenderer extends SpanRenderer
    {
        private final int style;

        StyleRenderer(int style)
        {
            this.style = style;
        }

        @Override
        Object span()
        {
            return new StyleSpan(style);
        }
    }

    private static class BreakRenderer extends TagRenderer
    {
        @Override
        public void render(TagNode node, SpannableStringBuilder builder, int start, int end, RenderContext context)
        {
            // Appended after any children, and without the leading break that block tags get.
            builder.append('\n');
        }
    }

    private static class BlockRenderer extends TagRenderer
    {
        @Override
        public boolean isBlock()
        {
            return true;
        }

        @Override
        public void render(TagNode node, SpannableStringBuilder builder, int start, int end, RenderContext context)
        {
            // Closing break after the content, unless one is already there. Because end was fixed
            // before this, the break stays outside the tag's spans.
            if (builder.length() > 0 && builder.charAt(builder.length() - 1) != '\n')
            {
                appendNewline(builder);
            }
        }
    }

    private static class HeaderRenderer extends BlockRenderer
    {
        private final float size;

        HeaderRenderer(float size)
        {
            this.size = size;
        }

        @Override
        public void render(TagNode node, SpannableStringBuilder builder, int start, int end, RenderContext context)
        {
            // Pushed before super.render adds the closing break, over start..end, so the size and
            // bold cover the heading text only.
            context.pushSpan(new RelativeSizeSpan(size), start, end);
            context.pushSpan(new StyleSpan(Typeface.BOLD), start, end);
            super.render(node, builder, start, end, context);
        }
    }

    private static class ListItemRenderer extends BlockRenderer
    {
        @Override
        public void render(TagNode node, SpannableStringBuilder builder, int start, int end, RenderContext context)
        {
            // 15 is the BulletSpan gap width in px.
            context.pushSpan(new BulletSpan(15), start, end);
            super.render(node, builder, start, end, context);
        }
    }

    /**
     * The color of &lt;font color&gt; or of a style="color: ..." attribute.
     */
    private static class FontRenderer extends TagRenderer
    {
        @Override
        public void render(TagNode node, SpannableStringBuilder builder, int start, int end, RenderContext context)
        {
            String color = node.getAttributeByName("color");
            String style = node.getAttributeByName("style");
            // A color attribute takes precedence over style. In "font-size: 12px; color: #ff0000"
            // the pair whose key trims and lower-cases to "color" yields "#ff0000"; if there are
            // several such pairs, the last one wins.
            if (color == null && style != null)
            {
                for (String part : style.split(";"))
                {
                    String[] pair = part.split(":", 2);
                    if (pair.length == 2 && "color".equals(pair[0].trim().toLowerCase(Locale.US)))
                    {
                        color = pair[1].trim();
                    }
                }
            }
            if (color == null)
            {
                return;
            }
            try
            {
                // Color.parseColor throws IllegalArgumentException for text it can't parse, such
                // as "#f00", so no color span is added.
                context.pushSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end);
            }
            catch (IllegalArgumentException e)
            {
                // a color Android can't read is left out
            }
        }
    }

    private static class LinkRenderer extends TagRenderer
    {
        @Override
        public void render(TagNode node, SpannableStringBuilder builder, int start, int end, RenderContext context)
        {
            String href = node.getAttributeByName("href");
            if (href != null)
            {
                // An <a> without href keeps its text but gets no link span.
                context.pushSpan(new URLSpan(href), start, end);
            }
        }
    }
}
