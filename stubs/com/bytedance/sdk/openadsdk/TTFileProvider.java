// Stand-in for the Pangle ad SDK's file provider (not served by any registry): the SDK's own FileProvider
// subclass, declared in the manifest with authority <package>.TTFileProvider as the ad SDK requires.
package com.bytedance.sdk.openadsdk;

import androidx.core.content.FileProvider;

public class TTFileProvider extends FileProvider {
}
