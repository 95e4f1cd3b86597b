/*
 * Detail data for one supervised project: a title plus a list of items. Each item carries money
 * amounts, content and target text, attachments, organization and contact data, and progress and
 * suggestion counts. Both classes are Serializable so they can be placed in a Bundle. The only
 * derived value is getFromMoney, which formats TotalMoney for display. The other money fields are
 * stored as given, and no method checks that they add up to TotalMoney.
 */
package lib.hz.com.module.tracking_supervision.bean;

import com.syneren.lib.common.bean.DocBean;

import java.io.Serializable;
import java.util.List;

public class ProjectSupervisionDetial implements Serializable {

    private String Title;
    /**
     * The field shares its name with java.util.List. Field names and type names live in separate
     * namespaces, so the generic type references in this class still resolve to the interface.
     */
    private List<ProjectSupervisionDetialItem> List;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public List<ProjectSupervisionDetialItem> getList() {
        return List;
    }

    public void setList(List<ProjectSupervisionDetialItem> List) {
        this.List = List;
    }

    /**
     * One item of the detail list. Unset fields read as null, 0 or 0.0, so an absent amount or
     * count shows up as zero rather than failing.
     */
    public static class ProjectSupervisionDetialItem implements Serializable {

        private String ID;
        /**
         * Amounts are doubles. LevelMoney, UpMoney, DownMoney and OtherMoney are only stored and
         * returned; TotalMoney alone feeds getFromMoney.
         */
        private double LevelMoney;
        private double UpMoney;
        private double DownMoney;
        private double OtherMoney;
        private double TotalMoney;
        private String Content;
        private String Target;
        /**
         * Stays null until set, so code iterating the attachments must check for null first.
         */
        private List<DocBean> AttachmentList;
        private String SuperviseName;
        private String GroupNames;
        private String FinishTime;
        private String OrganizationID;
        private String OrganizationName;
        private String ProgressStatus;
        /**
         * Progress and suggestion counts default to 0 when the data omits them.
         */
        private int ProgressCount;
        private int SuggestCount;
        /**
         * Principal, contact person and phone for the item's organization: the same three values
         * OrganizationContact holds next to the organization name.
         */
        private String OrganizationContactPerson;
        private String OrganizationContactPhone;
        private String OrganizationPrincipal;
        private String ContactLeader;

        public String getOrganizationPrincipal() {
            return OrganizationPrincipal;
        }

        public void setOrganizationPrincipal(String organizationPrincipal) {
            OrganizationPrincipal = organizationPrincipal;
        }

        public String getOrganizationContactPerson() {
            return OrganizationContactPerson;
        }

        public void setOrganizationContactPerson(String organizationContactPerson) {
            OrganizationContactPerson = organizationContactPerson;
        }

        public String getOrganizationContactPhone() {
            return OrganizationContactPhone;
        }

        public void setOrganizationContactPhone(String organizationContactPhone) {
            OrganizationContactPhone = organizationContactPhone;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getTarget() {
            return Target;
        }

        public void setTarget(String Target) {
            this.Target = Target;
        }

        public double getLevelMoney() {
            return LevelMoney;
        }

        public void setLevelMoney(double LevelMoney) {
            this.LevelMoney = LevelMoney;
        }

        public double getUpMoney() {
            return UpMoney;
        }

        public void setUpMoney(double UpMoney) {
            this.UpMoney = UpMoney;
        }

        public double getDownMoney() {
            return DownMoney;
        }

        public void setDownMoney(double DownMoney) {
            this.DownMoney = DownMoney;
        }

        public double getOtherMoney() {
            return OtherMoney;
        }

        public void setOtherMoney(double OtherMoney) {
            this.OtherMoney = OtherMoney;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }

        public void setTotalMoney(double TotalMoney) {
            this.TotalMoney = TotalMoney;
        }

        public List<DocBean> getAttachmentList() {
            return AttachmentList;
        }

        public void setAttachmentList(List<DocBean> attachmentList) {
            AttachmentList = attachmentList;
        }

        public String getContactLeader() {
            return ContactLeader;
        }

        public void setContactLeader(String contactLeader) {
            ContactLeader = contactLeader;
        }

        public String getSuperviseName() {
            return SuperviseName;
        }

        public void setSuperviseName(String SuperviseName) {
            this.SuperviseName = SuperviseName;
        }

        public String getGroupNames() {
            return GroupNames;
        }

        public void setGroupNames(String GroupNames) {
            this.GroupNames = GroupNames;
        }

        public String getOrganizationID() {
            return OrganizationID;
        }

        public void setOrganizationID(String OrganizationID) {
            this.OrganizationID = OrganizationID;
        }

        public String getOrganizationName() {
            return OrganizationName;
        }

        public void setOrganizationName(String OrganizationName) {
            this.OrganizationName = OrganizationName;
        }

        public String getFinishTime() {
            return FinishTime;
        }

        public void setFinishTime(String FinishTime) {
            this.FinishTime = FinishTime;
        }

        public String getProgressStatus() {
            return ProgressStatus;
        }

        public void setProgressStatus(String ProgressStatus) {
            this.ProgressStatus = ProgressStatus;
        }

        public int getProgressCount() {
            return ProgressCount;
        }

        public void setProgressCount(int ProgressCount) {
            this.ProgressCount = ProgressCount;
        }

        public int getSuggestCount() {
            return SuggestCount;
        }

        public void setSuggestCount(int SuggestCount) {
            this.SuggestCount = SuggestCount;
        }

        /**
         * Builds the text by concatenating the double with the unit. For example, 12.5 gives
         * "12.5万元", and a whole amount such as 12.0 keeps its fraction as "12.0万元". Exactly 0,
         * including the default when unset, gives "" so nothing is shown; -0.0 also equals 0 and
         * gives "".
         */
        public String getFromMoney() {
            return TotalMoney == 0 ? "" : TotalMoney + "万元";
        }
    }
}
