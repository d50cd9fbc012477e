/*
 * Lets the user enter an amount and pick a payment channel, then asks the server for a recharge
 * order and shows the returned id. The alipay radio uses recharge. Any other state of the group,
 * including nothing checked (-1), goes through rechargeByChannel as unionpay. Replies to both,
 * codes 17 and 18, are handled the same way.
 */
package com.ellerio.sdks.activity;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ellerio.sdks.R;
import com.ellerio.sdks.entity.bean.Tn;
import com.ellerio.sdks.request.ApiRequest;
import com.ellerio.sdks.request.RequestFactory;
import com.ellerio.sdks.util.ToastUtils;

// 充值：金额与两种渠道之一，显示服务器给的充值单号
public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.amount_input)
    EditText amountInput;
    @ViewInject(R.id.channel_group)
    RadioGroup channelGroup;
    @ViewInject(R.id.button_submit)
    Button submitButton;
    @ViewInject(R.id.order_text)
    TextView orderText;

    @Override
    public void handleEvent(ApiRequest request) {
        if ((request.requestCode == 17 || request.requestCode == 18) && !request.cache && request.extra != null) {
            // Only camount_log_id from the Tn result is shown; nothing else in the reply is used.
            orderText.setText(getString(R.string.recharge_order, ((Tn) request.extra).getCamount_log_id()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initViews() {
        ViewUtils.inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String amount = amountInput.getText().toString().trim();
        // Only emptiness is checked; the amount is sent as the typed text, trimmed.
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showToast(this, getString(R.string.inputRechargeNumber));
        } else if (channelGroup.getCheckedRadioButtonId() == R.id.channel_alipay) {
            sendRequest(RequestFactory.recharge(this, "alipay", amount));
        } else {
            sendRequest(RequestFactory.rechargeByChannel(this, "unionpay", amount));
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
