/*
 * hook accepts a process name and does nothing, so calling it has no effect.
 */
package com.quateno.utils.hook;

/**
 * ActivityThread挂钩入口;应用不再需要改动系统行为,保留为空操作
 */
public class ActivityThreadHooker {

    public static void hook(String processName) {
    }
}
