/*
 * Shows one packet, loaded by the long id extra, with a row per good, and lets the courier act on
 * it. loadPacket runs at start, on pull-to-refresh and on the UPDATE_ACTIONS broadcast, and the
 * code 7 reply redraws the whole screen. Fetch, cancel, complete, postpone and reject each send a
 * request; a successful reply to any of them shows a toast, reloads the packet and broadcasts
 * UPDATE_ACTION. Postpone and reject take two steps: the tapped good is stored in currentGood,
 * then a dialog callback builds the request from it.
 */
package com.ellerio.sdks.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ellerio.sdks.R;
import com.ellerio.sdks.callback.ConfirmCallback;
import com.ellerio.sdks.callback.ItemSelectListener;
import com.ellerio.sdks.entity.bean.Good;
import com.ellerio.sdks.entity.bean.Packet;
import com.ellerio.sdks.request.ApiRequest;
import com.ellerio.sdks.request.RequestFactory;
import com.ellerio.sdks.util.MapUtils;
import com.ellerio.sdks.util.ToastUtils;
import com.ellerio.sdks.view.DialogFactory;
import com.ellerio.sdks.view.ListPickerDialog;
import com.ellerio.sdks.view.SafeDatePickerDialog;
import com.ellerio.sdks.view.SafeTimePickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

