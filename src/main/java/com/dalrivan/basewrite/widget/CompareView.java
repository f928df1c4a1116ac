/*
 * Animates a comparison of two handwriting recordings, the model essay's strokes in gray and the
 * user's strokes in black or red, onto two offscreen stroke bitmaps that are drawn scaled into a
 * centered rectangle. setData stores the essay, the user's component and the stroke-length
 * results, then requests a redraw. The first onDraw that has data computes the fit scale and
 * rectangle, allocates both drawers' bitmaps and starts a background thread. That thread draws dot
 * by dot, invalidating after each one so onDraw repaints the progress. Detaching from the window
 * interrupts the thread and destroys the drawers.
 */
package com.dalrivan.basewrite.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alibaba.fastjson.JSONArray;
import com.dalrivan.basewrite.request.ReqFromTable;
import com.dalrivan.basewrite.request.ReqGetModelEssay;
import com.dalrivan.basewrite.request.Socket;
import com.dalrivan.basewrite.utils.StrokeDrawer;

import java.util.ArrayList;
import java.util.List;

public class CompareView extends View implements ViewTreeObserver.OnWindowAttachListener {

    private static final String TAG = "CompareView";

    private Paint paint;
    /**
     * Stays null until the first draw with data; its creation is the one-time trigger that
     * allocates the bitmaps and starts the drawing thread.
     */
    private Rect srcRect;
    /**
     * An empty rectangle means the fit to the measured size has not been computed yet.
     */
    private RectF drawRect;

    /*绘制线程*/
    private StrokeDrawThread drawThread;
    /*组件数据*/
    private ReqFromTable.TableComponentWithSerializable component;
    /*模板作文数据*/
    private ReqGetModelEssay.ModelEssay essay;
    /*笔画长度比对结果*/
    private Socket socket;
    private OnFinishedListener onFinishedListener;

    private StrokeDrawer modelDrawer;
    private StrokeDrawer userDrawer;

    /**
     * Converts component units to bitmap pixels; set in onDraw before the thread starts and read
     * by the thread for every point.
     */
    private float scale;
    private int strokeColor = Color.parseColor("#AAAAAA");

    public CompareView(Context context) {
        this(context, null);
    }

    public CompareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Both drawers get the same stroke scale so model and user lines match in weight, and the
     * attach listener is registered so detach cleanup runs.
     */
    private void init(){
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        drawRect = new RectF();
        modelDrawer = new StrokeDrawer();
        modelDrawer.setStrokeScale(1.5f);
        userDrawer = new StrokeDrawer();
        userDrawer.setStrokeScale(1.5f);
        getViewTreeObserver().addOnWindowAttachListener(this);

    }

    @Override
    public void onWindowAttached() {

    }

    @Override
    public void onWindowDetached() {
        getViewTreeObserver().removeOnWindowAttachListener(this);
        // The thread stops at its next per-point interruption check; onDraw skips recycled bitmaps
        // in case it draws after the drawers are destroyed.
        if (drawThread != null) {
            drawThread.interrupt();
        }
        drawThread = null;
        modelDrawer.destroyDrawer();
        userDrawer.destroyDrawer();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(essay == null){
            return;
        }
        // Fits the component box into the view while keeping its aspect ratio, e.g. a 200x100 box
        // in a 600x600 view gives scale = min(3, 6) = 3, a 600x300 rectangle, offset by (0, 150)
        // to center it vertically.
        if(drawRect.width() == 0 || drawRect.height() == 0) {
            float compentW = essay.components.x1 - essay.components.x0;
            float compentH = essay.components.y1 - essay.components.y0;
            float measuredW = getMeasuredWidthAndState();
            float measuredH = getMeasuredHeightAndState();

            scale = Math.min(measuredW/compentW, measuredH/compentH);
            Log.i(TAG, "onDraw: scale="+scale);
            drawRect.set(0, 0, compentW * scale, compentH * scale);
            drawRect.offset((measuredW-drawRect.width())/2, (measuredH-drawRect.height())/2);
        }

        // Bitmap size is the destination size truncated to whole pixels, so srcRect maps the
        // bitmap one-to-one onto drawRect.
        if(srcRect == null){
            srcRect = new Rect(0, 0, (int)drawRect.width(), (int)drawRect.height());
            modelDrawer.createDrawer(srcRect.width(), srcRect.height());
            userDrawer.createDrawer(srcRect.width(), srcRect.height());
            drawThread = new StrokeDrawThread();
            drawThread.start();
        }

        // The model bitmap is drawn first so the user's strokes appear on top of it.
        if(srcRect!=null && modelDrawer.getStrokeBitmap()!=null && !modelDrawer.getStrokeBitmap().isRecycled()){
            canvas.drawBitmap(modelDrawer.getStrokeBitmap(), srcRect, drawRect, paint);
        }
        if(srcRect!=null && userDrawer.getStrokeBitmap()!=null && !userDrawer.getStrokeBitmap().isRecycled()){
            canvas.drawBitmap(userDrawer.getStrokeBitmap(), srcRect, drawRect, paint);
        }
    }

