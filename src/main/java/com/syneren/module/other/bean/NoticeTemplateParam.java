/*
 * Serializable holder for one template parameter: Name is the text replaced in the template body,
 * Hint is shown in the empty input row, and Value holds what the user typed.
 */
package com.syneren.module.other.bean;

import java.io.Serializable;

public class NoticeTemplateParam implements Serializable{
    private String Name;
    private String Type;
    private String Value;
    private String Hint;


    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getHint() {
        return Hint;
    }

    public void setHint(String hint) {
        Hint = hint;
    }
}
