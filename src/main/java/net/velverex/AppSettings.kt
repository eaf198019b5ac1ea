package net.velverex

import android.content.Context
import android.content.SharedPreferences

import net.talrolor.BaseApp

object AppSettings {
    /**
     * The SharedPreferences file name; changing it loses every stored value.
     */
    private const val SP_NAME_APP = "app_settings"

    /**
     * The app-wide settings, in the SharedPreferences file "app_settings". Opened on first use,
     * so BaseApp must be attached by then.
     */
    val app: ISettings by lazy {
        // Every caller shares this one instance.
        PreferenceSettings(BaseApp.get().getSharedPreferences(SP_NAME_APP, Context.MODE_PRIVATE))
    }

    private class PreferenceSettings(private val sp: SharedPreferences) : ISettings {
        /**
         * A value stored under key as another type makes getLong throw ClassCastException.
         */
        override fun readLong(key: String, default: Long): Long {
            return sp.getLong(key, default)
        }

        /**
         * apply() writes asynchronously; a read right afterwards in this process already sees the
         * new value.
         */
        override fun writeLong(key: String, value: Long) {
            sp.edit().putLong(key, value).apply()
        }
    }
}
