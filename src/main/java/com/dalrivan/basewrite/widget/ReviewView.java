/*
 * A custom View that shows one table of a writing page. It draws a Glide-loaded page image, pen
 * strokes rendered by a StrokeDrawer, and an overlay bitmap holding score badges and white table
 * borders. All three layers are drawn from the same tableRect into a centred, aspect-fit
 * displayRectF. startReview must run first: it sizes the page bitmaps from moduleInfo, starts the
 * image load and launches a FindThread that picks the table under a given point. Live dots arrive
 * through setEvent, which filters them by page codes, collects, draws and uploads each stroke,
 * while taps go through onSingleTapUp. Worker threads share the view's fields and stop once they
 * are no longer the thread stored in their field, and strokeDrawer is the lock for stroke drawing.
 */
package com.dalrivan.basewrite.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zenlenix.db.model.DotStrokeDbModel;
import com.zenlenix.device.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalnezo.smoothing.k;
import com.dalrivan.basewrite.request.ModelEssayStoke;
import com.dalrivan.basewrite.request.ReqFromTable;
import com.dalrivan.basewrite.request.ReqStrokeUploadNew;
import com.dalrivan.basewrite.request.ReqWriteHistory;
import com.dalrivan.basewrite.request.Socket;
import com.dalrivan.basewrite.request.core.BaseData;
import com.dalrivan.basewrite.utils.CustomUtils;
import com.dalrivan.basewrite.utils.Events;
import com.dalrivan.basewrite.utils.StrokeDrawer;
import com.miroto.xlog.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The view handles touches itself through a GestureDetector and listens for window detach, so that
 * its bitmaps, Glide request and threads are released when the view leaves the window.
 */
public class ReviewView extends View implements GestureDetector.OnGestureListener, ViewTreeObserver.OnWindowAttachListener {

    private static final String TAG = "ReviewView";
    /**
     * These stay -1 until startReview copies the codes from moduleInfo; setEvent drops any dot
     * whose b, c, d and e fields do not equal them.
     */
    private int sectionId = -1;
    private int ownerId = -1;
    private int bookId = -1;
    private int pageId = -1;
    private OnReviewListener listener;
    private GestureDetector gestureDetector;

    /**
     * Centring margins for displayRectF inside the view, written together with it in onDraw.
     */
    private float offsetX, offsetY;
    /**
     * The latest table and component lookup. A running FindThread publishes its table only while
     * it is still this field's value, so starting a new one supersedes the old one.
     */
    private FindThread findThread;


    public int getSectionID() {
        return sectionId;
    }

    public int getOwnerID() {
        return ownerId;
    }

    public int getBookID() {
        return bookId;
    }

    public int getPageID() {
        return pageId;
    }

    /**
     * Returns the table chosen by the last FindThread that was still current; this is null before
     * any lookup has set it.
     */
    @Nullable
    public ReqFromTable.Table getDrawUnit() {
        return drawTable;
    }

    public ReviewView(Context context) {
        this(context, null);
    }

