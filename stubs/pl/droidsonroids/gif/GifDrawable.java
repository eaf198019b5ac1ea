// Stand-in for android-gif-drawable's GifDrawable (the served library's native decoder can't load under
// Robolectric, so the wallpaper detail screen's loading dialogs could not open):
// shows the GIF's first frame, with the members the code calls.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

/**
 * Draws only the GIF's first frame and never animates, unlike the library's GifDrawable.
 */
public class GifDrawable extends BitmapDrawable implements Animatable {
    private boolean running = true;

    public GifDrawable(Resources res, int id) throws IOException {
        super(res, decode(res, id));
    }

    private static Bitmap decode(Resources res, int id) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeResource(res, id);
        if (bitmap == null) {
            throw new IOException("not an image: " + id);
        }
        return bitmap;
    }

    public void setSpeed(float factor) {
    }

    public void setLoopCount(int loopCount) {
    }

    public void seekTo(int position) {
    }

    public void pause() {
        running = false;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
