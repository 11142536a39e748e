/*
 * Holds how many image-text recognitions are recorded for this device, as an int.
 */
package com.peldanex.daxue.bean;

/**
 * 本机的图文识字次数
 */
public class ImgGraphTJRecogCountBean {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
