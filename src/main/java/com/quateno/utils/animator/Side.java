/*
 * Two sides, each with an int code: RIGHT is 0, LEFT is 1.
 */
package com.quateno.utils.animator;

public enum Side
{
    RIGHT(0), LEFT(1);

    final int value;

    Side(int value)
    {
        this.value = value;
    }
}
