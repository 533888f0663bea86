/*
 * Text view that, whenever its size changes, sets its line count to as many whole lines as fit in
 * the new height.
 */
package com.lorrono.covaipost.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShanTextView extends TextView {

    public ShanTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ShanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShanTextView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int viewHeight = h;
        int lineHeight = getLineHeight();
        // Integer division keeps whole lines only: a height of 100 with a line height of 32 gives
        // 3 lines, and a height below one line gives 0, which the check below skips.
        int lines = viewHeight / lineHeight;

        if (lines > 0) {
            setLines(lines);
        }
    }
}
