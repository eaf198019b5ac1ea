package com.quateno.customview.wv;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * A view-based wheel source. getItem may reuse convertView instead of inflating. getEmptyItem
 * supplies filler views for loop scrolling. Registered observers are the way data changes get
 * reported.
 */
public interface WheelViewAdapter {
    // Gets items count
    public int getItemsCount();

    // Gets a view item
    //  index the item index
    //  convertView the old view to reuse if possible
    // view that corresponds to the specified position
    public View getItem(int index, View convertView, ViewGroup parent);
    
    //Gets a view item for loop scroll
    //  convertView the old view to reuse if possible
    // view that corresponds to the specified position
    public View getEmptyItem(View convertView, ViewGroup parent);

    // Register an observer that is called when changes happen to the data used by this adapter.
 	public void registerDataSetObserver(DataSetObserver observer);
 	
 	// Unregister an observer that has previously been registered
 	// with this adapter via registerDataSetObserver(android.database.DataSetObserver).
 	public void unregisterDataSetObserver(DataSetObserver observer);
}
