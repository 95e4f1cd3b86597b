package com.syneren.module.supervised.bean;

import java.io.Serializable;

/**
 * One row of the paged people list. The list fragment shows its name, job title and head image.
 * getID's value is sent as the "ID" extra when the detail screen opens. As in the other beans,
 * getters turn null into "".
 */
public class SupervisedBean implements Serializable {

    private String ID;
    private String Name;
    private String HeaderImg;
    private String JobTiltle;

    public String getID() {
        return ID == null ? "" : ID ;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name == null ? "" : Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getHeaderImg() {
        return HeaderImg == null ? "" : HeaderImg;
    }

    public void setHeaderImg(String HeaderImg) {
        this.HeaderImg = HeaderImg;
    }

    public String getJobTiltle() {
        return JobTiltle == null ? "" : JobTiltle;
    }

    public void setJobTiltle(String JobTiltle) {
        this.JobTiltle = JobTiltle;
    }
}
