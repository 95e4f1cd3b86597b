/*
 * Holds one job summary's id, text and attached images, and exposes the id through IAcquireId. It
 * does not override equals, so two instances with the same ID are still different objects.
 */
package lib.hz.com.module.me.bean;

import com.syneren.lib.common.bean.IAcquireId;
import com.syneren.lib.common.bean.ImageBean;

import java.io.Serializable;
import java.util.List;

public class JobSummaryDetailBean implements IAcquireId, Serializable {

    private String ID;
    private String Summary;
    /**
     * Attached images; null until set, and the list is stored as given.
     */
    private List<ImageBean> AttachmentList;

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

    public List<ImageBean> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<ImageBean> attachmentList) {
        AttachmentList = attachmentList;
    }

    /**
     * Reports ID as the identifier; the value can be null.
     */
    @Override
    public String acquireId() {
        return ID;
    }
}
