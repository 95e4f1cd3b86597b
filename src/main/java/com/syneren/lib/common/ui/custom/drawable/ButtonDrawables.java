/*
 * Produces a rounded button background whose fill darkens for the pressed and disabled states. The
 * darker colours are derived in HSV space, and three shapes are fed to a selector.
 */
package com.syneren.lib.common.ui.custom.drawable;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class ButtonDrawables {
    /**
     * 创建 Button 背景 Drawable
     *
     * @param color        Button 填充颜色
     * @param cornerRadius 圆角
     * @return Drawable
     */
    public static Drawable createButtonDrawable(int color, int cornerRadius){
        // Order matters because the selector uses the first matching entry: disabled first, then
        // pressed, then the stateless default that matches anything.
        return SelectorBuilder.of(
                ShapeBuilder
                        .create()
                        .setCornerRadius(cornerRadius)
                        .setSolidColor(adjustColor(color, 0.2f))
                        .build(), SelectorBuilder.State.UN_ENABLED)
                .addState(
                        ShapeBuilder
                                .create()
                                .setCornerRadius(cornerRadius)
                                .setSolidColor(adjustColor(color, 0.1f))
                                .build(), SelectorBuilder.State.PRESSED)
                .addState(
                        ShapeBuilder
                                .create()
                                .setCornerRadius(cornerRadius)
                                .setSolidColor(color)
                                .build())
                .build();
    }

    /**
     * Raises saturation and lowers brightness by the same amount; for example, HSV (0, 0.5, 0.9)
     * with 0.2 becomes (0, 0.7, 0.7). The sums are handed to HSVToColor without clamping.
     */
    public static int adjustColor(int color, float scope){
        float[] hsv = new float[3];
        Color.colorToHSV(color,hsv);
        hsv[1] += scope;
        hsv[2] -= scope;
        return Color.HSVToColor(hsv);
    }
}
