/*
 * checkArgument throws AssertionError, an Error rather than an Exception, when expression is
 * false. checkNotNull throws IllegalArgumentException with " should not be null!" appended to msg,
 * and otherwise returns the reference.
 */
package com.qb.adsdk;

public class Preconditions {
    public static void checkArgument(boolean expression, String msg){
        if(!expression){
            throw new AssertionError(msg);
        }
    }

    public static <T> T checkNotNull(T reference, String msg){
        if(reference == null){
            throw new IllegalArgumentException(msg + " should not be null!");
        }
        return reference;
    }
}
