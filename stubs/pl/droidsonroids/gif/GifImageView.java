// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif 1.2.25; its native GIF decoder can't load
// under Robolectric): a plain ImageView, so a GIF source shows its first frame.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
