/*
 * Models one scored item as a top-level row of an expandable list in the
 * BaseRecyclerViewAdapterHelper library. getSubItems hands the adapter the same DetailList the
 * setter stores, so its DeputyItemDetail entries appear as child rows when this row is expanded.
 * Rows are told apart by item type: 0 here and 1 in DeputyItemDetail.
 */
package lib.hz.com.module.resumption.bean;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeputyItem implements IExpandable<DeputyItemDetail>, MultiItemEntity, Serializable {

    private String ID;
    private float FinalScore;
    private String ItemTitle;
    private String ItemSortDesc;
    private String Rules;
    /**
     * Tracks whether the row is currently expanded, not whether it can expand; it starts false, so
     * rows first show collapsed.
     */
    private boolean mExpandable = false;

    private List<DeputyItemDetail> DetailList = new ArrayList<>();

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public float getFinalScore() {
        return FinalScore;
    }

    public void setFinalScore(float FinalScore) {
        this.FinalScore = FinalScore;
    }

    public String getItemTitle() {
        return ItemTitle;
    }

    public void setItemTitle(String ItemTitle) {
        this.ItemTitle = ItemTitle;
    }

    public String getItemSortDesc() {
        return ItemSortDesc;
    }

    public void setItemSortDesc(String itemSortDesc) {
        ItemSortDesc = itemSortDesc;
    }

    public String getRules() {
        return Rules;
    }

    public void setRules(String Rules) {
        this.Rules = Rules;
    }

    public List<DeputyItemDetail> getDetailList() {
        return DetailList;
    }

    public void setDetailList(List<DeputyItemDetail> DetailList) {
        this.DetailList = DetailList;
    }


    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    /**
     * Returns the live list, so a list passed to setDetailList becomes the child rows on the next
     * expansion.
     */
    @Override
    public List<DeputyItemDetail> getSubItems() {
        return DetailList;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 marks this as the top level of the expandable hierarchy.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
