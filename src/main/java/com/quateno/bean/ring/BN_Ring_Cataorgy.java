/*
 * Ringtone category: id and name, both private with no accessors.
 */
package com.quateno.bean.ring;

import java.io.Serializable;

/**
 * 铃声分类
 */
public class BN_Ring_Cataorgy implements Serializable {
    private String id;
    private String name;
}
