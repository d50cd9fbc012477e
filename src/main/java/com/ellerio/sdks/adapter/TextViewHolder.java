/*
 * Caches one row's TextView, stored as the row's tag by TextListAdapter.getView, so recycled rows
 * skip findViewById.
 */
package com.ellerio.sdks.adapter;

import android.widget.TextView;

class TextViewHolder {

    TextView text;

    final TextListAdapter adapter;

    TextViewHolder(TextListAdapter adapter) {

        this.adapter = adapter;
    }
}
