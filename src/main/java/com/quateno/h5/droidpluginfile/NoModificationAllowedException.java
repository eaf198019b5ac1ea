/*
 * Checked exception that carries only a message string, with no cause.
 */
package com.quateno.h5.droidpluginfile;

public class NoModificationAllowedException extends Exception {

    public NoModificationAllowedException(String message) {
        super(message);
    }

}
