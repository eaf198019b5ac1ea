// Stand-in for the com.linkin.common SDK (private, not served by any registry): Universal Image Loader look-alike, QueueProcessingType.
package com.linkin.common.universalimageloader.core.assist;

/**
 * Order in which waiting image loads run.
 */
public enum QueueProcessingType {
    FIFO, LIFO
}
