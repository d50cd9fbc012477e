/*
 * Opens a notice's URL in BaseWebViewActivity, passing the URL and a fixed title in the "url" and
 * "title" extras. HomeFragment attaches one only to notices whose URL is not empty.
 */
package com.ellerio.sdks.profile;

import android.content.Intent;
import android.view.View;

import com.ellerio.sdks.activity.BaseWebViewActivity;

class NoticeClickListener implements View.OnClickListener {

    final HomeFragment fragment;
    final String url;

    NoticeClickListener(HomeFragment fragment,String url) {

        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View view) {

        Intent it = new Intent(fragment.getActivity(),BaseWebViewActivity.class);
        it.putExtra("url",url);
        it.putExtra("title","公告");
        fragment.startActivity(it);
    }
}
