/*
 * Loads a course's sections, reads section view status and sends section feedback through one
 * shared instance created by getInstance. Each call unwraps the reply to its data field, switches
 * with ioToMain and hands the result to an RxHttpObserver around the callback. Only
 * viewSectionStatus adds getBabyId() ahead of the caller's values.
 */
package com.zenlenix.net.model;

import com.zenlenix.BaseApplication;
import com.zenlenix.mvp.DataCallback;
import com.zenlenix.net.ApiResponseFunc;
import com.zenlenix.net.RetrofitClient;
import com.zenlenix.net.api.SectionApiService;
import com.zenlenix.net.bean.SectionBean;
import com.zenlenix.net.response.SectionFeedBackResponse;
import com.zenlenix.net.response.SectionViewStatusResponse;
import com.zenlenix.rx.SchedulerUtil;

import java.util.List;

public class SectionHttpModel extends BaseModel<SectionApiService> {

    private static SectionHttpModel mInstance;

    /**
     * Returns the instance created on the first call.
     */
    public static SectionHttpModel getInstance() {
        if (mInstance == null) {
            mInstance = new SectionHttpModel();
        }
        return mInstance;
    }

    private SectionHttpModel() {
        super();
        mApi = RetrofitClient.getInstance().create(SectionApiService.class);
    }

    public void getSectionList(int courseId, DataCallback<List<SectionBean>> callback) {
        mApi.sections(courseId).map(new ApiResponseFunc<>()).map(data -> data.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Here the int named callback is a request value, sent as the last service argument; results
     * go to dataCallback.
     */
    public void viewSectionStatus(int courseId, int sectionId, int current, int callback, DataCallback<SectionViewStatusResponse> dataCallback) {
        mApi.sectionsViewStatus(getBabyId(), courseId, sectionId, current, callback).map(new ApiResponseFunc<>())
                .map(data -> data.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(dataCallback));
    }

    /**
     * comment, currentPage and linkType are forwarded as ints in declared order after the course
     * and section ids.
     */
    public void sectionFeedback(int courseId, int sectionId, int comment,int currentPage,
                                int linkType, DataCallback<SectionFeedBackResponse> callback) {
        mApi.sectionsFeedback(courseId, sectionId, comment, currentPage, linkType)
                .map(new ApiResponseFunc<>()).map(data -> data.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

}
