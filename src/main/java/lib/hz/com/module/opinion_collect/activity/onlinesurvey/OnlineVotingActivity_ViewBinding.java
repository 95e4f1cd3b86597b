package lib.hz.com.module.opinion_collect.activity.onlinesurvey;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lib.hz.com.module.opinion_collect.R;

/**
 * Binds title, description and submit button, and unbind nulls them, throwing on a second call.
 * The activity sets the submit click listener itself.
 */
public class OnlineVotingActivity_ViewBinding implements Unbinder {
    private OnlineVotingActivity target;

    public OnlineVotingActivity_ViewBinding(OnlineVotingActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        OnlineVotingActivity target = this.target;
        if(null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvDesc = null;
        target.mBtnSubmit = null;
    }
}
