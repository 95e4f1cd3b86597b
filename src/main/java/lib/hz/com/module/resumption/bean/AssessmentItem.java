package lib.hz.com.module.resumption.bean;

import java.io.Serializable;

/** One deputy's row in the assessment ranking: rank, name, score, head picture, and whether it is the user's own. */
public class AssessmentItem implements Serializable {
    private String name;
    private String num;
    private String score;
    private String headerUrl;
    private boolean isSelf;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getScore() {
        return score;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public boolean isSelf() {
        return isSelf;
    }
}
