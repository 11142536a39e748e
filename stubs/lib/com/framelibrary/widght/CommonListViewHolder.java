// Stand-in for the framelibrary module (com.framelibrary), which no registry serves.
package com.framelibrary.widght;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One row view of a CommonListViewAdapter, kept in the row's tag so that recycled rows reuse it.
 */
public class CommonListViewHolder {
    final View convertView;

    private CommonListViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    static CommonListViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new CommonListViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        }
        return (CommonListViewHolder) convertView.getTag();
    }

    public TextView getTextView(int viewId) {
        return (TextView) convertView.findViewById(viewId);
    }

    public void setText(int viewId, CharSequence text) {
        getTextView(viewId).setText(text);
    }
}
