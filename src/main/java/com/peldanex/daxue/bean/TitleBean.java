package com.peldanex.daxue.bean;

/**
 * 首页标题
 */
public class TitleBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
