/*
 * Builds in code a vertical view: a row of four tab TextViews over a ListView whose one adapter
 * always lists the items of the current level. The arrays selected and positions hold the choice
 * per level, index 0 to 3, and level says which list is on screen. itemsOf derives each list from
 * the node chosen one level up, so clearing a level also empties the lists below it. A click
 * descends while the chosen item has children and otherwise finishes, calling the position,
 * selection and close listeners in that order. getSelectedArea restores an earlier choice into the
 * same arrays.
 */
package com.common.android.library_common.util_common;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker over a tree of up to four levels: a tab per chosen level on top and the items of the
 * current level below. Choosing an item without children ends the choice and reports it.
 */
public class OrgianSelector implements AdapterView.OnItemClickListener {

    /**
     * Called after a choice ends, once the two other listeners have been told; a host dialog can
     * close itself here.
     */
    public interface OnDialogCloseListener {
        void dialogclose();
    }

    /**
     * Receives each level's list position, with -1 for levels below the end of the choice.
     */
    public interface onSelectorAreaPositionListener {
        void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition, int villagePosition);
    }

    private static final int LEVELS = 4;

    private final Context context;
    private final List<BN_Orgian> roots;
    private final LinearLayout view;
    private final LinearLayout indicator;
    /**
     * One tab per level; tab i shows the name chosen at level i or a placeholder.
     */
    private final TextView[] tabs = new TextView[LEVELS];
    private final ListView listView;
    private final ItemAdapter adapter = new ItemAdapter();

    /**
     * Chosen node per level; a null entry ends the chain, and every entry after it is null as
     * well.
     */
    private final BN_Orgian[] selected = new BN_Orgian[LEVELS];
    /**
     * List position per level, kept beside selected so a revisited list can scroll back to its
     * choice; -1 means nothing chosen.
     */
    private final int[] positions = new int[]{-1, -1, -1, -1};
    /**
     * Index of the level whose list is shown, 0 to 3; the adapter and the tab colours read it.
     */
    private int level = 0;

    private int textSelectedColor = Color.parseColor("#FF4081");
    private int textUnSelectedColor = Color.parseColor("#333333");
    private float textSize = 14;

    private OnOrgainSelectedListener listener;
    private OnDialogCloseListener dialogCloseListener;
    private onSelectorAreaPositionListener selectorAreaPositionListener;

    public OrgianSelector(Context context, List<BN_Orgian> orgians) {
        this.context = context;
        // A null list becomes an empty one, so the first level just shows no rows.
        this.roots = orgians == null ? new ArrayList<BN_Orgian>() : orgians;
        float density = context.getResources().getDisplayMetrics().density;

        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        // The height is in dp times display density, e.g. 44 × 2.0 = 88 px.
        view.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
        for (int i = 0; i < LEVELS; i++) {
            final int tabLevel = i;
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setEllipsize(TextUtils.TruncateAt.END);
            tab.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
            // Clicking a tab reopens that level's list; showLevel ignores it while the level above
            // has no choice.
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(tabLevel);
                }
            });
            indicator.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tabs[i] = tab;
        }

        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Height 0 with weight 1 lets the list take all the height left under the tab row.
        view.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // Starts on the root list with all tabs drawn.
        showLevel(0);
    }

    public View getView() {
        return view;
    }

    /**
     * Level 0 lists the roots; level n lists the children of the node chosen at n−1, or nothing
     * when there is no choice or no children.
     */
    private List<BN_Orgian> itemsOf(int lev) {
        if (lev == 0) {
            return roots;
        }
        BN_Orgian parent = selected[lev - 1];
        return parent == null || parent.getChildren() == null ? new ArrayList<BN_Orgian>() : parent.getChildren();
    }

    private void showLevel(int lev) {
        // Refuses a level with no parent choice, whose list would be empty.
        if (lev > 0 && selected[lev - 1] == null) {
            return;
        }
        level = lev;
        adapter.notifyDataSetChanged();
        // Scrolls back to the row chosen before, when this level has one.
        if (positions[lev] >= 0) {
            listView.setSelection(positions[lev]);
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < LEVELS; i++) {
            TextView tab = tabs[i];
            // A tab shows for level 0 and for any level whose parent choice has children; e.g.
            // after choosing a leaf at level 1, tabs 2 and 3 are gone.
            boolean visible = i == 0 || selected[i - 1] != null && selected[i - 1].getChildren() != null
                    && !selected[i - 1].getChildren().isEmpty();
            tab.setVisibility(visible ? View.VISIBLE : View.GONE);
            tab.setText(selected[i] != null ? selected[i].getName() : "请选择");
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // Only the tab of the shown level is drawn in the selected colour.
            tab.setTextColor(i == level ? textSelectedColor : textUnSelectedColor);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The adapter lists itemsOf(level), so position indexes the same list the user tapped.
        BN_Orgian item = itemsOf(level).get(position);
        selected[level] = item;
        positions[level] = position;
        // A new choice at a level voids every deeper one; e.g. choosing a province again clears
        // city, county and village.
        for (int i = level + 1; i < LEVELS; i++) {
            selected[i] = null;
            positions[i] = -1;
        }
        // Descends only while a next level exists; a node at level 3 ends the choice even if it
        // has children.
        if (level + 1 < LEVELS && item.getChildren() != null && !item.getChildren().isEmpty()) {
            showLevel(level + 1);
            return;
        }
        // The list stays on the current level; refreshing it recolours the new choice and the
        // tabs.
        adapter.notifyDataSetChanged();
        updateTabs();
        // The deeper entries were just reset, so unused levels report -1 positions and null nodes.
        if (selectorAreaPositionListener != null) {
            selectorAreaPositionListener.selectorAreaPosition(positions[0], positions[1], positions[2], positions[3]);
        }
        if (listener != null) {
            listener.onOrgainSelected(selected[0], selected[1], selected[2], selected[3]);
        }
        if (dialogCloseListener != null) {
            dialogCloseListener.dialogclose();
        }
    }

    /**
     * Shows a choice made earlier: for each level the id and its position in that level's list.
     */
    public void getSelectedArea(String provinceId, int provincePosition, String cityId, int cityPosition,
                                String countyId, int countyPosition, String villageId, int villagePosition) {
        // Each level must match both by position and by id; the first level that fails stops the
        // restore and leaves it and all deeper levels empty.
        String[] ids = new String[]{provinceId, cityId, countyId, villageId};
        int[] pos = new int[]{provincePosition, cityPosition, countyPosition, villagePosition};
        int last = 0;
        for (int i = 0; i < LEVELS; i++) {
            selected[i] = null;
            positions[i] = -1;
        }
        for (int i = 0; i < LEVELS; i++) {
            List<BN_Orgian> items = itemsOf(i);
            // Example: province at 3 with a matching id, city position 7 in a list of 5, so only
            // the province is set, last stays 0, and the province list shows with it highlighted.
            if (pos[i] < 0 || pos[i] >= items.size() || TextUtils.isEmpty(ids[i])
                    || !ids[i].equals(items.get(pos[i]).getId())) {
                break;
            }
            selected[i] = items.get(pos[i]);
            positions[i] = pos[i];
            last = i;
        }
        // Shows the deepest restored level's list; when nothing matched this is still level 0.
        showLevel(last);
    }

    public void setOnAddressSelectedListener(OnOrgainSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.dialogCloseListener = listener;
    }

    public void setOnSelectorAreaPositionListener(onSelectorAreaPositionListener listener) {
        this.selectorAreaPositionListener = listener;
    }

    /**
     * Each text setter redraws both the tabs and the list at once.
     */
    public void setTextSelectedColor(int color) {
        textSelectedColor = color;
        updateTabs();
        adapter.notifyDataSetChanged();
    }

    public void setTextUnSelectedColor(int color) {
        textUnSelectedColor = color;
        updateTabs();
        adapter.notifyDataSetChanged();
    }

    public void setTextSize(float size) {
        textSize = size;
        updateTabs();
        adapter.notifyDataSetChanged();
    }

    public void setBackgroundColor(int color) {
        view.setBackgroundColor(color);
    }

    public void setIndicatorBackgroundColor(int color) {
        indicator.setBackgroundColor(color);
    }

    /**
     * The string goes through Color.parseColor, so it must be a form that method accepts, such as
     * "#RRGGBB".
     */
    public void setIndicatorBackgroundColor(String color) {
        indicator.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * Reads level and selected from the outer class on every call, so notifyDataSetChanged is
     * enough to switch lists.
     */
    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemsOf(level).size();
        }

        @Override
        public BN_Orgian getItem(int position) {
            return itemsOf(level).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are only ever the plain TextViews made below, so a recycled convertView is
            // always one of them.
            TextView tv = (TextView) convertView;
            if (tv == null) {
                float density = context.getResources().getDisplayMetrics().density;
                tv = new TextView(context);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
                // Padding and minimum height are set only on new rows; text, size and colour are
                // set on every bind since recycled rows carry old values.
                tv.setMinHeight((int) (44 * density));
            }
            BN_Orgian item = getItem(position);
            tv.setText(item.getName());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // Compares by identity, so the highlight goes to the very object chosen at this level,
            // not to an equal-looking one.
            tv.setTextColor(item == selected[level] ? textSelectedColor : textUnSelectedColor);
            return tv;
        }
    }
}
