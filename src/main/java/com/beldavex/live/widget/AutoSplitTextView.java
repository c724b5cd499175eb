/*
 * Text view that rewraps its own text. When it is measured with exact width and height and already
 * has a nonzero size, onMeasure runs splitText on itself and sets the result before the normal
 * measure. splitText breaks each paragraph character by character wherever the line would exceed
 * the content width. The autoSplitEnabled flag, true after every constructor, turns this off.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class AutoSplitTextView extends AppCompatTextView {
    public boolean autoSplitEnabled;

    public AutoSplitTextView(Context context) {
        super(context);
        this.autoSplitEnabled = true;
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.autoSplitEnabled = true;
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.autoSplitEnabled = true;
    }

    /** Inserts line breaks so that each line fits into the view's content width. */
    @NonNull
    public final String splitText(TextView textView) {
        String originText = textView.getText().toString();
        Paint paint = textView.getPaint();
        // The content width is the view width minus left and right padding; a view 300 wide with
        // 16 padding on each side gives 268.
        float targetWidth = (textView.getWidth() - textView.getPaddingLeft()) - textView.getPaddingRight();
        // Carriage returns are dropped, so "\r\n" endings split the same way as "\n".
        String[] texts = originText.replaceAll("\r", "").split("\n");
        StringBuilder newText = new StringBuilder();
        for (String text : texts) {
            if (paint.measureText(text) <= targetWidth) {
                newText.append(text);
            } else {
                float currentWidth = 0.0f;
                int j = 0;
                while (j != text.length()) {
                    char c = text.charAt(j);
                    float charWidth = paint.measureText(String.valueOf(c));
                    currentWidth += charWidth;
                    // A character wider than the whole line is kept on its own line.
                    if (currentWidth > targetWidth && currentWidth > charWidth) {
                        newText.append("\n");
                        // Stepping back makes the loop re-read the same character at the start of
                        // the new line, so no character is lost. With a target of 20 and
                        // characters 8 wide, the third reaches 24, a break is added, and that
                        // character then counts 8 on the new line.
                        j--;
                        currentWidth = 0.0f;
                    } else {
                        newText.append(c);
                    }
                    j++;
                }
            }
            // Every paragraph gets a trailing newline, including the last one.
            newText.append("\n");
        }
        // The final newline is removed unless the original ended with one, so the output ends the
        // way the input did. Empty text therefore yields an empty string.
        if (!originText.endsWith("\n")) {
            newText.deleteCharAt(newText.length() - 1);
        }
        return newText.toString();
    }

    @Override // android.widget.TextView, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Splitting runs only with fixed size and after a first layout gave nonzero dimensions.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY && View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY && getWidth() > 0 && getHeight() > 0 && this.autoSplitEnabled) {
            String text = splitText(this);
            // An empty result leaves the current text untouched.
            if (!TextUtils.isEmpty(text)) {
                setText(text);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * This only affects later measure passes; text that was already split stays as it is.
     */
    public void setAutoSplitEnabled(boolean enabled) {
        this.autoSplitEnabled = enabled;
    }
}
