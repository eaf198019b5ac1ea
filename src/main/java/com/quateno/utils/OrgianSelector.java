/*
 * Adapts the library's multi-level picker to this package's BN_Orgian and OnOrgainSelectedListener
 * types. Nodes are converted to the library type on the way in and cast back on the way out.
 */
package com.quateno.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 多级选择器, shown by BottomDialog: the library's picker over this package's BN_Orgian nodes. A
 * choice is reported with the nodes of the tree passed in.
 */
public class OrgianSelector extends com.common.android.library_common.util_common.OrgianSelector {

    public OrgianSelector(Context context, List<BN_Orgian> orgians) {
        // The list is copied into a list of the library's node type, but the nodes are the same
        // objects, which lets the listener cast them back. A null list stays null.
        super(context, orgians == null ? null : new ArrayList<com.common.android.library_common.util_common.BN_Orgian>(orgians));
    }

    public void setOnAddressSelectedListener(final OnOrgainSelectedListener listener) {
        super.setOnAddressSelectedListener(listener == null ? null : new com.common.android.library_common.util_common.OnOrgainSelectedListener() {
            @Override
            public void onOrgainSelected(com.common.android.library_common.util_common.BN_Orgian one,
                                         com.common.android.library_common.util_common.BN_Orgian two,
                                         com.common.android.library_common.util_common.BN_Orgian three,
                                         com.common.android.library_common.util_common.BN_Orgian four) {
                // These casts hold only for nodes from the tree passed to the constructor. A null
                // level passes through as null.
                listener.onOrgainSelected((BN_Orgian) one, (BN_Orgian) two, (BN_Orgian) three, (BN_Orgian) four);
            }
        });
    }
}
