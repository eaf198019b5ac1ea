package com.common.android.library_common.fragment.utils;

import java.io.Serializable;

/**
 * Base of the parameter beans handed to H5 plugins.
 */
public class PluginParamsBase implements Serializable {
}
