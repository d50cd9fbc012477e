/*
 * Builds and shows the dialog in its constructor.
 */
package com.ellerio.sdks.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellerio.sdks.R;
import com.ellerio.sdks.adapter.TextListAdapter;
import com.ellerio.sdks.callback.ItemSelectListener;

import java.util.List;

/**
 * Lists items, reports the tapped object to listener, then closes.
 */
public class ListPickerDialog implements AdapterView.OnItemClickListener {

    private AlertDialog dialog;

    private TextView titleView;

    private LinearLayout container;

    private ListView listView;

    /**
     * This is the same list handed to TextListAdapter, so a clicked row position indexes it
     * directly.
     */
    private List<Object> items;

    private ItemSelectListener listener;

    public ListPickerDialog(Context context, String title, List<Object> items, ItemSelectListener listener) {
        dialog = new AlertDialog.Builder(context).create();
        this.items = items;
        this.listener = listener;
        // Shown before setContentView because AlertDialog installs its own layout when first
        // shown, and that layout would replace dialog_list if set earlier.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_list);
        container = (LinearLayout) window.findViewById(R.id.container);
        // Below Lollipop the container gets an explicit white background; newer versions keep the
        // layout's own.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            container.setBackgroundColor(context.getResources().getColor(R.color.white_color));
        }
        titleView = (TextView) window.findViewById(R.id.title);
        titleView.setText(title);
        listView = (ListView) window.findViewById(R.id.lv_content);
        listView.setAdapter(new TextListAdapter(items, context));
        listView.setOnItemClickListener(this);
    }

    /**
     * Shows the dialog again after a dismissal. The constructor has already shown it once.
     */
    public void show() {
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener gets the item before the dialog closes.
        listener.onItemSelected(items.get(position));
        dialog.dismiss();
    }
}
