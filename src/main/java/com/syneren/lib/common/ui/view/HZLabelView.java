/*
 * Compound label that inflates the explanation_label layout into itself and shows a coloured mark
 * view beside a slogan text. The mark colour, slogan colour and slogan text come from HZLabelView
 * XML attributes and can later be changed through the setters. Views must be bound before the
 * attributes are applied, because applying them writes straight into those views.
 */
package com.syneren.lib.common.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.syneren.lib.common.LibResources;

public class HZLabelView extends ConstraintLayout {

    private TextView markView;
    private TextView sloganView;

    private int markColor;
    private int sloganColor;
    private String sloganContent;

    /**
     * Only the XML constructor exists, so the view is meant to be created by inflation with
     * attributes.
     */
    public HZLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LibResources.LayoutRes.explanation_label, this, true );
        bindViews();
        readStyleAttributes(context,attrs);

    }

    private void bindViews() {
        markView=findViewById(LibResources.IdRes.tv_mark);
        sloganView=findViewById(LibResources.IdRes.tv_slogan);
    }

    @SuppressLint("ResourceAsColor")
    private void readStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, LibResources.StyleableRes.HZLabelView);
        // the colors are kept as resource ids and resolved below, as the setters do
        markColor = typedArray.getResourceId(LibResources.StyleableRes.HZLabelView_mark_color,LibResources.ColorRes.sky_blue);
        sloganColor = typedArray.getResourceId(LibResources.StyleableRes.HZLabelView_slogan_color,LibResources.ColorRes.black);
        // A missing slogan_content attribute becomes an empty string, so the text is never set to
        // null.
        sloganContent = typedArray.getString(LibResources.StyleableRes.HZLabelView_slogan_content)!=null?
                typedArray.getString(LibResources.StyleableRes.HZLabelView_slogan_content):"";
        // Recycling is done only after every value has been copied out of the TypedArray.
        typedArray.recycle();
        markView.setBackgroundColor(getContext().getResources().getColor(markColor));
        sloganView.setText(sloganContent);
        sloganView.setTextColor(getContext().getResources().getColor(sloganColor));
    }

    /**
     * The argument is a colour resource id and is resolved through getColor, so an ARGB value
     * passed here would be looked up as an id.
     */
    public void setMarkColor(int color) {
        this.markColor=color;
        markView.setBackgroundColor(getContext().getResources().getColor(this.markColor));
    }

    /**
     * Like setMarkColor, this takes a colour resource id, not a colour value.
     */
    public void setSloganColor(int color) {
        this.sloganColor=color;
        sloganView.setTextColor(getContext().getResources().getColor(this.sloganColor));
    }

    /**
     * Null is stored and shown as an empty string.
     */
    public void setSloganContent(String content) {
        sloganContent=content!=null?content:"";
        sloganView.setText(sloganContent);
    }
}
