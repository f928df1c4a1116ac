/*
 * Issues homework requests for submitting work, statistics, paged lists, single items and
 * not-yet-submitted entries by course or with filters. Every method builds one call on the service
 * created in the constructor and passes the reply through ApiResponseFunc. It then keeps only the
 * reply's data field, moves delivery with SchedulerUtil's ioToMain and subscribes an
 * RxHttpObserver that wraps the caller's callback. Methods return at once, and results arrive only
 * through the callback. statistics and list add getBabyId() from BaseModel to their arguments,
 * while the others send only what the caller gives.
 */
package com.zenlenix.net.model;

import com.zenlenix.BaseApplication;
import com.zenlenix.mvp.DataCallback;
import com.zenlenix.net.ApiResponseFunc;
import com.zenlenix.net.ListResponse;
import com.zenlenix.net.RetrofitClient;
import com.zenlenix.net.api.HomeworkApiService;
import com.zenlenix.net.bean.HomeworkItemBean;
import com.zenlenix.net.bean.HomeworkUnsubmitBean;
import com.zenlenix.net.bean.HomeworkUnsubmitCourseBean;
import com.zenlenix.net.request.HomeworkRequest;
import com.zenlenix.net.response.HomeworkStatisticsResponse;
import com.zenlenix.rx.SchedulerUtil;

import java.util.List;

public class HomeworkHttpModel extends BaseModel<HomeworkApiService> {

    /**
     * Each instance creates its own service from the shared RetrofitClient, unlike the singleton
     * models beside it.
     */
    public HomeworkHttpModel() {
        mApi = RetrofitClient.getInstance().create(HomeworkApiService.class);
    }

    public void submit(HomeworkRequest request,DataCallback<Integer> callback) {
        // The request object is sent as given, and the callback receives the integer taken from
        // the reply's data field.
        mApi.homeworkSubmit(request).map(new ApiResponseFunc<>()).map(data -> data.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * The child's id is read on each call, so a user stored after login is used by the next
     * request.
     */
    public void statistics(DataCallback<HomeworkStatisticsResponse> callback) {
        mApi.homeworkStatistics(getBabyId()).map(new ApiResponseFunc<>()).map(data -> data.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * page and pageSize go to the service unchanged; no bounds are checked here.
     */
    public void list(int page, int pageSize, DataCallback<ListResponse<HomeworkItemBean>> callback) {
        mApi.homeworkList(getBabyId(), page, pageSize).map(new ApiResponseFunc<>()).map(data -> data.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    public void detail(int id,DataCallback<HomeworkItemBean> callback) {
        mApi.homeworkDetail(id).map(new ApiResponseFunc<>()).map(data -> data.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    public void unsubmitCourse( int courseId,DataCallback<List<HomeworkUnsubmitCourseBean>> callback) {
        mApi.unsubmitCourse(courseId).map(new ApiResponseFunc<>()).map(data -> data.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * All six filter and paging values go straight to the service in the order they are declared.
     */
    public void unsubmit(int courseId,
                         int classId,
                         int filterType,
                         String name,
                         int page,
                         int pageSize,
                         DataCallback<ListResponse<HomeworkUnsubmitBean>> callback) {
        mApi.unsubmit(courseId, classId, filterType, name, page , pageSize).map(new ApiResponseFunc<>()).map(data -> data.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }
}
