/*
 * An exception that carries an integer error code next to its message, read back through getCode.
 */
package com.qb.adsdk;

public class AdException  extends Exception {

    private int code  ;
    public  AdException(int code,String message){
        super(message);
        this.code = code ;
    }

    public int getCode() {
        return code;
    }
}
