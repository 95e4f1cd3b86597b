/*
 * Horizontal row that pairs a label TextView with a value TextView, both inflated from the same
 * layout resource. init styles the pair from the KeyValueText XML attributes, falling back to
 * fixed default colors and a 15 sp size. It then adds the label at a fixed 80 dp width, with the
 * value after it. The setters and getters reach straight into the two TextViews, and the view
 * getters hand them out so callers can restyle them.
 */
package com.syneren.lib.common.ui.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syneren.lib.common.LibResources;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class KeyValueText extends LinearLayout {

    private TextView keyView;
    private TextView valueView;

    /**
     * Default text size in sp; it is converted to pixels through AutoSizeUtils.sp2px before use.
     */
    private int textSize = 15;

    public KeyValueText(Context context) {
        super(context);
        // A null attrs sends init down the fallback branch, which applies default colors and size
        // and sets no text.
        init(context, null);
    }

    public KeyValueText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);

        // The views are inflated with a null parent, so any layout params on the layout's root are
        // dropped; the label gets its params explicitly in addView below.
        keyView = (TextView) LayoutInflater.from(context)
                .inflate(LibResources.LayoutRes.text_view, null);
        valueView = (TextView) LayoutInflater.from(context)
                .inflate(LibResources.LayoutRes.text_view, null);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, LibResources.StyleableRes.KeyValueText);
            keyView.setTextColor(ta.getColor(LibResources.StyleableRes.KeyValueText_keyColor, Color.parseColor("#ff727171")));
            // getDimensionPixelOffset truncates the attribute to whole pixels, and the size is
            // applied in raw pixels so it is not scaled a second time; when the attribute is
            // absent, 15 sp in pixels is used.
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ta.getDimensionPixelOffset(LibResources.StyleableRes.KeyValueText_keySize, AutoSizeUtils.sp2px(context, textSize)));

            valueView.setTextColor(ta.getColor(LibResources.StyleableRes.KeyValueText_valueColor, Color.parseColor("#ff231815")));
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ta.getDimensionPixelOffset(LibResources.StyleableRes.KeyValueText_valueSize, AutoSizeUtils.sp2px(context, textSize)));

            // getString returns null for an unset attribute, which leaves that view empty.
            keyView.setText(ta.getString(LibResources.StyleableRes.KeyValueText_key));
            valueView.setText(ta.getString(LibResources.StyleableRes.KeyValueText_value));

            // The array is recycled in this branch, the only place one is obtained.
            ta.recycle();
        } else {
            keyView.setTextColor(Color.parseColor("#ff727171"));
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.sp2px(context, textSize));
            valueView.setTextColor(Color.parseColor("#ff231815"));
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.sp2px(context, textSize));
        }

        // The label gets a fixed 80 dp width and a wrapped height. The value view is added with
        // the layout's default params, so it wraps its content.
        addView(keyView, new LinearLayoutCompat.LayoutParams(AutoSizeUtils.dp2px(context, 80), ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(valueView);
    }

    public void setKey(CharSequence key) {
        keyView.setText(key);
    }

    public void setValue(CharSequence value) {
        valueView.setText(value);
    }

    /**
     * Sets both texts in one call, the same as calling setKey and then setValue.
     */
    public void set(CharSequence key, CharSequence value) {
        keyView.setText(key);
        valueView.setText(value);
    }

    /**
     * Returns the live view, so styling changes made through it show up directly in this row.
     */
    public TextView getKeyTextView() {
        return keyView;
    }

    public TextView getValueTextView() {
        return valueView;
    }

    public CharSequence getKey() {
        return keyView.getText();
    }

    public CharSequence getValue() {
        return valueView.getText();
    }
}
