/*
 * Builds a search bar entirely in code and turns input events into SearchListener calls. The bar
 * is a toolbar holding a centred title, then a row with a single-line input, a clear icon and a
 * cancel label. The keyboard's search or Enter key sends the trimmed text to onSearch and hides
 * the keyboard. Emptying the input, by the clear icon or by typing, reports onClear unless
 * setSearchText is doing the filling, and cancel hides the keyboard and reports onCancel. With no
 * listener set, events only update the clear icon.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ichinese.live.R;

/**
 * Search bar of the global search: a toolbar with its title, then a row with the input, a clear
 * icon and a cancel button. The keyboard's search key searches the trimmed input (not when
 * empty); the clear icon, or deleting all text, clears; cancel cancels.
 */
public class SearchAllLayout extends LinearLayout {

    public interface SearchListener {
        void onSearch(String keyword);

        void onClear();

        void onCancel();
    }

    private Toolbar toolBar;
    private TextView titleTextView;
    private EditText searchEdit;
    private ImageView clearView;
    private TextView cancelView;
    private SearchListener searchListener;
    /** Set while setSearchText fills the input, so that no clear is reported. */
    private boolean settingText;

    public SearchAllLayout(Context context) {
        super(context);
        init(context);
    }

    public SearchAllLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchAllLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // Eight density-independent pixels in px: on a density-2 screen pad is 16, used around the
        // row and before the cancel label.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);

        toolBar = new Toolbar(context);
        titleTextView = new TextView(context);
        titleTextView.setTextSize(18);
        Toolbar.LayoutParams titleParams = new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER;
        toolBar.addView(titleTextView, titleParams);
        addView(toolBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);

        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Width 0 with weight 1 lets the input take all the width that the clear icon and the
        // cancel label leave.
        row.addView(searchEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        clearView = new ImageView(context);
        clearView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Hidden until the input has text; afterTextChanged keeps it in step.
        clearView.setVisibility(GONE);
        row.addView(clearView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        cancelView = new TextView(context);
        cancelView.setText(R.string.cancel);
        cancelView.setPadding(pad, 0, 0, 0);
        row.addView(cancelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter can arrive as a key event instead of the search action, so both count; for
                // a key event only its ACTION_DOWN does.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Trimming means "  cat " searches "cat", and all-blank input searches
                    // nothing.
                    String keyword = searchEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword) && searchListener != null) {
                        clearSearchFocus();
                        searchListener.onSearch(keyword);
                    }
                    // The key is consumed even when nothing is searched, so blank input does not
                    // fall through to the default editor action.
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearView.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                // Fires on each change that leaves the input empty, including the clear icon's
                // setText(""), but not while setSearchText runs, so filling the bar with "" is not
                // reported as the user clearing it.
                if (s.length() == 0 && !settingText && searchListener != null) {
                    searchListener.onClear();
                }
            }
        });
        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only through the text watcher, so onClear comes from afterTextChanged
                // rather than from here.
                searchEdit.setText("");
            }
        });
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchFocus();
                if (searchListener != null) {
                    searchListener.onCancel();
                }
            }
        });
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public void setSearchText(String text) {
        // The flag must wrap setText because the watcher runs synchronously inside it; the cursor
        // then moves to the end of the new text.
        settingText = true;
        searchEdit.setText(text);
        searchEdit.setSelection(searchEdit.length());
        settingText = false;
    }

    /**
     * Takes the focus from the input and hides the keyboard.
     */
    public void clearSearchFocus() {
        searchEdit.clearFocus();
        // The keyboard is hidden for the input's window; if no manager is returned, this step is
        // skipped.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    public Toolbar getToolBar() {
        return toolBar;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }
}
