/*
 * Shows training details with a sign-up button that is hidden when the istraining extra is true;
 * an absent extra counts as false. Tapping sends the training application. A successful code 25
 * reply broadcasts UPDATE_USER_INFO, which makes UserInfoFragment reload its data, and closes the
 * screen.
 */
package com.ellerio.sdks.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ellerio.sdks.R;
import com.ellerio.sdks.request.ApiRequest;
import com.ellerio.sdks.request.RequestFactory;

// 培训说明：未在培训时可报名（extra istraining）
public class TrainingDetailsActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.button_submit)
    Button signUpButton;

    @Override
    public void handleEvent(ApiRequest request) {
        // On failure the screen stays open and the button can be tapped again.
        if (request.requestCode == 25 && !request.cache) {
            sendBroadcast(new Intent("UPDATE_USER_INFO"));
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_training_details;
    }

    @Override
    public void initViews() {
        ViewUtils.inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        signUpButton.setVisibility(getIntent().getBooleanExtra("istraining", false) ? View.GONE : View.VISIBLE);
        signUpButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        sendRequest(RequestFactory.applyForTraining(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
