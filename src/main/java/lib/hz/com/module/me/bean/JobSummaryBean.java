/*
 * Holds one job summary entry with its id, text and creation time. Equality and hashing use only
 * ID, so entries with the same ID are one element in sets and maps even if their text differs.
 */
package lib.hz.com.module.me.bean;

import com.syneren.lib.common.bean.IAcquireId;

import java.io.Serializable;
import java.util.Objects;

/**
 * @版本描述：工作摘要bean
 */
public class JobSummaryBean implements IAcquireId, Serializable {
    private String ID;
    private String Summary;
    private String CreateTime;

    public JobSummaryBean(){}

    /**
     * Stores the three values as given, with no null checks.
     */
    public JobSummaryBean(String ID, String summary, String createTime) {
        this.ID = ID;
        Summary = summary;
        CreateTime = createTime;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Reports ID as the identifier for the IAcquireId contract.
     */
    @Override
    public String acquireId() {
        return ID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance never equals a JobSummaryBean.
        if (o == null || getClass() != o.getClass()) return false;
        JobSummaryBean bean = (JobSummaryBean) o;
        // Only ID counts: ("7","a","t1") equals ("7","b","t2"), and two beans with null IDs are
        // also equal.
        return Objects.equals(ID, bean.ID);

    }

    @Override
    public int hashCode() {
        // Kept in step with equals: equal IDs give equal hashes, and a null ID hashes to 0.
        return Objects.hashCode(ID);
    }

}
