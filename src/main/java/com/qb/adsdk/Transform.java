/*
 * Single-method interface that maps a value of type T to another value of the same type.
 */
package com.qb.adsdk;

public interface Transform<T> {
    T transform(T data);
}
