package com.syneren.lib.common.bean;

public class TodoEventBean {
    private int index;
    private String todoID;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTodoID() {
        return todoID;
    }

    public void setTodoID(String todoID) {
        this.todoID = todoID;
    }
}
