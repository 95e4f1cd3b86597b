/*
 * Holds one deputy entry read from JSON (ID, DeputyName, CompressHeaderImg and ResumptionCount),
 * each with a plain getter and setter and no logic.
 */
package lib.hz.com.module.resumption.bean;

import java.io.Serializable;

/**
 * description：联络组账号管理关注人员
 */
public class ResumptionDeputy implements Serializable {

    private String ID;
    private String DeputyName;
    private String CompressHeaderImg;
    /**
     * Primitive, so it reads as 0 rather than null when the response leaves the key out.
     */
    private int ResumptionCount;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDeputyName() {
        return DeputyName;
    }

    public void setDeputyName(String DeputyName) {
        this.DeputyName = DeputyName;
    }

    public String getCompressHeaderImg() {
        return CompressHeaderImg;
    }

    public void setCompressHeaderImg(String CompressHeaderImg) {
        this.CompressHeaderImg = CompressHeaderImg;
    }

    public int getResumptionCount() {
        return ResumptionCount;
    }

    public void setResumptionCount(int ResumptionCount) {
        this.ResumptionCount = ResumptionCount;
    }
}
