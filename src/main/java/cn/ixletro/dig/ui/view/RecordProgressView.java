/*
 * Circular record and playback button that draws a background bitmap chosen by status and, while
 * status is 2, an orange progress arc that starts at the top. Status 1 shows the idle image, 2
 * shows the recording or playing image depending on forPlay, and 3 shows the paused image; any
 * other value falls back to idle. Callers pass elapsed time to setProgress, and in record mode
 * that time also becomes the recorded total, which the getters format as text.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.util.TimeUtils;

public class RecordProgressView extends View {

    // fields
    private int status = 1;
    private RectF progressRect = new RectF();
    private Paint progressPaint = new Paint();
    private Paint bitmapPaint = new Paint(); //brush of bitmap between status
    /**
     * Arc length in degrees, derived from progressMillis by setProgress.
     */
    private double sweepAngle = 0;
    private long progressMillis = 0;
    private long recordTotalMillis = 0;
    /**
     * When true, status 2 draws the playing image, and progress does not overwrite the recorded
     * total.
     */
    private boolean forPlay = false; //this instance is for play or record
    
    /**
     * Stroke width in pixels; it is also the inset of the arc bounds, so the stroke stays inside
     * the view.
     */
    private int strokeWidth = 4;
    private int progressColor = getResources().getColor(R.color.color_orange);
    private Bitmap idleBitmap;
    private Bitmap recordingBitmap;
    private Bitmap playingBitmap;
    private Bitmap pausedBitmap;

    // instance functions
    private void updateArcBounds() {
        // The bounds come from the layout params' width and height, not the measured size, so
        // layout params must be set before the view is attached.
        progressRect = new RectF(strokeWidth, strokeWidth, this.getLayoutParams().width
                - strokeWidth, this.getLayoutParams().height - strokeWidth);
    }

    private void updatePaint() {
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    // public methods
    public void setStatus(int status) {
        this.status = status;
        this.postInvalidate();
    }

    public boolean isForPlay() {
        return this.forPlay;
    }

    /**
     * Releases the four decoded backgrounds; onDraw draws them, so call this only once the view
     * will not be drawn again.
     */
    public void recycleBitmaps() {
        if (idleBitmap != null) {
            idleBitmap.recycle();
            idleBitmap = null;
        }

        if (recordingBitmap != null) {
            recordingBitmap.recycle();
            recordingBitmap = null;
        }

        if (playingBitmap != null) {
            playingBitmap.recycle();
            playingBitmap = null;
        }

        if (pausedBitmap != null) {
            pausedBitmap.recycle();
            pausedBitmap = null;
        }
    }

    /**
     * Returns to idle record mode with no progress and no recorded total.
     */
    public void reset() {
        this.status = 1;
        sweepAngle = 0;
        progressMillis = 0;
        recordTotalMillis = 0;
        forPlay = false;
        this.postInvalidate();
    }

    public String getProgressTimeStr() {
        return TimeUtils.formatDuration(this.progressMillis);
    }

    public long getRecordTotalTime() {
        return this.recordTotalMillis;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Status 2 of a view that records rather than plays.
     */
    public boolean isRecording() {
        return this.status == 2 && !this.forPlay;
    }

    public String getTotalTimeStr() {
        return TimeUtils.formatDuration(this.recordTotalMillis);
    }

    // inner functions
    @Override
    public void onAttachedToWindow() {

        super.onAttachedToWindow();

        // Arc bounds and paint are prepared here, once the view is attached, because the bounds
        // read the layout params.
        updateArcBounds();
        updatePaint();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ////draw background object, diff between status
        switch (status) {
            case 1:
                canvas.drawBitmap(idleBitmap, 0, 0, bitmapPaint);
                break;
            case 2: {
                Bitmap temp = forPlay ? playingBitmap : recordingBitmap;
                canvas.drawBitmap(temp, 0, 0, bitmapPaint);
                break;
            }
            case 3:
                canvas.drawBitmap(pausedBitmap, 0, 0, bitmapPaint);
                break;
            default:
                canvas.drawBitmap(idleBitmap, 0, 0, bitmapPaint);
                break;
        }

        ////draw curve only in status 2
        if (status == 2) {
            // Starts at -90 degrees, which is the top, and sweeps clockwise by sweepAngle.
            canvas.drawArc(progressRect, -90, (float) sweepAngle, false, progressPaint);
        }
    }

    public void setIsForPlay(boolean forPlay) {
        this.forPlay = forPlay;
    }

    /**
     * Example: 15000 ms gives 15000 / 60000 * 360 = 90 degrees, a quarter circle. postInvalidate
     * lets this be called from a non-UI thread.
     */
    public void setProgress(long progressMillis) {

        this.progressMillis = progressMillis;
        if (!forPlay) {
            // In record mode, the current position is also the total length recorded so far.
            this.recordTotalMillis = progressMillis;
        }
        // 60秒对应一整圈
        sweepAngle = this.progressMillis / 60000.0 * 360.0;
        this.postInvalidate();
    }

    // constructors
    public RecordProgressView(Context context) {
        super(context);

        // Each of the four status backgrounds is decoded once per instance here and held until
        // recycleBitmaps.
        if (idleBitmap == null) {
            idleBitmap = ImageUtils.decodeResource(context, R.drawable.background_vo_idle);
        }

        if (recordingBitmap == null) {
            recordingBitmap = ImageUtils.decodeResource(context, R.drawable.background_vo_record);
        }

        if (playingBitmap == null) {
            playingBitmap = ImageUtils.decodeResource(context, R.drawable.background_vo_playing);
        }

        if (pausedBitmap == null) {
            pausedBitmap = ImageUtils.decodeResource(context, R.drawable.background_vo_paused);
        }
    }
}
