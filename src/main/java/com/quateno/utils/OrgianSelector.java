package com.quateno.utils;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 多级选择器, shown by BottomDialog: the same picker as the library's
 * {@link com.common.android.library_common.util_common.OrgianSelector}, over this package's
 * BN_Orgian nodes (the node code is the library node's id). A choice is reported with the nodes
 * that were passed in.
 */
public class OrgianSelector {

    public interface OnDialogCloseListener
            extends com.common.android.library_common.util_common.OrgianSelector.OnDialogCloseListener {
    }

    public interface onSelectorAreaPositionListener
            extends com.common.android.library_common.util_common.OrgianSelector.onSelectorAreaPositionListener {
    }

    private final com.common.android.library_common.util_common.OrgianSelector selector;
    private final Map<com.common.android.library_common.util_common.BN_Orgian, BN_Orgian> nodes = new IdentityHashMap<>();

    public OrgianSelector(Context context, List<BN_Orgian> orgians) {
        selector = new com.common.android.library_common.util_common.OrgianSelector(context, copy(orgians));
    }

    private List<com.common.android.library_common.util_common.BN_Orgian> copy(List<BN_Orgian> orgians) {
        if (orgians == null) {
            return null;
        }
        List<com.common.android.library_common.util_common.BN_Orgian> list = new ArrayList<>();
        for (BN_Orgian orgian : orgians) {
            if (orgian == null) {
                continue;
            }
            com.common.android.library_common.util_common.BN_Orgian node = new com.common.android.library_common.util_common.BN_Orgian();
            node.setId(orgian.getCode());
            node.setName(orgian.getName());
            node.setChildren(copy(orgian.getChildren()));
            nodes.put(node, orgian);
            list.add(node);
        }
        return list;
    }

    public View getView() {
        return selector.getView();
    }

    public void setOnAddressSelectedListener(final OnOrgainSelectedListener listener) {
        if (listener == null) {
            selector.setOnAddressSelectedListener(null);
            return;
        }
        selector.setOnAddressSelectedListener(new com.common.android.library_common.util_common.OnOrgainSelectedListener() {
            @Override
            public void onOrgainSelected(com.common.android.library_common.util_common.BN_Orgian one,
                                         com.common.android.library_common.util_common.BN_Orgian two,
                                         com.common.android.library_common.util_common.BN_Orgian three,
                                         com.common.android.library_common.util_common.BN_Orgian four) {
                listener.onOrgainSelected(nodes.get(one), nodes.get(two), nodes.get(three), nodes.get(four));
            }
        });
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        selector.setOnDialogCloseListener(listener);
    }

    public void setOnSelectorAreaPositionListener(onSelectorAreaPositionListener listener) {
        selector.setOnSelectorAreaPositionListener(listener);
    }

    public void getSelectedArea(String oneCode, int onePosition, String twoCode, int twoPosition,
                                String threeCode, int threePosition, String fourCode, int fourPosition) {
        selector.getSelectedArea(oneCode, onePosition, twoCode, twoPosition, threeCode, threePosition, fourCode, fourPosition);
    }

    public void setTextSelectedColor(int color) {
        selector.setTextSelectedColor(color);
    }

    public void setTextUnSelectedColor(int color) {
        selector.setTextUnSelectedColor(color);
    }

    public void setTextSize(float size) {
        selector.setTextSize(size);
    }

    public void setBackgroundColor(int color) {
        selector.setBackgroundColor(color);
    }

    public void setIndicatorBackgroundColor(int color) {
        selector.setIndicatorBackgroundColor(color);
    }

    public void setIndicatorBackgroundColor(String color) {
        selector.setIndicatorBackgroundColor(color);
    }
}
