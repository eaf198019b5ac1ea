package com.common.android.library_common.util_common.eventtype;

/**
 * Same as {@link ET_SpecialLogic}.
 */
public class BaseEventType extends ET_SpecialLogic {
}
