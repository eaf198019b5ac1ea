/*
 * Checked exception that carries only a message string, with no cause.
 */
package com.quateno.h5.droidpluginfile;

public class TypeMismatchException extends Exception {

    public TypeMismatchException(String message) {
        super(message);
    }
}
