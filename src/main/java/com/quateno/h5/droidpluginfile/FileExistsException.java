/*
 * Checked exception that carries only a message string, with no cause.
 */
package com.quateno.h5.droidpluginfile;

public class FileExistsException extends Exception {

    public FileExistsException(String msg) {
        super(msg);
    }
}
