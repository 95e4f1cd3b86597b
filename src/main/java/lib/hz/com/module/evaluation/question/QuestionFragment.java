/*
 * Shows one Question passed in through the fragment arguments and writes the user's self score and
 * remark back into it. newInstance stores the Question under the "Question" key, and onCreate
 * reads it back, using an empty Question when none is stored. onActivityCreated then runs initData
 * to look up the views and initView to fill them; the order matters because initView uses the
 * fields that initData assigns. A host calls collectSelfScore only after the views exist, to check
 * the entry and get back the updated Question.
 */
package lib.hz.com.module.evaluation.question;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syneren.lib.common.base.BaseFragment;
import com.syneren.lib.log.ToastHelper;

import lib.hz.com.module.evaluation.R;
import lib.hz.com.module.evaluation.bean.Question;

@SuppressWarnings({"all"})
public class QuestionFragment extends BaseFragment {

    private TextView tvTitle;
    private TextView tvQuestion;
    private TextView tvScore;
    private EditText edtRemark;
    private EditText edtSelfScore;
    private TextView tvPage;

    // Never null after onCreate; collectSelfScore changes this same instance and returns it rather
    // than a copy.
    private Question question;

    // The "Question" key must match the one read in onCreate, or the fragment falls back to an
    // empty Question.
    public static QuestionFragment newInstance(Question question) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Question", question);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the empty fallback, initView would call getters on null and throw.
        question = (Question) getArguments().getSerializable("Question");
        if (question == null) {
            question = new Question();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_evaluation_fragment_question, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run first, because initView calls setText on the view fields it assigns.
        initData();
        initView();
    }

    @Override
    protected void initData() {
        super.initData();
        assert getActivity() != null;

        tvTitle = findView(R.id.tv_title);
        tvQuestion = findView(R.id.tv_question);
        tvPage = findView(R.id.tv_page);
        tvScore = findView(R.id.tv_score);
        edtRemark = findView(R.id.edt_remark);
        edtSelfScore = findView(R.id.edt_self_score);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(question.getTitle());
        tvQuestion.setText(question.getQuestionContent());
        tvScore.setText(question.getScore());
        // Builds the page label from the two numbers, e.g. index 3 and total 10 give "3/10".
        tvPage.setText(String.format("%d/%d", question.getIndex(), question.getTotalPage()));
    }

    // On an empty or unparsable field or an out-of-range score, this shows a toast and returns null. Only on
    // success are the self score and remark written into the question, and that same instance is
    // returned.
    public Question collectSelfScore() {
        if (TextUtils.isEmpty(edtSelfScore.getText())) {
            ToastHelper.showToast("请先完成该项自评");
            return null;
        } else {
            float score;
            try {
                // Accepts decimal text such as "7.5"; text such as "abc" throws and is handled as
                // an empty entry.
                score = Float.valueOf(edtSelfScore.getText().toString());
            } catch (NumberFormatException e) {
                ToastHelper.showToast("请先完成该项自评");
                return null;
            }
            // The bound is applied only when one is set, and the test is strict: with a maximum of
            // 10, an entry of 10 passes and 10.5 is rejected.
            if (question.hasMaxScore() && score > question.getMaxScore()) {
                ToastHelper.showToast("评分不能超过" + question.getMaxScore());
                return null;
            }

            // Same rule for the lower bound: with a minimum of 0, an entry of 0 passes and -1 is
            // rejected.
            if (question.hasMinScore() && score < question.getMinScore()) {
                ToastHelper.showToast("评分不能低于" + question.getMinScore());
                return null;
            }
            question.setSelfScore(score);
            question.setRemark(edtRemark.getText().toString());
        }
        return question;
    }

}
