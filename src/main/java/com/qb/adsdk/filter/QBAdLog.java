/*
 * Static wrapper over one shared logger tagged "QBAd". It passes this class's name so the
 * call-site lookup skips these methods and reports their caller.
 */
package com.qb.adsdk.filter;

public class QBAdLog {

    public static LoggerFactory.Logger2 log = LoggerFactory.getLogger("QBAd", QBAdLog.class.getName());

    public static boolean isDebug() {
        return log.isDebug();
    }

    /**
     * Logs at info level, not debug.
     */
    public static void d(String format, Object... arguments) {
        log.info(format, arguments);
    }

    public static void e(String format, Object... arguments) {
        log.error(format, arguments);
    }

    public static void e(Throwable throwable, String format, Object... arguments) {
        log.error(throwable, format, arguments);
    }

    public static void w(String format, Object... arguments) {
        log.error(format, arguments);
    }
}
