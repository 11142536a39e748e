/*
 * Detail screen that reads the id and from extras, asks the server for the paper detail, and fills
 * the title and content views once the answer arrives.
 */
package com.peldanex.daxue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.peldanex.daxue.api.RequestCenter;
import com.peldanex.daxue.bean.QueDetailBean;
import com.peldanex.daxue.httprequest.ProgressSubscriber;

/**
 * 详情页：按 from 请求 id 对应条目的详情，显示标题和内容（from 2 = 试卷列表）
 */
public class QuestionDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the list row layout, so the screen is just one title view and one content view.
        setContentView(R.layout.listitem);
        final TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        final TextView tvContent = (TextView) findViewById(R.id.tvContent);
        // Only a from value of 2 sends a request; any other or missing value (default 0) leaves
        // both views empty.
        if (getIntent().getIntExtra("from", 0) == 2) {
            // The subscriber shows its loading dialog at once and Toasts the message on failure,
            // while onNext runs only on success.
            RequestCenter.shijuanDetailRequest(new ProgressSubscriber<QueDetailBean>(this, true) {
                @Override
                public void onNext(QueDetailBean detail) {
                    tvTitle.setText(detail.getTitle());
                    tvContent.setText(detail.getContent());
                }
            }, getIntent().getStringExtra("id"));
        }
    }
}
