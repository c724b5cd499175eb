package text.font;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

/**
 * The spans gathered while a document is walked. They are set on the text only at the end,
 * innermost tags first, so the outer tags' spans end up on top.
 */
public class RenderContext
{
    private final List<SpanHandler> handlers = new ArrayList<>();

    /**
     * Sets span over start..end once the walk is done. An empty range is dropped.
     */
    public void pushSpan(final Object span, final int start, final int end)
    {
        if (end <= start)
        {
            return;
        }
        handlers.add(new SpanHandler()
        {
            @Override
            public void handle(TextFormatter formatter, SpannableStringBuilder builder)
            {
                builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        });
    }

    public void push(SpanHandler handler)
    {
        handlers.add(handler);
    }

    public void apply(TextFormatter formatter, SpannableStringBuilder builder)
    {
        for (SpanHandler handler : handlers)
        {
            handler.handle(formatter, builder);
        }
    }
}
