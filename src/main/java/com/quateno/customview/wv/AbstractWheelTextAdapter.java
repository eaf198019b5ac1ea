/*
 * Text-based WheelViewAdapter. getItem builds or reuses an item view with getView, finds its
 * TextView with getTextView and fills it from the subclass's getItemText. Empty items use the same
 * layout but get no text. Observers registered here are kept in a list created on first use.
 */
package com.quateno.customview.wv;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * Wheel adapter whose items are texts. An item is inflated from itemResource (or is a plain
 * TextView when it is 0) and its text goes into the TextView itemTextResource (or the item itself
 * when that is 0). Subclasses give the count and the text of each item.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /**
     * Value of itemResource that asks for a plain centred TextView instead of an inflated layout.
     */
    public static final int TEXT_VIEW_ITEM_RESOURCE = 0;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;

    private List<DataSetObserver> datasetObservers;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        itemResourceId = itemResource;
        itemTextResourceId = itemTextResource;
        inflater = LayoutInflater.from(context);
    }

    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Indices outside 0..count-1 give null rather than an exception.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A passed view is reused and only its text is replaced; a new one is built only when none
        // is given.
        if (convertView == null) {
            convertView = getView(itemResourceId, parent);
        }
        TextView textView = getTextView(convertView, itemTextResourceId);
        if (textView != null) {
            CharSequence text = getItemText(index);
            // A null text is shown as empty.
            textView.setText(text == null ? "" : text);
        }
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getView(itemResourceId, parent);
        }
        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (datasetObservers == null) {
            datasetObservers = new LinkedList<DataSetObserver>();
        }
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (datasetObservers != null) {
            datasetObservers.remove(observer);
        }
    }

    /**
     * With id 0 the item itself must be a TextView, otherwise null comes back and no text is set.
     * With a non-zero id the child is looked up; null comes back when it is absent, and a child of
     * another type fails the cast.
     */
    private TextView getTextView(View view, int textResource) {
        if (textResource == 0 && view instanceof TextView) {
            return (TextView) view;
        } else if (textResource != 0) {
            return (TextView) view.findViewById(textResource);
        }
        return null;
    }

    /**
     * Inflating with the parent but attachToRoot false lets the layout's root params be resolved
     * without adding the item to the parent.
     */
    private View getView(int resource, ViewGroup parent) {
        if (resource == TEXT_VIEW_ITEM_RESOURCE) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(18);
            textView.setLines(1);
            return textView;
        }
        return inflater.inflate(resource, parent, false);
    }
}
