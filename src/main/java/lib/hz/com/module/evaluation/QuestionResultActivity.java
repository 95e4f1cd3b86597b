/*
 * Shows a grid of numbered evaluation items, each drawn as a green or red circle by whether the
 * item matched. initData runs onPreLoad to find the views, then onRetry to build the list and
 * adapter, then onEmpty to attach listeners; that order matters because onRetry and onEmpty use
 * the fields onPreLoad fills. Tapping an item returns its position to the caller, while the submit
 * button just closes the screen.
 */
package lib.hz.com.module.evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.syneren.lib.common.base.BaseActivity;
import com.syneren.lib.common.base.BaseListAdapter;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;

import java.util.ArrayList;
import java.util.List;

import lib.hz.com.module.evaluation.bean.QuestionResult;

/**
 * 评估项目
 *
 */
@Deprecated
public class QuestionResultActivity extends BaseActivity {

    private Toolbar toolbar;
    private Button submitButton;
    private GridView gridView;

    private ArrayList<QuestionResult> results;
    private ResultAdapter adapter;

    @Override
    protected void initListener() {
        // The findViewById calls in onPreLoad find nothing unless this layout has been set before
        // them.
        setContentView(R.layout.module_evaluation_activity_question_result);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        onPreLoad();
        onRetry();
        onEmpty();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onRetry() {
        super.onRetry();
        //显示标题
        setupToolbar(toolbar, "评估项");

        // The list read from the "Result" extra is replaced on the next line, because loadResults
        // assigns a fresh list to the same field.
        results = (ArrayList<QuestionResult>) getIntent().getSerializableExtra("Result");

        loadResults();//初始化假数据

        // The adapter is given the field's current list, so it must be created after loadResults
        // has filled it.
        adapter = new ResultAdapter(this, results);
        gridView.setAdapter(adapter);
    }

    private void loadResults() {
        //初始化假数据
        results = new ArrayList<>();
        // Builds ten items numbered 1 to 10, where an even loop counter marks a match; for example
        // i=0 gives item 1 matched (green) and i=1 gives item 2 unmatched (red).
        for (int i = 0; i < 10; i++) {
            QuestionResult result = new QuestionResult();
            result.setIndex(i + 1);
            if (i % 2 == 0) {
                result.setAccordResult(true);
            } else {
                result.setAccordResult(false);
            }
            results.add(result);
        }
    }

    @Override
    protected void onEmpty() {
        super.onEmpty();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without calling setResult, so the caller receives Android's default
                // RESULT_CANCELED and no "Data".
                finish();
            }
        });

        // The click listener is wrapped by DebouncedListeners, so rapid repeated taps do not each
        // call finishWithResult.
        gridView.setOnItemClickListener(DebouncedListeners.wrap(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                finishWithResult(position);
            }
        }));
    }

    private void finishWithResult(int position) {
        Intent data = new Intent();
        // Grid clicks pass a position of 0 or more, so "Data" holds the zero-based index of the
        // tapped item, e.g. 0 for the cell labelled 1.
        if (position >= 0) {
            data.putExtra("Data", position);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onPreLoad() {
        super.onPreLoad();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        submitButton = (Button) findViewById(R.id.btn_submit);
        gridView = (GridView) findViewById(R.id.grid_view);
    }

    public class ResultAdapter extends BaseListAdapter<QuestionResult> {
        private int defaultColor = R.color.white;//背景色

        public ResultAdapter(Context context, List<QuestionResult> models) {
            super(context, models);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Only a new row is inflated and looked up; a recycled convertView reuses the
            // ViewHolder stored in its tag, which saves repeated findViewById calls.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.module_evaluation_item_question_result, null);
                holder = new ViewHolder();

                //索引
                holder.indexView = (TextView) convertView.findViewById(R.id.tv_index);
                //背景
                holder.bgView = (TextView) convertView.findViewById(R.id.tv_bg);
                //保存View结构
                convertView.setTag(holder);
            } else {
                //从缓存中获取
                holder = (ViewHolder) convertView.getTag();
            }
            //绑定数据
            QuestionResult item = getItem(position);
            holder.indexView.setText(String.valueOf(item.getIndex()));
            // Both branches set a background, so a recycled view never keeps the colour of the
            // item it showed before.
            if (item.isAccordResult()) {
                holder.bgView.setBackgroundResource(R.drawable.shape_circle_green);
            } else {
                holder.bgView.setBackgroundResource(R.drawable.shape_circle_red);
            }
            return convertView;
        }

        class ViewHolder {
            private TextView indexView;
            private TextView bgView;
        }
    }
}
