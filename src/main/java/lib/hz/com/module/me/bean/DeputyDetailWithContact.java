/*
 * Response fields the detail fragment reads directly; any of them may be null.
 */
package lib.hz.com.module.me.bean;

import java.io.Serializable;

public class DeputyDetailWithContact implements Serializable{
    public String deputyName;
    public String headImg;
    public String workPlace;
    public String nation;
    public String genderString;
    public String politicalPartyTypeString;
    public String phone;
}