    public ReviewView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. Paints, handler and gesture detector are created before the
     * StrokeDrawer, whose bitmap is only allocated later by startReview.
     */
    public ReviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        strokeDrawer = new StrokeDrawer();
    }

    /**
     * drawRectF holds the selected table's bounds in page-bitmap pixels and is set by FindThread.
     * displayRectF is where that region lands on screen; onDraw computes it lazily, and it is
     * reset to null whenever the measured size or the table size changes.
     */
    private RectF drawRectF;
    private RectF displayRectF;

    /**
     * The matrix and two-slot buffer are reused by every tap, so touch handling allocates nothing.
     */
    private Matrix matrix;
    private Handler handler;
    private float[] pointBuffer;//转换坐标时需要

    /**
     * One paint serves both for blitting bitmaps in onDraw and, with colour, style and text
     * settings changed, for the badges in drawScore. Its state after drawScore is whatever the
     * last badge left in it.
     */
    private Paint strokePaint;
    /**
     * A page-sized bitmap and canvas that BackgroundThread copies the loaded page image into.
     */
    private Bitmap backBitmap;
    private Canvas backCanvas;

    /**
     * Holds score badges from drawScore and white border strips from BackgroundThread;
     * RedrawThread and resetStrokes wipe it.
     */
    private Bitmap overlayBitmap;
    private Canvas overlayCanvas;

    /**
     * The Glide target is kept so releaseResources can cancel the request. pageBitmap is whatever
     * that target last delivered.
     */
    private SimpleTarget<Bitmap> pageTarget;
    private Bitmap pageBitmap;//底图限制在任何时间都只能有一个
    /**
     * The integer source rectangle cut from each page-sized layer. While it is null, onDraw draws
     * nothing.
     */
    private Rect tableRect;
    /**
     * Uses CLEAR mode, so drawScore can erase the area under a badge before drawing a new one.
     */
    private Paint clearPaint;
    /**
     * Screen pixels per bitmap pixel, taken from the last fit in onDraw.
     */
    private Float scale = 1f;


    /**
     * Keyed by componentsId. Values are only ever true, so only the presence of a key matters to
     * isAllFilled and hasSignature.
     */
    private HashMap<Integer, Boolean> signedComponents = new HashMap<>();//写过笔迹的区域
    /**
     * The latest totalScore per component. A value of -1 draws an in-progress label, and -2 draws
     * a tap-to-score label that keeps the component writable and tappable.
     */
    private HashMap<Integer, Float> scoreMap = new HashMap<>();
    private BackgroundThread backgroundThread;
    /**
     * Value 2 selects rectangular score badges and the all-filled check before signing. Value 1
     * makes isAllFilled always true. Any other value draws tick or cross circles.
     */
    private int writeType = 2;

    /**
     * The no-argument Handler binds to the looper of the thread running the constructor; worker
     * threads post listener callbacks through it.
     */
    private void initPaints() {
        handler = new Handler();
        gestureDetector = new GestureDetector(getContext(), this);
        matrix = new Matrix();
        pointBuffer = new float[2];

        strokePaint = new Paint();
        strokePaint.setDither(true);
        strokePaint.setAntiAlias(true);
        strokePaint.setFilterBitmap(true);

        clearPaint = new Paint();
        clearPaint.setDither(true);
        clearPaint.setAntiAlias(true);
        clearPaint.setFilterBitmap(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Registering here lets onWindowDetached free everything when the view leaves its window.
        getViewTreeObserver().addOnWindowAttachListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forcing a refit means the next onDraw recomputes scale and margins for the new measured
        // size.
        displayRectF = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //校正尺寸
        if (tableRect == null)
            return;
        // Worked example: with a 1000×500 table in an 800×800 view, scale = min(0.8, 1.6) = 0.8.
        // That gives an 800×400 rectangle with offsetX 0 and offsetY 200, so it covers (0, 200,
        // 800, 600).
        if (displayRectF == null) {
            float b = tableRect.width();
            float a = tableRect.height();
            float va = getMeasuredWidthAndState();
            float vb = getMeasuredHeightAndState();
            scale = Math.min(va / b, vb / a);
            displayRectF = new RectF(0, 0, b * scale, a * scale);
            offsetX = (va - displayRectF.width()) / 2;
            offsetY = (vb - displayRectF.height()) / 2;
            displayRectF.offset((va - displayRectF.width()) / 2, (vb - displayRectF.height()) / 2);
        }
        if (displayRectF == null)
            return;
        // The layers go page image, then strokes, then overlay. Each uses the same tableRect, so
        // all three crop the same region of their page-sized bitmaps.
        if (pageBitmap != null && !pageBitmap.isRecycled()) {
            try {
                // A NullPointerException here is only logged, so the stroke and overlay layers
                // still draw in the same frame.
                canvas.drawBitmap(pageBitmap, tableRect, displayRectF, strokePaint);
            } catch (NullPointerException npe) {
                Logger.i("绘制错误：底图错误" + tableRect + "  " + displayRectF + " " + strokePaint);
                npe.printStackTrace();
            }
        }
        if (strokeDrawer.getStrokeBitmap() != null && !strokeDrawer.getStrokeBitmap().isRecycled()) {
            try {
                canvas.drawBitmap(strokeDrawer.getStrokeBitmap(), tableRect, displayRectF, strokePaint);
            } catch (NullPointerException npe) {
                Logger.i("绘制错误：笔迹错误" + tableRect + "  " + displayRectF + " " + strokePaint);
                npe.printStackTrace();
            }
        }
        if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
            try {
                canvas.drawBitmap(overlayBitmap, tableRect, displayRectF, strokePaint);
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            }
        }
    }


    public RectF getDrawRectF() {
        return drawRectF;
    }

    public RectF getDisplayRectF() {
        return displayRectF;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes straight to the detector, so onTouchEvent and any touch listeners on
        // this view are bypassed.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true on down keeps the detector receiving the gesture; without it,
        // onSingleTapUp would not be reported.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // do nothing
    }

    @Override
    public void onWindowAttached() {
        // do nothing
    }

    @Override
    public void onWindowDetached() {
        // Nothing is rebuilt when the view is attached again; only a new startReview allocates the
        // bitmaps and threads once more.
        releaseResources();
    }



    /**
     * Maps a tap from view pixels back into the units of component.rectF, then acts on the first
     * component whose rectangle contains it. Worked example: with displayRectF (0,200,800,600) and
     * drawRectF (0,0,1000,500), a tap at (400,400) maps to bitmap point (500,250). Dividing by 18
     * then gives about (27.78, 13.89).
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Rapid repeated taps are rejected before any mapping is done.
        if (CustomUtils.INSTANCE.isFastClick()) {
            return false;
        }
        if (drawRectF == null || displayRectF == null)
            return false;
        if (!displayRectF.contains(e.getX(), e.getY()))
            return false;
        // The matrix maps the on-screen table rectangle onto the bitmap-pixel table rectangle,
        // which inverts the fit made in onDraw.
        matrix.reset();
        matrix.setRectToRect(displayRectF, drawRectF, Matrix.ScaleToFit.FILL);
        pointBuffer[0] = e.getX();
        pointBuffer[1] = e.getY();
        matrix.mapPoints(pointBuffer);
        //转换坐标
        pointBuffer[0] = (float) (pointBuffer[0] / 300 * 25.4 / 1.524f);
        pointBuffer[1] = (float) (pointBuffer[1] / 300 * 25.4 / 1.524f);
        if (drawTable == null) {
            return false;
        }
        // Component order decides overlaps, because the first component in tableComponentsList
        // that contains the point wins.
        for (ReqFromTable.TableComponent component : drawTable.tableComponentsList) {
            if (component.rectF.contains(pointBuffer[0], pointBuffer[1])) {
                // In scoring mode, signing is offered only once every writing component is written
                // in or scored; otherwise a message asks the user to finish all blanks. Both paths
                // run later on the handler.
                if (component.componentsType == 4) {
                    if (listener != null) {
                        boolean isFInished = isAllFilled(drawTable.tableComponentsList);
                        if (writeType != 2 || isFInished) {
                            handler.post(() -> notifySign(component));
                        } else {
                            handler.post(() -> showIncompleteWarning());
                        }
                    }
                    return true;
                } else if (component.componentsType == 3 && listener != null) {
                    //示范
                    listener.onDemoRequested(moduleInfo, drawTable);
                    return true;
                } else if (component.componentsType == 5 && listener != null) {
                    //音频
                    listener.onAudioClicked(component.contentPath);
                    return true;
                } else if (component.componentsType == 6 && listener != null) {
                    //视频
                    listener.onVideoClicked(component.contentPath);
                    return true;
                } else if (component.componentsType == 2) {
                    if (listener != null) {
                        //书写区
                        listener.onWriteComponentClicked(moduleInfo, drawTable, component);
                    }
                    return true;
                }
            } else {
                // A point outside the rectangle but less than 2 units above its top edge is still
                // accepted here. drawScore places its badge ending at the component's y0.
                if (writeType == 2 && component.rectF.top < pointBuffer[1] + 2 && component.rectF.bottom > pointBuffer[1]
                        && component.rectF.left < pointBuffer[0] && component.rectF.right > pointBuffer[0]
                ) {
                    //点击评分标签
                    if (component.componentsType == 2 && scoreMap.containsKey(component.componentsId) && scoreMap.get(component.componentsId) == -2
                            && listener != null) {
                        listener.onWriteComponentClicked(moduleInfo, drawTable, component);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void showIncompleteWarning() {
        listener.onShowMessage("请继续写完所有空格");
    }

    /**
     * userId comes from setUserId; "sign" is passed as the type string.
     */
    private void notifySign(ReqFromTable.TableComponent component) {
        listener.onSignRequested(component.componentsId, userId, "sign");
    }


    public float getScale() {
        return scale;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Drops all per-review state. Interrupting the threads and nulling their fields makes any
     * thread still running fail its "still current" check and stop at its next check. Canvases are
     * detached before their bitmaps are recycled, and the StrokeDrawer is torn down last.
     */
    private void releaseResources() {
        if (signedComponents != null)
            signedComponents.clear();
        if (scoreMap != null)
            scoreMap.clear();
        if (pageTarget != null) {
            // The application context is used for the Glide clear, matching the context the
            // request was started with in startReview.
            Glide.with(getContext().getApplicationContext()).clear(pageTarget);
            pageTarget = null;
        }
        pageBitmap = null;
        if (findThread != null)
            findThread.interrupt();
        findThread = null;
        if (redrawThread != null)
            redrawThread.interrupt();
        redrawThread = null;
        if (historyThread != null)
            historyThread.interrupt();
        historyThread = null;
        if (backgroundThread != null)
            backgroundThread.interrupt();
        backgroundThread = null;
        if (backCanvas != null)
            backCanvas.setBitmap(null);
        backCanvas = null;
        if (backBitmap != null) {
            // A bitmap that is already recycled keeps its reference here; only a live bitmap is
            // recycled and nulled.
            if (!backBitmap.isRecycled()) {
                backBitmap.recycle();
                backBitmap = null;
            }
        }
        if (overlayCanvas != null)
            overlayCanvas.setBitmap(null);
        overlayCanvas = null;
        if (overlayBitmap != null) {
            if (!overlayBitmap.isRecycled()) {
                overlayBitmap.recycle();
                overlayBitmap = null;
            }
        }
        strokeDrawer.destroyDrawer();
    }

    /**
     * The argument is unboxed, so passing null throws.
     */
    public void setWriteType(Integer i) {
        this.writeType = i;
    }

    /**
     * Starts a fresh review. Order matters here: release the old state, copy the page codes,
     * allocate page-sized bitmaps, start the image load, then launch a FindThread. That thread
     * reads overlayBitmap's width, so it must start after the overlay exists. siftStrokes is
     * appended to the component found under (receiveX1, receiveY1).
     */
    public void startReview(ReqFromTable.ModuleInfo moduleInfo, ArrayList<String> siftStrokes, float receiveX1, float receiveY1) {
        releaseResources();
        strokeIndex = -1;
        sectionId = moduleInfo.codeS;
        ownerId = moduleInfo.codeO;
        bookId = moduleInfo.codeN;
        pageId = moduleInfo.codeP;
        this.moduleInfo = moduleInfo;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager, the review stops after the release, with no bitmaps allocated.
        if (wm == null)
            return;
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        float pw = moduleInfo.pageWidth;
        float ph = moduleInfo.pageHeight;
        float strokeWidth = 0;
        strokeWidth = Math.max(dm.widthPixels / pw, dm.heightPixels / ph);

        // pageWidth and pageHeight are truncated to whole pixels; every layer bitmap and the
        // StrokeDrawer use this same size.
        int w = (int) pw;
        int h = (int) ph;
        // The text size is 1% of the shorter side; for example, a 2000×3000 page gives 20.
        strokePaint.setTextSize(Math.min(w, h) / 100f);

        backBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        backCanvas = new Canvas(backBitmap);
        //加载底图
        pageTarget = new SimpleTarget<Bitmap>(w, h) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                pageBitmap = resource;
                backgroundThread = new BackgroundThread();
                backgroundThread.start();
                postInvalidate();
            }
        };
        Glide.with(getContext().getApplicationContext())
                .asBitmap()
                .load(moduleInfo.pageImgPath)
                .into(pageTarget);

        //加载笔记
        overlayBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        overlayCanvas = new Canvas(overlayBitmap);
        strokeDrawer.createDrawer(w, h);
        findThread = new FindThread(moduleInfo, siftStrokes, receiveX1, receiveY1);
        findThread.start();
    }

    /**
     * Posts onTableChanged with whichever table is current when the posted call runs.
     */
    public void requestTableRefresh() {
        if (listener != null)
            handler.post(() -> notifyTableChanged());
    }

    private void notifyTableChanged() {
        listener.onTableChanged(drawTable);
    }


    /**
     * Uses Locale.US so the decimal separator is always a dot. The thread code splits these
     * strings on commas, so a comma decimal would break that parse. Example: (12.3f, 4f, 5) gives
     * "12.30,4.00,5".
     */
    private String formatCoordinate(float x, float y, int w) {
        return String.format(Locale.US, "%1$.2f,%2$.2f,%3$d", x, y, w);
    }

    //====笔记====
    private int userId;
    /**
     * Set to -1 by startReview and 0 at pen-down, then incremented for each later dot. It is
     * passed to drawDot as the point's position in the stroke.
     */
    private int strokeIndex = -1;
    private HistoryThread historyThread;
    private RedrawThread redrawThread;
    /**
     * While this is null, incoming dots are ignored for collection and upload; it is non-null only
     * during a stroke in an accepted writing component.
     */
    private List<String> currentStroke = new ArrayList<String>();
    private final StrokeDrawer strokeDrawer;
    private ReqFromTable.Table drawTable;
    private ReqFromTable.ModuleInfo moduleInfo;
    /**
     * Both setEvent and FindThread write these. In setEvent, -1 marks a dot not on a writing
     * component, and FindThread writes 0 when no table or component matches; pen-up uploads
     * nothing for either value.
     */
    private int tableId = -1;
    private int componentId = -1;
    private PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    /**
     * Negative coordinates mean no position; otherwise the first table whose rectF contains the
     * point is returned.
     */
    private ReqFromTable.Table findTableAt(float x, float y) {
        if (x < 0 || y < 0)
            return null;
        for (ReqFromTable.Table table : moduleInfo.tableList) {
            if (table.rectF.contains(x, y))
                return table;
        }
        return null;
    }

    public void clearSignatures() {
        if (signedComponents == null) {
            return;
        }
        signedComponents.clear();
    }

    public void clearScores() {
        if (scoreMap == null) {
            return;
        }
        scoreMap.clear();
    }

    private ReqFromTable.TableComponent findComponentAt(float x, float y, ReqFromTable.Table table) {
        for (ReqFromTable.TableComponent component : table.tableComponentsList) {
            if (component.rectF.contains(x, y))
                return component;
        }
        return null;
    }


    /**
     * Only type-2 components are checked, and each must have dots or a score. An empty list, or
     * one without writing components, counts as filled.
     */
    private boolean isAllFilled(List<ReqFromTable.TableComponent> components) {
        if (writeType == 1) {
            return true;
        }
        for (ReqFromTable.TableComponent component : components) {
            Logger.e("types: " + component.componentsType + " " + component.componentsId + " " + signedComponents.containsKey(component.componentsId));
            if (component.componentsType == 2) {

                if (!signedComponents.containsKey(component.componentsId) && !scoreMap.containsKey(component.componentsId)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * This becomes true once any live dot or replayed history has marked the id.
     */
    public Boolean hasSignature(int id) {
        return signedComponents.containsKey(id);
    }

    /**
     * Replays saved strokes into a cleared StrokeDrawer while holding its lock, so live dots wait
     * meanwhile. With delayMs above 0, each point is followed by a redraw and a pause, which
     * animates the replay.
     */
    private class HistoryThread extends Thread {
        private long delayMs;
        private ReqWriteHistory.Data records;

        private HistoryThread(long delayMs, ReqWriteHistory.Data records) {
            this.delayMs = delayMs;
            this.records = records;
        }

        @Override
        public void run() {
            if (records == null || records.data == null)
                return;
            List<List<ModelEssayStoke>> modelEssayStokes = records.data;
            synchronized (strokeDrawer) {
                strokeDrawer.clearDrawer();
                // The label lets the interruption checks in the inner loops leave all three loops
                // at once.
                out:
                for (List<ModelEssayStoke> essayStokes : modelEssayStokes) {
                    for (ModelEssayStoke essayStoke : essayStokes) {
                        if (isInterrupted() || Thread.currentThread() != historyThread) {
                            Logger.e("绘制历史被打断");
                            break out;
                        }
                        // Each handwriting value is parsed as a JSON array, and its items are
                        // treated as "x,y" or "x,y,t" strings.
                        List<String> pointList = (List<String>) JSONArray.parse(essayStoke.handwriting);
                        String[] pointArray;
                        float x, y;
                        int t;
                        for (int i = 0; i < pointList.size(); i++) {
                            if (isInterrupted() || Thread.currentThread() != historyThread) {
                                Logger.e("绘制历史被打断 2");
                                break out;
                            }
                            pointArray = pointList.get(i).split(",");
                            x = Float.parseFloat(pointArray[0]);
                            y = Float.parseFloat(pointArray[1]);
                            x = (float) (x * 1.524 / 25.4 * 300);
                            y = (float) (y * 1.524 / 25.4 * 300);
                            // The third field is optional and defaults to 0. For example, "10,20"
                            // draws at (180, 360) with t 0.
                            t = pointArray.length > 2 ? Integer.parseInt(pointArray[2]) : 0;
                            strokeDrawer.drawDot(i, t, x, y);
                            if (delayMs > 0) {
                                postInvalidate();
                                try {
                                    sleep(delayMs);
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                    // A redraw after each group of strokes shows progress even when there is no
                    // per-point delay.
                    postInvalidate();
                }
            }
        }
    }

    /**
     * Rebuilds the stroke layer from the coordinateList of every component in every table. It also
     * wipes the overlay, so badges and borders are gone until drawn again.
     */
    private class RedrawThread extends Thread {
        private long delayMs;

        private RedrawThread(long delayMs) {
            this.delayMs = delayMs;
        }

        @Override
        public void run() {
            synchronized (strokeDrawer) {
                strokeDrawer.clearDrawer();
                overlayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                for (ReqFromTable.Table table : moduleInfo.tableList) {
                    for (ReqFromTable.TableComponent component : table.tableComponentsList) {
                        // A newer RedrawThread replacing the field makes this one return at its
                        // next check and so release the lock.
                        if (isInterrupted() || Thread.currentThread() != redrawThread)
                            return;
                        if (component.coordinateList == null)
                            continue;
                        for (List<String> pointList : component.coordinateList) {
                            String[] pointArray;
                            float x, y;
                            int t;
                            for (int i = 0; i < pointList.size(); i++) {
                                if (isInterrupted() || Thread.currentThread() != redrawThread)
                                    return;
                                pointArray = pointList.get(i).split(",");
                                x = Float.parseFloat(pointArray[0]);
                                y = Float.parseFloat(pointArray[1]);
                                x = (float) (x * 1.524 / 25.4 * 300);
                                y = (float) (y * 1.524 / 25.4 * 300);
                                t = pointArray.length > 2 ? Integer.parseInt(pointArray[2]) : 0;
                                strokeDrawer.drawDot(i, t, x, y);
                                if (delayMs > 0) {
                                    postInvalidate();
                                    try {
                                        sleep(delayMs);
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        }
                    }
                }
                postInvalidate();
            }
        }

    }

    /**
     * 重新绘制页面笔迹
     */
    public void redrawStrokes() {
        redrawThread = new RedrawThread(0);
        redrawThread.start();
    }

    /**
     * 重新播放
     */
    public void replayStrokes() {
        // getSpeed always returns true, so replays always pause 20 ms per point; 500 points take
        // about 10 seconds.
        if (getSpeed()) {
            redrawThread = new RedrawThread(20);
            redrawThread.start();
        } else {
            redrawThread = new RedrawThread(40);
            redrawThread.start();
        }

    }


    /**
     * Records the score and draws a badge centred over the matching component, with the badge's
     * bottom on y0. Nothing is recorded before a table is selected and the overlay exists.
     */
    public void drawScore(Socket socketId) {
        if (drawTable == null || overlayCanvas == null)
            return;
        scoreMap.put(socketId.componentsId, socketId.totalScore);
        for (ReqFromTable.TableComponent component : drawTable.tableComponentsList) {
            if (component.componentsId == socketId.componentsId) {
                // Worked example: x0=100, x1=300, y0=500 gives cx=200 and a badge at (170, 460,
                // 230, 500), with its text centred on (200, 480). Labels for -1 and -2 widen it by
                // 40 on each side, to (130, 460, 270, 500).
                float x0 = component.x0;
                float y0 = component.y0;
                float x1 = component.x1;
                int y1 = component.y1;
                float cy = y0;
                float cx = (x0 + x1) / 2;
                float left = cx - 30;
                float top = cy - 40;
                float right = left + 60;
                float bottom = top + 40;
                float textX = (left + right) / 2;
                float textY = top + 20;
                int score = (int) socketId.totalScore;
                String text = String.valueOf(score);
                if (writeType == 2) {
                    strokePaint.setColor(Color.parseColor("#00FFFFFF"));
                    strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    float strokeWidth = score;
                    // A non-negative score clears the wider label area first, so an earlier
                    // in-progress or tap-to-score label does not show around the new badge.
                    if (strokeWidth >= 0) {
                        overlayCanvas.drawRect(left - 40, top, right + 40, bottom, clearPaint);
                    }
                    if (strokeWidth == -1) {
                        //评分中
                        text = "评分中";
                        strokePaint.setColor(Color.parseColor("#56B7FF"));
                        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                        overlayCanvas.drawRoundRect(left - 40, top, right + 40, bottom, 20, 20, strokePaint);
                    } else if (strokeWidth == -2) {
                        text = "点击评分";
                        strokePaint.setColor(Color.parseColor("#56B7FF"));
                        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                        overlayCanvas.drawRoundRect(left - 40, top, right + 40, bottom, 20, 20, strokePaint);
                    } else if (score < 60) {
                        //红色0-59
                        strokePaint.setColor(Color.parseColor("#FF5858"));
                        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                        overlayCanvas.drawRoundRect(left, top, right, bottom, 20, 20, strokePaint);
                    } else if (score < 89) {
                        //黄色60-88
                        strokePaint.setColor(Color.parseColor("#FFAE45"));
                        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                        overlayCanvas.drawRoundRect(left, top, right, bottom, 20, 20, strokePaint);
                    } else {
                        //绿色89-100
                        strokePaint.setColor(Color.parseColor("#51B23E"));
                        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                        overlayCanvas.drawRoundRect(left, top, right, bottom, 20, 20, strokePaint);
                    }
                    if (score < 0) {
                        strokePaint.setTextAlign(Paint.Align.CENTER);
                        strokePaint.setTextSize(DensityUtils.dpToPx(getContext(), 11));
                        strokePaint.setColor(Color.parseColor("#ffffff"));
                    } else {
                        strokePaint.setTextAlign(Paint.Align.CENTER);
                        strokePaint.setTextSize(DensityUtils.dpToPx(getContext(), 12));
                        strokePaint.setColor(Color.parseColor("#ffffff"));
                    }
                } else {
                    // Outside scoring mode, -1 and -2 draw nothing. Otherwise, 100 or more gives a
                    // green tick and anything lower a red cross, inside a circle of radius 26.
                    if (socketId.totalScore == -1 || socketId.totalScore == -2) {
                        return;
                    }
                    //绿色√100
                    if (socketId.totalScore >= 100) {
                        strokePaint.setColor(Color.parseColor("#51B23E"));
                        text = "✔";
                    } else {
                        //红色✘0
                        strokePaint.setColor(Color.parseColor("#FF5858"));
                        text = "✘";
                    }
                    strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    float r = 26;
                    // The circle centre is left+26, which is cx−4; with cx=200 and y0=500 it sits
                    // at (196, 500).
                    textX = left + r;
                    overlayCanvas.drawCircle(textX, cy, r, strokePaint);
                    strokePaint.setTextAlign(Paint.Align.CENTER);
                    strokePaint.setTextSize(DensityUtils.dpToPx(getContext(), 16));
                    strokePaint.setColor(Color.parseColor("#ffffff"));
                    textY = cy;
                }
                Paint.FontMetrics fontMetrics = strokePaint.getFontMetrics();
                // The baseline is shifted so the text's box is centred on textY. With top −14 and
                // bottom 4, the offset is (4+14)/2 − 4 = 5.
                float y = textY + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
                overlayCanvas.drawText(text, textX, y, strokePaint);
                postInvalidate();
            }
        }
    }

    /**
     * 回放历史
     */
    public void replayHistory(ReqWriteHistory.Data resWriteHistory) {
        if (resWriteHistory == null || resWriteHistory.data == null)
            return;
        for (List<ModelEssayStoke> essayStokes : resWriteHistory.data) {
            for (ModelEssayStoke essayStoke : essayStokes) {
                signedComponents.put(essayStoke.componentsId, true);
            }
        }
        historyThread = new HistoryThread(0, resWriteHistory);
        historyThread.start();
    }

    /**
     * 重置笔记
     */
    public void resetStrokes() {
        if (signedComponents == null)
            signedComponents = new HashMap<>();
        strokeDrawer.clearDrawer();
        overlayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        postInvalidate();
    }

    /**
     * 重绘table
     */
    public void redrawTable(ReqFromTable.Table drawTable) {
        if (!moduleInfo.tableList.contains(drawTable))
            return;

        for (ReqFromTable.TableComponent component : drawTable.tableComponentsList) {
            if (component.coordinateList != null)
                component.coordinateList.clear();
        }
        redrawThread = new RedrawThread(0);
        redrawThread.start();
    }

    /**
     * Callbacks arrive on different threads. Those posted through handler run on its looper, while
     * the ones called directly from setEvent, and onTableMissing from FindThread, run on the
     * calling thread.
     */
    public interface OnReviewListener {
        void onTableSelected(ReqFromTable.Table table);

        void onDemoRequested(ReqFromTable.ModuleInfo moduleInfo, ReqFromTable.Table table);


        void onSignRequested(int componentId, int userId, String typeString);
        /**
         * 落笔于书写区时回调
         */
        void onStrokeStarted(ReqFromTable.TableComponent component, float x1, float y1);

        void onTableChanged(ReqFromTable.Table table);

        void onShowMessage(String message);
        void onStrokeUpload(int componentId, String stringJSON, Long time);

        void onAudioClicked(String contentPath);

        void onVideoClicked(String contentPath);

        void onWriteComponentClicked(ReqFromTable.ModuleInfo moduleInfo, ReqFromTable.Table drawTable, ReqFromTable.TableComponent component);

        void onTableMissing();

        void onComponentMissing();
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setOnReviewListener(OnReviewListener listener) {
        this.listener = listener;
    }

    /**
     * All of this runs while holding the strokeDrawer lock, so live dots never interleave with a
     * history replay or a redraw. Dots are dropped entirely until startReview has given the drawer
     * a live bitmap.
     */
    public void setEvent(Events.ReceiveDot data) {
        Log.i(TAG, "event ReceiveDot： " + data.toString());
        synchronized (strokeDrawer) {
            if (strokeDrawer.getStrokeBitmap() == null || strokeDrawer.getStrokeBitmap().isRecycled())
                return;
            if (data.dot.b != sectionId || data.dot.c != ownerId || data.dot.d != bookId || data.dot.e != pageId) {
                currentStroke = null;
                listener.onTableMissing();
                return;
            }
            // At pen-down a FindThread is started for the selection and buttons, while the table
            // and component are also found here synchronously for collection.
            if (data.dot.m == k.a_2.PEN_DOWN) {
                Logger.e("一笔开始");
                //一笔开始
                strokeIndex = 0;
                //找到table和component
                findThread = new FindThread(moduleInfo, data.stroke, data.x, data.y);
                findThread.start();
                ReqFromTable.Table table = findTableAt(data.x, data.y);
                if (table == null) {
                    currentStroke = null;
                    listener.onTableMissing();
                    return;
                }
                ReqFromTable.TableComponent component = findComponentAt(data.x, data.y, table);
                currentStroke = new ArrayList<>();
                //得到当前点的值
                currentStroke.add(formatCoordinate(data.x, data.y, data.dot.k_2));
                //得到当前tableid
                this.tableId = table.tableId;
                //找当前所属component,并得到componentId
                if (component != null && component.componentsType == 2) {
                    this.componentId = component.componentsId;
                } else {
                    currentStroke = null;
                    this.componentId = -1;
                    if (component == null && listener != null) {
                        listener.onComponentMissing();
                    }
                }
                // A component that already has a score, other than null or -2, takes no new
                // strokes.
                if (scoreMap.containsKey(this.componentId)) {
                    Float score = scoreMap.get(this.componentId);
                    if (score == null || score == -2) {
                    } else {
                        currentStroke = null;
                        return;
                    }
                }
                if (componentId != -1)
                    listener.onStrokeStarted(component, data.x, data.y);
            } else {
                //中间过程
                strokeIndex++;
                if (currentStroke != null)
                    currentStroke.add(formatCoordinate(data.x, data.y, data.dot.k_2));
            }
            //用于判断哪里用户自己写过
            signedComponents.put(componentId, true);
            if (currentStroke != null && currentStroke.size() > 0) {
                // Page units are turned into bitmap pixels by ×18 and shifted slightly; for
                // example, x=10 becomes 180 − 3.2 = 176.8.
                float x = (float) (data.x * 1.524 / 25.4 * 300);
                float y = (float) (data.y * 1.524 / 25.4 * 300);
                x -= 3.2f;
                y -= 3.5f;

                strokeDrawer.drawDot(strokeIndex, data.dot.k_2, x, y);

            }
            // At pen-up the points become a JSON array of strings with a millisecond timestamp.
            // The listener gets them first, then a background upload sends the same data. When the
            // server returns no message, the stored dot stroke with that same timestamp is
            // removed.
            if (data.dot.m == k.a_2.PEN_UP && currentStroke != null && currentStroke.size() > 0) {
                if (componentId == -1 || componentId == 0) {
                    currentStroke = null;
                    return;
                }
                String stringJSON = JSON.toJSONString(currentStroke);
                Long time = new Date().getTime();
                listener.onStrokeUpload(componentId, stringJSON, time);
                // The ids are copied because the next pen-down or FindThread may change the fields
                // before the upload thread runs.
                final int uploadTableId = tableId;
                final int uploadComponentId = componentId;
                Thread uploadThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ReqStrokeUploadNew.Params params = new ReqStrokeUploadNew.Params(userId, uploadTableId, uploadComponentId, data.dot.e, stringJSON, time, "sign");
                        ReqStrokeUploadNew reqStrokeUploadNew = new ReqStrokeUploadNew(params);
                        BaseData baseData = reqStrokeUploadNew.requestAsync();
                        if (baseData != null && baseData.return_msg == null) {
                            Logger.e("ReqStrokeUploadNew... 上传成功");
                            DotStrokeDbModel.removeDotStrokeByTimeStamp(time);
                        }
                    }
                });
                uploadThread.start();
                currentStroke = null;
            }
            postInvalidate();
        }
    }

    /**
     * This and pixelsToMillimeter are inverses. For example, 2 with dpi 300 and precision 2 gives
     * 2 × 300 / (2/1.524) = 457.2.
     */
    private float millimeterToPixels(float mm, int dpi, int precision) {
        return mm * (dpi / (precision / 1.524f));
    }

    private float pixelsToMillimeter(float pixels, int dpi, int precision) {
        return pixels / (dpi / (precision / 1.524f));
    }

    /**
     * Always returns true, so replayStrokes always picks the 20 ms delay.
     */
    private boolean getSpeed() {
        return true;
    }

    /**
     * Resolves a point, in the same units as table.rectF, to a table and component off the main
     * thread. Only the current thread publishes the table and fires button callbacks; any run that
     * finds a component still attaches its stroke to that component.
     */
    private class FindThread extends Thread {
        private ReqFromTable.ModuleInfo moduleInfo;
        private ArrayList<String> stroke;
        private float receiveX1;
        private float receiveY1;

        private FindThread(ReqFromTable.ModuleInfo moduleInfo, ArrayList<String> stroke, float receiveX1, float receiveY1) {
            this.moduleInfo = moduleInfo;
            this.stroke = stroke;
            this.receiveX1 = receiveX1;
            this.receiveY1 = receiveY1;
        }

        @Override
        public void run() {
            if (receiveX1 < 0 || receiveY1 < 0) {
                Logger.i("没有找到table ID");
                return;
            }
            ReqFromTable.Table found = null;
            // Each table that misses sets tableId to 0, and a match breaks before that, so
            // afterwards tableId is the matched id or 0. With an empty tableList, the old value
            // stays.
            for (ReqFromTable.Table table : moduleInfo.tableList) {
                if (table.rectF.contains(receiveX1, receiveY1)) {
                    tableId = table.tableId;
                    found = table;
                    break;
                }
                tableId = 0;
            }
            if (tableId == 0) {
                listener.onTableMissing();
                return;
            }
            if (Thread.currentThread() == findThread) {
                drawTable = found;
                if (listener != null) {
                    handler.post(() -> notifyTableSelected());
                }
                if (found == null) {
                    drawRectF = null;
                    tableRect = null;
                } else {
                    // Table coordinates are scaled by the bitmap width over pageWidth. Since the
                    // width is pageWidth truncated, the factor is just under or equal to 1.
                    float pw = ReviewView.this.moduleInfo.pageWidth;
                    int w = overlayBitmap.getWidth();
                    float scale = 1.0f * w / pw;
                    drawRectF = new RectF(found.x0 * scale, found.y0 * scale, found.x1 * scale, found.y1 * scale);
                    Rect previous = tableRect;
                    tableRect = new Rect((int) drawRectF.left, (int) drawRectF.top, (int) drawRectF.right, (int) drawRectF.bottom);
                    // A table of another size needs a new fit on the view.
                    if (previous == null || previous.width() != tableRect.width() || previous.height() != tableRect.height())
                        displayRectF = null;
                }
                postInvalidate();
            }
            if (found == null)
                return;
            if (receiveX1 < 0 || receiveY1 < 0)
                return;
            // A null component or rectangle ends the whole search, not just that item.
            for (ReqFromTable.TableComponent component : found.tableComponentsList) {
                if (component == null || component.rectF == null)
                    return;
                if (component.rectF.contains(receiveX1, receiveY1)) {
                    // The stroke is kept in the component's coordinateList, which is what
                    // RedrawThread replays later. Type 1 components and components without a list
                    // get nothing.
                    if (stroke != null && component.componentsType != 1) {
                        if (component.coordinateList != null) {
                            component.coordinateList.add(stroke);
                        }
                    }
                    if (listener != null) {
                        // A superseded lookup still attaches its stroke but fires no callbacks.
                        if (Thread.currentThread() != findThread)
                            return;
                        switch (component.componentsType) {
                            case 1:
                                Log.i(TAG, "FindThread run: 示范div");
                                break;
                            case 2:
                                componentId = component.componentsId;
                                Log.i(TAG, "FindThread run: 书写div componentsId=" + componentId);
                                break;
                            case 3:
                                Log.i(TAG, "FindThread run: 示范btn");
                                ReqFromTable.Table demoTable = found;
                                handler.post(() -> notifyDemo(demoTable));
                                break;
                            case 4:
                                Log.i(TAG, "FindThread run: 提交btn");

                                // This is the same completeness rule as a tap on the sign button,
                                // applied here to a pen-down on it.
                                boolean isFInished = isAllFilled(found.tableComponentsList);
                                Logger.e("isFInished " + isFInished + "   " + writeType);
                                if (writeType != 2 || isFInished) {
                                    handler.post(() -> notifySignRequest(component));
                                } else {
                                    handler.post(() -> notifyIncomplete());
                                }
                                break;
                            case 5:
                                Log.i(TAG, "FindThread run: 音频btn -->" + component.contentPath);
                                handler.post(() -> notifyAudio(component));
                                break;
                            case 6:
                                Log.i(TAG, "FindThread run: 视频btn -->" + component.contentPath);
                                handler.post(() -> notifyVideo(component));
                                break;
                        }
                    }
                    return;
                }
                // Each component that misses resets componentId to 0; a match returns before
                // reaching here.
                componentId = 0;
            }
        }

        private void notifyTableSelected() {
            listener.onTableSelected(drawTable);
        }

        private void notifyDemo(ReqFromTable.Table table) {
            listener.onDemoRequested(ReviewView.this.moduleInfo, table);
        }

        private void notifyIncomplete() {
            listener.onShowMessage("请继续写完所有空格");
        }

        private void notifySignRequest(ReqFromTable.TableComponent component) {
            listener.onSignRequested(component.componentsId, userId, "sign");
        }

        private void notifyAudio(ReqFromTable.TableComponent component) {
            listener.onAudioClicked(component.contentPath);
        }

        private void notifyVideo(ReqFromTable.TableComponent component) {
            listener.onVideoClicked(component.contentPath);
        }
    }

    /**
     * Started once the page image arrives. It paints white strips 20 wide along the four edges of
     * the first table onto the overlay, then copies the page image into backCanvas. Example:
     * x0=100, x1=500, y0=50, y1=300 gives a left strip of (90, 50, 110, 300).
     */
    private class BackgroundThread extends Thread {
        @Override
        public void run() {
            if (moduleInfo.tableList != null && moduleInfo.tableList.size() != 0) {
                ReqFromTable.Table table = moduleInfo.tableList.get(0);
                Logger.e("绘制背景。。。。");
                //画白色边框
                Paint backPaint = new Paint();
                backPaint.setStyle(Paint.Style.FILL);
                backPaint.setStrokeWidth(10);
                backPaint.setColor(Color.WHITE);
                if (isInterrupted() || Thread.currentThread() != backgroundThread)
                    return;
                if (overlayCanvas != null) {

                    //                表格  左边竖线
                    overlayCanvas.drawRect(table.x0 - 10, table.y0, table.x0 + 10, table.y1, backPaint);
                    //                表格  上边横线
                    overlayCanvas.drawRect(table.x0, table.y0 - 10, table.x1, table.y0 + 10, backPaint);
                    overlayCanvas.drawRect(table.x1 - 10, table.y0, table.x1 + 10, table.y1, backPaint);
                    overlayCanvas.drawRect(table.x0, table.y1 - 10, table.x1, table.y1 + 10, backPaint);
                }
            }
            // Local copies keep the null checks and the draw on the same objects, even if
            // releaseResources nulls the fields in between.
            Canvas canvas = backCanvas;
            Bitmap page = pageBitmap;
            if (isInterrupted() || Thread.currentThread() != backgroundThread || canvas == null || page == null)
                return;
            canvas.drawBitmap(page, 0, 0, strokePaint);
        }
    }
}
