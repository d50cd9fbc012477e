/*
 * Shows the user's messages in a RecyclerView, fetched one page of pageSize at a time through
 * sendRequest and delivered back to handleEvent. Pulling the SwipeRefreshLayout restarts from page
 * 0, and LoadMoreScrollListener is attached to the list for later pages. Each reply appends to
 * messages, advances pageNumber, switches between the list and the empty view, and schedules
 * RefreshRunnable.
 */
package com.ellerio.sdks.activity;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ellerio.sdks.R;
import com.ellerio.sdks.entity.bean.Message;
import com.ellerio.sdks.request.ApiRequest;
import com.ellerio.sdks.request.RequestFactory;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.message_list)
    RecyclerView messageList;

    @ViewInject(R.id.empty_view)
    LinearLayout emptyView;

    @ViewInject(R.id.empty_text)
    TextView emptyText;

    @ViewInject(R.id.empty_icon)
    ImageView emptyIcon;

    @ViewInject(R.id.message_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    MessageAdapter messageAdapter;

    LinearLayoutManager layoutManager;

    /**
     * Reset to 0 together with the page number on each refresh.
     */
    int offset;

    List<Message> messages = new ArrayList<Message>();

    private View emptyHeaderView;

    /**
     * 当前页数
     */
    int pageNumber = 0;

    /**
     * 每页获取几条
     */
    int pageSize = 10;

    boolean loading = false;

    /**
     * 加载消息
     */
    final void loadMessages() {
        // Uses the current pageNumber and pageSize, so the page must be set before calling.
        sendRequest(RequestFactory.getMessages(MessageCenterActivity.this, pageNumber, pageSize));
    }

    @Override
    public void onRefresh() {
        // Resets paging so the reply to this request counts as page 0 and replaces the list.
        pageNumber = 0;
        offset = 0;
        loadMessages();
    }

    @Override
    public void handleEvent(ApiRequest result) {
        switch (result.requestCode) {
            // Cached replies leave the list untouched but still get the delayed RefreshRunnable.
            case 19:
                if (!result.cache) {
                    // Example: after three full pages pageNumber is 3; an empty fourth reply adds
                    // nothing and leaves it at 3, so the next load asks for page 3 again.
                    if (pageNumber == 0) messages.clear(); // 如果是第一页，则先清空现有列表
                    List<Message> list = (List<Message>) result.extra;
                    if (list != null && list.size() > 0) { // 返回数据有效，添加数据集
                        messages.addAll(list);
                        if (list.size() > 0) pageNumber++;
                    }
                    // Visibility follows the size of the whole list, not of the last page.
                    if (messages.size() > 0) {
                        emptyView.setVisibility(View.INVISIBLE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.INVISIBLE);
                    }
                    messageAdapter.notifyDataSetChanged(); // 告诉适配器刷新列表
                }
                // 1秒后停止刷新状态
                new Handler().postDelayed(new RefreshRunnable(this), 1000);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initViews() {
        ViewUtils.inject(this);
        // Inflated with no parent and handed to the adapter together with the list.
        emptyHeaderView = LayoutInflater.from(this).inflate(R.layout.recycler_empty_view, null);
        emptyText.setText("您还没有相关的消息哦");
        emptyIcon.setImageResource(R.drawable.o2o_empty_message);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        layoutManager = new LinearLayoutManager(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.swipe_refresh_color, R.color.order_item_code_color, R.color.order_tab_textcolor_unselected);
        messageList.setLayoutManager(layoutManager);
        messageAdapter = new MessageAdapter(this, emptyHeaderView);
        messageList.setAdapter(messageAdapter);
        // The scroll listener is attached after the adapter is set; the first page is requested at
        // the end of setup.
        messageList.addOnScrollListener(new LoadMoreScrollListener(this));
        loadMessages();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_message, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the refresh spinner as the activity is torn down.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
