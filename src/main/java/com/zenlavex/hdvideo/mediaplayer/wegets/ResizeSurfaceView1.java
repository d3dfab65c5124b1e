/*
 * Transparent SurfaceView that measures itself to its given specs, consumes every touch, and
 * resizes its drawing buffer with pinch gestures. Touches feed a ScaleGestureDetector and a
 * GestureDetector. ScaleListener keeps a running width and height, which start from the view's
 * size on the first pinch and are multiplied by each scale factor. getCurrentBrightness reads the
 * system screen-brightness setting on its own.
 */
package com.zenlavex.hdvideo.mediaplayer.wegets;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

public class ResizeSurfaceView1 extends SurfaceView {
    public Context context;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public ResizeSurfaceView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        getHolder().setFormat(PixelFormat.TRANSPARENT);


        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        float screenDensity = context.getResources().getDisplayMetrics().density;



        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener());


    }


    public void setAspectRatio(int aspectRatio) {

    }

    /**
     * Returns the system brightness setting, or 0 when that setting is not found.
     */
    public int getCurrentBrightness() {
        int brightness = 0;
        try {
            brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            return brightness;

        } catch (Settings.SettingNotFoundException e) {
            return brightness;

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);


    }

    /**
     * Feeds the pinch and double-tap detectors and takes the whole touch, so a gesture keeps
     * coming here. The floating windows listen on this view as well, to drag themselves.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }


    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        /**
         * Kept across gestures, so each new pinch continues from the size the last pinch left.
         */
        public int scaledHeight;
        public int scaledWidth;

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // The compound assignment multiplies as a float and truncates to int: 400 × 1.05 gives
            // 420, but 10 × 1.05 = 10.5 gives 10, so a small size can stop growing.
            scaledWidth *= scaleGestureDetector.getScaleFactor();
            scaledHeight *= scaleGestureDetector.getScaleFactor();
            scaleGestureDetector.getScaleFactor();

            // setFixedSize changes the surface buffer size, not the view's layout size.
            getHolder().setFixedSize(scaledWidth, scaledHeight);

            invalidate();

            return true;
        }


        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            scaleGestureDetector.getScaleFactor();
            // The first pinch starts from the view's own size.
            if (scaledWidth == 0) {
                scaledWidth = getWidth();
                scaledHeight = getHeight();
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            scaleGestureDetector.getScaleFactor();

        }
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Returning true from onDown lets the detector keep following the gesture so it can report
         * a double tap.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            float x = e.getX();
            float y = e.getY();
            return true;
        }
    }

}
