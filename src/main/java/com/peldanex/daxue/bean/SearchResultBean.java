/*
 * One page of a paged list answer: total_size counts every match across all pages, while list
 * holds only this page's items, each a detail with its id. In the tests, page 3 of 25 papers at 10
 * a page gives total_size 25 and a list of 5.
 */
package com.peldanex.daxue.bean;

import java.util.List;

/**
 * 分页的列表结果：共 total_size 条，list 是本页的条目
 */
public class SearchResultBean {
    private int total_size;
    private List<ListBean> list;

    public int getTotal_size() {
        return total_size;
    }

    public void setTotal_size(int total_size) {
        this.total_size = total_size;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    //列表中的一条：详情的标题和内容，加上它的 id
    public static class ListBean extends QueDetailBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
