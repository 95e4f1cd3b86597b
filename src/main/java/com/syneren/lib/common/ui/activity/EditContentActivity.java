/*
 * A one-field text editor screen. The static starters pack the title, maximum length, text, line
 * mode and result mode into an intent. initView reads these to set up the field, its length filter
 * and a live character count. confirm then sends the text back either as the result or on the
 * RxBus, depending on the result flag, and finishes.
 */
package com.syneren.lib.common.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.syneren.lib.common.R;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;

/**
 * Edits one text: opened with a title, a maximum length (-1 = no limit) and the current text. On
 * "确定" the text goes back to the opener: as the activity result (read it with getResultText or
 * getContent) when started for a result, otherwise posted as a String event on the RxBus.
 */
public class EditContentActivity extends ToolbarActivity {

    /**
     * Intent extra keys; CONTENT names both the text passed in and the text returned.
     */
    private static final String TITLE = "Title", MAX_LENGTH = "MaxLength", CONTENT = "Content",
            LINE_FEED = "LineFeed", FOR_RESULT = "ForResult";

    private EditText contentView;
    private TextView countView;
    /**
     * Zero or below means no limit: no filter is set and the count shows only the length.
     */
    private int maxLength;

    /** Opens the editor; the confirmed text is posted as a String event. */
    public static void start(Context context, String title, int maxLength, String content) {
        // forResult is false here, so the confirmed text is posted on the RxBus; line breaks are
        // allowed.
        context.startActivity(intent(context, title, maxLength, content, true, false));
    }

    public static void startForResult(Context context, String title, int maxLength, String content, int requestCode) {
        startForResultWithLineFeed(context, title, maxLength, content, true, requestCode);
    }

    /** lineFeed false keeps the text to one line. */
    public static void startForResultWithLineFeed(Context context, String title, int maxLength, String content,
                                                  boolean lineFeed, int requestCode) {
        Intent intent = intent(context, title, maxLength, content, lineFeed, true);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // A context that is not an activity cannot receive a result, so the flag is turned off
            // and the text goes on the RxBus instead. NEW_TASK is needed to start an activity from
            // such a context.
            context.startActivity(intent.putExtra(FOR_RESULT, false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** The result comes back to the fragment's onActivityResult. */
    public static void startForResult(Context context, Fragment fragment, String title, int maxLength, String content,
                                      boolean lineFeed, int requestCode) {
        fragment.startActivityForResult(intent(context, title, maxLength, content, lineFeed, true), requestCode);
    }

    public static String getResultText(Intent data) {
        // Null data, as when the screen is left without confirming, gives null.
        return data == null ? null : data.getStringExtra(CONTENT);
    }

    public static String getContent(Intent data) {
        return getResultText(data);
    }

    private static Intent intent(Context context, String title, int maxLength, String content, boolean lineFeed,
                                 boolean forResult) {
        return new Intent(context, EditContentActivity.class)
                .putExtra(TITLE, title)
                .putExtra(MAX_LENGTH, maxLength)
                .putExtra(CONTENT, content)
                .putExtra(LINE_FEED, lineFeed)
                .putExtra(FOR_RESULT, forResult);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.lib_common_activity_edit_content;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        setTitle2(intent.getStringExtra(TITLE));
        // Falls back to -1, meaning no limit, when the extra is missing.
        maxLength = intent.getIntExtra(MAX_LENGTH, -1);
        contentView = findViewById(R.id.et_content);
        countView = findViewById(R.id.tv_count);
        if (!intent.getBooleanExtra(LINE_FEED, true)) {
            // A plain text class without the multi-line flag keeps the field to a single line.
            contentView.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        if (maxLength > 0) {
            contentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        contentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount();
            }
        });
        // The filter is set before the text, so a passed-in text longer than maxLength is cut to
        // that length.
        contentView.setText(intent.getStringExtra(CONTENT));
        showCount();
        findViewById(R.id.btn_confirm).setOnClickListener(v -> confirm());
        statusLayoutManager.showContent();
    }

    private void showCount() {
        int n = contentView.getText().length();
        // With 12 characters and maxLength 50 this shows "12/50"; with no limit it shows "12".
        countView.setText(maxLength > 0 ? n + "/" + maxLength : String.valueOf(n));
    }

    private void confirm() {
        String text = contentView.getText().toString();
        // Defaults to false, so an intent without the flag posts the text on the RxBus.
        if (getIntent().getBooleanExtra(FOR_RESULT, false)) {
            setResult(RESULT_OK, new Intent().putExtra(CONTENT, text));
        } else {
            RxBus.getDefault().post(text);
        }
        // Finishing after setResult delivers the text to the opener's onActivityResult.
        finish();
    }

    /**
     * The screen loads nothing, so there is nothing to retry.
     */
    @Override
    protected void onRetry() {
    }
}
