package com.dalrivan.basewrite;

import android.widget.FrameLayout;

import com.dalrivan.basewrite.request.HandWritingUpload;
import com.dalrivan.basewrite.request.ReqFromTable;
import com.dalrivan.basewrite.request.ReqScore;
import com.dalrivan.basewrite.request.ReqScoreTable;
import com.dalrivan.basewrite.request.ReqWriteHistory;
import com.dalrivan.basewrite.request.Socket;
import com.dalrivan.basewrite.request.core.BaseRequest;
import com.dalrivan.basewrite.request.core.BaseResponse;
import com.dalrivan.basewrite.utils.Events;
import com.dalrivan.basewrite.widget.BatteryView;
import com.dalrivan.basewrite.widget.ReviewView;
import com.evtatec.iink.Engine;
import com.zenlenix.db.DotStroke;
import com.zenlenix.db.User;
import com.zenlenix.db.model.DotStrokeDbModel;
import com.zenlenix.db.model.UserDbModel;
import com.zenlenix.net.response.Calligraphy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Base of the practice screens: loads the character's table, hands the pen's dots to the writing
 * view, keeps each written stroke, scores each written box and the whole page on submit, shows
 * the scores and history, and runs the writing demo. The recognition engine is started from this
 * device's pen authorisation.
 */
