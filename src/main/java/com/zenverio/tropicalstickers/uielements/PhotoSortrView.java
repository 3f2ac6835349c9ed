/*
 * Each Sticker keeps a centre, a scale and an angle, and matrix() turns them into the transform
 * that onDraw applies and stickerAt inverts for hit tests. onTouchEvent carries state across
 * events in lastX/lastY and the start* fields. ACTION_DOWN chooses the sticker and the drag
 * origin, the second finger takes the pinch baseline, and ACTION_MOVE either drags by the delta or
 * sets scale and angle from that baseline.
 */
package com.zenverio.tropicalstickers.uielements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The view over the picture that holds the placed stickers, drawn in the order added. A finger on
 * a sticker selects the topmost one under it and drags it; two fingers scale and turn the selected
 * one. The selected sticker is marked with a frame.
 */
public class PhotoSortrView extends View {

    private final ArrayList<Sticker> stickers = new ArrayList<>();
    private final Paint markPaint = new Paint();
    /**
     * Null when the last touch hit nothing; moves then change nothing.
     */
    private Sticker selected;
    private float lastX, lastY;
    /**
     * During a pinch, moves compute scale and angle from this baseline rather than from the
     * previous event, so rounding does not build up.
     */
    private float startSpan, startFingerAngle, startScale, startAngle;

    public PhotoSortrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(4);
        markPaint.setColor(Color.CYAN);
    }

    /**
     * Adds one more sticker, centred on the view.
     */
    public void loadImages(Context context, Bitmap bitmap) {
        // The centre comes from the view's current size, so before layout (size 0) the sticker is
        // centred on the top-left corner.
        stickers.add(new Sticker(bitmap, getWidth() / 2f, getHeight() / 2f));
        invalidate();
    }

    public void deseletAllImages() {
        selected = null;
        invalidate();
    }

    public void unloadImages() {
        stickers.clear();
        selected = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix());
            canvas.drawBitmap(sticker.bitmap, 0, 0, null);
            // Drawn in the sticker's own coordinates, so the frame scales and turns with it.
            if (sticker == selected) {
                canvas.drawRect(0, 0, sticker.bitmap.getWidth(), sticker.bitmap.getHeight(), markPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selected = stickerAt(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger sets the baseline; a third leaves it alone.
                if (selected != null && event.getPointerCount() == 2) {
                    startSpan = span(event);
                    startFingerAngle = fingerAngle(event);
                    startScale = selected.scale;
                    startAngle = selected.angle;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    break;
                }
                if (event.getPointerCount() >= 2) {
                    // A baseline span of 10 at scale 1 with the fingers now 30 apart gives scale
                    // 3; a zero start span skips scaling.
                    if (startSpan > 0) {
                        selected.scale = startScale * span(event) / startSpan;
                    }
                    selected.angle = startAngle + fingerAngle(event) - startFingerAngle;
                } else {
                    // A touch down at (100,100) followed by a move to (150,100) shifts the centre
                    // by +50 in x.
                    selected.x += event.getX() - lastX;
                    selected.y += event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down goes on dragging from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
        }
        invalidate();
        return true;
    }

    private Sticker stickerAt(float x, float y) {
        // Walks back to front, matching draw order, so the sticker drawn last under the finger
        // wins.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            Matrix inverse = new Matrix();
            // Maps the touch into bitmap pixels, where the sticker covers 0..width by 0..height
            // whatever its scale or angle.
            sticker.matrix().invert(inverse);
            float[] point = {x, y};
            inverse.mapPoints(point);
            if (point[0] >= 0 && point[0] <= sticker.bitmap.getWidth()
                    && point[1] >= 0 && point[1] <= sticker.bitmap.getHeight()) {
                return sticker;
            }
        }
        return null;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float fingerAngle(MotionEvent event) {
        // Returns degrees with y pointing down; finger 1 straight below finger 0 gives 90.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    private static class Sticker {
        final Bitmap bitmap;
        float x, y;
        float scale = 1;
        float angle;

        Sticker(Bitmap bitmap, float x, float y) {
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
        }

        Matrix matrix() {
            Matrix matrix = new Matrix();
            // Moves the centre to the origin, scales and turns about it, then moves it to (x, y).
            // For example, a 64×64 bitmap at scale 2 placed at (100,100) spans 36..164 on both
            // axes.
            matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
            matrix.postScale(scale, scale);
            matrix.postRotate(angle);
            matrix.postTranslate(x, y);
            return matrix;
        }
    }
}
