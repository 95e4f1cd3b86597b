/*
 * Connects AddSuggestActivity to its inflated layout. The constructor fills the label and input
 * fields from the root view and routes commit-button taps to onClickSubmit; unbind undoes all of
 * it.
 */
package lib.hz.com.module.tracking_supervision.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lib.hz.com.module.tracking_supervision.R;

public class AddSuggestActivity_ViewBinding implements Unbinder {

    private AddSuggestActivity target;

    /**
     * Kept so that unbind can detach the click listener set in the constructor.
     */
    private View commitButton;

    public AddSuggestActivity_ViewBinding(AddSuggestActivity target, View root) {
        this.target = target;
        target.tv_suggest = Utils.findRequiredViewAsType(root, R.id.tv_suggest, "field 'tv_suggest'", TextView.class);
        target.et_content = Utils.findRequiredViewAsType(root, R.id.et_content, "field 'et_content'", EditText.class);
        commitButton = Utils.findRequiredView(root, R.id.btn_commit, "method 'onClickSubmit'");
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not call
        // onClickSubmit twice.
        commitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        AddSuggestActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_suggest = null;
        target.et_content = null;
        commitButton.setOnClickListener(null);
        commitButton = null;
    }
}
