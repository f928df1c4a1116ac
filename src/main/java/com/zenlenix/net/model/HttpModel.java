/*
 * Wraps each ApiService endpoint in the same RxJava chain. The call's observable goes through
 * ApiResponseFunc, is unwrapped to its data field, is composed with SchedulerUtil's ioToMain
 * transformer, and is subscribed with an RxHttpObserver built around the caller's DataCallback.
 * Request methods return nothing, so results reach the caller only through that callback, and no
 * Disposable is handed back here for cancelling a request. getInstance shares a single HttpModel,
 * and each instance builds its ApiService proxy once in the constructor. Some methods fill request
 * objects from their arguments or from the stored user, and a few pass the unwrapped data to
 * UserDbModel, BabyDbModel or QuestionUtil in doOnNext before it is delivered.
 */
package com.zenlenix.net.model;

import com.zenlenix.BaseApplication;
import com.zenlenix.db.User;
import com.zenlenix.db.model.BabyDbModel;
import com.zenlenix.db.model.UserDbModel;
import com.zenlenix.mvp.DataCallback;
import com.zenlenix.net.ApiResponseFunc;
import com.zenlenix.net.HttpResponse;
import com.zenlenix.net.ListResponse;
import com.zenlenix.net.RetrofitClient;
import com.zenlenix.net.api.ApiService;
import com.zenlenix.net.bean.AccountAwardBean;
import com.zenlenix.net.bean.AccountInviteBean;
import com.zenlenix.net.bean.AccountWithDrawsBean;
import com.zenlenix.net.bean.AddressBean;
import com.zenlenix.net.bean.BabyBean;
import com.zenlenix.net.bean.BabyInfoRes;
import com.zenlenix.net.bean.ContentVideo;
import com.zenlenix.net.bean.CourseIndexBean;
import com.zenlenix.net.bean.CustomerRes;
import com.zenlenix.net.bean.ExerciseContent;
import com.zenlenix.net.bean.GoodsPosterBean;
import com.zenlenix.net.bean.GroupMemberBean;
import com.zenlenix.net.bean.IndexBean;
import com.zenlenix.net.bean.OrderBean;
import com.zenlenix.net.bean.RankBean;
import com.zenlenix.net.bean.SectionContentItem;
import com.zenlenix.net.bean.WechatBean;
import com.zenlenix.net.bean.WriteHistoryBean;
import com.zenlenix.net.request.AchievementDurationRequest;
import com.zenlenix.net.request.AchievementFirstRequest;
import com.zenlenix.net.request.ActiveDeviceRequest;
import com.zenlenix.net.request.BabySelectRequest;
import com.zenlenix.net.request.BindCourseByPurchaseIdRequest;
import com.zenlenix.net.request.ConvertRewardRequest;
import com.zenlenix.net.request.CustomerDeleteRequest;
import com.zenlenix.net.request.DeviceInfoRequest;
import com.zenlenix.net.request.FinishWeekRequest;
import com.zenlenix.net.request.GetAchievementRequest;
import com.zenlenix.net.request.LibraryCollectRequest;
import com.zenlenix.net.request.LibraryRecordRequest;
import com.zenlenix.net.request.LoginBasicRequest;
import com.zenlenix.net.request.LoginRequest;
import com.zenlenix.net.request.MiniProgramParam;
import com.zenlenix.net.request.MiniProgramParamRequest;
import com.zenlenix.net.request.PlanCourseUpdateRequest;
import com.zenlenix.net.request.PlanLevelUpdateRequest;
import com.zenlenix.net.request.SmsCodeRequest;
import com.zenlenix.net.request.SmsCodeRequest1;
import com.zenlenix.net.request.SmsValidCodeRequest;
import com.zenlenix.net.request.StudyLessonLogRequest;
import com.zenlenix.net.request.StudyLogBean;
import com.zenlenix.net.request.SubmitExamRequest;
import com.zenlenix.net.request.UpdateUsageDayRequest;
import com.zenlenix.net.response.AccountInvitesInfoResponse;
import com.zenlenix.net.response.AccountResponse;
import com.zenlenix.net.response.AchievementCountResponse;
import com.zenlenix.net.response.AchievementItemResponse;
import com.zenlenix.net.response.ActiveCodeBabyListResponse;
import com.zenlenix.net.response.ActiveCodeDetailResponse;
import com.zenlenix.net.response.ActiveCodeRequest;
import com.zenlenix.net.response.ActiveCodeResultResponse;
import com.zenlenix.net.response.AudioResponse;
import com.zenlenix.net.response.CalligraphyStatisticResponse;
import com.zenlenix.net.response.ClassCourseBean;
import com.zenlenix.net.response.ClassLessonBean;
import com.zenlenix.net.response.ClassLevelBean;
import com.zenlenix.net.response.ConvertedRewardResponse;
import com.zenlenix.net.response.CourseListResponse;
import com.zenlenix.net.response.CreditLogResponse;
import com.zenlenix.net.response.CreditResponse;
import com.zenlenix.net.response.CurrentRankResponse;
import com.zenlenix.net.response.CustomerMainResponse;
import com.zenlenix.net.response.CustomerServiceResponse;
import com.zenlenix.net.response.ErrorBookResponse;
import com.zenlenix.net.response.ExamListResponse;
import com.zenlenix.net.response.ExamReportDetailResponse;
import com.zenlenix.net.response.ExerciseLevelResponse;
import com.zenlenix.net.response.FamilyCustomerResponse;
import com.zenlenix.net.response.IndexAddressCheckResponse;
import com.zenlenix.net.response.IndexCourseGiftResponse;
import com.zenlenix.net.response.IndexGoodsUnbindResponse;
import com.zenlenix.net.response.InsuranceResponse;
import com.zenlenix.net.response.LibraryInfoResponse;
import com.zenlenix.net.response.LibraryLabelResponse;
import com.zenlenix.net.response.LiveSubjectResponse;
import com.zenlenix.net.response.LoginBasicResponse;
import com.zenlenix.net.response.LoginExamResponse;
import com.zenlenix.net.response.MainCustomerResponse;
import com.zenlenix.net.response.MessageResponse;
import com.zenlenix.net.response.MyDeviceBean;
import com.zenlenix.net.response.PlanLessonResponse;
import com.zenlenix.net.response.PlanLevelResponse;
import com.zenlenix.net.response.PlanWeekLessonResponse;
import com.zenlenix.net.response.PlanWeekResponse;
import com.zenlenix.net.response.QRCodeResponse;
import com.zenlenix.net.response.RewardResponse;
import com.zenlenix.net.response.StudyHistoryResponse;
import com.zenlenix.net.response.StudyHistoryStatResponse;
import com.zenlenix.net.response.StudyLessonLogResponse;
import com.zenlenix.net.response.StudyLogResponse;
import com.zenlenix.net.response.ThemeCourseResponse;
import com.zenlenix.net.response.UploadParamResponse;
import com.zenlenix.net.response.VersionUpdateResponse;
import com.zenlenix.net.response.WriteHistoryResponse;
import com.zenlenix.net.response.WriteLibraryList;
import com.zenlenix.rx.SchedulerUtil;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * Extends BaseModel parameterized with ApiService, so the inherited mApi field is typed as the
 * Retrofit interface that every method below calls.
 */
