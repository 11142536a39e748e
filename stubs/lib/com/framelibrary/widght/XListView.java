// Stand-in for the framelibrary module (com.framelibrary), which no registry serves.
package com.framelibrary.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a header that refreshes and a footer that loads more, each on a tap. Both are
 * list positions that are no items: the first item is at position 1. The footer shows only while
 * pull-load is enabled.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener mListener;
    private final TextView mHeader;
    private final TextView mFooter;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeader = addBar(true, "点击刷新");
        mFooter = addBar(false, "点击加载更多");
        setPullLoadEnable(false);
    }

    private TextView addBar(final boolean header, String text) {
        final TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        bar.setPadding(0, 24, 0, 24);
        bar.setText(text);
        bar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {
                    return;
                }
                bar.setText(header ? "正在刷新..." : "正在加载...");
                if (header) {
                    mListener.onRefresh();
                } else {
                    mListener.onLoadMore();
                }
            }
        });
        if (header) {
            addHeaderView(bar, null, false);
        } else {
            addFooterView(bar, null, false);
        }
        return bar;
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        mFooter.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        mHeader.setText("点击刷新");
    }

    /** Ends a load; hasMore false also turns pull-load off. */
    public void stopLoadMore(boolean hasMore) {
        mFooter.setText("点击加载更多");
        setPullLoadEnable(hasMore);
    }
}
