package net.velverex

/**
 * A persistent key-value store, e.g. for the timestamps of CommonUtils.checkTimestamp.
 */
interface ISettings {
    /**
     * Returns default when nothing is stored under key.
     */
    fun readLong(key: String, default: Long): Long

    fun writeLong(key: String, value: Long)
}
