/*
 * Checked exception that carries only a message string, with no cause.
 */
package com.quateno.h5.droidpluginfile;

public class InvalidModificationException extends Exception {

    public InvalidModificationException(String message) {
        super(message);
    }
}
