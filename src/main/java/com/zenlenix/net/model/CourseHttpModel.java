/*
 * Wraps the course endpoints: index, lists, composition pages, progress updates, purchases, free
 * courses, works, product courses, materials, lessons and child selection. Each method uses the
 * same chain: Retrofit call, ApiResponseFunc, data extraction, ioToMain, then RxHttpObserver. So
 * the singleton's cancel() stops all pending course requests. Ids come from three places:
 * parameters, UserDbModel.getUserId() for the customer, and getBabyId() for the child.
 */
package com.zenlenix.net.model;

import com.zenlenix.BaseApplication;
import com.zenlenix.db.User;
import com.zenlenix.db.model.UserDbModel;
import com.zenlenix.mvp.DataCallback;
import com.zenlenix.net.ApiResponseFunc;
import com.zenlenix.net.ListResponse;
import com.zenlenix.net.RetrofitClient;
import com.zenlenix.net.api.CourseApiService;
import com.zenlenix.net.bean.CourseAudioBean;
import com.zenlenix.net.bean.CourseBean;
import com.zenlenix.net.bean.CourseFreeBean;
import com.zenlenix.net.bean.CoursePurchaseBean;
import com.zenlenix.net.bean.LessonBean;
import com.zenlenix.net.bean.ProductCourseBean;
import com.zenlenix.net.bean.ProductMaterialBean;
import com.zenlenix.net.request.BabySelectRequest;
import com.zenlenix.net.request.CourseProcessRequest;
import com.zenlenix.net.response.CourseAppreciateResponse;
import com.zenlenix.net.response.CourseComposeResponse;
import com.zenlenix.net.response.CourseIndexTypeResponse;
import com.zenlenix.rx.SchedulerUtil;

import java.util.List;

/**
 * course related
 */
public class CourseHttpModel extends BaseModel<CourseApiService> {

    private static CourseHttpModel mInstance;

    /**
     * The instance is created on the first call and reused, keeping one CourseApiService for its
     * whole life.
     */
    public static CourseHttpModel getInstance() {
        if (mInstance == null) {
            mInstance = new CourseHttpModel();
        }
        return mInstance;
    }

    private CourseHttpModel() {
        mApi = RetrofitClient.getInstance().create(CourseApiService.class);
    }

    public void getCourseIndexList(int id, DataCallback<CourseIndexTypeResponse> callback) {
        // The mapper calls getCourseIndexTypeRes() on data, so null data throws inside map and
        // reaches the callback through onError.
        mApi.coursesIndexList(id)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data.getCourseIndexTypeRes())
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    public void getCourseList(int classId, DataCallback<List<CourseBean>> callback) {
        // A null data list is rejected by map and comes back as an error, not as an empty list.
        mApi.courseList(classId)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    public void getCourseCompose(int courseId, int page, int pageSize, DataCallback<CourseComposeResponse> callback){
        // page and pageSize go to the server unchanged; no bounds are checked here.
        mApi.courseCompose(courseId, page, pageSize)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    public void updateCourseProcess(CourseProcessRequest body, DataCallback<String> callback){
        // Replacing null data with an empty string keeps map from failing, so a response without
        // data still reaches onSuccess with "".
        mApi.courseProcess(body)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data == null ? "" : response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    public void getCourseInfo(int courseId, DataCallback<CourseBean> callback) {
        mApi.course(courseId)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));

    }

    public void getCoursePurchased(DataCallback<List<CoursePurchaseBean>> callback) {
        // customerId comes from the stored user, not from a parameter; the second argument is the
        // fixed value 1.
        int customerId = UserDbModel.getUserId();
        mApi.coursePurchased(customerId, 1)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    public void getCoursePurchasedTV(DataCallback<List<CoursePurchaseBean>> callback) {
        int customerId = UserDbModel.getUserId();
        // babyId comes from getBabyId, the same source the lesson and audio-work lists use.
        int babyId = getBabyId();
        // Same as getCoursePurchased, but it also sends the child id; with no stored user,
        // getBabyId gives 0.
        mApi.coursePurchasedTv(customerId, babyId, 1)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    public void getCourseFree(DataCallback<List<CourseFreeBean>> callback) {
        // No ids are sent, so this call does not depend on a stored user.
        mApi.courseFree()
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 课程作品
     */
    public void getCourseAppreciate(int page, int classId, DataCallback<CourseAppreciateResponse> callback){
        // Unlike the audio variant, this sends no babyId, only page and classId.
        mApi.courseAppreciate(page, classId)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * 课程作品（趣配音）
     */
    public void getCourseAppreciateAudios(int page, int classId, DataCallback<List<CourseAudioBean>> callback){
        // babyId is read on each call, so a change of stored user takes effect on the next
        // request.
        int babyId = getBabyId();
        mApi.courseAppreciateAudios(babyId, page, classId)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));

    }

    // product course list
    public void getProductCourse(Integer productCourseType, String sortIndex,int page, int pageSize, DataCallback<ListResponse<ProductCourseBean>> callback) {
        int customerId = UserDbModel.getUserId();
        // productCourseType is a boxed Integer passed as is, so a null reaches the API call
        // unchanged; the same holds for sortIndex.
        mApi.productCourse(productCourseType,customerId,sortIndex, page, pageSize)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    // 课程资料
    public void getProductMaterial(int page, int pageSize, DataCallback<ListResponse<ProductMaterialBean>> callback) {
        int customerId = UserDbModel.getUserId();

        // Only the stored customer id scopes this list; no child id is sent.
        mApi.productMaterial(customerId, page, pageSize)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * No customer id is sent; babyId is the only id in this request.
     */
    public void getLessonList(int page, int pageSize, DataCallback<List<LessonBean>> callback) {
        // babyId comes from getBabyId, not from a parameter.
        int babyId = getBabyId();

        mApi.lessons(babyId, page, pageSize).map(new ApiResponseFunc<>())
                .map(response -> response.data)
            .compose(SchedulerUtil.INSTANCE.ioToMain())
            .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Sends the babyId argument, not getBabyId, unlike the other baby-scoped calls; with no stored
     * user customerId goes out as 0.
     */
    public void babySelect(int babyId, DataCallback<Boolean> callback) {
        User user = UserDbModel.getUser();
        int customerId = user != null ? user.id : 0;

        BabySelectRequest body = new BabySelectRequest();
        body.babyId = babyId;
        body.customerId = customerId;

        // The Boolean result reaches onSuccess only when data is present; null data goes to
        // onError.
        mApi.babySelect(body)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }
}
