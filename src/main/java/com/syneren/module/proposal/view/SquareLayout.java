/*
 * A RelativeLayout whose height is always forced to match its measured width, whatever height the
 * parent allows.
 */
package com.syneren.module.proposal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
  public SquareLayout(Context context) {
    super(context);
  }

  public SquareLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // getDefaultSize with a minimum of 0 takes the spec size for AT_MOST and EXACTLY, and 0 for
    // UNSPECIFIED, so an unbounded width gives a 0 by 0 layout.
    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    int childWidthSize = getMeasuredWidth();
    getMeasuredHeight();
    //高度和宽度一样
    int width = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
    // The width is passed as both specs, so the children are measured into a square. A width of
    // 300 px gives 300 by 300.
    super.onMeasure(width, width);
  }
}
