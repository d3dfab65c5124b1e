/*
 * Frame layout that always measures as a square. When both given sizes are zero it measures
 * normally, then squares to the smaller measured side. Otherwise it measures its children with one
 * exact square spec.
 */
package com.zenlavex.hdvideo.mediaplayer.wegets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (width == 0 && height == 0)
            {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Covers specs whose size is 0, such as unspecified ones, where the children's natural
            // size decides the side.
            width = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(width, width);
            return;
            }

        // With both sizes known the smaller wins (300 by 500 gives 300); with one zero, the other
        // is used (0 by 500 gives 500).
        int size = width != 0 && height != 0 ? Math.min(width, height) : Math.max(width, height);
        // size now holds the packed EXACTLY spec, which is passed for both width and height.
        size = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(size, size);
        }
}
