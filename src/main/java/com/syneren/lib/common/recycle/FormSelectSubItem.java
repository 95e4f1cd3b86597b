/*
 * Holds one single-choice form field: a title, its option list and the id of the chosen option.
 * The form adapter compares selectedId with each Option's id to check a box, and overwrites it
 * when a different option is tapped.
 */
package com.syneren.lib.common.recycle;

import java.io.Serializable;
import java.util.List;

public class FormSelectSubItem implements Serializable {
    /**
     * Not set by the constructor; FormItem sets it to the row id.
     */
    private int id;
    private String title;
    private List<Option> options;
    private int selectedId;

    public FormSelectSubItem(String title, List<Option> options, int selectedId) {
        this.title = title;
        this.options = options;
        this.selectedId = selectedId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * With no setters or constructor arguments, id and text stay 0 and null unless they are set
     * reflectively.
     */
    public static class Option implements Serializable {
        private int id;
        private String text;

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }
}
