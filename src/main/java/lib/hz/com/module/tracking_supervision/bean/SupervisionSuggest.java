/*
 * Suggestion data for a supervised item: a Content text, a ShowAdd flag and a list of suggestion
 * entries. Each entry holds content, author name, header image, submit time, ID and a CanEdit
 * flag. The flags are only stored; whatever reads them decides whether adding or editing is
 * offered. Neither class implements Serializable.
 */
package lib.hz.com.module.tracking_supervision.bean;

import java.util.List;

public class SupervisionSuggest {

    private String Content;
    /**
     * A primitive boolean, so it reads as false when the data leaves it out.
     */
    private boolean ShowAdd;
    private List<SupervisionSuggestItem> List;

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public List<SupervisionSuggestItem> getList() {
        return List;
    }

    public void setList(List<SupervisionSuggestItem> List) {
        this.List = List;
    }

    public boolean isShowAdd() {
        return ShowAdd;
    }

    public void setShowAdd(boolean ShowAdd) {
        this.ShowAdd = ShowAdd;
    }

    /**
     * One suggestion entry. HeaderImg is kept as the string received, with no parsing or checks.
     */
    public static class SupervisionSuggestItem {

        private String Content;
        private String HeaderImg;
        private String ID;
        private String Name;
        private String SubmitTime;
        /**
         * A per-entry flag that is false unless set; it is independent of the parent's ShowAdd.
         */
        private boolean CanEdit;

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getHeaderImg() {
            return HeaderImg;
        }

        public void setHeaderImg(String HeaderImg) {
            this.HeaderImg = HeaderImg;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getSubmitTime() {
            return SubmitTime;
        }

        public void setSubmitTime(String SubmitTime) {
            this.SubmitTime = SubmitTime;
        }

        public boolean isCanEdit() {
            return CanEdit;
        }

        public void setCanEdit(boolean CanEdit) {
            this.CanEdit = CanEdit;
        }
    }
}
