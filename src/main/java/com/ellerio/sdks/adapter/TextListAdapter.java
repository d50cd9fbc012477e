/*
 * Adapts a list of arbitrary objects to a BaseAdapter, showing each item's toString() in the
 * content_text view of an item_text row. getView inflates a row only when no recycled view is
 * offered, and keeps that row's TextView in a TextViewHolder set as the view's tag, so recycled
 * rows skip the lookup. The constructor keeps the caller's list itself rather than a copy.
 */
package com.ellerio.sdks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellerio.sdks.R;

import java.util.List;

public class TextListAdapter extends BaseAdapter {

    private List<Object> items;
    private Context context;

    public TextListAdapter(List<Object> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the positions themselves, so an id follows the row slot and not the object
        // in it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextViewHolder holder;
        if (convertView == null) {

            holder = new TextViewHolder(this);
            // Inflating with no parent means the parent's type does not apply the root layout
            // params declared in item_text.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, null);

            holder.text = (TextView) convertView.findViewById(R.id.content_text);

            convertView.setTag(holder);
        } else {

            holder = (TextViewHolder) convertView.getTag();
        }

        // Each item must be non-null, because toString() is called on it directly.
        holder.text.setText(items.get(position).toString());

        return convertView;
    }

}
