/*
 * Item decoration for LinearLayoutManager lists that reserves dividerSize pixels after every item
 * and paints a divider in that space. The space is below each item in vertical lists and to the
 * right in horizontal ones. The two-argument constructor uses the theme's listDivider drawable.
 * The four-argument one also sets a custom size and a solid colour Paint. When both are present,
 * both are drawn.
 */
package com.obbezo.chunyi.widget.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线
 */

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    //设置衬边
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    //Item分割线大小
    private int dividerSize = 2;
    //列表方向
    private int orientation;
    //系统自带divider  颜色未知
    private Drawable divider;
    //装饰分割线用的 画笔
    private Paint paint;

    /**
     * 默认divider框架样式
     *
     * @param context     context
     * @param orientation 方向
     */
    public DividerItemDecoration(Context context, int orientation) {
        // Only the two LinearLayoutManager orientation constants are accepted; anything else
        // throws.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }

        this.orientation = orientation;
        TypedArray ta = context.obtainStyledAttributes(ATTRS);
        // This can be null if the theme has no listDivider, which is why both draw methods check
        // it.
        divider = ta.getDrawable(0);
        ta.recycle();
    }


    /**
     * 自定义分割线 大小和颜色
     *
     * @param context        context
     * @param orientation    方向
     * @param dividerSize    大小
     * @param dividerColorId 颜色
     */
    public DividerItemDecoration(Context context, int orientation, int dividerSize, int dividerColorId) {
        this(context, orientation);
        // Replaces the default of 2. The value is used directly as pixels.
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // getColor resolves the colour resource id to an ARGB value.
        paint.setColor(context.getResources().getColor(dividerColorId));
        paint.setStyle(Paint.Style.FILL);
    }


    //绘制横向 item 分割线
    private void drawVerticalDivider(Canvas canvas, RecyclerView parent) {
        // For horizontal lists each divider spans the padded height, starting at the child's
        // right edge.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        View child;
        RecyclerView.LayoutParams lp;
        for (int i = 0; i < childSize; i++) {
            child = parent.getChildAt(i);
            lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + lp.rightMargin;
            final int right = left + dividerSize;
            // When both are set, the paint rectangle is drawn over the drawable.
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    //绘制纵向 item 分割线
    private void drawHorizontalDivider(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        View child;
        RecyclerView.LayoutParams lp;
        for (int i = 0; i < childSize; i++) {
            child = parent.getChildAt(i);
            lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + lp.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item, the last one included, gets the offset: bottom for vertical lists, right
            // for horizontal.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Vertical lists get horizontal lines and horizontal lists get vertical lines.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontalDivider(c, parent);
        } else {
            drawVerticalDivider(c, parent);
        }
    }
}
