/*
 * Robolectric tests of the text rendering helpers. A renderer with an empty render body exercises
 * the inherited newline rule. A TextFormatter turns a small HTML snippet into spanned text, whose
 * bold and colour spans are checked. TypefaceHelper and UiUtils are checked for font caching and
 * for the faces that the codes "3" and "1" select.
 */
package text.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;
import app.util.TypefaceHelper;
import app.util.UiUtils;
import org.htmlcleaner.TagNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TagRendererTest {

    /**
     * Anonymous renderer whose render does nothing, so only base class behaviour such as
     * appendNewline is tested.
     */
    private static final TagRenderer BLOCK = new TagRenderer() {
        @Override
        public void render(TagNode node, SpannableStringBuilder builder, int start, int end, RenderContext context) {
        }
    };

    @Test
    public void aBlockNeverLeavesMoreThanOneBlankLine() {
        BLOCK.setSettings(new TextFormatter());
        SpannableStringBuilder text = new SpannableStringBuilder("a\n\n");
        // Text that already ends in "\n\n" holds one blank line, so appendNewline adds nothing and
        // returns false; "a\n" gains one "\n" and returns true.
        assertFalse(BLOCK.appendNewline(text));
        assertEquals("a\n\n", text.toString());
        text = new SpannableStringBuilder("a\n");
        assertTrue(BLOCK.appendNewline(text));
        assertEquals("a\n\n", text.toString());
    }

    @Test
    public void htmlTextBecomesStyledText() {
        Spanned text = new TextFormatter().format("<p>Hello <b>world</b></p><p><font color=\"#DB1A1A\">red</font></p>");
        // Paragraphs are separated by a single "\n" with none after the last one, and the tags
        // leave no text behind.
        assertEquals("Hello world\nred", text.toString());
        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("world", text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString());
        ForegroundColorSpan red = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        // The colour #DB1A1A carries no alpha, so the span holds it as opaque ARGB 0xFFDB1A1A.
        assertEquals(0xFFDB1A1A, red.getForegroundColor());
    }

    @Test
    public void fontsAreLoadedOnceAndTheFontCodesPickTheirFaces() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Typeface kaiti = TypefaceHelper.getKaitiTypeface(context);
        assertNotNull(kaiti);
        assertSame(kaiti, TypefaceHelper.getKaitiTypeface(context));
        // A missing font file yields null and is not put in typefaceCache, while a font that is
        // found comes back as the same instance on each call.
        assertNull(TypefaceHelper.getTypeface(context, "fonts/none.ttf"));
        assertFalse(TypefaceHelper.typefaceCache.containsKey("fonts/none.ttf"));

        TextView view = new TextView(context);
        UiUtils.setFontStyle(context, view, "3");
        assertSame(TypefaceHelper.getYaheiTypeface(context), view.getTypeface());
        UiUtils.setFontStyle(context, view, "1");
        assertSame(kaiti, view.getTypeface());
    }
}
