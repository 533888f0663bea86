/*
 * Image view that measures as usual, then keeps the measured width and sets its height to one
 * twelfth of the measured height. With a measured height of 1200 the view is 100 tall; integer
 * division truncates, so 130 becomes 10.
 */
package com.lorrono.covaipost.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AdsViewLayout extends ImageView {
    public  AdsViewLayout(Context context){
        super(context);
    }
    public  AdsViewLayout(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    public  AdsViewLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        setMeasuredDimension(width,height/12);
    }

}