public class HttpModel extends BaseModel<ApiService> {
    /**
     * Holds the shared instance returned by getInstance and stays null until the first getInstance
     * call assigns it.
     */
    private static HttpModel mInstance;

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards; the
     * constructor is public, so an instance made with new is separate and does not replace this
     * one.
     */
    public static HttpModel getInstance() {
        // The first call sees null and builds the instance; every later call goes straight to the
        // return.
        if (mInstance == null) {
            mInstance = new HttpModel();
        }

        return mInstance;
    }

    /**
     * Each construction asks RetrofitClient for a new ApiService implementation, so the network
     * proxy belongs to this instance and is not rebuilt for each request.
     */
    public HttpModel() {
        mApi = RetrofitClient.getInstance().create(ApiService.class);
    }


    /**
     * Delivers only the unwrapped PlanLessonResponse to the callback; the map, map, compose,
     * subscribe sequence seen here repeats in every request method of this class.
     */
    public void getPlanLessonList(final DataCallback<PlanLessonResponse> callback) {
        // ApiResponseFunc is applied to the raw HttpResponse first, then the second map pulls out
        // res.data, so the callback never receives the envelope itself.
        mApi.getPlanLessonList()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Takes no arguments and passes on the server's Boolean data as is; no local state changes
     * here, whether the value is true or false.
     */
    public void nextPlanDay(final DataCallback<Boolean> callback) {
        mApi.nextPlanDay()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Passes page and pageSize straight through without checks, so a zero or negative page reaches
     * the server as given; the data is a ListResponse wrapper around RewardResponse items.
     */
    public void getRewardList(int page, int pageSize, final DataCallback<ListResponse<RewardResponse>> callback) {
        mApi.getRewardList(page, pageSize)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Takes the same paging arguments as getRewardList, but the data arrives as a plain List of
     * ConvertedRewardResponse rather than a ListResponse wrapper.
     */
    public void getConvertedRewardList(int page, int pageSize, final DataCallback<List<ConvertedRewardResponse>> callback) {
        mApi.getConvertedRewardList(page, pageSize)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Sends the caller-built ConvertRewardRequest unchanged; the Boolean data is passed on as a
     * value, and this method does not turn false into an error.
     */
    public void convertReward(ConvertRewardRequest request, final DataCallback<Boolean> callback) {
        mApi.convertReward(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Forwards four String filters in the order type, level, period, scope; swapping two of them
     * still compiles but sends the wrong filter, so keep the order in step with
     * ApiService.getCurrentRank.
     */
    public void getCurrentRank(String type, String level, String period, String scope, final DataCallback<CurrentRankResponse> callback) {
        mApi.getCurrentRank(type, level, period, scope)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Takes the first three filters of getCurrentRank without scope, adds page and pageSize, and
     * yields a paged ListResponse of RankBean.
     */
    public void getMyRank(String type, String level, String period, int page, int pageSize, final DataCallback<ListResponse<RankBean>> callback) {
        mApi.getMyRank(type, level, period, page, pageSize)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Reads a single AddressBean; getCustomerAddress calls a different endpoint and returns a List
     * of addresses instead.
     */
    public void getAddress(final DataCallback<AddressBean> callback) {
        mApi.getAddress()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Posts the given AddressBean without validation; createCustomerAddress and
     * updateCustomerAddress take the same type but call separate endpoints.
     */
    public void updateAddress(AddressBean addressBean, final DataCallback<Boolean> callback) {
        mApi.updateAddress(addressBean)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Fetches all ClassCourseBean entries as one List, with no paging arguments.
     */
    public void getClassCourse(final DataCallback<List<ClassCourseBean>> callback) {
        mApi.getClassCourse()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Sends the int id as is; the List of ClassLevelBean comes back without paging.
     */
    public void getClassLevel(int id, final DataCallback<List<ClassLevelBean>> callback) {
        mApi.getClassLevel(id)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Sends the fixed values 1 and 100 where paged calls pass page and pageSize, so callers cannot
     * ask for a later page; keyword is forwarded as given.
     */
    public void getClassLesson(int levelId, String keyword, final DataCallback<ListResponse<ClassLessonBean>> callback) {
        mApi.getClassLesson(levelId, keyword, 1, 100)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Uploads one StudyLogBean and returns the server's StudyLogResponse; submitLessonProgress is
     * the lesson-level call, with its own request and response types.
     */
    public void submitContentProgress(StudyLogBean studyLog, final DataCallback<StudyLogResponse> callback) {
        mApi.submitContentProgress(studyLog)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Forwards the caller-built StudyLessonLogRequest unchanged and delivers a
     * StudyLessonLogResponse.
     */
    public void submitLessonProgress(StudyLessonLogRequest request, final DataCallback<StudyLessonLogResponse> callback) {
        mApi.submitLessonProgress(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Returns every PlanLevelResponse in one List; setPlanLevel sends a choice back with a
     * PlanLevelUpdateRequest.
     */
    public void getPlanLevelList(final DataCallback<List<PlanLevelResponse>> callback) {
        mApi.getPlanLevelList()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Only a Boolean acknowledgement comes back, so a caller that needs the updated level data has
     * to fetch it again; no PlanLevelResponse is returned here.
     */
    public void setPlanLevel(PlanLevelUpdateRequest request, final DataCallback<Boolean> callback) {
        mApi.setPlanLevel(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Works like setPlanLevel but for courses: a caller-built PlanCourseUpdateRequest goes out and
     * Boolean data comes back.
     */
    public void setPlanCourse(PlanCourseUpdateRequest request, final DataCallback<Boolean> callback) {
        mApi.setPlanCourse(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * type is a free String filter forwarded ahead of the paging values; the results arrive as a
     * ListResponse of CreditLogResponse.
     */
    public void getCreditLogList(String type, int page, int pageSize, final DataCallback<ListResponse<CreditLogResponse>> callback) {
        mApi.getCreditLogList(type, page, pageSize)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Unlike most methods here, this one stores the fetched CustomerRes locally before the
     * callback sees it.
     */
    public void getCustomerInfo(final DataCallback<CustomerRes> callback) {
        // doOnNext sits before compose, so UserDbModel.saveLoginData runs upstream of the ioToMain
        // transformer and finishes before the value is passed on; if saving throws, RxJava routes
        // that throwable to the observer's error path and the data is not delivered.
        mApi.customerInfo()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .doOnNext(UserDbModel::saveLoginData)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Fetches a WechatBean with no arguments; nothing is stored locally.
     */
    public void getCustomerWechat(final DataCallback<WechatBean> callback) {
        mApi.getCustomerWechat()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Sends a BabyBean and receives a CustomerRes. Unlike getCustomerInfo, the result is not
     * passed to UserDbModel.saveLoginData, so the local copy stays as it was until another save.
     */
    public void updateCustomer(BabyBean babyBean, final DataCallback<CustomerRes> callback) {
        mApi.updateCustomer(babyBean)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Fetches the CreditResponse summary; getCreditLogList is the paged list call for the same
     * area.
     */
    public void getCustomerCredit(final DataCallback<CreditResponse> callback) {
        mApi.getCustomerCredit()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Delivers one StudyHistoryResponse, the same type that getStudyHistoryByDate returns for a
     * chosen date and that getStudyHistoryList returns page by page.
     */
    public void getStudyHistoryDaily(String classId, final DataCallback<StudyHistoryResponse> callback) {
        mApi.getStudyHistoryDaily()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Paged variant: page and pageSize are forwarded, and the items arrive wrapped in a
     * ListResponse.
     */
    public void getStudyHistoryList(int page, int pageSize, final DataCallback<ListResponse<StudyHistoryResponse>> callback) {
        mApi.getStudyHistoryList(page, pageSize)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Forwards the date String without parsing, so its format has to match what the endpoint
     * expects; the data is a List of Long values.
     */
    public void getStudyHistoryCalendarState(String date, final DataCallback<List<Long>> callback) {
        mApi.getStudyHistoryCalendarState(date)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Uses the same date String as getStudyHistoryCalendarState, but yields the
     * StudyHistoryResponse for that one date.
     */
    public void getStudyHistoryByDate(String date, final DataCallback<StudyHistoryResponse> callback) {
        mApi.getStudyHistoryByDate(date)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Fetches a StudyHistoryStatResponse with no arguments.
     */
    public void getStudyHistoryStat(final DataCallback<StudyHistoryStatResponse> callback) {
        mApi.getStudyHistoryStat()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Returns an AchievementCountResponse; getAchievementList gives the individual items for one
     * type.
     */
    public void getAchievementCount(final DataCallback<AchievementCountResponse> callback) {
        mApi.getAchievementCount()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Forwards the type String unchecked; the result is an unpaged List of
     * AchievementItemResponse.
     */
    public void getAchievementList(String type, final DataCallback<List<AchievementItemResponse>> callback) {
        mApi.getAchievementList(type)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Sends a GetAchievementRequest object and gets only a Boolean back, so despite the get prefix
     * the call submits data rather than reading a record.
     */
    public void getAchievement(GetAchievementRequest request, final DataCallback<Boolean> callback) {
        mApi.getAchievement(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * The public name says usage time, but it calls submitUsageDuration on the API with an
     * AchievementDurationRequest; the callback receives only a Boolean.
     */
    public void submitUsageTime(AchievementDurationRequest request, final DataCallback<Boolean> callback) {
        mApi.submitUsageDuration(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * The caller fills the AchievementFirstRequest, and the Boolean data is forwarded unchanged.
     */
    public void updateAchievementFirst(AchievementFirstRequest request, final DataCallback<Boolean> callback) {
        mApi.updateAchievementFirst(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Same shape as submitUsageTime but with an UpdateUsageDayRequest; only a Boolean comes back.
     */
    public void submitUsageDay(UpdateUsageDayRequest request, final DataCallback<Boolean> callback) {
        mApi.submitUsageDay(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Forwards five arguments in the order page, pageSize, name, labelId, type; the last three are
     * all Strings, so a misordered call compiles and sends the wrong filter.
     */
    public void getLibraryList(int page, int pageSize, String name, String labelId, String type, final DataCallback<ListResponse<LibraryInfoResponse>> callback) {
        mApi.getLibraryList(page, pageSize, name, labelId, type)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Fetches all LibraryLabelResponse entries as one unpaged List.
     */
    public void getLibraryLabelList(final DataCallback<List<LibraryLabelResponse>> callback) {
        mApi.getLibraryLabelList()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Looks up one LibraryInfoResponse by int id, the same type that getLibraryList returns inside
     * its ListResponse.
     */
    public void getLibraryInfo(int id, final DataCallback<LibraryInfoResponse> callback) {
        mApi.getLibraryInfo(id)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * addLibraryCollect and deleteLibraryCollect take the same LibraryCollectRequest type, so one
     * request object can serve both calls; each reports a Boolean.
     */
    public void addLibraryCollect(LibraryCollectRequest request, final DataCallback<Boolean> callback) {
        mApi.addLibraryCollect(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Removal side of the collect pair; the Boolean is delivered as the server returns it.
     */
    public void deleteLibraryCollect(LibraryCollectRequest request, final DataCallback<Boolean> callback) {
        mApi.deleteLibraryCollect(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Sends a LibraryRecordRequest and reports a Boolean; no local record is kept here.
     */
    public void addLibraryRecord(LibraryRecordRequest request, final DataCallback<Boolean> callback) {
        mApi.addLibraryRecord(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Forwards the itemId String to getAudioList; the results are an unpaged List of
     * AudioResponse.
     */
    public void getAudioList(String itemId, final DataCallback<List<AudioResponse>> callback) {
        mApi.getAudioList(itemId)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Takes no page arguments even though the data comes in a ListResponse wrapper.
     */
    public void getThemeCourseList(final DataCallback<ListResponse<ThemeCourseResponse>> callback) {
        mApi.getThemeCourseList()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * The no-argument overload, which returns a String; the three-argument getWechatCode further
     * down calls a different API method and yields an Object.
     */
    public void getWechatCode(final DataCallback<String> callback) {
        mApi.getWechatCode()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Second variant of the code fetch, returning a structured QRCodeResponse instead of a bare
     * String.
     */
    public void getWechatCodeV2(final DataCallback<QRCodeResponse> callback) {
        mApi.getWechatCodeV2()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Paged request whose data is a plain List of WriteHistoryBean, with no ListResponse wrapper.
     */
    public void getWriteHistory(int page, int pageSize, final DataCallback<List<WriteHistoryBean>> callback) {
        mApi.getWriteHistory(page, pageSize)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * writeNo and the request object go to ApiService.activeDevice as two separate arguments.
     */
    public void activeDevice(String writeNo, ActiveDeviceRequest request, final DataCallback<Boolean> callback) {
        // The lambda parameter is typed explicitly as HttpResponse<Boolean>, which fixes the
        // chain's element type to Boolean to match the DataCallback<Boolean>; the other methods
        // leave this type to inference.
        mApi.activeDevice(writeNo, request)
                .map(new ApiResponseFunc<>())
                .map((HttpResponse<Boolean> resp) -> resp.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Delivers the configuration as a Map of String keys to String values; looking up a key that
     * is not in the map returns null through Map.get.
     */
    public void getAppConfig(final DataCallback<Map<String, String>> callback) {
        mApi.getConfig()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Fetches a MessageResponse with no arguments.
     */
    public void getMessage(final DataCallback<MessageResponse> callback) {
        mApi.getMessage()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Sends the writeNo String and passes the resulting String data back; getPenActiveAuth is the
     * two-argument call that also sends a response String.
     */
    public void pencilAuth(String writeNo, final DataCallback<String> callback) {
        mApi.pencilAuth(writeNo)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Takes a single int id, yet the result is a ListResponse of WriteHistoryResponse records.
     */
    public void getWriteHistoryByTableId(int id, final DataCallback<ListResponse<WriteHistoryResponse>> callback) {
        mApi.getWriteHistoryByTableId(id)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Fetches all WriteLibraryList entries as an unpaged List.
     */
    public void getWriteLibraryList(final DataCallback<List<WriteLibraryList>> callback) {
        mApi.getWriteLibraryList()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * The public name differs from the API call getVideoPlay; videoId is forwarded as is, and the
     * callback gets a ContentVideo.
     */
    public void getVideoInfoById(String videoId, final DataCallback<ContentVideo> callback) {
        mApi.getVideoPlay(videoId)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * The page size is fixed at 10 here, so the caller picks only type and page; for example, page
     * 2 sends type, 2 and 10.
     */
    public void getErrorBook(String type, int page, final DataCallback<ListResponse<ErrorBookResponse>> callback) {
        mApi.getErrorBook(type, page, 10)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * The public name getDeviceInsurance maps to ApiService.getInsurance; the data is an
     * InsuranceResponse.
     */
    public void getDeviceInsurance(final DataCallback<InsuranceResponse> callback) {
        mApi.getInsurance()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Forwards the type String unchecked; the List of PlanWeekResponse is not paged.
     */
    public void getPlanWeek(String type, final DataCallback<List<PlanWeekResponse>> callback) {
        mApi.getPlanWeek(type)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * weekNum is a boxed Integer rather than an int, so a caller may pass null and it is forwarded
     * unchanged.
     */
    public void getPlanLessonWeek(String type, Integer weekNum, final DataCallback<PlanWeekLessonResponse> callback) {
        mApi.getPlanLessonWeek(type, weekNum)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Reports an Integer as its data rather than the Boolean that most submit calls in this class
     * return.
     */
    public void finishWeek(FinishWeekRequest request, final DataCallback<Integer> callback) {
        mApi.finishWeek(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Fetches all LiveSubjectResponse entries as an unpaged List.
     */
    public void getLiveSubjects(final DataCallback<List<LiveSubjectResponse>> callback) {
        mApi.getLiveSubjects()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Like getCustomerInfo, this saves the fetched CustomerRes through UserDbModel.saveLoginData
     * before delivery, but it requests a specific customer id through customerBase.
     */
    public void getCustomerBase(int id, final DataCallback<CustomerRes> listener) {
        mApi.customerBase(id)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .doOnNext(UserDbModel::saveLoginData)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Fetches CustomerMainResponse for the given id without saving it locally; getMainCustomer
     * calls getMainCustomerInfo instead and returns a different type.
     */
    public void getCustomerMain(int id, final DataCallback<CustomerMainResponse> listener) {
        mApi.customerMain(id)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Takes the customer id from the locally stored user rather than from a parameter.
     */
    public void getBabyList(final DataCallback<List<BabyInfoRes>> listener) {
        User user = UserDbModel.getUser();
        // Defaults to 0 so the request still goes out when no user is stored; in that case the
        // server receives customerId 0.
        int customerId = 0;
        if (user != null) {
            customerId = user.id;
        }
        mApi.babyList(customerId)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Builds the BabySelectRequest here from babyId and the stored user's id, so callers supply
     * only the child id.
     */
    public void babySelect(int babyId, final DataCallback<Boolean> listener) {
        User user = UserDbModel.getUser();
        // Uses the same fallback as getBabyList: with no stored user, babySelect(7) sends babyId 7
        // and customerId 0.
        int customerId = 0;
        if (user != null) {
            customerId = user.id;
        }
        BabySelectRequest request = new BabySelectRequest();
        request.babyId = babyId;
        request.customerId = customerId;
        mApi.babySelect(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Looks up a single child by id; no local data is read or written.
     */
    public void getBabyInfo(int id, final DataCallback<BabyInfoRes> listener) {
        mApi.getBabyByID(id)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Sends the edited BabyInfoRes and writes that same object into the local database through
     * BabyDbModel, but only when the server's Boolean is true.
     */
    public void updateBabyInfo(final BabyInfoRes babyBean, final DataCallback<Boolean> listener) {
        mApi.updateBabyInfo(babyBean)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .doOnNext(success -> {
                    // A false result skips the local write but is still passed on to the listener,
                    // so the local copy stays unchanged when the server reports false.
                    if (success) {
                        BabyDbModel.updateBabyInfo(babyBean);
                    }
                })
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Unlike updateBabyInfo, a successful add does not touch BabyDbModel; a caller that needs the
     * new child afterwards has to fetch it, for example through getBabyList.
     */
    public void addBaby(final BabyInfoRes babyBean, final DataCallback<Boolean> listener) {
        mApi.addBaby(babyBean)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * The child's id (getBabyId) is read when this method is called. A user stored afterwards
     * does not change a request already built. getIndexCourseList, getContentList and babysAward
     * read it the same way.
     */
    public void getIndexData(final DataCallback<List<IndexBean>> listener) {
        // The id from getBabyId is the only argument to ApiService.index, and the data is a List
        // of IndexBean.
        mApi.index(getBabyId())
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Takes babyId as an explicit argument instead of reading getBabyId, so the caller decides
     * which child the course index is for.
     */
    public void getCourseIndex(int babyId, final DataCallback<List<CourseIndexBean>> listener) {
        mApi.courseIndex(babyId)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Paging values go straight through; getIndexCourseList returns the same CourseListResponse
     * type.
     */
    public void getCourseList(int page, int pageSize, final DataCallback<CourseListResponse> listener) {
        mApi.courseList(page, pageSize)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Sends the current child id with only a page number; unlike getCourseList, no pageSize is
     * passed from here.
     */
    public void getIndexCourseList(int page, final DataCallback<CourseListResponse> listener) {
        mApi.courseListIndex(getBabyId(), page)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Five ints reach ApiService.contentList in the order babyId, classId, page, pageSize, types;
     * they are all the same type, so a misordered call still compiles.
     */
    public void getContentList(int classId, int page, int pageSize, int types, final DataCallback<List<SectionContentItem>> listener) {
        mApi.contentList(getBabyId(), classId, page, pageSize, types)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Fetches one SectionContentItem by contentId, the same item type that getContentList returns
     * in its List.
     */
    public void getContentDetail(int contentId, final DataCallback<SectionContentItem> listener) {
        mApi.contentDetail(contentId)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * A Boolean check with no arguments; the callback receives the server value directly.
     */
    public void privilege(final DataCallback<Boolean> listener) {
        mApi.privilege()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Sends the version String the caller supplies; this method does not read any version on its
     * own.
     */
    public void versionUpdate(String version, final DataCallback<VersionUpdateResponse> listener) {
        mApi.versionUpdate(version)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Reads getBabyId at call time and returns an Integer as its data.
     */
    public void babysAward(final DataCallback<Integer> listener) {
        mApi.babyAward(getBabyId())
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * indexAddressCheck, indexGoodsUnbind and indexCourseGift take no arguments; each has its own
     * response type and none has local side effects.
     */
    public void indexAddressCheck(final DataCallback<IndexAddressCheckResponse> listener) {
        mApi.indexAddressCheck()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Second of the three index checks; its data is an IndexGoodsUnbindResponse.
     */
    public void indexGoodsUnbind(final DataCallback<IndexGoodsUnbindResponse> listener) {
        mApi.indexGoodsUnbind()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Third of the three index checks; its data is an IndexCourseGiftResponse.
     */
    public void indexCourseGift(final DataCallback<IndexCourseGiftResponse> listener) {
        mApi.indexCourseGift()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * The public name differs from the API method ossCertificateSTS; the UploadParamResponse is
     * not cached, so each call makes a fresh request.
     */
    public void ossUploadParam(final DataCallback<UploadParamResponse> listener) {
        mApi.ossCertificateSTS()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Overload of getWechatCode that forwards watch, width and path, all Strings, and delivers an
     * untyped Object that the caller has to cast or inspect.
     */
    public void getWechatCode(String watch, String width, String path, final DataCallback<Object> listener) {
        mApi.wechatCode(watch, width, path)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Builds the request here: a new Gson instance serializes the MiniProgramParam, and the JSON
     * text goes into request.value, so the parameters travel as one String field.
     */
    public void getWechatParamter(MiniProgramParam param, final DataCallback<Integer> listener) {
        MiniProgramParamRequest request = new MiniProgramParamRequest();
        // Gson turns a null param into the text null instead of throwing, so a null argument still
        // produces a request.
        request.value = new Gson().toJson(param);
        mApi.wechatParameter(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * The public name getCustomerConfig wraps getCustomerServiceConfig; the data is a
     * CustomerServiceResponse.
     */
    public void getCustomerConfig(final DataCallback<CustomerServiceResponse> listener) {
        mApi.getCustomerServiceConfig()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Returns the addresses as a List, unlike getAddress, which yields a single AddressBean.
     */
    public void getCustomerAddress(final DataCallback<List<AddressBean>> listener) {
        mApi.getCustomerAddress()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Update side of the address pair; createCustomerAddress takes the same AddressBean type but
     * calls another endpoint.
     */
    public void updateCustomerAddress(AddressBean bean, final DataCallback<Boolean> listener) {
        mApi.updateCustomerAddress(bean)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Creation side of the address pair; only Boolean data comes back, so this call hands the
     * caller no values assigned by the server.
     */
    public void createCustomerAddress(AddressBean bean, final DataCallback<Boolean> listener) {
        mApi.createCustomerAddress(bean)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Looks up a MainCustomerResponse by id through getMainCustomerInfo.
     */
    public void getMainCustomer(int id, final DataCallback<MainCustomerResponse> listener) {
        mApi.getMainCustomerInfo(id)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * The caller supplies both customerId and serialNo; neither is read from the stored user, and
     * the Boolean is forwarded as returned.
     */
    public void checkActiveCode(int customerId, String serialNo, final DataCallback<Boolean> listener) {
        mApi.checkActiveCode(customerId, serialNo)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Takes the same customerId and serialNo pair as checkActiveCode and returns an unpaged List
     * of ActiveCodeBabyListResponse.
     */
    public void getActiveBabyList(int customerId, String serialNo, final DataCallback<List<ActiveCodeBabyListResponse>> listener) {
        mApi.getActiveBabyList(customerId, serialNo)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Yields the same list type as getActiveBabyList, keyed by an order id String instead.
     */
    public void getActiveBabyListByOrderId(String orderId, final DataCallback<List<ActiveCodeBabyListResponse>> listener) {
        mApi.getActiveBabyListByOrderId(orderId)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * A third way to fetch that same list, keyed by an int courseProductId.
     */
    public void getActiveBabyListByCourseProductId(int courseProductId, final DataCallback<List<ActiveCodeBabyListResponse>> listener) {
        mApi.getActiveBabyListByCourseProductId(courseProductId)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Forwards the caller-built BindCourseByPurchaseIdRequest unchanged and returns a Boolean.
     */
    public void bindCourseByPurchaseId(BindCourseByPurchaseIdRequest request, final DataCallback<Boolean> listener) {
        mApi.bindCourseByPurchaseId(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Takes the same customerId and serialNo pair as checkActiveCode and returns the
     * ActiveCodeDetailResponse.
     */
    public void getActiveCodeDetail(int customerId, String serialNo, final DataCallback<ActiveCodeDetailResponse> listener) {
        mApi.getActiveCodeDetail(customerId, serialNo)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * ActiveCodeRequest is imported from the response package but is used here as the outgoing
     * request; the data is an ActiveCodeResultResponse.
     */
    public void activeCode(ActiveCodeRequest request, final DataCallback<ActiveCodeResultResponse> listener) {
        mApi.activeCode(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * getSmsCode and validSmsCode take requests the caller builds, while verifyCode and
     * verifyCode1 further down build their SmsCodeRequest themselves.
     */
    public void getSmsCode(SmsCodeRequest request, final DataCallback<Boolean> listener) {
        mApi.getSmsCode(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Validation call with its own SmsValidCodeRequest type; the result is a Boolean.
     */
    public void validSmsCode(SmsValidCodeRequest request, final DataCallback<Boolean> listener) {
        mApi.validSmsCode(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * The public name getAccount maps to ApiService.account; the data is an AccountResponse.
     */
    public void getAccount(final DataCallback<AccountResponse> listener) {
        mApi.account()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Returns a paged ListResponse of AccountWithDrawsBean; page and pageSize go through
     * unchanged.
     */
    public void getAccountWidthDraws(int page, int pageSize, final DataCallback<ListResponse<AccountWithDrawsBean>> listener) {
        mApi.accountWithDraws(page, pageSize)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Returns a paged ListResponse of AccountInviteBean, with the same paging shape as the
     * withdrawals list.
     */
    public void getAccountInvites(int page, int pageSize, final DataCallback<ListResponse<AccountInviteBean>> listener) {
        mApi.accountInvites(page, pageSize)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Returns a paged ListResponse of AccountAwardBean through accountAwards.
     */
    public void getAccoundAwards(int page, int pageSize, final DataCallback<ListResponse<AccountAwardBean>> listener) {
        mApi.accountAwards(page, pageSize)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Fetches an AccountInvitesInfoResponse summary with no arguments.
     */
    public void getAccountInvitesInfo(final DataCallback<AccountInvitesInfoResponse> listener) {
        mApi.accountInvitesInfo()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Forwards four Strings in the order groupId, type, staffId, remark; they share a type, so
     * mistakes in order compile without warning.
     */
    public void getAccountGroupMember(String groupId, String type, String staffId, String remark, final DataCallback<List<GroupMemberBean>> listener) {
        mApi.accountGroupMember(groupId, type, staffId, remark)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Reads customerId from UserDbModel.getUserId at call time, while getBabyList reads the whole
     * User and falls back to 0 on its own.
     */
    public void getOrderList(int page, int pageSize, final DataCallback<ListResponse<OrderBean>> dataCallback) {
        mApi.orderList(UserDbModel.getUserId(), page, pageSize)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(dataCallback));

    }

    /**
     * Fetches a FamilyCustomerResponse by id.
     */
    public void getFamilyCustomer(int id, final DataCallback<FamilyCustomerResponse> listener) {
        mApi.familyCustomers(id)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Builds a CustomerDeleteRequest from two int ids, customerId and delCustomerId; swapping them
     * compiles but names the other customer for deletion.
     */
    public void deleteCustomer(int customerId, int delCustomerId, final DataCallback<Boolean> listener) {
        CustomerDeleteRequest request = new CustomerDeleteRequest();
        request.customerId = customerId;
        request.delCustomerId = delCustomerId;
        mApi.customerDelete(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Fetches all GoodsPosterBean entries as an unpaged List.
     */
    public void goodsPoster(final DataCallback<List<GoodsPosterBean>> listener) {
        mApi.goodsPoster()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(listener));
    }

    /**
     * Forwards videoId and passes the String data back to the caller unchanged.
     */
    public void aliyunPlayAuth(String videoId, final DataCallback<String> callback) {
        mApi.aliyunPlayAuth(videoId)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Sends the taskId String and delivers an ExerciseContent.
     */
    public void getGameBasic(String taskId, final DataCallback<ExerciseContent> callback) {
        mApi.getGameBasic(taskId)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * The public name says course list, but it calls getExerciseLevelList with classId and
     * delivers an ExerciseLevelResponse.
     */
    public void getExerciseCourseList(int classId, final DataCallback<ExerciseLevelResponse> callback) {
        mApi.getExerciseLevelList(classId)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Submits the caller's SubmitExamRequest and yields an Integer as its data.
     */
    public void submitExam(SubmitExamRequest submitExamRequest, final DataCallback<Integer> callback) {
        mApi.submitExam(submitExamRequest)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Fetches all ExamListResponse entries as an unpaged List.
     */
    public void getExamList(final DataCallback<List<ExamListResponse>> callback) {
        mApi.getExamList()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * doOnNext hands the List to QuestionUtil.INSTANCE.saveData before the callback receives it;
     * if that call throws, the observer gets an error and the callback gets no data.
     */
    public void getExamContentList(String examCode, final DataCallback<List<SectionContentItem>> callback) {
        mApi.getExamContentList(examCode)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .doOnNext(QuestionUtil.INSTANCE::saveData)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Sends a LoginRequest and returns a LoginExamResponse; loginBasic is a separate call with its
     * own types, and neither saves login data locally the way getCustomerInfo does.
     */
    public void loginExam(LoginRequest request, final DataCallback<LoginExamResponse> callback) {
        mApi.loginExam(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Forwards the LoginBasicRequest unchanged; any storing of the returned LoginBasicResponse is
     * left to the callback.
     */
    public void loginBasic(LoginBasicRequest request, final DataCallback<LoginBasicResponse> callback) {
        mApi.loginBasic(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Takes the id as a String here, unlike the int ids in most lookups of this class.
     */
    public void getExamReportDetail(String id, final DataCallback<ExamReportDetailResponse> callback) {
        mApi.getExamReportDetail(id)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Builds an SmsCodeRequest from plain mobile and type Strings and calls verifyCode, whereas
     * getSmsCode takes a finished request.
     */
    public void verifyCode(String mobile, String type, final DataCallback<Boolean> callback) {
        SmsCodeRequest request = new SmsCodeRequest();
        request.mobile = mobile;
        request.type = type;
        mApi.verifyCode(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Variant that also sets countryCode on an SmsCodeRequest1 and calls verifyCode1.
     */
    public void verifyCode1(String mobile, String type, String countryCode, final DataCallback<Boolean> callback) {
        SmsCodeRequest1 request = new SmsCodeRequest1();
        request.mobile = mobile;
        request.type = type;
        request.countryCode = countryCode;
        mApi.verifyCode1(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Wraps writeNo in a DeviceInfoRequest through its constructor before sending it.
     */
    public void submitDeviceInfo(String writeNo, final DataCallback<Boolean> callback) {
        DeviceInfoRequest request = new DeviceInfoRequest(writeNo);
        mApi.submitDeviceInfo(request)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Passes writeNo as a plain argument; the result is an unpaged List of MyDeviceBean.
     */
    public void getMyDeviceList(String writeNo, final DataCallback<List<MyDeviceBean>> callback) {
        mApi.getMyDeviceList(writeNo)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * The public name is singular while the API method getCalligraphyStatistics is plural; the
     * data is a CalligraphyStatisticResponse.
     */
    public void getCalligraphyStatistic(final DataCallback<CalligraphyStatisticResponse> callback) {
        mApi.getCalligraphyStatistics()
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }

    /**
     * Sends writeNo together with a response String to getPencilAuth2 and returns the String data,
     * whereas pencilAuth sends only writeNo.
     */
    public void getPenActiveAuth(String writeNo, String response, final DataCallback<String> callback) {
        mApi.getPencilAuth2(writeNo, response)
                .map(new ApiResponseFunc<>())
                .map(res -> res.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new RxHttpObserver<>(callback));
    }
}
