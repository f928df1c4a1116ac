/*
 * Sends the post list, praise and count requests. Each method builds a Retrofit call on the one
 * shared instance and passes the response through ApiResponseFunc. It then keeps the data field,
 * applies SchedulerUtil's ioToMain transformer and reports through an RxHttpObserver. Since that
 * observer registers with this singleton, cancel() on it stops pending requests from every caller.
 */
package com.zenlenix.net.model;

import com.zenlenix.BaseApplication;
import com.zenlenix.db.User;
import com.zenlenix.db.model.UserDbModel;
import com.zenlenix.mvp.DataCallback;
import com.zenlenix.net.ApiResponseFunc;
import com.zenlenix.net.ListResponse;
import com.zenlenix.net.RetrofitClient;
import com.zenlenix.net.api.CircleApiService;
import com.zenlenix.net.bean.CircleBean;
import com.zenlenix.net.request.CirclePraiseRequest;
import com.zenlenix.rx.SchedulerUtil;

/**
 * 动态模块网络请求
 */
public class CircleHttpModel extends BaseModel<CircleApiService> {

    private static CircleHttpModel mInstance;

    /**
     * The instance is created on the first call and reused afterwards, so the API service is built
     * only once.
     */
    public static CircleHttpModel getInstance() {
        if (mInstance == null) {
            mInstance = new CircleHttpModel();
        }
        return mInstance;
    }

    private CircleHttpModel() {
        mApi = RetrofitClient.getInstance().create(CircleApiService.class);
    }

    /**
     * 动态列表
     */
    public void getCircleList(int page, int pageSize, int filterType,
                              DataCallback<ListResponse<CircleBean>> callback) {
        // RxJava 2's map rejects a null result, so a response without data reaches the callback as
        // an error with code -200.
        mApi.circleList(page, pageSize, filterType)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 点赞
     */
    public void circlePraise(int postId, DataCallback<Boolean> callback) {
        // Both ids read UserDbModel.getUser(). With a stored user of id 42, babyId and customerId
        // are both 42; with no stored user, both are 0.
        User user = UserDbModel.getUser();
        int userId = user != null ? user.id : 0;

        CirclePraiseRequest body = new CirclePraiseRequest();
        body.babyId = getBabyId();
        body.customerId = userId;
        body.postId = postId;

        mApi.circlePraise(body)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }


    public void circleCount(int classId, DataCallback<Integer> callback) {
        mApi.circleCount(classId)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

}
