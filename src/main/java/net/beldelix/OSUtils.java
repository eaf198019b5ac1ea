/*
 * Detects which vendor Android ROM the device runs and reads vendor version values, caching each
 * result in a static field so each lookup runs once per process. The ROM type comes from keys
 * present in build.prop, loaded through BuildProperties on the first getRomType call. The MIUI
 * version helpers instead run the getprop command through getSystemPropertyWithCommand.
 * getMIUIVersionCode and isMiUI both build on the string cached by getMIUIRomVersionCode. No cache
 * is ever reset, so a failed or empty first lookup stays for the life of the process.
 */
package net.beldelix;

import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class OSUtils {

    private static final String TAG = "OSUtils";

    /**
     * Null means not yet computed; once set it is never recomputed.
     */
    private static ROM_TYPE cachedRomType = null;

    public static ROM_TYPE getRomType() {
        if (cachedRomType == null) {
            // Set to OTHER before probing, so OTHER stays cached when no check matches or
            // build.prop cannot be read.
            cachedRomType = ROM_TYPE.OTHER;
            try {
                if (buildProperties == null) {
                    // The constructor throws IOException when build.prop can't be read, which
                    // lands in the catch below.
                    buildProperties = new BuildProperties();
                }
                // Families are tried in the order EMUI, MIUI, FLYME, so a build.prop with keys of
                // several vendors reports the first family that matches.
                if (buildProperties.containsKey(KEY_EMUI_VERSION_CODE) ||
                        buildProperties.containsKey(KEY_EMUI_API_LEVEL) ||
                        buildProperties.containsKey(KEY_EMUI_CONFIG_HW_SYS_VERSION)) {
                    cachedRomType = ROM_TYPE.EMUI;
                }else if (buildProperties.containsKey(KEY_MIUI_VERSION_CODE) ||
                        buildProperties.containsKey(KEY_MIUI_VERSION_NAME) ||
                        buildProperties.containsKey(KEY_MIUI_INTERNAL_STORAGE)) {
                    cachedRomType = ROM_TYPE.MIUI;
                } else if (buildProperties.containsKey(KEY_FLYME_ICON_FLAG) ||
                        buildProperties.containsKey(KEY_FLYME_SETUP_FLAG) ||
                        buildProperties.containsKey(KEY_FLYME_PUBLISH_FLAG)) {
                    cachedRomType = ROM_TYPE.FLYME;
                } else if (buildProperties.containsKey(KEY_FLYME_ID_FLAG_KEY)) {
                    String romName = buildProperties.getProperty(KEY_FLYME_ID_FLAG_KEY);
                    // Last Flyme test: the display id must contain the keyword as a case-sensitive
                    // substring, so a value holding only lowercase "flyme" does not match.
                    if (!TextUtils.isEmpty(romName) && romName.contains(KEY_FLYME_ID_FLAG_VALUE_KEYWORD)) {
                        cachedRomType = ROM_TYPE.FLYME;
                    }
                }
            } catch (final Exception e) {
                cachedRomType = ROM_TYPE.OTHER;
            }
        }
        return cachedRomType;
    }

    public static final String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    public static final String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";
    public static final String KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion";

    public static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    public static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    public static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    public static final String KEY_MIUI_VERSION_CODE_TIME = "ro.miui.version.code_time";

    public static final String KEY_FLYME_SETUP_FLAG = "ro.meizu.setupwizard.flyme";
    public static final String KEY_FLYME_ICON_FLAG = "persist.sys.use.flyme.icon";
    public static final String KEY_FLYME_PUBLISH_FLAG = "ro.flyme.published";
    public static final String KEY_FLYME_ID_FLAG_KEY = "ro.build.display.id";
    public static final String KEY_FLYME_ID_FLAG_VALUE_KEYWORD = "Flyme";

    /**
     * Shared and created lazily by getRomType; it stays null until that method runs.
     */
    public static BuildProperties buildProperties;

    private static String MIUI_ROM_VERSION = null;
    private static String MIUI_UI_VERSION = null;
    private static Integer MIUI_VERSION_CODE = null;

    public static int getMIUIVersionCode() {
        if (MIUI_VERSION_CODE == null) {
            final String versionName = getMIUIRomVersionCode();
            if (versionName != null) {
                try {
                    // getMIUIRomVersionCode has already removed "V", so this replace changes
                    // nothing there. An empty string or a value like "12.5" fails to parse and
                    // caches 0. Example: the property "V12" becomes "12" and then 12.
                    MIUI_VERSION_CODE = Integer.parseInt(versionName.replace("V", ""));
                } catch (Exception e) {
                    MIUI_VERSION_CODE = 0;
                }

            }
        }
        return MIUI_VERSION_CODE != null ? MIUI_VERSION_CODE : 0;
    }

    /**
     * 判断是否是miui系统
     */
    public static boolean isMiUI() {
        String versionName = getMIUIRomVersionCode();
        // True only when getprop returned a non-empty line for the MIUI version name.
        return !TextUtils.isEmpty(versionName);
    }

    /**
     * 获取miui系统版本
     */
    private static String getMIUIRomVersionCode() {
        // Caches "" when the property is absent or the command fails, so getprop runs at most
        // once, even on devices that aren't MIUI.
        if (MIUI_ROM_VERSION == null) {
            try {
                String versionNameString = getSystemPropertyWithCommand(KEY_MIUI_VERSION_NAME);
                if (versionNameString != null) {
                    MIUI_ROM_VERSION = versionNameString.replace("V", "");
                } else {
                    MIUI_ROM_VERSION = "";
                }
            } catch (final Exception e) {
                MIUI_ROM_VERSION = "";
            }
        }
        return MIUI_ROM_VERSION;
    }

    public static String getMIUIRomUiCode() {
        if (MIUI_UI_VERSION == null) {
            try {
                String versionNameString = getSystemPropertyWithCommand(KEY_MIUI_VERSION_CODE);
                if (versionNameString != null) {
                    // Stored as returned, without the "V" stripping applied to the version name.
                    MIUI_UI_VERSION = versionNameString;
                } else {
                    MIUI_UI_VERSION = "";
                }
            } catch (final Exception e) {
                MIUI_UI_VERSION = "";
            }
        }
        return MIUI_UI_VERSION;
    }


    /**
     * Read-only view over a java.util.Properties loaded from build.prop in the system root
     * directory; each method forwards to that one Properties object.
     */
    public static class BuildProperties {
        private BuildProperties ourInstance = null;
        private final Properties properties;

        public BuildProperties getInstance() throws IOException {
            if (ourInstance == null) {
                ourInstance = new BuildProperties();
            }
            return ourInstance;
        }

        private BuildProperties() throws IOException {
            properties = new Properties();
            properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
        }

        public boolean containsKey(final String key) {
            return properties.containsKey(key);
        }

        public boolean containsValue(final Object value) {
            return properties.containsValue(value);
        }

        public Set<Map.Entry<Object, Object>> entrySet() {
            return properties.entrySet();
        }

        public String getProperty(final String name) {
            return properties.getProperty(name);
        }

        public String getProperty(final String name, final String defaultValue) {
            return properties.getProperty(name, defaultValue);
        }

        public boolean isEmpty() {
            return properties.isEmpty();
        }

        public Enumeration keys() {
            return properties.keys();
        }

        public Set keySet() {
            return properties.keySet();
        }

        public int size() {
            return properties.size();
        }

        public Collection values() {
            return properties.values();
        }
    }


   /**
    * OTHER is the result for any unmatched device and for any failure while reading build.prop.
    */
   public enum ROM_TYPE {
        MIUI,
        FLYME,
        EMUI,
        OTHER
    }

    /**
     * Runs getprop as a child process and returns only the first line of its output, or null if an
     * IOException occurs while starting it or reading it.
     */
    public static String getSystemPropertyWithCommand(String key) {
        BufferedReader br = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + key);
            br = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            String line = br.readLine();
            br.close();
            return line;
        } catch (IOException ex) {

        }finally {
            // Closes the reader when an exception skipped the close in the try; closing an already
            // closed BufferedReader again has no effect.
            if(br!=null){
                try{
                    br.close();
                }catch (IOException ex){}
            }
        }
        return null;
    }

    public static String getMacAddress() {
        return InternalMacUtil.INSTANCE.getMacAddress();
    }
}
