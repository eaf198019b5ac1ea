package net.talmetec

import org.json.JSONObject

/**
 * Key-value parameters of one event, kept in insertion order. The with... calls change this
 * instance and return it for chaining.
 */
class EventParams()
{
    /**
     * Insertion order is kept. A key written again keeps its first position but takes the new
     * value.
     */
    private val params = LinkedHashMap<String, Any>()

    /**
     * Same as EventParams().with(key, value).
     */
    constructor(key: String, value: String) : this()
    {
        params[key] = value
    }

    fun with(key: String, value: Int): EventParams
    {
        params[key] = value
        return this
    }

    fun with(key: String, value: String): EventParams
    {
        params[key] = value
        return this
    }

    fun reason(reason: String): EventParams
    {
        // Overwrites any reason set earlier.
        return with(KEY_REASON, reason)
    }

    /**
     * A new object on every call, so a caller may add to it without changing these params.
     */
    fun asJson(): JSONObject
    {
        // Values are only Ints and Strings, as the with() overloads allow.
        return JSONObject(params as Map<*, *>)
    }

    override fun toString(): String
    {
        return asJson().toString()
    }

    companion object
    {
        const val KEY_REASON = "reason"
    }
}
