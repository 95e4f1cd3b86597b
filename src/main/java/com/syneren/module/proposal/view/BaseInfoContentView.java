/*
 * Card view that shows a proposal's body: a category title, a grid of property labels, a grid of
 * images, the HTML content in a WebView and a clickable list of attached documents. Each
 * constructor inflates and binds the layout and wires adapters to lists owned by this view.
 * setData later refills those lists and notifies the adapters. Taps on a document are debounced
 * and passed to the listener set through setOnDocClickListener, if there is one.
 */
package com.syneren.module.proposal.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneren.lib.adapter.ItemViewHolder;
import com.syneren.lib.adapter.ListRecyclerAdapter;
import com.syneren.lib.common.bean.DocBean;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.view.HZGridView;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.TextHighlighter;
import com.syneren.module.proposal.R;
import com.syneren.module.proposal.R2;
import com.syneren.module.proposal.adapter.ImageListAdapter;
import com.syneren.module.proposal.adapter.LabelListAdapter;
import com.syneren.module.proposal.bean.ProposalBaseInfo;

import java.util.ArrayList;
import java.util.List;

public class BaseInfoContentView extends LinearLayout {
    /**
     * Callback for a tapped attachment; it receives the DocBean of the tapped row.
     */
    public interface OnDocClickListener{
        void onDocClick(DocBean docBean);
    }

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.gv_property)
    HZGridView gvProperty;

    @BindView(R2.id.web_view_content)
    WebView web_view_content;

    @BindView(R2.id.gv_images)
    HZGridView gvImages;

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    LabelListAdapter propertyAdapter;
    ImageListAdapter imageAdapter;
    ListRecyclerAdapter<DocBean> docAdapter;

    /**
     * The adapters are built over these same list objects, so setData changes them in place with
     * clear and addAll rather than replacing them. Replacing them would leave the adapters showing
     * the old lists.
     */
    List<String> properties = new ArrayList<>();
    List<String> images = new ArrayList<>();
    List<DocBean> docs = new ArrayList<>();

    public BaseInfoContentView(Context context) {
        super(context);
        initView(context);
    }

    public BaseInfoContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseInfoContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BaseInfoContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        ButterKnife.bind(
                LayoutInflater.from(context)
                        .inflate(R.layout.custom_base_info_content, this, true)
        );


        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );

        // 8dp converted to pixels for the screen density, used on all four sides.
        int pro8 = DensityUtils.dp2px(8.0F);
        setPadding(pro8, pro8, pro8, pro8);
        setLayoutParams(params);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.bg_card);

        propertyAdapter = new LabelListAdapter(getContext(), properties);
        gvProperty.setAdapter(propertyAdapter);

        imageAdapter = new ImageListAdapter(getContext(), images);
        gvImages.setAdapter(imageAdapter);

        // Each document row shows only the document name.
        docAdapter = new ListRecyclerAdapter<DocBean>(R.layout.item_action) {
            @Override
            protected void convert(ItemViewHolder helper, DocBean item, int position) {
                helper.setText2(R.id.tv_action, item.getDocName());
            }
        };
        recyclerView.setAdapter(docAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The debounce wrapper drops quick repeated taps. docClickListener is read at tap time, so
        // the listener can be set before or after setData.
        docAdapter.setOnItemClickListener(DebouncedListeners.debounce(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DocBean bean = docAdapter.getItem(position);
                if (docClickListener != null) {
                    docClickListener.onDocClick(bean);
                }
            }
        }));
    }


    /**
     * data.getProperties() and data.getFileList() must be non-null, because addAll throws on null.
     * The content is loaded as UTF-8 HTML with a null base URL, so relative links inside it have
     * no base to resolve against.
     */
    public void setData(ProposalBaseInfo data) {
        properties.clear();
        properties.addAll(data.getProperties());
        propertyAdapter.notifyDataSetChanged();

        imageAdapter.notifyDataSetChanged();

        docs.clear();
        docs.addAll(data.getFileList());
        docAdapter.setItems(docs);

        web_view_content.loadDataWithBaseURL(null,
                data.getProposalContent(), "text/html", "utf-8", null);
        tvTitle.setText(
                buildTitle(data)
        );
    }

    /**
     * With an empty second-level name, the title is only the first-level name passed through
     * emptyToSpace. Otherwise the title is "LV1/LV2"; for example, first level A and second level
     * B give "A/B".
     */
    private String buildTitle(ProposalBaseInfo data) {
        return TextUtils.isEmpty(data.getClassificationLV2Name())
                ? String.format(
                "%s",
                TextHighlighter.emptyToSpace(data.getClassificationLV1Name())
        )
                : String.format(
                "%s/%s",
                data.getClassificationLV1Name(),
                data.getClassificationLV2Name()
        );
    }

    /**
     * Stays null until set, and while it is null document taps do nothing.
     */
    private OnDocClickListener docClickListener;

    public void setOnDocClickListener(OnDocClickListener listener) {
        this.docClickListener = listener;
    }

}
