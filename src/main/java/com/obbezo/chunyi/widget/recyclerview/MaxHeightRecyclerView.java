/*
 * A RecyclerView that caps its height at a maxHeight attribute by replacing the incoming height
 * spec with AT_MOST maxHeight before measuring.
 */
package com.obbezo.chunyi.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.obbezo.chunyi.R;

/**
 * 限制最大高度的RecylerView
 */

public class MaxHeightRecyclerView extends RecyclerView {
    //最大高度
    private int maxHeight;

    /**
     * This constructor reads no attributes, so maxHeight stays 0 and the height is not capped.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // getLayoutDimension also accepts match_parent and wrap_content, which are negative and so
        // fail the positive check in onMeasure.
        maxHeight = attributes.getLayoutDimension(
                0, maxHeight);
        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // The parent's own spec is discarded. For example, EXACTLY 800 with maxHeight 500
            // becomes AT_MOST 500.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthSpec, heightSpec);
    }

}
