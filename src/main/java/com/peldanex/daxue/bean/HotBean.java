/*
 * Holds the hot search words as a plain list of strings in the order the server gives them.
 */
package com.peldanex.daxue.bean;

import java.util.List;

/**
 * 热搜词
 */
public class HotBean {
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
