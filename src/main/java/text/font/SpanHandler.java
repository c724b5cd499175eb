/*
 * Callback that applies formatting to a builder through the given formatter.
 */
package text.font;

import android.text.SpannableStringBuilder;

public interface SpanHandler
{
    void handle(TextFormatter formatter, SpannableStringBuilder builder);
}
