/*
 * Holds the customer service text that the server sends in one content field.
 */
package com.peldanex.daxue.bean;

/**
 * 客服信息
 */
public class KefuBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
