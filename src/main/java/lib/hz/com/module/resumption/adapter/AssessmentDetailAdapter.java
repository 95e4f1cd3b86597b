/*
 * Binds a two-level expandable list for an assessment: view type 0 rows show a DeputyItem with its
 * description, final score and an expand or collapse arrow, and view type 1 rows show a
 * DeputyItemDetail with its remark and signed score. The constructor registers no layouts, so
 * registerItemTypes has to run before rows are bound. Tapping a header row expands or collapses it
 * through the base adapter. Its info icon goes to the owner's item-child listener, and tapping a
 * detail row posts that detail on RxBus.
 */
package lib.hz.com.module.resumption.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;

import java.util.List;

import lib.hz.com.module.resumption.ResumptionResources;
import lib.hz.com.module.resumption.bean.DeputyItem;
import lib.hz.com.module.resumption.bean.DeputyItemDetail;

// 二级适配器
public class AssessmentDetailAdapter extends BaseMultiItemQuickAdapter<
        MultiItemEntity,
        BaseViewHolder> {
    private static final String TAG = "AssessmentDetailAdapter";
    public AssessmentDetailAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    /**
     * Maps view type 0 to the header layout and 1 to the detail layout, the same numbers convert
     * switches on.
     */
    public void registerItemTypes() {
        addItemType(0, ResumptionResources.layout.module_resumption_item_expand_lv0);
        addItemType(1, ResumptionResources.layout.module_resumption_item_expand_lv1);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity iitem) {
        switch (holder.getItemViewType()) {
            case 0: {
                // Type 0 rows are cast to DeputyItem, so a type 0 entity of another class throws
                // ClassCastException here.
                DeputyItem item = (DeputyItem) iitem;
                holder.setText(ResumptionResources.id.tv_content, item.getItemSortDesc());

                TextView tvScore = holder.getView(ResumptionResources.id.tv_score);

                // Routes taps on the info icon to the adapter's OnItemChildClickListener instead
                // of the row's own click listener.
                holder.addOnClickListener(ResumptionResources.id.iv_info);

                tvScore.setText(item.getFinalScore() + "分");

                tvScore.setCompoundDrawablesWithIntrinsicBounds(0, 0, !item.isExpanded() ? ResumptionResources.drawable.ic_expand_more_gray_24dp
                        : ResumptionResources.drawable.ic_expand_less_gray_24dp, 0);

                // 展开二级列表
                holder.itemView.setOnClickListener(DebouncedListeners.debounce(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens rather than captured at bind
                        // time, because expanding or collapsing rows above shifts this row's
                        // position.
                        int pos = holder.getAdapterPosition();
                        Log.d(TAG, "Level 1 item pos: " + pos);
                        if (item.isExpanded()) {
                            collapse(pos, false);
                        } else {
                            expand(pos, false);
                        }
                    }
                }));
                break;
            }
            case 1: {
                final DeputyItemDetail detail = (DeputyItemDetail) iitem;

                holder.setText(ResumptionResources.id.tv_content, detail.getRemark());
                TextView tvScore = holder.getView(ResumptionResources.id.tv_score);

                // Positive scores get a plus sign, e.g. 3 gives +3; zero and negatives print as
                // they are, e.g. 0 gives 0 and -2 gives -2.
                if (detail.getScore() > 0) {
                    tvScore.setText("+" + detail.getScore());
                } else {
                    tvScore.setText("" + detail.getScore());
                }
                // Only positive scores get the red up arrow; a score of 0 shares the green down
                // arrow with negatives.
                tvScore.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        detail.getScore() > 0 ? ResumptionResources.drawable.ic_arrow_upward_red_24dp
                                : ResumptionResources.drawable.ic_arrow_downward_green_24dp, 0);
                holder.itemView.setOnClickListener(DebouncedListeners.debounce(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail itself is the event; AssessmentDetailActivity subscribes to
                        // DeputyItemDetail and requests its description from it.
                        RxBus.getInstance().post(detail);
                    }
                }));
                break;
            }
        }
    }
}
