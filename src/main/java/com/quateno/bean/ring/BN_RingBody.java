/*
 * Ringtone page: a next-page cursor and an untyped item list, with no accessors.
 */
package com.quateno.bean.ring;

import java.io.Serializable;
import java.util.List;

/**
 * 铃声列表(分页)
 */
public class BN_RingBody implements Serializable {
    private String next;
    private List<Object> list;
}
