package com.example.yao12345.mvp.ui.view.expand_text;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows at most MAX_LINES lines, ending in "…", when it is longer; a tap then toggles
 * between the whole text and the folded one. initWidth gives the width the text is laid out in
 * (known before the view is measured, as in a list item).
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int MAX_LINES = 4;

    private int textWidth;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initWidth(int width) {
        this.textWidth = width;
    }

    /**
     * Shows the text folded.
     */
    public void setCloseText(String text) {
        setText(text);
        expanded = false;
        int width = textWidth > 0 ? textWidth : getWidth() - getPaddingLeft() - getPaddingRight();
        boolean tooLong = width > 0 && new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding()).getLineCount() > MAX_LINES;
        if (!tooLong) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
            setOnClickListener(null);
            setClickable(false);
            return;
        }
        fold();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                if (expanded) {
                    setMaxLines(Integer.MAX_VALUE);
                    setEllipsize(null);
                } else {
                    fold();
                }
            }
        });
    }

    private void fold() {
        setMaxLines(MAX_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
