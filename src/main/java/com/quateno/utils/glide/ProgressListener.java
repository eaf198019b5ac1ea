/*
 * Callback that receives a progress value as an int.
 */
package com.quateno.utils.glide;

public interface ProgressListener {
    void onProgress(int progress);
}