// 货单详情：取货、取消、逐件送达、延期、拒收
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        ConfirmCallback, ItemSelectListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    @ViewInject(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.scroll_view)
    ScrollView scrollView;
    @ViewInject(R.id.packet_text)
    TextView packetText;
    @ViewInject(R.id.navigate_button)
    Button navigateButton;
    @ViewInject(R.id.waybill_input)
    EditText waybillInput;
    @ViewInject(R.id.fetch_button)
    Button fetchButton;
    @ViewInject(R.id.cancel_button)
    Button cancelButton;
    @ViewInject(R.id.goods_layout)
    LinearLayout goodsLayout;

    /**
     * Read once from the intent and 0 when the extra is absent; some requests take it as text,
     * others as a long.
     */
    private long packetId;
    /**
     * The good whose delay or reject button was tapped last; the dialog callbacks read it, so it
     * must be set before any picker is shown.
     */
    private Good currentGood;
    /**
     * Date part chosen in the date picker, kept until the time picker completes it.
     */
    private String nextDate;

    // a push of types 2 and 3 (UPDATE_ACTIONS) reloads the open packet
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadPacket();
        }
    };

    @Override
    public void handleEvent(ApiRequest request) {
        switch (request.requestCode) {
            case 7:
                if (!request.cache && request.extra != null) {
                    showPacket((Packet) request.extra);
                }
                // Posted one second later whether the load succeeded or failed.
                new Handler().postDelayed(new StopRefreshRunnable(this), 1000);
                break;
            case 13:
            case 14:
            case 15:
            case 16:
            case 26:
                // Codes 13 to 16 and 26 share one success path; on failure RequestCallback has
                // already shown the server's message and nothing is reloaded.
                if (!request.cache) {
                    ToastUtils.showToast(this, getString(R.string.op_ok));
                    loadPacket();
                    sendBroadcast(new Intent("UPDATE_ACTION"));
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initViews() {
        ViewUtils.inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        packetId = getIntent().getLongExtra("id", 0);
        refreshLayout.setOnRefreshListener(this);
        scrollView.setOnTouchListener(new ScrollTouchListener(this));
        fetchButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // unregisterReceiver throws for a receiver that is not registered.
        registerReceiver(updateReceiver, new IntentFilter("UPDATE_ACTIONS"));
        loadPacket();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(updateReceiver);
    }

    final void loadPacket() {
        sendRequest(RequestFactory.getPacket(this, packetId + ""));
    }

    private void showPacket(Packet packet) {
        // Both state arrays are indexed by the server's state value, so a state outside the
        // resource array's range throws.
        String[] states = getResources().getStringArray(R.array.packet_states);
        packetText.setText(getString(R.string.packet_detail, packet.getNo(), packet.getEscortName(), packet.getEscortAddress(),
                packet.getSender(), packet.getSumFee(), packet.getSumAgencyFund(), states[packet.getState()]));
        // Replaced on every redraw, so navigation always uses the packet from the latest reply.
        navigateButton.setOnClickListener(new NavigateClickListener(this, packet));
        // Old rows are dropped first; without this each reload would add another copy of every
        // good.
        goodsLayout.removeAllViews();
        if (packet.getGoods() == null) {
            return;
        }
        String[] goodStates = getResources().getStringArray(R.array.good_states);
        for (Good good : packet.getGoods()) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_good, goodsLayout, false);
            ((TextView) row.findViewById(R.id.good_text)).setText(getString(R.string.good_detail, good.getName(),
                    good.getReceiver(), good.getReceiverMobile(), good.getReceiverAddress(), goodStates[good.getState()]));
            // Every row's buttons share these ids, so the id selects the action in onClick and the
            // Good stored as the tag selects which good it applies to.
            for (int id : new int[]{R.id.complete_button, R.id.delay_button, R.id.reject_button, R.id.call_button}) {
                View button = row.findViewById(id);
                button.setTag(good);
                button.setOnClickListener(this);
            }
            goodsLayout.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fetch_button:
                String code = waybillInput.getText().toString().trim();
                // An empty waybill number only shows the waybill prompt; nothing is sent.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(this, getString(R.string.waybill_number));
                } else {
                    sendRequest(RequestFactory.fetchPacket(this, code, packetId + ""));
                }
                break;
            case R.id.cancel_button:
                // The answer comes back through onConfirm or onCancel on this activity.
                DialogFactory.buildConfirmDialog(this, getString(R.string.want_cancel), this).show();
                break;
            case R.id.complete_button:
                // Completion needs no confirmation and is sent at once.
                sendRequest(RequestFactory.completeGoods(this, packetId, ((Good) v.getTag()).getId()));
                break;
            case R.id.delay_button:
                currentGood = (Good) v.getTag();
                Calendar today = Calendar.getInstance();
                // Starts the postpone chain on today's date; onDateSet continues it.
                new SafeDatePickerDialog(this, this, today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                        today.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.reject_button:
                currentGood = (Good) v.getTag();
                // Copied into a list of Objects because the picker takes List<Object>; the chosen
                // reason string is sent as it is in onItemSelected.
                List<Object> reasons = new ArrayList<Object>(Arrays.asList(getResources().getStringArray(R.array.reject_reasons)));
                new ListPickerDialog(this, getString(R.string.rejection), reasons, this);
                break;
            case R.id.call_button:
                MapUtils.dialPhone(this, ((Good) v.getTag()).getReceiverMobile());
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is 0-based, hence the +1: month 0 and day 5 become -01-05 after the
        // year.
        nextDate = String.format("%d-%02d-%02d", year, month + 1, dayOfMonth);
        // The time picker opens at 09:00 in 24-hour mode.
        new SafeTimePickerDialog(this, this, 9, 0, true).show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Joins the stored date with the chosen time; hour 9 and minute 0 append " 09:00".
        sendRequest(RequestFactory.postponeGoods(this, packetId, currentGood.getId(),
                nextDate + String.format(" %02d:%02d", hourOfDay, minute)));
    }

    @Override
    public void onItemSelected(Object item) {
        // item is one of the reject_reasons strings, and its text is sent as the reason.
        sendRequest(RequestFactory.rejectGoods(this, packetId, currentGood.getId(), item.toString()));
    }

    @Override
    public void onConfirm() {
        sendRequest(RequestFactory.cancelPacket(this, packetId));
    }

    /**
     * Dismissing the confirm dialog cancels nothing.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onRefresh() {
        loadPacket();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
