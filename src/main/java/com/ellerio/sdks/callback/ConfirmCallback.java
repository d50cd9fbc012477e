package com.ellerio.sdks.callback;

/**
 * The two answers of a confirm dialog built by DialogFactory.
 */
public interface ConfirmCallback {

    public void onConfirm();

    public void onCancel();
}
