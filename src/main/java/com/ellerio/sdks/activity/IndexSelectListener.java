/*
 * Callback for a change of selected page index.
 */
package com.ellerio.sdks.activity;

public interface IndexSelectListener {
    public void onIndexSelected(int index);
}
