/*
 * Callback for reporting how many bytes a download has received.
 */
package com.quateno.upgrade;

public interface DownloadProgressListener {
    /**
     * @param downloadedSize 已下载多少数量的字节
     */
    public void onDownloadSize(int downloadedSize);
}