public abstract class BaseWriteActivity extends BasePenStateActivity
        implements ReviewView.OnReviewListener, BaseResponse {
    protected BatteryView batteryView;
    protected FrameLayout frameContainer;
    protected FrameLayout dialogFrameLayout;
    protected Calligraphy calligraphy;
    protected int tableId = -1;
    protected String courseName = "";
    protected String tableTitle = "";
    protected ReqFromTable.Data data;
    protected ReqFromTable.ModuleInfo moduleInfo;
    protected int lastPage;
    protected int pageNo;
    protected ReqFromTable.Table table;
    protected float mDownX;
    protected float mDownY;
    protected float penX = -1;
    protected float penY = -1;
    /** The writing boxes of the table. */
    protected List<Integer> componentIds = new ArrayList<>();
    /** The boxes written on in this session. */
    protected Collection<Integer> recognizedIds = new LinkedHashSet<>();
    protected List<Socket> sockets = new ArrayList<>();
    protected User user;
    protected ReviewView reviewView;
    protected int requestCode;
    protected int lastDotComponent = -1;
    protected int writeType;
    protected boolean isRequesting;
    protected ArrayList<String> strokeList = new ArrayList<>();
    protected Engine engine;
    /** Dots reach the writing view once the start-up screen has been passed. */
    private boolean resumed;
    private final Map<Integer, List<HandWritingUpload.HandWrite>> written = new LinkedHashMap<>();

    /** Loads the character's table; the reply arrives in onResponse. */
    protected void loadData() {
        if (frameContainer != null) {
            setContainer(frameContainer);
        }
        if (batteryView != null) {
            bindBatteryView(batteryView);
        }
        user = UserDbModel.getUser();
        if (reviewView != null) {
            reviewView.setUserId(userId());
            reviewView.setOnReviewListener(this);
        }
        new ReqFromTable(new ReqFromTable.Params(tableId, "sign"), this, null).request();
    }

    private int userId() {
        return user == null ? 0 : user.id;
    }

    @Override
    public void onResponse(BaseRequest request, Object response) {
        onRequestResult(request, (ReqFromTable.Data) response);
    }

    @Override
    public void onResponseError(BaseRequest request) {
    }

    /** Until the pen is seen, the writing view starts on the first table's centre. */
    protected void onRequestResult(BaseRequest request, ReqFromTable.Data data) {
        if (penX < 0 && data != null && data.data != null && data.data.tableList != null
                && !data.data.tableList.isEmpty() && data.data.tableList.get(0).rectF != null) {
            penX = data.data.tableList.get(0).rectF.centerX();
            penY = data.data.tableList.get(0).rectF.centerY();
        }
    }

    /** Starts the recognition engine with this device's certificate. */
    protected void initEngine(byte[] certificate) {
        engine = Engine.create(certificate);
    }

    /** From the start-up screen on, the pen writes on the page. */
    protected void markResumed() {
        resumed = true;
        if (!isPenConnected()) {
            showStateError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDot(Events.ReceiveDot dot) {
        penX = dot.x;
        penY = dot.y;
        if (resumed && reviewView != null) {
            reviewView.setEvent(dot);
        }
    }

    /** Records a box's score, -2 marking it written and waiting for its score. */
    protected void setComponentScore(int componentId, float score) {
        Socket socket = findSocket(componentId);
        if (socket == null) {
            socket = new Socket();
            socket.componentsId = componentId;
            sockets.add(socket);
        }
        socket.totalScore = score;
        if (reviewView != null) {
            reviewView.drawScore(socket);
        }
    }

    /** Keeps a box's score from the server in place of the one held, and draws its badge. */
    private void showScore(Socket socket) {
        sockets.remove(findSocket(socket.componentsId));
        sockets.add(socket);
        if (reviewView != null) {
            reviewView.drawScore(socket);
        }
    }

    private Socket findSocket(int componentId) {
        for (Socket socket : sockets) {
            if (socket.componentsId == componentId) {
                return socket;
            }
        }
        return null;
    }

    /** Scores one written box with its strokes. */
    protected void queueComponentScore(int componentId) {
        requestScore(java.util.Collections.singletonList(componentId), false);
    }

    /** Scores the page: every box must have been written first. */
    protected void submitSockets() {
        for (int id : componentIds) {
            if (!recognizedIds.contains(id)) {
                showMessage("还有字没有写完，请写完再提交");
                return;
            }
        }
        requestScore(new ArrayList<>(componentIds), true);
    }

    private void requestScore(List<Integer> ids, boolean commit) {
        List<HandWritingUpload> uploads = new ArrayList<>();
        for (int id : ids) {
            HandWritingUpload upload = new HandWritingUpload();
            upload.componentsId = id;
            upload.handWritingVoList = written.containsKey(id) ? new ArrayList<>(written.get(id)) : new ArrayList<>();
            uploads.add(upload);
        }
        int componentId = ids.size() == 1 ? ids.get(0) : 0;
        ReqScore.Params params = new ReqScore.Params("1", userId(), tableId, 0, 0, componentId, new ArrayList<>(),
                uploads, calligraphy == null ? "" : calligraphy.getWord(), pageNo, commit);
        new Thread(() -> {
            ReqScore.Data reply = new ReqScore(params).requestAsync();
            runOnUiThread(() -> {
                if (reply == null || reply.data == null) {
                    showMessage(reply == null || reply.return_msg == null ? "评分失败" : reply.return_msg);
                    return;
                }
                for (Socket socket : reply.data) {
                    showScore(socket);
                }
                if (commit) {
                    // A committed page changes the library's progress: the library reloads on OK.
                    setResult(RESULT_OK);
                }
            });
        }).start();
    }

    /** Shows the scores and strokes of earlier sessions on this table. */
    protected void startHistoryLoad() {
        int userId = userId();
        new Thread(() -> {
            ReqScoreTable.Data scores = new ReqScoreTable(new ReqScoreTable.Params(tableId, userId, pageNo)).requestAsync();
            ReqWriteHistory.Data history = new ReqWriteHistory(new ReqWriteHistory.Params(tableId, String.valueOf(userId), "sign")).requestAsync();
            runOnUiThread(() -> {
                if (reviewView == null) {
                    return;
                }
                if (history != null && history.data != null) {
                    reviewView.replayHistory(history);
                }
                if (scores != null && scores.data != null) {
                    for (Socket socket : scores.data) {
                        showScore(socket);
                    }
                }
            });
        }).start();
    }

    public FrameLayout getDialogFrameLayout() {
        return dialogFrameLayout;
    }

    public void setRequesting(boolean requesting) {
        isRequesting = requesting;
    }

    /** The battery view shows the pen's state itself. */
    @Override
    public void onPenStateUpdated() {
    }

    // ReviewView.OnReviewListener

    @Override
    public void onTableSelected(ReqFromTable.Table table) {
        this.table = table;
    }

    @Override
    public void onDemoRequested(ReqFromTable.ModuleInfo moduleInfo, ReqFromTable.Table table) {
        if (isRequesting || table == null) {
            return;
        }
        isRequesting = true;
        new Thread(new LoadModelEssayRunnable(this, table, moduleInfo)).start();
    }

    @Override
    public void onSignRequested(int componentId, int userId, String typeString) {
    }

    @Override
    public void onStrokeStarted(ReqFromTable.TableComponent component, float x1, float y1) {
    }

    @Override
    public void onTableChanged(ReqFromTable.Table table) {
        notifyTableChanged();
    }

    protected void notifyTableChanged() {
    }

    @Override
    public void onShowMessage(String message) {
        showMessage(message);
    }

    /** Keeps the finished stroke for scoring and a local copy until its upload is confirmed. */
    @Override
    public void onStrokeUpload(int componentId, String stringJSON, Long time) {
        HandWritingUpload.HandWrite hw = new HandWritingUpload.HandWrite();
        hw.handwriting = stringJSON;
        hw.timestamp = time;
        List<HandWritingUpload.HandWrite> list = written.get(componentId);
        if (list == null) {
            list = new ArrayList<>();
            written.put(componentId, list);
        }
        list.add(hw);
        DotStroke stroke = new DotStroke();
        stroke.timestamp = time;
        stroke.componentsId = componentId;
        stroke.stroke = stringJSON;
        stroke.tableId = tableId;
        stroke.pageId = pageNo;
        DotStrokeDbModel.save(stroke);
    }

    @Override
    public void onAudioClicked(String contentPath) {
    }

    @Override
    public void onVideoClicked(String contentPath) {
    }

    @Override
    public void onWriteComponentClicked(ReqFromTable.ModuleInfo moduleInfo, ReqFromTable.Table drawTable,
                                        ReqFromTable.TableComponent component) {
    }

    @Override
    public void onTableMissing() {
    }

    @Override
    public void onComponentMissing() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (engine != null) {
            engine.close();
        }
    }
}
