/*
 * Progress data for a supervised item: a Content text and a list of progress entries. Each entry
 * holds money and progress situation text, a submit time and an ID. Unlike
 * ProjectSupervisionDetial, neither class implements Serializable, so they cannot be put into a
 * Bundle as Serializable extras.
 */
package lib.hz.com.module.tracking_supervision.bean;

import java.util.List;

public class SupervisionProgress {
    private String Content;
    private List<SupervisionProgressItem> List;

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public List<SupervisionProgressItem> getList() {
        return List;
    }

    public void setList(List<SupervisionProgressItem> List) {
        this.List = List;
    }

    /**
     * One progress entry. All four fields are strings stored as received, so the submit time is
     * kept as text and never parsed.
     */
    public static class SupervisionProgressItem {

        private String MoneySituation;
        private String ProgressSituation;
        private String SubmitTime;
        private String ID;

        public String getMoneySituation() {
            return MoneySituation;
        }

        public void setMoneySituation(String MoneySituation) {
            this.MoneySituation = MoneySituation;
        }

        public String getProgressSituation() {
            return ProgressSituation;
        }

        public void setProgressSituation(String ProgressSituation) {
            this.ProgressSituation = ProgressSituation;
        }

        public String getSubmitTime() {
            return SubmitTime;
        }

        public void setSubmitTime(String SubmitTime) {
            this.SubmitTime = SubmitTime;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }
    }
}
