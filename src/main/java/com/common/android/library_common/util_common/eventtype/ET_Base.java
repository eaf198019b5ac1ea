package com.common.android.library_common.util_common.eventtype;

/**
 * Same as {@link ET_SpecialLogic}.
 */
public class ET_Base extends ET_SpecialLogic {
}
