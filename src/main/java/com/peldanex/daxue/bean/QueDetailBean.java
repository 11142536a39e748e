/*
 * Holds the title and content of one question, news item or paper detail;
 * SearchResultBean.ListBean extends it to add an id.
 */
package com.peldanex.daxue.bean;

/**
 * 问题、资讯、试卷的详情
 */
public class QueDetailBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
