// Stand-in for CircleDialog (com.mylhyl.circledialog), class CircleDialog: a rounded dialog with a
// title, a text and negative / positive buttons, built by CircleDialog.Builder. A button tap calls
// its listener and closes the dialog.
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TitleParams;

public final class CircleDialog {

    private CircleDialog() {
    }

    public static class Builder {
        private final TitleParams titleParams = new TitleParams();
        private String text;
        private int textColor = 0xFF333333;
        private ButtonParams positiveParams;
        private ButtonParams negativeParams;

        public Builder setTitle(String title) {
            titleParams.text = title;
            return this;
        }

        public Builder configTitle(ConfigTitle configTitle) {
            configTitle.onConfig(titleParams);
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            positiveParams = button(positiveParams, text, listener);
            return this;
        }

        public Builder configPositive(ConfigButton configButton) {
            positiveParams = button(positiveParams, null, null);
            configButton.onConfig(positiveParams);
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            negativeParams = button(negativeParams, text, listener);
            return this;
        }

        public Builder configNegative(ConfigButton configButton) {
            negativeParams = button(negativeParams, null, null);
            configButton.onConfig(negativeParams);
            return this;
        }

        private static ButtonParams button(ButtonParams params, String text, View.OnClickListener listener) {
            if (params == null) {
                params = new ButtonParams();
            }
            if (text != null) {
                params.text = text;
            }
            if (listener != null) {
                params.listener = listener;
            }
            return params;
        }

        /**
         * Builds and shows a plain android.app.Dialog in this stub on each call, unlike
         * CircleDialog, which shows its dialog as a DialogFragment.
         */
        public void show(FragmentActivity activity) {
            final Dialog dialog = new Dialog(activity);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    activity.getResources().getDisplayMetrics());
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(pad);
            root.setBackground(background);

            if (titleParams.text != null) {
                TextView title = new TextView(activity);
                title.setText(titleParams.text);
                title.setTextColor(Color.BLACK);
                title.setTextSize(18);
                title.setTypeface(Typeface.DEFAULT, titleParams.styleText);
                title.setGravity(Gravity.CENTER);
                title.setPadding(pad, pad, pad, 0);
                root.addView(title);
            }
            if (text != null) {
                TextView body = new TextView(activity);
                body.setText(text);
                body.setTextColor(textColor);
                body.setTextSize(15);
                body.setGravity(Gravity.CENTER);
                body.setPadding(pad, pad, pad, pad);
                root.addView(body);
            }
            LinearLayout buttons = new LinearLayout(activity);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            for (final ButtonParams params : new ButtonParams[]{negativeParams, positiveParams}) {
                if (params == null || params.text == null) {
                    continue;
                }
                TextView button = new TextView(activity);
                button.setText(params.text);
                button.setTextColor(params.textColor);
                button.setTextSize(16);
                button.setGravity(Gravity.CENTER);
                button.setPadding(0, pad * 3 / 4, 0, pad * 3 / 4);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (params.listener != null) {
                            params.listener.onClick(v);
                        }
                        dialog.dismiss();
                    }
                });
                buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
            root.addView(buttons);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
        }
    }
}
