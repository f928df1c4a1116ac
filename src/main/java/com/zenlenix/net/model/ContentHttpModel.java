/*
 * Fetches the content items of a section and stores them through QuestionUtil.saveData. It then
 * hands them to the callback through the shared singleton.
 */
package com.zenlenix.net.model;

import com.zenlenix.mvp.DataCallback;
import com.zenlenix.net.ApiResponseFunc;
import com.zenlenix.net.RetrofitClient;
import com.zenlenix.net.api.ContentApiService;
import com.zenlenix.net.bean.SectionContentItem;
import com.zenlenix.rx.SchedulerUtil;
import com.miroto.xlog.Logger;

import java.util.List;

/**
 * content related
 */
public class ContentHttpModel extends BaseModel<ContentApiService> {

    private static ContentHttpModel mInstance;

    public static ContentHttpModel getInstance() {
        if (mInstance == null) {
            mInstance = new ContentHttpModel();
        }
        return mInstance;
    }

    private ContentHttpModel() {
        mApi = RetrofitClient.getInstance().create(ContentApiService.class);
    }

    public void getContentList(int sectionId, String type, DataCallback<List<SectionContentItem>> callback) {
        Logger.e("sectionId=" + sectionId);
        try {
            // saveData runs in doOnNext before the compose step, so the list is saved before the
            // callback sees it. If the save throws, the callback receives onError.
            mApi.contentList(sectionId, type)
                    .map(new ApiResponseFunc<>())
                    .map(response -> response.data)
                    .doOnNext(QuestionUtil.INSTANCE::saveData)
                    .compose(SchedulerUtil.INSTANCE.ioToMain())
                    .subscribe(new RxHttpObserver<>(callback));
        } catch (Exception e) {
            // Only exceptions thrown while building or subscribing land here; failures in the
            // stream go to RxHttpObserver.onError.
            Logger.logException(e);
        }
    }
}
