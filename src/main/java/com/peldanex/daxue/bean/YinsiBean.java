package com.peldanex.daxue.bean;

/**
 * 隐私协议的内容；记录图文识字时为记录后的次数
 */
public class YinsiBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
