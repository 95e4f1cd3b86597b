/*
 * Builds a message dialog from an inflated layout whose title, message, buttons and divider all
 * start hidden. create() must run first, because every setter writes to views it looks up. Setters
 * fill in text and record which parts were set, and show() turns those flags into visibility just
 * before displaying. With neither title nor message a default title appears, and with no button a
 * plain positive button that only dismisses is shown.
 */
package com.syneren.lib.common.ui.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syneren.lib.common.LibResources;

public class MessageDialogBuilder {
    private Context context;
    private Dialog dialog;
    private LinearLayout messageLayout;
    private TextView titleView, messageView;
    private Button negativeButton, positiveButton;
    private ImageView lineView;
    private Display display;
    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasPositiveButton = false;
    private boolean hasNegativeButton = false;
    //默认可以取消
    private boolean cancelable = true;

    public MessageDialogBuilder(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Kept so create() can size the content from the display width.
        display = windowManager.getDefaultDisplay();
    }

    public MessageDialogBuilder create() {
        View view = LayoutInflater.from(context).inflate(LibResources.LayoutRes.dialog_messagedialog,null);
        messageLayout = view.findViewById(LibResources.IdRes.messagedialog_layout);
        titleView = view.findViewById(LibResources.IdRes.messagedialog_title);
        titleView.setVisibility(View.GONE);
        messageView = view.findViewById(LibResources.IdRes.messagedialog_message);
        messageView.setVisibility(View.GONE);
        negativeButton = view.findViewById(LibResources.IdRes.messagedialog_NegativeButton);
        negativeButton.setVisibility(View.GONE);
        positiveButton = view.findViewById(LibResources.IdRes.messagedialog_PositiveButton);
        positiveButton.setVisibility(View.GONE);
        lineView = view.findViewById(LibResources.IdRes.messagedialog_line);
        lineView.setVisibility(View.GONE);
        dialog = new Dialog(context, LibResources.StyleRes.MessageDialogStyle);
        dialog.setContentView(view);
        // The content is 60% of the display width; a 1080-pixel display gives (int)(1080 * 0.6) =
        // 648 pixels, with height wrapping the content.
        messageLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.6), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public MessageDialogBuilder setTitle(String title) {
        hasTitle = true;
        // An empty title gets placeholder text; any other value, including null, is passed to
        // setText as given.
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public MessageDialogBuilder setMessage(String msg) {
        hasMessage = true;
        if ("".equals(msg)) {
            messageView.setText("内容");
        } else {
            messageView.setText(msg);
        }
        return this;
    }

    public MessageDialogBuilder setCancelable(boolean cancelable) {
        // This changes only the Dialog's own cancel behaviour; the button handlers consult the
        // cancelable field instead.
        dialog.setCancelable(cancelable);
        return this;
    }

    public MessageDialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
        return setPositiveButtonHighlighted(text, false, listener);
    }

    public MessageDialogBuilder setPositiveButtonHighlighted(String text, boolean highlight, final View.OnClickListener listener) {
        hasPositiveButton = true;
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }
        // Highlighting only recolours the text red; false keeps whatever colour the layout gives
        // the button.
        if(highlight){
            positiveButton.setTextColor(context.getResources().getColor(LibResources.ColorRes.red));
        }

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, and a null listener is
                // skipped.
                if (cancelable) dialog.dismiss();
                if(listener != null) listener.onClick(v);
            }
        });
        return this;
    }

    public MessageDialogBuilder setNegativeButton(String text,
                                                  final View.OnClickListener listener) {
        hasNegativeButton = true;
        if ("".equals(text)) {
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) dialog.dismiss();
                // With no listener the dialog is dismissed here too, so a negative button without
                // a listener still closes it.
                if(listener != null) listener.onClick(v);
                else dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Converts the has* flags into visibility; the divider line is shown only when both buttons
     * are.
     */
    private void updateButtonVisibility() {
        // 默认显示 title
        if (!hasTitle && !hasMessage) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }

        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }

        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
        }

        // 默认显示 positive button
        if (!hasPositiveButton && !hasNegativeButton) {
            positiveButton.setText("确定");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        if (hasPositiveButton && hasNegativeButton) {
            positiveButton.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }

        if (hasPositiveButton && !hasNegativeButton) {
            positiveButton.setVisibility(View.VISIBLE);
        }

        if (!hasPositiveButton && hasNegativeButton) {
            negativeButton.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        // Calls while the dialog is visible are ignored, so visibility is recomputed only for a
        // hidden dialog.
        if (isShowing()) return;
        updateButtonVisibility();
        dialog.show();
    }

    public boolean isShowing() {
        // False before create(), because the dialog is still null then.
        return dialog != null && dialog.isShowing();
    }
}
