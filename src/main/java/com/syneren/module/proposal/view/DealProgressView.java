/*
 * A padded vertical card that shows a content text above an image grid and a vertical list of
 * action strings. init builds the two adapters over the imageList and actionList fields. setData
 * then refreshes both adapters from whatever those lists hold at that moment and sets the content
 * text. The only value setData reads from its argument is getContent, so changes to the two lists
 * appear only through a later setData call.
 */
package com.syneren.module.proposal.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneren.lib.adapter.ItemViewHolder;
import com.syneren.lib.adapter.ListRecyclerAdapter;
import com.syneren.lib.common.ui.view.HZGridView;
import com.syneren.lib.log.DensityUtils;
import com.syneren.module.proposal.R;
import com.syneren.module.proposal.adapter.ImageListAdapter;
import com.syneren.module.proposal.bean.IContentInfo;

import java.util.ArrayList;
import java.util.List;

public class DealProgressView extends LinearLayout {

  @BindView(R.id.tv_content) TextView tvContent;
  @BindView(R.id.gv_images) HZGridView gvImages;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;


  /**
   * Both lists start empty and are package-visible. The adapters built in init read from them.
   */
  List<String> imageList = new ArrayList<>();
  List<String> actionList = new ArrayList<>();
  ImageListAdapter imagesAdapter;
  ListRecyclerAdapter<String> actionAdapter;

  public DealProgressView(Context context) {
    super(context);
    init(context);
  }

  public DealProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public DealProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public DealProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  /**
   * Every constructor goes through here, so the card background, padding and adapters are set up
   * the same way however the view is created.
   */
  private void init(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.custom_deal_progress, this, true);
    ButterKnife.bind(view);
    LayoutParams layoutParams = new LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    // The padding of 8 is passed through DensityUtils.dp2px before it is applied to all four
    // sides.
    int padding = DensityUtils.dp2px(8f);
    setPadding(padding, padding, padding, padding);
    setLayoutParams(layoutParams);
    setOrientation(VERTICAL);
    setBackgroundResource(R.drawable.bg_card);
    imagesAdapter = new ImageListAdapter(getContext(), imageList);
    gvImages.setAdapter(imagesAdapter);

    // Each action string is written into the tv_action view of one item_action row.
    actionAdapter = new ListRecyclerAdapter<String>(R.layout.item_action) {
      @Override protected void convert(ItemViewHolder holder, String item, int position) {
        holder.setText2(R.id.tv_action, item);
      }
    };
    recyclerView.setAdapter(actionAdapter);
    // LinearLayoutManager with only a context lays the rows out vertically.
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
  }

  /**
   * A null data argument throws only at the getContent call, after both adapters have been
   * refreshed.
   */
  public void setData(IContentInfo data) {
    imagesAdapter.notifyDataSetChanged();
    actionAdapter.setItems(actionList);
    tvContent.setText(data.getContent());
  }


}
