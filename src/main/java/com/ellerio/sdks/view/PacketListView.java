/*
 * Shows a list of packets for one queryType with pull-to-refresh, loaded page by page through
 * ApiClient, which replies to handleEvent. The constructor wires the adapter and
 * PacketScrollListener and requests page 0 at once. The packets, page, loadMore and lastVisible
 * fields are shared with PacketAdapter, PacketScrollListener and StopRefreshTask.
 */
package com.ellerio.sdks.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.ellerio.sdks.R;
import com.ellerio.sdks.entity.bean.Packet;
import com.ellerio.sdks.request.ApiClient;
import com.ellerio.sdks.request.ApiRequest;
import com.ellerio.sdks.request.HelperCallback;
import com.ellerio.sdks.request.RequestFactory;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

public class PacketListView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener, HelperCallback {

    private ScrollView emptyView;
    PacketAdapter adapter;
    private RecyclerView recyclerView;
    private String queryType;
    private ApiClient presenter;

    /**
     * Zero-based index of the next page to request. It advances only when a matching reply brings
     * at least one packet.
     */
    private int page = 0;
    private int pageSize = 10;
    boolean loadMore = false;
    LinearLayoutManager layoutManager;

    /**
     * Last visible adapter position, updated on each scroll and checked to see whether the final
     * row is showing.
     */
    int lastVisible;

    SwipeRefreshLayout refreshLayout;

    Context context;

    List<Packet> packets = new ArrayList<>();

    public PacketListView(Context context, String queryType) {
        super(context);
        this.context = context;
        this.queryType = queryType;
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the root's own layout params are dropped; addView below
        // gives it MATCH_PARENT in both directions.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_package_list, null);
        presenter = new ApiClient(context, this);
        layoutManager = new LinearLayoutManager(context);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        emptyView = (ScrollView) view.findViewById(R.id.ll_empty);
        refreshLayout.setColorSchemeResources(R.color.tint_deep, R.color.tint_light, R.color.red_color);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PacketAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PacketScrollListener(this));

        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadData();
    }

    @Override
    public void handleEvent(ApiRequest request) {
        switch (request.requestCode) {
            case 11:
                // Cached results change neither the list nor page, and neither does a reply for a
                // page other than the one asked for now, such as one overtaken by a pull-to-refresh.
                // Only the refresh indicator is cleared.
                if (!request.cache && request.getParams().contains(new BasicNameValuePair("page", page + ""))) {
                    // Page 0 replaces the rows, so a refresh discards what was loaded before it.
                    if (page == 0) {
                        packets.clear();
                    }

                    List<Packet> data = (List<Packet>) request.extra;
                    if (data != null) {
                        packets.addAll(data);
                        // Example: page 0 returns 10 packets, page becomes 1 and the next load
                        // asks for page 1. If that reply is empty, page stays 1 and the rows are
                        // unchanged.
                        if (data.size() > 0) {
                            page++;
                        }
                    }
                    if (packets.size() > 0) {
                        emptyView.setVisibility(GONE);
                        recyclerView.setVisibility(VISIBLE);
                    } else {
                        emptyView.setVisibility(VISIBLE);
                        recyclerView.setVisibility(GONE);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Runs for every code-11 reply, even one that was skipped above, so the spinner
                // always stops one second later.
                new Handler().postDelayed(new StopRefreshTask(this), 1000);
                break;
        }
    }

    //resetPage
    public void resetPage() {
        // Only rewinds the page; the current rows stay until a page-0 reply clears them.
        page = 0;
    }

    //loadData
    public void loadData() {
        // Requests the current page with pageSize 10, and the result comes back later through
        // handleEvent.
        presenter.execute(RequestFactory.getPacketsByState(context, queryType, page, pageSize));
    }

    // Pull-to-refresh: reload from the first page
    @Override
    public void onRefresh() {
        page = 0;
        lastVisible = 0;
        loadData();
    }
}
