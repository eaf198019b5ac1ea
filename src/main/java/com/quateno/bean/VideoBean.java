/*
 * Adds nothing to BaseVideoItem, so its fields and id-based equality are inherited unchanged.
 */
package com.quateno.bean;

public class VideoBean extends BaseVideoItem {
}
