/*
 * Accumulates shape settings and builds a new GradientDrawable from them on each build call.
 * create() starts from a rectangle, while createWithShape accepts any GradientDrawable shape
 * constant. build applies each setting only when it differs from its default. The shape type is
 * applied last.
 */
package com.syneren.lib.common.ui.custom.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * GradientDrawable 创建器
 *
 */
public class ShapeBuilder {

    /**
     * Eight values, x then y radius for the top-left, top-right, bottom-right and bottom-left
     * corners, as GradientDrawable.setCornerRadii expects; null means no radii were set.
     */
    private float[] cornerRadii;
    private int solidColor;
    private int strokeWidth;
    private int strokeColor;
    private int width;
    private int height;
    private int dashWidth;
    int dashGap;

    private int shape;

    private Integer gradientType;
    private int gradientRadius;
    private Integer gradientCenterX;
    private Integer gradientCenterY;
    private int [] colors;
    private boolean useLevel;
    private GradientDrawable.Orientation orientation;

    private ShapeBuilder(int shape){
        this.shape = shape;
    }

    public static ShapeBuilder create(){
        return new ShapeBuilder(GradientDrawable.RECTANGLE);
    }

    public static ShapeBuilder createWithShape(int shape){
        return new ShapeBuilder(shape);
    }

    /**
     * The array is allocated once and reused, so a later call overwrites the radii of an earlier
     * one.
     */
    public ShapeBuilder setCornerRadii(int tLX, int tLY, int tRX, int tRY, int bRX, int bRY, int bLX, int bLY) {
        if (cornerRadii == null) {
            cornerRadii = new float[8];
        }
        cornerRadii[0] = tLX;
        cornerRadii[1] = tLY;
        cornerRadii[2] = tRX;
        cornerRadii[3] = tRY;
        cornerRadii[4] = bRX;
        cornerRadii[5] = bRY;
        cornerRadii[6] = bLX;
        cornerRadii[7] = bLY;
        return this;
    }

    public ShapeBuilder setCornerRadius(int radius) {
        return setCornerRadii(radius, radius, radius, radius, radius, radius, radius, radius);
    }

    /**
     *
     * @param lt 左上
     * @param rt 右上
     * @param rb 右下
     * @param lb 左下
     * @return this builder
     */
    public ShapeBuilder setCornerRadiiPair(int lt,int rt,int rb,int lb){

        // Each corner gets equal x and y radii; (8, 0, 0, 8) rounds only the left corners.
        return setCornerRadii(lt,lt,rt,rt,rb,rb,lb,lb);
    }


    public ShapeBuilder setSolidColor(int color) {
        this.solidColor = color;
        return this;
    }


    public ShapeBuilder setStroke(int width, int color) {
        strokeWidth = width;
        strokeColor = color;
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        if (cornerRadii != null) {
            drawable.setCornerRadii(cornerRadii);
        }
        // A colour of 0 is skipped, so the fill stays unset instead of becoming fully transparent.
        if (solidColor != 0) {
            drawable.setColor(solidColor);
        }
        if (width > 0) {
            drawable.setSize(width, height);
        }
        // Runs on every build with the dash values, after the plain stroke above, so this dashed
        // form is the stroke that remains.
        drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        // Gradient type, radius, center, colours, orientation and level use are applied only after
        // a gradient type has been set.
        if(gradientType != null) {
            drawable.setGradientType(gradientType);
            if(gradientRadius > 0) {
                drawable.setGradientRadius(gradientRadius);
            }
            if(gradientCenterX != null) {
                drawable.setGradientCenter(gradientCenterX, gradientCenterY);
            }

            if(colors != null) {
                drawable.setColors(colors);
            }

            if(orientation != null) {
                drawable.setOrientation(orientation);
            }
            drawable.setUseLevel(useLevel);
        }
        // Applied after every other property, so the chosen shape is what the drawable ends up
        // with.
        drawable.setShape(shape);
        return drawable;
    }
}
