// Stand-in for the GDT ad SDK's file provider (not served by any registry): the SDK's own FileProvider
// subclass, declared in the manifest with authority <package>.GDTFileProvider as the ad SDK requires.
package com.qq.e.comm;

import androidx.core.content.FileProvider;

public class GDTFileProvider extends FileProvider {
}
