/*
 * Search result screen: takes the text extra, requests page 1 of matches, and on success lists
 * each item's title and content with the row layout, showing tvEmpty when no item matches.
 */
package com.peldanex.daxue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.framelibrary.widght.CommonListViewAdapter;
import com.framelibrary.widght.CommonListViewHolder;
import com.peldanex.daxue.api.RequestCenter;
import com.peldanex.daxue.bean.SearchResultBean;
import com.peldanex.daxue.httprequest.ProgressSubscriber;

/**
 * 搜索结果页：请求 text 的第 1 页结果并列出，无结果时显示提示
 */
public class SearchResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        final ListView lvResult = (ListView) findViewById(R.id.lvResult);
        // Page argument 1 means this screen asks for only the first page of results.
        RequestCenter.searchReq(new ProgressSubscriber<SearchResultBean>(this, true) {
            @Override
            public void onNext(SearchResultBean result) {
                // Linked only once the answer arrives; from then on the ListView shows tvEmpty
                // whenever the adapter has no rows, which the no-match test checks.
                lvResult.setEmptyView(findViewById(R.id.tvEmpty));
                // The adapter reads result.getList() directly and ignores total_size, so rows
                // beyond the first page never appear here.
                lvResult.setAdapter(new CommonListViewAdapter<SearchResultBean.ListBean>(SearchResultActivity.this,
                        result.getList(), R.layout.listitem) {
                    @Override
                    public void convert(CommonListViewHolder helper, SearchResultBean.ListBean item, int position) {
                        helper.setText(R.id.tvTitle, item.getTitle());
                        helper.setText(R.id.tvContent, item.getContent());
                    }
                });
            }
        }, getIntent().getStringExtra("text"), 1);
    }
}
