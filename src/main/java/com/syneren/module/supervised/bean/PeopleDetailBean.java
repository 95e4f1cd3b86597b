package com.syneren.module.supervised.bean;

import java.io.Serializable;

/**
 * The full record for one supervised person, as returned by the detail endpoint. Every getter
 * replaces a null field with "", so the detail screen can set text and test emptiness without null
 * checks. The setters store the value unchanged, null included, so a null only turns into "" when
 * it is read.
 */
public class PeopleDetailBean implements Serializable {

    private String ID;
    private String Name;
    private String HeaderImg;
    private String Deputy;
    private String JobTiltle;
    private String Resume;

    public String getID() {
        return ID == null ? "" : ID;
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

    public String getDeputy() {
        return Deputy == null ? "" : Deputy;
    }

    public void setDeputy(String Deputy) {
        this.Deputy = Deputy;
    }

    public String getJobTiltle() {
        return JobTiltle == null ? "" : JobTiltle;
    }

    public void setJobTiltle(String JobTiltle) {
        this.JobTiltle = JobTiltle;
    }

    public String getResume() {
        return Resume == null ? "" : Resume;
    }

    public void setResume(String Resume) {
        this.Resume = Resume;
    }
}
