/*
 * Holds a stop flag that exit sets, and it is volatile so a download thread reading it sees the
 * change.
 */
package com.quateno.upgrade;

/**
 * 升级包下载器:exit()通知下载线程停止
 */
public class FileDownloader {

    private volatile boolean exit;

    public void exit() {
        this.exit = true;
    }
}
