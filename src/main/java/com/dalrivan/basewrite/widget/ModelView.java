/*
 * Replays a model essay's handwriting as a gray stroke animation on one offscreen bitmap, drawn
 * scaled and centered in the view. setData stores the essay and requests a redraw. The first
 * onDraw with data fits the essay's box to the measured size, allocates the drawer bitmap and
 * starts a background thread. That thread parses each stroke's point strings, draws one dot per 20
 * ms and invalidates after each one. On detach the thread is interrupted and joined before the
 * drawer is destroyed.
 */
package com.dalrivan.basewrite.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alibaba.fastjson.JSONArray;
import com.dalrivan.basewrite.request.ReqFromTable;
import com.dalrivan.basewrite.request.ReqGetModelEssay;
import com.dalrivan.basewrite.utils.StrokeDrawer;
import com.miroto.xlog.Logger;

import java.util.List;

public class ModelView extends View implements ViewTreeObserver.OnWindowAttachListener {

    private static final String TAG = "CompareView";

    private Paint paint;
    /**
     * Null until the first draw with data; creating it allocates the bitmap and starts the thread
     * exactly once.
     */
    private Rect srcRect;
    private RectF drawRect;

    private Handler handler;

    /*绘制线程*/
    private StrokeDrawThread drawThread;

    /*组件数据*/
    private ReqFromTable.TableComponent component;

    /*模板作文数据*/
    private ReqGetModelEssay.ModelEssay essay;

    private OnFinishedListener onFinishedListener;

    private StrokeDrawer drawer;

    /**
     * Set in onDraw before the thread starts and used by the thread to convert every point to
     * bitmap pixels.
     */
    private float scale;
    private int strokeColor = Color.parseColor("#AAAAAA");

    public ModelView(Context context) {
        this(context, null);
    }

    public ModelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        drawRect = new RectF();
        handler = new Handler();
        drawer = new StrokeDrawer();
        drawer.setStrokeScale(1.5f);
        getViewTreeObserver().addOnWindowAttachListener(this);

    }

    @Override
    public void onWindowAttached() {

    }

    @Override
    public void onWindowDetached() {
        getViewTreeObserver().removeOnWindowAttachListener(this);
        // join waits for the thread to exit before destroyDrawer, so no dot is drawn into a
        // destroyed drawer; if this thread is interrupted while waiting, its flag is restored.
        if (drawThread != null) {
            drawThread.interrupt();
            try {
                drawThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        drawThread = null;
        drawer.destroyDrawer();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(essay == null){
            return;
        }
        // Fits the essay's box into the view keeping its aspect ratio, e.g. a 300x150 box in a
        // 600x600 view gives scale = min(2, 4) = 2 and a 600x300 rectangle centered at y offset
        // 150.
        if(drawRect.width() == 0 || drawRect.height() == 0) {
            float compentW = essay.components.x1 - essay.components.x0;
            float compentH = essay.components.y1 - essay.components.y0;
            float measuredW = getMeasuredWidthAndState();
            float measuredH = getMeasuredHeightAndState();
            float scaleX = measuredW/compentW;
            float scaleY = measuredH/compentH;
            Logger.e("vw: " + measuredW + "  vh: " + measuredH);
            Logger.e("ws: " + scaleX + "  hs: " + scaleY);
            scale = Math.min(measuredW/compentW, measuredH/compentH);
            drawRect.set(0, 0, compentW * scale, compentH * scale);
            drawRect.offset((measuredW-drawRect.width())/2, (measuredH-drawRect.height())/2);
        }

        if(srcRect == null){
            // The bitmap is the destination size truncated to whole pixels, so it maps one-to-one
            // onto drawRect.
            srcRect = new Rect(0, 0, (int)drawRect.width(), (int)drawRect.height());
            drawer.createDrawer(srcRect.width(), srcRect.height());
             drawThread = new StrokeDrawThread();
            drawThread.start();
        }

        // The recycled check covers draws that arrive after onWindowDetached destroyed the drawer.
        if(srcRect!=null && drawer.getStrokeBitmap()!=null && !drawer.getStrokeBitmap().isRecycled()){
            canvas.drawBitmap(drawer.getStrokeBitmap(), srcRect, drawRect, paint);
        }
    }

    public void setOnFinishedListener(OnFinishedListener onFinishedListener) {
        this.onFinishedListener = onFinishedListener;
    }

    /**
     * Only component and essay are stored; call this before the view is first drawn with a size.
     */
    public void setData(ReqFromTable.ModuleInfo moduleInfo, ReqFromTable.TableComponent component, ReqGetModelEssay.ModelEssay essay){
        this.component = component;
        this.essay = essay;

        postInvalidate();
    }

    private float scaleValue(float a, float b, int c){
        return a/b * c;
    }

    private class StrokeDrawThread extends Thread{
        @Override
        public void run() {

            int starNum = essay.hwList.size();
            float stroke1Sx,stroke1Sy;
            //笔画数
            for(int i=0; i<starNum; i++){
                // Interruption is checked between strokes and after each point of a stroke.
                if(isInterrupted()){
                    return;
                }

                //当前笔画
                List<String> points1 = (List<String>) JSONArray.parse(essay.hwList.get(i).handwriting);

                //笔画点数
                int p1 = points1.size();
                //逐点描绘当前笔画
                for(int j=0; j<p1; j++){
                    // Each point string is "x,y[,pressure]"; a missing pressure becomes 0.
                    String[] p = points1.get(j).split(",");
                    // Coordinates go through a fixed linear conversion, minus the essay box origin
                    // and an offset of 5, then are scaled and truncated to whole pixels.
                    stroke1Sx = (float) (Float.parseFloat(p[0]) * 1.524 / 25.4 * 300) - essay.components.x0 - 5;
                    stroke1Sy = (float) (Float.parseFloat(p[1]) * 1.524 / 25.4 * 300) - essay.components.y0 - 5;
                    stroke1Sx = (int)(stroke1Sx * scale);
                    stroke1Sy = (int)(stroke1Sy * scale);
                    // Pressure is doubled here, whereas CompareView passes it through unchanged.
                    int pressure = p.length > 2 ? Integer.parseInt(p[2])*2 : 0;
                    drawer.setStrokeColor(strokeColor);
                    drawer.drawDot(j, pressure, stroke1Sx, stroke1Sy);
                    postInvalidate();
                    // Each dot is followed by a 20 ms pause, so a 50-point stroke takes about one
                    // second.
                    sleepFrame(true);
                    if(isInterrupted()){
                        return;
                    }
                }

            }
        }

        /**
         * Only the 20 ms pause is used; an interrupted sleep restores the interrupt flag so the
         * check after each point returns.
         */
        private void sleepFrame(boolean fast){
            try {
                if(fast) {
                    Thread.sleep(20);
                }else{
                    Thread.sleep(40);
                }
            }catch (InterruptedException e){
                interrupt();
            }
        }

    }

    public interface OnFinishedListener{
        void onFinished();
    }

}
