/*
 * Puts a TextSpanBuilder's bracket-marked text into a TextView, which callers do by chaining
 * with(view), apply(builder) and then build(). build reads the builder that apply stored, so apply
 * must come before it. One pass over the text appends each plain run to both the styled output and
 * a separate plain-text buffer. Each bracketed run goes, without its brackets, into the output
 * only, under a ClickableSpan. A one-element flag shared by the spans and the view's click
 * listener lets a tap on a link be told apart from a tap anywhere else.
 */
package span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Puts a TextSpanBuilder's text into a TextView: each [link] becomes a styled, clickable span
 * (without its brackets), the rest stays plain text. A text without brackets is all link.
 */
public class TextSpanHelper {

    private final TextView textView;
    private TextSpanBuilder builder;

    private TextSpanHelper(TextView textView) {
        this.textView = textView;
    }

    public static TextSpanHelper with(TextView textView) {
        return new TextSpanHelper(textView);
    }

    public TextSpanHelper apply(TextSpanBuilder builder) {
        this.builder = builder;
        return this;
    }

    public void build() {
        final TextSpanBuilder b = builder;
        final SpannableStringBuilder out = new SpannableStringBuilder();
        final StringBuilder plain = new StringBuilder();
        // a text without brackets is one link as a whole
        String text = b.text.indexOf('[') < 0 ? "[" + b.text + "]" : b.text;
        // Boxed in an array so both anonymous classes can write and read it. A link's span sets
        // it, and the view listener clears it after every tap, so only taps that no link claimed
        // reach textClickListener.
        final boolean[] linkTapped = {false};
        int i = 0;
        while (i < text.length()) {
            int open = text.indexOf('[', i);
            int close = open < 0 ? -1 : text.indexOf(']', open + 1);
            // An unmatched '[' ends the parse and the remainder is kept as plain text, bracket
            // included: "See [more" stays "See [more".
            if (open < 0 || close < 0) {
                appendPlain(out, plain, text.substring(i));
                break;
            }
            appendPlain(out, plain, text.substring(i, open));
            // For "Read [terms] now" the link is "terms", while plain collects "Read " and " now".
            final String link = text.substring(open + 1, close);
            int start = out.length();
            out.append(link);
            out.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    linkTapped[0] = true;
                    if (b.linkClickListener != null) {
                        b.linkClickListener.onClick(link);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(b.linkColor);
                    ds.setUnderlineText(b.underline);
                    ds.setFakeBoldText(b.bold);
                }
            }, start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            i = close + 1;
        }
        textView.setText(out);
        textView.setHighlightColor(b.backgroundColor);
        textView.setLineSpacing(b.spacing, 1f);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a tap that a link has not taken
                if (!linkTapped[0] && b.textClickListener != null) {
                    b.textClickListener.onClick(plain.toString());
                }
                linkTapped[0] = false;
            }
        });
    }

    private static void appendPlain(SpannableStringBuilder out, StringBuilder plain, String part) {
        out.append(part);
        plain.append(part);
    }
}
