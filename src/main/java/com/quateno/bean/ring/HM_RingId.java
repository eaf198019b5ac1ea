/*
 * Holds a single public ringId string, which stays null until a caller assigns it.
 */
package com.quateno.bean.ring;

public class HM_RingId
{
    public String ringId;
}
