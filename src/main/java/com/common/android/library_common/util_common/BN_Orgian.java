package com.common.android.library_common.util_common;

import java.io.Serializable;
import java.util.List;

/**
 * One node of an organisation / area tree: id, name and the nodes of the next level.
 */
public class BN_Orgian implements Serializable {

    private String id;
    private String name;
    private List<BN_Orgian> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Null or empty at a leaf. OrgianSelector treats both the same, as the end of the tree.
     */
    public List<BN_Orgian> getChildren() {
        return children;
    }
}
