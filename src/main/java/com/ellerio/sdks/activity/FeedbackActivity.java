/*
 * Collects free-text feedback, shows a live character count, and submits it through the shared
 * request pipeline. initViews injects the annotated views and registers this activity as both the
 * click listener and the text watcher. A submit tap builds a request with RequestFactory and hands
 * it to sendRequest. The result comes back through handleEvent, which shows a success toast and
 * closes the screen. Page start and end are reported to the analytics agent in onResume and
 * onPause under the same page name.
 */
package com.ellerio.sdks.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.ellerio.sdks.R;
import com.ellerio.sdks.request.ApiRequest;
import com.ellerio.sdks.request.RequestFactory;
import com.ellerio.sdks.util.ToastUtils;

// 意见反馈
public class FeedbackActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    @ViewInject(R.id.feedback_input)
    EditText feedbackInput;
    @ViewInject(R.id.count)
    TextView countView;
    @ViewInject(R.id.button_submit)
    Button submitButton;

    @Override
    public void handleEvent(ApiRequest request) {
        // Only a response with request code 12 and a false cache flag confirms the submission;
        // every other response is ignored.
        if (request.requestCode == 12) {
            if (!request.cache) {
                ToastUtils.showToast(this, getString(R.string.feedback_success));
                finish();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initViews() {
        // Injection has to run before the listeners below are attached, because the annotated
        // fields stay null until it fills them.
        ViewUtils.inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        submitButton.setOnClickListener(this);
        feedbackInput.addTextChangedListener(this);
    }
    
    @Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
        // This runs after every edit, so typing "hello" sets the counter to "5" and clearing the
        // box sets it to "0".
        countView.setText("" + s.length());
	}

	@Override
	public void onClick(View v) {
		  switch (v.getId()) {
	        case R.id.button_submit:
	            String feedback = feedbackInput.getText().toString();
	            // Only an empty string is refused, with the long toast. The text is not trimmed,
	            // so input made only of spaces is sent exactly as typed.
	            if (!TextUtils.isEmpty(feedback)) {
	                sendRequest(RequestFactory.submitFeedback(this, feedback));
	            } else {
	                Toast.makeText(this, getString(R.string.tip_feedback), Toast.LENGTH_LONG).show();
	            }
	            break;
	    }
		
	}
	

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FeedbackActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FeedbackActivity");
        MobclickAgent.onPause(this);
    }

}
