// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif 1.2.25), whose native GIF decoder can't load
// under Robolectric: it draws the GIF's first frame (decoded by the platform) and keeps the playback settings it is given.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.io.IOException;

public class GifDrawable extends Drawable implements Animatable {
    private final Bitmap frame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean running = true;
    private float speed = 1f;
    private int loopCount;
    private int position;

    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        frame = BitmapFactory.decodeResource(res, id);
        if (frame == null) {
            throw new IOException("not an image: " + res.getResourceName(id));
        }
    }

    /** Playback speed factor (1 is the GIF's own speed); must be positive. */
    public void setSpeed(float factor) {
        if (!(factor > 0f)) {
            throw new IllegalArgumentException("Speed factor is not positive");
        }
        speed = factor;
    }

    /** Times the animation runs (0: forever). */
    public void setLoopCount(int loopCount) {
        if (loopCount < 0 || loopCount > 0xFFFF) {
            throw new IllegalArgumentException("Loop count of range <0, 65535>");
        }
        this.loopCount = loopCount;
    }

    public void seekTo(int position) {
        if (position < 0) {
            throw new IllegalArgumentException("Position is not positive");
        }
        this.position = position;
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

    @Override
    public int getIntrinsicWidth() {
        return frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(frame, null, getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
