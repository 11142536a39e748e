/*
 * Shows a server-provided paged list of entries with pull-to-refresh and load more, a search box
 * that opens SearchResultActivity, and rows that open QuestionDetailActivity. onCreateView
 * inflates the layout that onStart then binds and wires, so the view must exist before each start.
 * onStart, onRefresh and onLoadMore each set page and isRefresh before calling setData, and its
 * async callbacks use isRefresh to either replace listData or append to it. The adapter wraps that
 * same listData, and the totalData from each response decides whether load more stays enabled.
 */
package com.peldanex.daxue.main.pagesmodule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.framelibrary.httprequest.RequestParamBean;
import com.framelibrary.httprequest.exception.ApiException;
import com.framelibrary.utils.AppUtils;
import com.framelibrary.utils.StatusBarUtil;
import com.framelibrary.widght.CommonListViewAdapter;
import com.framelibrary.widght.CommonListViewHolder;
import com.framelibrary.widght.XListView;
import com.peldanex.daxue.QuestionDetailActivity;
import com.peldanex.daxue.R;
import com.peldanex.daxue.SearchResultActivity;
import com.peldanex.daxue.bean.SearchResultBean;
import com.peldanex.daxue.httprequest.HttpMethods;
import com.peldanex.daxue.httprequest.ProgressSubscriber;
import com.peldanex.daxue.util.DeviceHelper;
import com.peldanex.daxue.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class Fragment2 extends Fragment implements XListView.IXListViewListener {

    /**
     * Looked up again from the inflated view on every onStart, so they always point at the current
     * layout.
     */
    XListView xListView;
    ImageView frag1LoanNodataImage;
    TextView frag1LoanNodataTv;
    LinearLayout frag1LoanNodataParent;
    RelativeLayout browseRecordsLoading;
    TextView tvSearch;
    EditText etSearch;
    private View view;
    /**
     * Rows shown, in server order: a refresh clears it and refills it with page 1, and a load more
     * appends the next page.
     */
    private List<SearchResultBean.ListBean> listData = new ArrayList<>();
    /**
     * 1-based page number sent with the next request; onLoadMore raises it before sending, and
     * onError sets it back.
     */
    private int page = 1;
    /**
     * Only onError reads this, to turn the list size back into a page number; it is not sent in
     * the request.
     */
    private int pageSize = 10;
    /**
     * Total item count from the latest response, compared with listData.size() to tell whether
     * pages remain.
     */
    private int totalData = 0;
    /**
     * True for a first-page load (start or refresh) and false for load more; it is set before
     * setData and read in the callbacks when the response arrives.
     */
    private boolean isRefresh = true;
    private String content;
    private BaseAdapter mAdapter = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_pages, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        StatusBarUtil.setStatusBarColor(getActivity(), R.color.transparent);
        // setContentView must run before initView, which uses the views it binds.
        setContentView();
        initView();
    }

    private void setContentView() {
        xListView = (XListView) view.findViewById(R.id.xlistview);
        frag1LoanNodataImage = (ImageView) view.findViewById(R.id.frag1_loan_nodata_image);
        frag1LoanNodataTv = (TextView) view.findViewById(R.id.frag1_loan_nodata_tv);
        tvSearch = (TextView) view.findViewById(R.id.tvSearch);
        etSearch = (EditText) view.findViewById(R.id.etSearch);
        frag1LoanNodataParent = (LinearLayout) view.findViewById(R.id.browse_records_nodata);
        browseRecordsLoading = (RelativeLayout) view.findViewById(R.id.browse_records_loading);


        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the search action returns true and is consumed; any other action returns
                // false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    View v = getActivity().getWindow().peekDecorView();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    Intent intent2 = new Intent(getActivity(), SearchResultActivity.class);

                    // Blank input starts nothing and shows a toast; otherwise the query is passed
                    // under the "text" extra.
                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        intent2.putExtra("text", etSearch.getText().toString());
                        startActivity(intent2);
                    } else {
                        Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    }
                    flag = true;
                }
                return flag;
            }
        });
    }

    private void initView() {

        xListView.setXListViewListener(this);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
                // Click positions run one ahead of listData indexes, so position 1 reads listData
                // index 0.
                intent.putExtra("id", listData.get(position - 1).getId());
                intent.putExtra("from", 2);
                startActivity(intent);
                Log.d("TAG", position + "--" + listData.get(position - 1).getId());

            }
        });
        //判断有无网络
        if (AppUtils.isNetworkConnected(getActivity())) {
            browseRecordsLoading.setVisibility(View.VISIBLE);
            // Each start loads the first page again and replaces the list, as a refresh does.
            page = 1;
            isRefresh = true;
            setData();
        } else {
            // With no network, no request is made; the empty-state panel shows the no-network
            // image and text instead.
            frag1LoanNodataParent.setVisibility(View.VISIBLE);
            frag1LoanNodataImage.setImageResource(R.mipmap.icon_nonet_image);
            frag1LoanNodataTv.setText(getString(R.string.netError));
        }


        // Same empty check as the keyboard search action, but the keyboard is not hidden here.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent2 = new Intent(getActivity(), SearchResultActivity.class);

                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    intent2.putExtra("text", etSearch.getText().toString());
                    startActivity(intent2);
                } else {
                    Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setData() {
        RequestParamBean paramBean = new RequestParamBean();
        paramBean.setInput("page", page);
        paramBean.setInput("username", "");
        paramBean.setInput("userid", 0);
        paramBean.setInput("iden", DeviceHelper.getDeviceUniqueId());
        paramBean.setInput("phonesource", DeviceHelper.getMODEL());
        paramBean.setInput("userToken", "");
        paramBean.setInput("HPAppID", 3);
        // The sign is computed from the inputs set so far and then stored under "sign", so it is
        // set after every other input.
        String sign = Utils.getSign(paramBean);
        paramBean.setInput("sign", sign);
        HttpMethods.getInstance().pagesRequest(paramBean, new ProgressSubscriber<SearchResultBean>(getActivity(), false) {
            @Override
            public void onNext(SearchResultBean browseRecord) {
                super.onNext(browseRecord);

                totalData = browseRecord.getTotal_size();
                List<SearchResultBean.ListBean> lt = browseRecord.getList();
                // A refresh replaces the list with the received page, while a load more appends to
                // it.
                if (isRefresh) {
                    listData.clear();
                    if (lt == null) {
                        frag1LoanNodataParent.setVisibility(View.VISIBLE);
                        frag1LoanNodataImage.setImageResource(R.mipmap.icon_nodata_image);
                        frag1LoanNodataTv.setText("暂无搜索结果哦!");
                    } else {
                        listData.addAll(lt);
                    }
                    xListView.stopRefresh();
                    // A new view (its list has no adapter yet) gets the adapter again.
                    if (mAdapter != null && xListView.getAdapter() != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // The adapter is created once a view and wraps the listData instance
                        // itself. Later addAll/clear calls plus notifyDataSetChanged update it, so
                        // listData must not be reassigned.
                        xListView.setAdapter(mAdapter = new CommonListViewAdapter<SearchResultBean.ListBean>
                                (getActivity(), listData, R.layout.listitem) {
                            @Override
                            public void convert(CommonListViewHolder helper, final SearchResultBean.ListBean item, int
                                    position) {
                                helper.setText(R.id.tvTitle, item.getTitle());
                                if (TextUtils.isEmpty(item.getContent())) {
                                    helper.getTextView(R.id.tvContent).setVisibility(View.GONE);
                                } else {
                                    helper.getTextView(R.id.tvContent).setVisibility(View.VISIBLE);
                                    helper.setText(R.id.tvContent, item.getContent());
                                }
                            }
                        });
                    }
                } else {
                    // On load more, a null list adds nothing and skips the adapter update.
                    if (null != lt) {
                        listData.addAll(lt);
                        // stopLoadMore gets false once the list holds exactly totalData items,
                        // e.g. 30 of 30, and true otherwise.
                        if (listData.size() == totalData) {
                            xListView.stopLoadMore(false);
                        } else {
                            xListView.stopLoadMore(true);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
                //判断是否还可以加载更多
                if (listData.size() < totalData) {
                    // Example: totalData 25 with 20 rows keeps load more on; when the third page
                    // brings 25 rows, it is switched off.
                    xListView.setPullLoadEnable(true);
                } else {
                    xListView.setPullLoadEnable(false);
                }
                //判断是否有数据，无数据显示默认界面
                if (listData.size() == 0) {
                    // This runs after both branches, so any empty list shows the no-results panel,
                    // and any rows hide it.
                    frag1LoanNodataParent.setVisibility(View.VISIBLE);
                    frag1LoanNodataImage.setImageResource(R.mipmap.icon_nodata_image);
                    frag1LoanNodataTv.setText("暂无搜索结果哦!");
                } else {
                    frag1LoanNodataParent.setVisibility(View.GONE);
                }

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (browseRecordsLoading != null) {
                    browseRecordsLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ApiException ex) {
                super.onError(ex);
                if (browseRecordsLoading != null) {
                    browseRecordsLoading.setVisibility(View.GONE);
                }
                // The header or footer stops loading, and page goes back to the last page that the
                // list holds, so the next load more asks for the page after it.
                if (isRefresh) {
                    xListView.stopRefresh();
                } else {
                    xListView.stopLoadMore(true);
                }
                // Example: 25 rows with pageSize 10 give (25 + 9) / 10 = 3, so the next load more
                // requests page 4; an empty list gives 0, so it requests page 1.
                page = (listData.size() + pageSize - 1) / pageSize;
            }
        });
    }

    @Override
    public void onRefresh() {
        // Without a network, only the pull header is stopped so that it does not stay in its
        // loading state.
        if (AppUtils.isNetworkConnected(getActivity())) {
            browseRecordsLoading.setVisibility(View.VISIBLE);
            page = 1;
            isRefresh = true;
            setData();
        } else {
            xListView.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            browseRecordsLoading.setVisibility(View.VISIBLE);
            // page advances before the request; a failed request makes onError recompute it from
            // the list size.
            page++;
            isRefresh = false;
            setData();
        }
    }
}
