/*
 * Inflates a row layout with title, info and arrow views into itself, keeps references to them and
 * hides the arrow. Only the info text is exposed, through getInfo().
 */
package com.syneren.lib.common.ui.view.table.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syneren.lib.common.LibResources;

public class FormTextItemView extends FrameLayout {

    private TextView     titleView;
    private TextView     infoView;
    private ImageView    arrowView;
    private int          spacingHorizontal = 5;
    private int          spacingVertical   = 5;


    public FormTextItemView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public FormTextItemView(Context context) {
        this(context, null);
    }

    public FormTextItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormTextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }




    private void initView(Context context) {
        // With a root and attachToRoot true, inflate returns the root itself, so view is this
        // container and the lookups below search the inflated children.
        View view = LayoutInflater.from(context).inflate(LibResources.LayoutRes.lib_table_form_item_text_view, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        titleView = (TextView) view.findViewById(LibResources.IdRes.item_form_title);
        infoView = (TextView) view.findViewById(LibResources.IdRes.item_form_info);
        arrowView = (ImageView) view.findViewById(LibResources.IdRes.iv_array);
        // The arrow starts hidden in every instance.
        arrowView.setVisibility(View.GONE);
    }

    /**
     * Reads the text currently in the info view; an info view with no text gives an empty string.
     */
    public String getInfo() {
        return infoView.getText().toString();
    }



}
