/*
 * Checked exception that carries only a message string, with no cause.
 */
package com.quateno.h5.droidpluginfile;

public class EncodingException extends Exception {

    public EncodingException(String message) {
        super(message);
    }

}
