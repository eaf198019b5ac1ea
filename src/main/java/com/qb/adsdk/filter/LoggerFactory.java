/*
 * Builds Android Logcat loggers that fill SLF4J-style "{}" placeholders through MessageFormatter.
 * Each log line is prefixed with the thread id and the class and method that called the logging
 * wrapper. getLogger creates an AndroidLogger and sets its tag, which also recomputes whether
 * output is enabled. It also sets the name of the wrapper class whose stack frames must be
 * skipped. Every log method then checks that cached flag, formats the message and writes it to
 * Log.
 */
package com.qb.adsdk.filter;

import android.util.Log;

public class LoggerFactory {

    /**
     * Default class to skip. A logger that never gets setCallerClassName skips only frames of
     * AndroidLogger itself.
     */
    private static final String loggerClassName = AndroidLogger.class.getName();

    /**
     * Returns a new instance on each call and caches nothing, so two calls with the same tag give
     * independent loggers.
     */
    public static LoggerFactory.Logger2 getLogger(String tag, String callerClassName) {
        LoggerFactory.AndroidLogger logger2 = new LoggerFactory.AndroidLogger();
        logger2.setTag(tag);
        logger2.setCallerClassName(callerClassName);
        return logger2;
    }

    public interface Logger2 {

        boolean isDebug();

        void info(String format, Object... arguments);

        void error(String format, Object... arguments);

        void error(Throwable throwable, String format, Object... arguments);
    }

    public static final class AndroidLogger implements Logger2 {

        private String tag = "Logs";
        private String callerClassName = loggerClassName;
        /**
         * Result of Log.isLoggable at DEBUG level for the current tag. Every log call reads it,
         * but only the constructor and setTag recompute it.
         */
        private boolean debugEnabled;

        public AndroidLogger() {
            this.debugEnabled = Log.isLoggable(tag, Log.DEBUG);
        }

        /**
         * Returns "[threadId] Class.method: message". Frame 0 is this method and frame 1 is info
         * or error, which is why the scan starts at 2. If every later frame belongs to
         * callerClassName, "<unknown>" is kept.
         */
        private String formatMessage(String format, Object... arguments) {
            String messsage = format;
            // With no arguments the pattern is used as is, so a literal "{}" in it is logged
            // unchanged.
            if (!MessageFormatter.isEmptyArray(arguments)) {
                messsage = MessageFormatter.format(format, arguments);
            }
            StringBuilder sb = new StringBuilder();
            String className = "<unknown>";
            StackTraceElement[] stackTrace = new Throwable().fillInStackTrace().getStackTrace();
            // Skip frames of the logger itself and of the caller class to find the real call site
            for (int i = 2; i < stackTrace.length; i++) {
                String stackClassName = stackTrace[i].getClassName();
                if (!stackClassName.equals(callerClassName)) {
                    className = stackTrace[i].getClassName();
                    // Strips the package and then any outer class. A call from com.x.Foo$Bar.run()
                    // on thread 12 logs "[12] Bar.run: msg".
                    className = className.substring(className.lastIndexOf('.') + 1);
                    className = className.substring(className.lastIndexOf('$') + 1) + "." + stackTrace[i].getMethodName();
                    break;
                }
            }
            sb.append("[")
                    .append(Thread.currentThread().getId())
                    .append("] ")
                    .append(className)
                    .append(": ")
                    .append(messsage);
            return sb.toString();
        }

        public void setCallerClassName(String callerClassName) {
            // A null or empty name is ignored, keeping the default.
            if (!MessageFormatter.isEmptyString(callerClassName)) {
                this.callerClassName = callerClassName;
            }
        }

        public void setTag(String tag) {
            this.tag = tag;
            // Recomputed here because the constructor evaluated it for the default tag "Logs".
            this.debugEnabled = Log.isLoggable(tag, Log.DEBUG);
        }

        @Override
        public boolean isDebug() {
            return debugEnabled;
        }

        @Override
        public void info(String format, Object... arguments) {
            // Formatting and the stack walk happen only when enabled, so a disabled logger costs
            // one field read per call.
            if (debugEnabled) {
                String message = formatMessage(format, arguments);
                Log.i(tag, message);
            }
        }

        @Override
        public void error(String format, Object... arguments) {
            if (debugEnabled) {
                String message = formatMessage(format, arguments);
                Log.e(tag, message);
            }
        }

        @Override
        public void error(Throwable throwable, String format, Object... arguments) {
            if (debugEnabled) {
                String message = formatMessage(format, arguments);
                Log.e(tag, message, throwable);
            }
        }

    }
}
