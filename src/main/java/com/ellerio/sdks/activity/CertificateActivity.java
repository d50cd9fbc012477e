/*
 * Collects the data for driver authentication: name, ID number, an area chosen in
 * AreaListActivity, region, route and vehicle. Tapping the area text opens the picker for a
 * result, and onActivityResult stores the returned id and shows the name. Submit sends the request
 * only when every field and the area id are non-empty. A successful code 23 reply shows a toast,
 * broadcasts UPDATE_USER_INFO so UserInfoFragment reloads, and closes the screen.
 */
package com.ellerio.sdks.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ellerio.sdks.R;
import com.ellerio.sdks.request.ApiRequest;
import com.ellerio.sdks.request.RequestFactory;
import com.ellerio.sdks.util.ToastUtils;

// 司机身份认证
public class CertificateActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.name_input)
    EditText nameInput;
    @ViewInject(R.id.id_no_input)
    EditText idNoInput;
    @ViewInject(R.id.area_text)
    TextView areaText;
    @ViewInject(R.id.region_input)
    EditText regionInput;
    @ViewInject(R.id.route_input)
    EditText routeInput;
    @ViewInject(R.id.vehicle_input)
    EditText vehicleInput;
    @ViewInject(R.id.button_submit)
    Button submitButton;

    /**
     * Set only from the area picker's result; it stays null until then, which blocks submission.
     */
    private String areaId;

    @Override
    public void handleEvent(ApiRequest request) {
        if (request.requestCode == 23 && !request.cache) {
            ToastUtils.showToast(this, getString(R.string.upload_info_success));
            sendBroadcast(new Intent("UPDATE_USER_INFO"));
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate;
    }

    @Override
    public void initViews() {
        ViewUtils.inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        areaText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only areaText and submitButton get this listener, so every other click is treated as a
        // submit.
        if (v == areaText) {
            startActivityForResult(new Intent(this, AreaListActivity.class), 0);
            return;
        }
        String name = nameInput.getText().toString().trim();
        String idNo = idNoInput.getText().toString().trim();
        String region = regionInput.getText().toString().trim();
        String route = routeInput.getText().toString().trim();
        String vehicle = vehicleInput.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNo) || TextUtils.isEmpty(areaId)
                || TextUtils.isEmpty(region) || TextUtils.isEmpty(route) || TextUtils.isEmpty(vehicle)) {
            ToastUtils.showToast(this, getString(R.string.content_can_not_empty));
        } else {
            // The two empty strings fill fixed argument slots of submitDriverAuth; all typed
            // values are sent trimmed.
            sendRequest(RequestFactory.submitDriverAuth(this, name, idNo, "", "", areaId, region, route, vehicle));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 162 with data updates the area; backing out of the picker returns a
        // different code and keeps the earlier choice.
        if (resultCode == 162 && data != null) {
            areaId = data.getStringExtra("area_id");
            areaText.setText(data.getStringExtra("area_name"));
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
