/*
 * Carries one survey row: id, type, title and deadline text, each with a plain getter and setter.
 * Nothing is annotated, so a name-based mapper such as Gson needs JSON keys spelled exactly like
 * these capitalised field names.
 */
package lib.hz.com.module.opinion_collect.bean;

import java.io.Serializable;

public class OnlineSurvey implements Serializable {
    private String ID;
    private int Type;
    private String Title;
    private String Deadline;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDeadline() {
        return Deadline;
    }

    public void setDeadline(String deadline) {
        Deadline = deadline;
    }

}
