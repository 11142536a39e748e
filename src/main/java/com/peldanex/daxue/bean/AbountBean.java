/*
 * Holds the about-us text that the server returns in a single content field.
 */
package com.peldanex.daxue.bean;

/**
 * 关于我们
 */
public class AbountBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
