/*
 * Shows the account balance and a paged list of income and spending rows, with a button that opens
 * RechargeActivity. Each onResume resets page to 0 and requests both the balance and the first
 * page. handleEvent writes the balance on code 5 and appends formatted rows on code 6. A footer
 * view stays visible only while the last page came back full, and tapping it loads the next page,
 * so page, details and the footer's visibility change together.
 */
package com.ellerio.sdks.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ellerio.sdks.R;
import com.ellerio.sdks.adapter.TextListAdapter;
import com.ellerio.sdks.entity.bean.Account;
import com.ellerio.sdks.entity.bean.AccountDetail;
import com.ellerio.sdks.request.ApiRequest;
import com.ellerio.sdks.request.RequestFactory;
import com.ellerio.sdks.util.DateFormats;

import java.util.ArrayList;
import java.util.List;

// 账户中心：余额与收支明细（分页），可去充值
public class AccountCenterActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.balance_text)
    TextView balanceText;
    @ViewInject(R.id.button_recharge)
    Button rechargeButton;
    @ViewInject(R.id.detail_list)
    ListView detailList;

    /**
     * Holds formatted row strings rather than AccountDetail objects; it is handed to the adapter
     * once and afterwards only changed in place, each change followed by notifyDataSetChanged.
     */
    private List<Object> details = new ArrayList<Object>();
    private TextListAdapter detailAdapter;
    private View moreView;
    /**
     * Index of the next page to request; it advances only when a reply brings at least one row.
     */
    private int page = 0;
    private int pageSize = 10;

    @Override
    public void handleEvent(ApiRequest request) {
        switch (request.requestCode) {
            case 5:
                if (!request.cache && request.extra != null) {
                    balanceText.setText(getString(R.string.balance, ((Account) request.extra).getAmount()));
                }
                break;
            case 6:
                if (!request.cache && request.extra != null) {
                    // A page-0 reply replaces the list, so coming back to the screen, which resets
                    // page in onResume, starts over instead of appending duplicate rows.
                    if (page == 0) details.clear();
                    List<AccountDetail> list = (List<AccountDetail>) request.extra;
                    for (AccountDetail detail : list) {
                        details.add(getString(R.string.account_detail, detail.getDesc(), detail.getAmount(),
                                DateFormats.formatDateMinute(detail.getCreateTime())));
                    }
                    if (list.size() > 0) page++;
                    // A short page marks the end: with pageSize 10, a reply of 10 rows moves page
                    // from 0 to 1 and keeps the footer shown, while a following reply of 4 rows
                    // moves it to 2 and hides the footer.
                    moreView.setVisibility(list.size() < pageSize ? View.GONE : View.VISIBLE);
                    detailAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_center;
    }

    @Override
    public void initViews() {
        ViewUtils.inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The footer is inflated against detailList without attaching it, then added as a footer
        // before setAdapter, the order older ListView versions require.
        moreView = LayoutInflater.from(this).inflate(R.layout.recycler_empty_view, detailList, false);
        moreView.setOnClickListener(this);
        detailList.addFooterView(moreView);
        detailAdapter = new TextListAdapter(details, this);
        detailList.setAdapter(detailAdapter);
        rechargeButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting before the request makes the coming code 6 reply clear the old rows.
        page = 0;
        sendRequest(RequestFactory.getAccount(this));
        loadDetails();
    }

    private void loadDetails() {
        sendRequest(RequestFactory.getAccountDetails(this, page, pageSize));
    }

    @Override
    public void onClick(View v) {
        if (v == rechargeButton) {
            startActivity(new Intent(this, RechargeActivity.class));
        } else {
            // The only other view with this listener is the footer, which loads the page currently
            // held in page.
            loadDetails();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
