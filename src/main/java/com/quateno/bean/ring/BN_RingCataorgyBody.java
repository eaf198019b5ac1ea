/*
 * Wraps a list of BN_Ring_Cataorgy entries behind one getter and setter; it stays null until
 * assigned.
 */
package com.quateno.bean.ring;

import java.util.List;

public class BN_RingCataorgyBody {
    private List<BN_Ring_Cataorgy> list;

    public List<BN_Ring_Cataorgy> getList() {
        return list;
    }

    public void setList(List<BN_Ring_Cataorgy> list) {
        this.list = list;
    }
}
