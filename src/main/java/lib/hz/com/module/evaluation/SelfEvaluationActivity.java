package lib.hz.com.module.evaluation;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.common.bean.TodoEventBean;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.ui.base.activity.SimpleToolbarActivity;
import com.syneren.lib.log.ClickGuard;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import lib.hz.com.module.evaluation.api.QuestionRepository;
import lib.hz.com.module.evaluation.bean.Question;
import lib.hz.com.module.evaluation.question.QuestionFragment;

/**
 * 提交自评结果
 * 评估项目
 *
 */
@Route(path = "/module_evaluation/activity/selfEvaluation")
public class SelfEvaluationActivity extends SimpleToolbarActivity {

    private Toolbar toolbar;
    private TextView prevButton;
    private TextView nextButton;
    private String todoId;
    /**
     * Holds one answer per page, where answers.get(n) is the answer for page n.
     */
    private List<Question> answers;
    private List<QuestionFragment> fragments;
    private QuestionFragment currentFragment;

    /**
     * Assigned in onPrepareOptionsMenu; showPage uses it, so the menu must be prepared before the
     * first page is shown.
     */
    private MenuItem submitItem;//提交按钮

    private final int requestCode = 1000;

    /**
     * This zero-based index into fragments is shared by showPage, the nav buttons and
     * saveCurrentAnswer.
     */
    private int currentPage = 0;//当前展示的页面

    @Override
    protected void initView() {
        initPageData();
        showContent();
        initViews();
        onRetry();
    }

    @Override
    protected void onRetry() {
        //网络请求
        String params = new JsonParams.Builder()
                .put("BizID", todoId)
                .build();
        // When the request fails, the status layout shows its error view, and the pages stay as
        // they were.
        requestHelper.subscribe(QuestionRepository.getInstance()
                        .fetchQuestions(RequestBuilder.forData(params)),
                questions -> onQuestionsLoaded(questions)
                , (ErrorCallback) error -> statusLayoutManager.showError());
    }

    /**
     * Each load replaces all pages. Questions are numbered from 1 and given the total, e.g. three
     * questions become 1/3, 2/3, 3/3. An empty list shows no page.
     */
    private void onQuestionsLoaded(List<Question> questions) {
        fragments.clear();//清空数据
        for (int i = 0; i < questions.size(); i++) {
            Question question = questions.get(i);
            question.setIndex(i + 1);
            question.setTotalPage(questions.size());
            fragments.add(QuestionFragment.newInstance(question));
        }
        //显示当前页的问题
        if (!fragments.isEmpty()) {
            // The first argument only picks the slide direction: a list with more than one
            // question slides in from the right.
            showPage(questions.size() > 1, currentPage);
        }
        statusLayoutManager.showContent();
    }

    private void showPage(boolean next, int index) {
        currentFragment = fragments.get(index);
        int enterAnim = next ? R.anim.slide_right_in : R.anim.slide_left_in;
        int outAnim = next ? R.anim.slide_left_out : R.anim.slide_right_out;
        // replace swaps out the previous question's fragment, so only one page is in the container
        // at a time.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(enterAnim, outAnim).replace(R.id.container, currentFragment).commit();

        //控制按钮状态
        if (fragments.size() == 1) {
            submitItem.setVisible(true);
            prevButton.setEnabled(false);
            nextButton.setEnabled(false);
            prevButton.setTextColor(getResources().getColor(R.color.text_gray));
            nextButton.setTextColor(getResources().getColor(R.color.text_gray));
        } else if (index == 0) {
            submitItem.setVisible(false);
            prevButton.setEnabled(false);
            nextButton.setEnabled(true);
            prevButton.setTextColor(getResources().getColor(R.color.text_gray));
            nextButton.setTextColor(getResources().getColor(R.color.text_black));
        } else if (index == fragments.size() - 1) {
            submitItem.setVisible(true);
            prevButton.setEnabled(true);
            nextButton.setEnabled(false);
            prevButton.setTextColor(getResources().getColor(R.color.text_black));
            nextButton.setTextColor(getResources().getColor(R.color.text_gray));
        } else {
            submitItem.setVisible(false);
            prevButton.setEnabled(true);
            nextButton.setEnabled(true);
            prevButton.setTextColor(getResources().getColor(R.color.text_black));
            nextButton.setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    @Override
    protected void showContent() {
        super.showContent();

        //显示标题
        setupToolbar(toolbar, "自评");
        //获取传递过来的参数
        todoId = getIntent().getStringExtra("id");
        // Both lists are created here, before onRetry runs; onQuestionsLoaded and
        // saveCurrentAnswer rely on them not being null.
        answers = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.module_evaluation_activity_self_evaluation;
    }

    @Override
    protected void initViews() {
        super.initViews();
        //初始化上一题下一题
        prevButton.setOnClickListener(view -> {
            // Going back does not save the current page, so edits made there since the last
            // forward move are not kept.
            if (currentPage > 0) {
                showPage(false, --currentPage);
            }
        });
        nextButton.setOnClickListener(view -> {
            if (currentPage < fragments.size() - 1) {
                // The page only advances when the current fragment returned an answer.
                if (saveCurrentAnswer()) {//收集答案
                    showPage(true, ++currentPage);
                }
            }
        });
    }

    //收集答案列表
    private boolean saveCurrentAnswer() {
        Question answer = currentFragment.collectSelfScore();
        if (answer != null) {
            // For example, on currentPage 1 the first time, answers has size 1, so the answer is
            // appended; after going back and forward again, the size is 2, so index 1 is
            // overwritten.
            if (currentPage < answers.size()) {
                answers.set(currentPage, answer);
            } else {
                answers.add(answer);
            }
        }
        // A false result stops both moving forward and submitting.
        return answer != null;
    }

    @Override
    protected void initPageData() {
        super.initPageData();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        prevButton = (TextView) findViewById(R.id.tv_prev);
        nextButton = (TextView) findViewById(R.id.tv_next);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each time the menu is prepared, submit is hidden again until showPage shows it.
        submitItem = menu.getItem(0).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Rapid repeat taps are consumed here and do nothing.
        if (ClickGuard.isRapidClick()) {
            return true;
        }
        if (item.getItemId() == R.id.action_submit) {
            if (saveCurrentAnswer()) {//收集最后一页答案
                //网络请求
                RequestBuilder builder = RequestBuilder.forData(new JsonParams.Builder()
                        .put("SelfEstimate", JsonUtils.toJson(answers))
                        .build());
                requestHelper.subscribe(QuestionRepository.getInstance().saveAnswers(builder),
                        (ValueCallback2<String>) result -> {
                            TodoEventBean bean = new TodoEventBean();
                            bean.setIndex(getIntent().getIntExtra("Index", -1));
                            bean.setTodoID(todoId);
                            RxBus.getInstance().post(bean);
                            finish();
                            ToastHelper.showToast("提交成功");
                        }
                );
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
