/*
 * Holds one archive entry, made up of an ID, a category ID, content text, a count and a proposal
 * flag, and reports a fixed item type for use in a multi-type list.
 */
package lib.hz.com.module.resumption.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResumptionArchivesItem implements MultiItemEntity, Serializable {

    /**
     * Filled from the JSON key ID even though the field name is lower-case.
     */
    @SerializedName("ID")
    private String id;
    private int count;
    /**
     * Gson reads the key isProposal; setProposal and isProposal are only the Java accessors.
     */
    private boolean isProposal;
    private String resumptionCategoryID;
    private String content;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResumptionCategoryID() {
        return resumptionCategoryID;
    }

    public void setResumptionCategoryID(String resumptionCategoryID) {
        this.resumptionCategoryID = resumptionCategoryID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isProposal() {
        return isProposal;
    }

    public void setProposal(boolean proposal) {
        isProposal = proposal;
    }

    /**
     * Always 1, whatever isProposal holds.
     */
    @Override
    public int getItemType() {
        return 1;
    }

}
