/*
 * Holds the id string of the home banner as the server returns it.
 */
package com.peldanex.daxue.bean;

/**
 * 首页 banner 的 id
 */
public class BannerIdBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
