/*
 * Fetches lesson lists, lesson metadata, posters, and viewing or poster status for a course, and
 * reports a poster share. A single instance, built on the first call to getInstance, holds one
 * service made from RetrofitClient. Every method chains the same steps: the ApiResponseFunc
 * mapping, unwrapping data, ioToMain scheduling and an RxHttpObserver around the callback.
 * getLessonMetaData, getAwardToast and getLessonPosterViewStatus put getBabyId() first among the
 * service arguments, while the rest pass only the caller's values.
 */
package com.zenlenix.net.model;

import com.zenlenix.BaseApplication;
import com.zenlenix.mvp.DataCallback;
import com.zenlenix.net.ApiResponseFunc;
import com.zenlenix.net.RetrofitClient;
import com.zenlenix.net.api.LessonApiService;
import com.zenlenix.net.bean.LessonBean;
import com.zenlenix.net.bean.LessonMetaData;
import com.zenlenix.net.bean.LessonPosterBean;
import com.zenlenix.net.response.LessonPosterStatusResponse;
import com.zenlenix.net.response.LessonViewStatusResponse;
import com.zenlenix.rx.SchedulerUtil;

import java.util.List;

public class LessonHttpModel extends BaseModel<LessonApiService> {

    /**
     * Holds the shared instance; it stays null until getInstance first runs and is then reused for
     * every later call.
     */
    private static LessonHttpModel mInstance;

    public static LessonHttpModel getInstance() {
        if (mInstance == null) {
            mInstance = new LessonHttpModel();
        }
        return mInstance;
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private LessonHttpModel() {
        super();
        mApi = RetrofitClient.getInstance().create(LessonApiService.class);
    }

    /**
     * couseId is the only argument sent; the callback gets the list from the reply's data field.
     */
    public void getLessonList(int couseId, DataCallback<List<LessonBean>> callback) {
        mApi.lessons(couseId).map(new ApiResponseFunc<>()).map(data -> data.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * The child's id is read at call time, not cached, so each request carries the value current
     * at that moment.
     */
    public void getLessonMetaData(int courseId, int lessonId, int type, DataCallback<LessonMetaData> callback) {

        mApi.lessonMetaData(getBabyId(), courseId, lessonId, type).map(new ApiResponseFunc<>())
                .map(data -> data.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Sends the three ids and type in declared order; the callback receives a LessonPosterBean.
     */
    public void getLessonPoster(int courseId, int lessonId, int posterId, int type, DataCallback<LessonPosterBean> callback) {
        mApi.lessonPoster(courseId, lessonId, posterId, type).map(new ApiResponseFunc<>())
                .map(data -> data.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Calls lessonViewStatus without a child id. getAwardToast calls it with the child's id as the
     * first argument, so the two reach the service through different overloads.
     */
    public void getLessonViewStatus(int courseId, int lessonId, int currentPage, int type, DataCallback<LessonViewStatusResponse> callback) {
        mApi.lessonViewStatus(courseId, lessonId, currentPage, type)
                .map(new ApiResponseFunc<>())
                .map(data -> data.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Returns the same response type as getLessonViewStatus but sends the child's id in place of
     * currentPage.
     */
    public void getAwardToast(int courseId, int lessonId, int type, DataCallback<LessonViewStatusResponse> callback) {
        mApi.lessonViewStatus(getBabyId(), courseId, lessonId, type).map(new ApiResponseFunc<>())
                .map(data -> data.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Reads poster status with getBabyId() as the first argument, the same argument shape as
     * getAwardToast but on lessonPosterViewStatus, and returns a LessonPosterStatusResponse.
     */
    public void getLessonPosterViewStatus(int courseId, int lessonId, int type, DataCallback<LessonPosterStatusResponse> callback) {
        mApi.lessonPosterViewStatus(getBabyId(), courseId, lessonId, type).map(new ApiResponseFunc<>())
                .map(data -> data.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Reports the share through lessonPosterShare; the callback receives the Boolean held in the
     * reply's data field.
     */
    public void lessonPosterShare(int courseId, int lessonId, int posterId, int type, DataCallback<Boolean> callback) {
        mApi.lessonPosterShare(courseId, lessonId, posterId, type).map(new ApiResponseFunc<>())
                .map(data -> data.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }
}