    public void setOnFinishedListener(OnFinishedListener onFinishedListener) {
        this.onFinishedListener = onFinishedListener;
    }

    /**
     * Call this before the view is first drawn with a size; postInvalidate lets it be called from
     * any thread.
     */
    public void setData(ReqFromTable.TableComponentWithSerializable component, ReqGetModelEssay.ModelEssay essay, Socket socket){
        this.component = component;
        this.essay = essay;
        this.socket = socket;

        postInvalidate();
    }

    private float scaleValue(float a, float b, int c){
        return a/b * c;
    }

    private class StrokeDrawThread extends Thread{
        @Override
        public void run() {

            int starNum = essay.hwList.size();
            int endNum = essay.userHwList.size();
            float stroke1Sx,stroke1Sy;
            float stroke2Sx,stroke2Sy;

            //以最长笔画为准，逐段逐笔描绘
            for(int i=0; i<Math.max(starNum, endNum); i++){
                List<String> points1;
                List<String> points2;
                if(i >= starNum){
                    points1 = new ArrayList<>();
                }else{
                    points1 = (List<String>) JSONArray.parse(essay.hwList.get(i).handwriting);
                }
                if(i >= endNum){
                    points2 = new ArrayList<>();
                }else{
                    points2 = (List<String>) JSONArray.parse(essay.userHwList.get(i).handwriting);
                }

                int p1 = points1.size();
                // The user's stroke starts halfway through the model stroke, e.g. 10 model points
                // and 8 user points give p2 = 5 + 8 = 13, so model dots draw at j = 0..9 and user
                // dots at j = 5..12.
                int p2 = p1/2 + points2.size();

                //以最长笔画为准，逐点描绘当前笔画
                int p3 = Math.max(p1, p2);
                for(int j=0; j<p3; j++){

                    // Checked once per point so an interrupt from onWindowDetached ends the
                    // animation within one frame.
                    if(isInterrupted()){
                        return;
                    }

                    if(i < starNum && j < p1) {
                        String[] p = points1.get(j).split(",");
                        // Each point string is "x,y[,pressure]"; coordinates go through a fixed
                        // linear conversion, are shifted by the essay's box origin and small
                        // offsets, then scaled to bitmap pixels.
                        stroke1Sx = (float) (Float.parseFloat(p[0]) * 1.524 / 25.4 * 300) - essay.components.x0 - 3.2f;
                        stroke1Sy = (float) (Float.parseFloat(p[1]) * 1.524 / 25.4 * 300) - essay.components.y0 - 3.5f;
                        stroke1Sx = stroke1Sx * scale;
                        stroke1Sy = stroke1Sy * scale;
                        int pressure = p.length > 2 ? Integer.parseInt(p[2]) : 0;
                        modelDrawer.setStrokeColor(strokeColor);
                        modelDrawer.drawDot(j, pressure, stroke1Sx, stroke1Sy);
                    }
                    if(i < endNum && j<p2 && j>=p1/2 ) {
                        String[] p = points2.get(j - p1 / 2).split(",");
                        // User points are shifted by the user component's origin, not the essay's,
                        // so both strokes land in the same bitmap space.
                        stroke2Sx = (float) (Float.parseFloat(p[0]) * 1.524 / 25.4 * 300) - component.x0 - 3.2f;
                        stroke2Sy = (float) (Float.parseFloat(p[1]) * 1.524 / 25.4 * 300) - component.y0 - 3.5f;

                        stroke2Sx = stroke2Sx * scale;
                        stroke2Sy = stroke2Sy * scale;
                        int pressure = p.length > 2 ? Integer.parseInt(p[2]) : 0;
                        // A true entry for stroke i paints that user stroke red, false paints it
                        // black, and without results every stroke is black.
                        if(socket != null && socket.strokeLengthDiffResult != null){
                            try {
                                if (socket.strokeLengthDiffResult.get(i)) {
                                    userDrawer.setStrokeColor(Color.RED);
                                } else {
                                    userDrawer.setStrokeColor(Color.BLACK);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }else{
                            userDrawer.setStrokeColor(Color.BLACK);
                        }
                        // The user stroke's dot index is rebased to start at 0.
                        userDrawer.drawDot(j - p1 / 2, pressure,  stroke2Sx, stroke2Sy);
                    }

                    postInvalidate();


                    sleepFrame(true);
                }
            }

            // Runs on the drawing thread, and only when the loop finishes, because the interrupt
            // paths return first.
            if(onFinishedListener != null){
                onFinishedListener.onFinished();
            }


        }

        /**
         * Only the 20 ms pause is used here; an interrupted sleep restores the interrupt flag so
         * the next isInterrupted check ends the run.
         */
        private void sleepFrame(boolean fast){
            try {
                if(fast) {
                    Thread.sleep(20);
                }else{
                    Thread.sleep(40);
                }
            }catch (Exception e){
                interrupt();
            }
        }

    }

    public interface OnFinishedListener{
        void onFinished();
    }

}
