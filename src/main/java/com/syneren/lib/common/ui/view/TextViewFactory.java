/*
 * Inflates the text_view layout and returns its root as a TextView.
 */
package com.syneren.lib.common.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.syneren.lib.common.LibResources;

public class TextViewFactory {

    public static TextView createTextView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With no parent passed, the layout's root layout_ attributes are not applied until the
        // caller adds the view somewhere; the cast needs the layout's root to be a TextView.
        TextView textView = (TextView) layoutInflater.inflate(LibResources.LayoutRes.text_view, null);
        return textView;
    }
}
