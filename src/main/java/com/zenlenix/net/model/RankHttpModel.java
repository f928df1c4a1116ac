/*
 * Fetches the current ranking page through a single shared instance that holds a RankApiService
 * from RetrofitClient. Unlike the other models, the token is supplied by the caller and sent with
 * the rank type, category and page. The reply is unwrapped to its data and delivered to the
 * callback after ioToMain.
 */
package com.zenlenix.net.model;

import com.zenlenix.mvp.DataCallback;
import com.zenlenix.net.ApiResponseFunc;
import com.zenlenix.net.RetrofitClient;
import com.zenlenix.net.api.RankApiService;
import com.zenlenix.net.response.CurrentRankResponse;
import com.zenlenix.rx.SchedulerUtil;

public class RankHttpModel extends BaseModel<RankApiService> {

    private static RankHttpModel mInstance;


    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static RankHttpModel getInstance() {
        if (mInstance == null) {
            mInstance = new RankHttpModel();
        }
        return mInstance;
    }

    private RankHttpModel() {
        super();
        mApi = RetrofitClient.getInstance().create(RankApiService.class);
    }

    public void getCurrentRank(String token,
                               String rankType,
                               String rankCategory,
                               int currentPage,
                               DataCallback<CurrentRankResponse> callback) {
        mApi.getCurrentRank(token, rankType, rankCategory, currentPage)
                .map(new ApiResponseFunc<>())
                .map(data -> data.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    public void getHistoryRank(DataCallback callback) {

    }

}
