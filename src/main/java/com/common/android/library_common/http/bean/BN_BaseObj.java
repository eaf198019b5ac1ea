package com.common.android.library_common.http.bean;

import java.io.Serializable;

/**
 * Base of the response beans; also the data type of answers that carry nothing.
 */
public class BN_BaseObj implements Serializable {
}
