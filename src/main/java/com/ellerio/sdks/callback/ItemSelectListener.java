package com.ellerio.sdks.callback;

/**
 * Gets the item tapped in a ListPickerDialog.
 */
public interface ItemSelectListener {

    public void onItemSelected(Object item);
}
