/*
 * A category row of the archive list for an expandable multi-type adapter, with both its level and
 * its item type fixed at 0. Its expansion state and child rows are kept apart from resumptionList.
 * getSubItems returns only what setSubItems last stored and is null until then, so children show
 * only once they have been set.
 */
package lib.hz.com.module.resumption.bean;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/** A category of the performance archive (row type 0); its resumption list holds the item rows. */
public class ResumptionArchivesGroup implements IExpandable<ResumptionArchivesItem>, MultiItemEntity, Serializable {
    private String categoryName;
    private List<ResumptionArchivesItem> resumptionList;
    /**
     * These two fields are transient, so they are left out of serialized form and come back as
     * false and null after deserialization.
     */
    private transient boolean expanded;
    private transient List<ResumptionArchivesItem> subItems;

    public String getCategoryName() {
        return categoryName;
    }

    public List<ResumptionArchivesItem> getResumptionList() {
        return resumptionList;
    }

    public void setSubItems(List<ResumptionArchivesItem> subItems) {
        this.subItems = subItems;
    }

    @Override
    public List<ResumptionArchivesItem> getSubItems() {
        return subItems;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
