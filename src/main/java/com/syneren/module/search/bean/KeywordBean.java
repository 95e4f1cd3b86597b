package com.syneren.module.search.bean;

/**
 * The search keyword shared by the result rows; they read it at bind time to highlight matches.
 */
public class KeywordBean {

    private String keyword;

    public KeywordBean() {
    }

    public KeywordBean(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
