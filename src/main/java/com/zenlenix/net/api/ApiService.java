/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: Retrofit builds the
 * implementation at runtime, and each method maps onto one annotated request. Every method returns
 * an RxJava 2 Observable that carries an HttpResponse wrapper around the typed payload.
 * ListResponse wraps results the server pages by currentPage and pageSize. Values reach the server
 * in three ways: @Query parameters appended to the URL, @Body objects serialized by the converter
 * the Retrofit instance was built with, and @Header values such as deviceNo. Every path is
 * relative and starts with gateway/, so it resolves against the Retrofit base URL. With an RxJava
 * call adapter, no request is sent until the Observable is subscribed.
 */
package com.zenlenix.net.api;

import com.zenlenix.net.HttpResponse;
import com.zenlenix.net.ListResponse;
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
import com.zenlenix.net.response.LoginResponse;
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Several paths are declared by more than one method: gateway/sms/code three times, and
 * gateway/customers/main, gateway/pencil/auth/base64, gateway/writingLog/histro and
 * gateway/customer/info twice each. Each pair or triple differs only in the body class, the extra
 * parameters or the type the payload is parsed into. A caller should pick the method whose
 * declared payload type matches what it reads, because the converter builds that exact type from
 * the same server reply. Methods declared with a raw HttpResponse, such as wechatCode and
 * ossCertificate, leave the payload untyped, so the caller must cast it.
 */
public interface ApiService {

    /**
     * All five ids are primitive ints, so Retrofit always appends every one of them and none can
     * be left out. A caller that has no section passes 0, and the server receives it literally.
     * For example, babyId 3 with the rest 0 produces
     * babyId=3&courseId=0&courseProductId=0&lessonId=0&sectionId=0, in parameter order. The
     * elements have the same SectionContentItem type that contentDetail and getExamContentList
     * return, so list rows and details can feed the same rendering code.
     */
    @GET("gateway/contents/list")
    Observable<HttpResponse<List<SectionContentItem>>> contentList(@Query("babyId") int babyId,
                                                                   @Query("courseId") int courseId,
                                                                   @Query("courseProductId") int courseProductId,
                                                                   @Query("lessonId") int lessonId,
                                                                   @Query("sectionId") int sectionId);

    /**
     * Fetches one content item by its id and parses it into the same SectionContentItem type used
     * by contentList. A detail screen can therefore refresh a single entry without reloading the
     * whole section list. The contentId is an int and is always sent, so 0 reaches the server as
     * contentId=0.
     */
    @GET("gateway/contents/detail")
    Observable<HttpResponse<SectionContentItem>> contentDetail(@Query("contentId") int contentId);

    /**
     * Posts progress for a single content item, with StudyLogBean serialized as the JSON body by
     * the configured converter. The server answers with a StudyLogResponse. This is a separate
     * path from submitLessonProgress, so finishing a piece of content does not by itself mark the
     * lesson finished; the caller must send both requests where both apply.
     */
    @POST("gateway/studyLog")
    Observable<HttpResponse<StudyLogResponse>> submitContentProgress(@Body StudyLogBean body);

    /**
     * Marks a whole lesson finished through its own path under gateway/studyLog, which is distinct
     * from the per-content log above and from week/finish used by finishWeek. The request and
     * response types are lesson-specific. Callers that track content, lesson and week progress
     * therefore issue up to three separate posts.
     */
    @POST("gateway/studyLog/lesson/finish")
    Observable<HttpResponse<StudyLessonLogResponse>> submitLessonProgress(@Body StudyLessonLogRequest body);

    /**
     * Despite its name, this is a PUT that carries a GetAchievementRequest body, and the reply is
     * only a Boolean flag. The trophy data itself is read through getAchievementCount and
     * getAchievementList, so a caller that needs updated counts must request them after this call
     * succeeds.
     */
    @PUT("gateway/achievement/get")
    Observable<HttpResponse<Boolean>> getAchievement(@Body GetAchievementRequest body);

    /**
     * Reports a usage day to the achievement service with a PUT whose UpdateUsageDayRequest body
     * is serialized by the converter. Only a Boolean comes back, so any trophy this unlocks has to
     * be read afterwards with getAchievementList.
     */
    @PUT("gateway/achievement/useDay")
    Observable<HttpResponse<Boolean>> submitUsageDay(@Body UpdateUsageDayRequest body);

    /**
     * Reports usage duration to gateway/achievement/duration. It is one of four PUT endpoints
     * under gateway/achievement that each take their own request class and reply only with a
     * Boolean.
     */
    @PUT("gateway/achievement/duration")
    Observable<HttpResponse<Boolean>> submitUsageDuration(@Body AchievementDurationRequest body);

    /**
     * Updates a "first" achievement via a PUT with an AchievementFirstRequest body. As with the
     * other achievement updates, the Boolean reply carries no achievement data.
     */
    @PUT("gateway/achievement/first")
    Observable<HttpResponse<Boolean>> updateAchievementFirst(@Body AchievementFirstRequest body);

    /**
     * Mobile login posts a LoginRequest and receives a LoginResponse. loginExam reuses the same
     * request class but targets gateway/login/exam and parses a LoginExamResponse, so the same
     * form data can drive either flow depending on which method is called.
     */
    @POST("gateway/login/mobile")
    Observable<HttpResponse<LoginResponse>> login(@Body LoginRequest body);

    /**
     * Shares the LoginRequest body with login but posts to the exam path and parses the reply into
     * LoginExamResponse. Reading the reply as a LoginResponse instead would not match this
     * declared type.
     */
    @POST("gateway/login/exam")
    Observable<HttpResponse<LoginExamResponse>> loginExam(@Body LoginRequest body);

    /**
     * A separate login variant that posts to gateway/login/mobile/basic. It takes its own
     * LoginBasicRequest body and returns LoginBasicResponse, so its inputs and result do not share
     * classes with login.
     */
    @POST("gateway/login/mobile/basic")
    Observable<HttpResponse<LoginBasicResponse>> loginBasic(@Body LoginBasicRequest body);

    /**
     * Requests an SMS code by posting to gateway/sms/code. getSmsCode has exactly the same path,
     * method, body class and Boolean result, so the two produce identical requests.
     */
    @POST("gateway/sms/code")
    Observable<HttpResponse<Boolean>> verifyCode(@Body SmsCodeRequest body);

    /**
     * Posts to the same gateway/sms/code path as verifyCode and getSmsCode but serializes a
     * SmsCodeRequest1 body. The JSON sent therefore follows that class's fields rather than
     * SmsCodeRequest's.
     */
    @POST("gateway/sms/code")
    Observable<HttpResponse<Boolean>> verifyCode1(@Body SmsCodeRequest1 body);

    /**
     * Checks an SMS code the user typed by posting a SmsValidCodeRequest to the validate sub-path.
     * The reply is a Boolean, where true signals that the server accepted the code.
     */
    @POST("gateway/sms/code/validate")
    Observable<HttpResponse<Boolean>> validSmsCode(@Body SmsValidCodeRequest body);

    /**
     * This declaration is identical in path, verb, body type and result to verifyCode. Either
     * method sends the same SmsCodeRequest to gateway/sms/code.
     */
    @POST("gateway/sms/code")
    Observable<HttpResponse<Boolean>> getSmsCode(@Body SmsCodeRequest body);

    /**
     * Takes a customerId and parses the gateway/customer/info payload as a Boolean. customerInfo
     * hits the same path without a query parameter and parses the payload as CustomerRes, so the
     * declared type decides what the converter builds from the reply.
     */
    @GET("gateway/customer/info")
    Observable<HttpResponse<Boolean>> getCustomerInfo(@Query("customerId") int customerId);

    /**
     * Lists the babies of one customer. customerId is an int, so it is always appended to the
     * query string, and 0 is sent as-is.
     */
    @GET("gateway/babys/list")
    Observable<HttpResponse<List<BabyInfoRes>>> babyList(@Query("customerId") int customerId);

    /**
     * 获取宝宝奖励
     */
    @GET("gateway/babys/award")
    Observable<HttpResponse<Integer>> babyAward(@Query("babyId") int babyId);

    /**
     * Switches the selected baby with a PUT carrying a BabySelectRequest body. The reply holds
     * only a Boolean, so refreshed baby data has to be fetched separately, for example through
     * babyList or getBabyByID.
     */
    @PUT("gateway/babys/select")
    Observable<HttpResponse<Boolean>> babySelect(@Body BabySelectRequest body);

    /**
     * Creates a baby by posting a BabyInfoRes to gateway/customer/add. The same class that
     * babyList returns serves as the request body, so every field the converter serializes from it
     * is sent.
     */
    @POST("gateway/customer/add")
    Observable<HttpResponse<Boolean>> addBaby(@Body BabyInfoRes body);

    /**
     * Posts a BabyBean to gateway/customer/update and receives the updated customer as a
     * CustomerRes. This is the same type customerBase and customerInfo return, so the result can
     * replace a cached customer directly.
     */
    @POST("gateway/customer/update")
    Observable<HttpResponse<CustomerRes>> updateCustomer(@Body BabyBean body);

    // 获取阿里云视频播放凭证
    @GET("gateway/aliyun/play/auth")
    Observable<HttpResponse<String>> aliyunPlayAuth(@Query("videoId") String videoId);

    /**
     * 获取学习中心配置
     */
    @GET("gateway/config/list")
    Observable<HttpResponse<Map<String, String>>> getConfig();

    /**
     * Fetches the insurance goods shown in the app. The request has no parameters, so the server
     * derives the customer context from whatever headers the Retrofit client adds.
     */
    @GET("gateway/device/insurance/goods/app")
    Observable<HttpResponse<InsuranceResponse>> getInsurance();

    /**
     * 网校展示接口
     */
    @GET("gateway/index/v2")
    Observable<HttpResponse<List<IndexBean>>> index(@Query("babyId") int babyId);

    /**
     * app运营展示数据
     */
    @GET("gateway/index/operate")
    Observable<HttpResponse<List<IndexBean>>> indexOperate(@Query("babyId") int babyId);
    /**
     * 获取未绑定商品信息
     */
    @GET("gateway/index/goods/unbind")
    Observable<HttpResponse<IndexGoodsUnbindResponse>> indexGoodsUnbind();

    /**
     * 获取赠送的课程信息
     */
    @GET("gateway/index/course/gift")
    Observable<HttpResponse<IndexCourseGiftResponse>> indexCourseGift();

    /**
     * 查询主账号信息
     */
    @GET("gateway/customers/main")
    Observable<HttpResponse<CustomerMainResponse>> customerMain(@Query("customerId") int customerId);

    /**
     * 获取主账号信息
     */
    @GET("gateway/customers/main")
    Observable<HttpResponse<MainCustomerResponse>> getMainCustomerInfo(@Query("customerId") int customerId);

    /**
     * 获取客户详情
     */
    @GET("gateway/customers/base")
    Observable<HttpResponse<CustomerRes>> customerBase(@Query("customerId") int customerId);

    /**
     * 删除孩子信息
     */
    @PUT("gateway/customers/delete")
    Observable<HttpResponse<Boolean>> customerDelete(@Body CustomerDeleteRequest body);

    /**
     * 查询家庭客户
     */
    @GET("gateway/customers/customer")
    Observable<HttpResponse<FamilyCustomerResponse>> familyCustomers(@Query("customerId") int customerId);

    /**
     * 学习中心配置 - 客服
     */
    @GET("gateway/config/customers")
    Observable<HttpResponse<CustomerServiceResponse>> getCustomerServiceConfig();

    /**
     * 客户积分信息
     */
    @GET("gateway/credit/info")
    Observable<HttpResponse<CreditResponse>> getCustomerCredit();

    /**
     * 积分明细
     */
    @GET("gateway/credit/log")
    Observable<HttpResponse<ListResponse<CreditLogResponse>>> getCreditLogList(@Query("type") String type, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 获取奖品列表
     */
    @GET("gateway/prize/list")
    Observable<HttpResponse<ListResponse<RewardResponse>>> getRewardList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 奖品兑换
     */
    @POST("gateway/prize/convert")
    Observable<HttpResponse<Boolean>> convertReward(@Body ConvertRewardRequest body);

    /**
     * 奖品兑换记录列表
     */
    @GET("gateway/prize/convert/list")
    Observable<HttpResponse<List<ConvertedRewardResponse>>> getConvertedRewardList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 更新奖品收货地址
     */
    @POST("gateway/prize/address/update")
    Observable<HttpResponse<Boolean>> updateRewardAddress(@Body AddressBean body);

    /**
     * 提交激活码
     */
    @POST("gateway/activation/activation")
    Observable<HttpResponse<ActiveCodeResultResponse>> activeCode(@Body ActiveCodeRequest body);

    /**
     * 检验激活码是否有效
     */
    @GET("gateway/activation/check")
    Observable<HttpResponse<Boolean>> checkActiveCode(@Query("customerId") int customerId, @Query("code") String code);

    /**
     * 获取激活码信息
     */
    @GET("gateway/activation/activation")
    Observable<HttpResponse<ActiveCodeDetailResponse>> getActiveCodeDetail(@Query("customerId") int customerId, @Query("code") String code);

    /**
     * 通过激活码获取孩子列表
     */
    @GET("gateway/activation/baby")
    Observable<HttpResponse<List<ActiveCodeBabyListResponse>>> getActiveBabyList(@Query("customerId") int customerId, @Query("code") String code);

    /**
     * 通过商品获取已有商品的孩子列表
     */
    @GET("gateway/product/course/baby")
    Observable<HttpResponse<List<ActiveCodeBabyListResponse>>> getActiveBabyListByCourseProductId(@Query("courseProductId") int courseProductId);

    /**
     * 通过购买记录绑定课程
     */
    @POST("gateway/product/course/binding")
    Observable<HttpResponse<Boolean>> bindCourseByPurchaseId(@Body BindCourseByPurchaseIdRequest body);

    /**
     * 通过订单获取已有商品的孩子列表
     */
    @GET("gateway/activate/baby")
    Observable<HttpResponse<List<ActiveCodeBabyListResponse>>> getActiveBabyListByOrderId(@Query("orderId") String orderId);

    /**
     * 提交设备信息
     */
    @POST("gateway/activate/update")
    Observable<HttpResponse<Boolean>> submitDeviceInfo(@Body DeviceInfoRequest body);

    /**
     * 获取奖杯数量
     */
    @GET("gateway/achievement/count")
    Observable<HttpResponse<AchievementCountResponse>> getAchievementCount();

    /**
     * 获取奖杯列表
     */
    @GET("gateway/achievement/list")
    Observable<HttpResponse<List<AchievementItemResponse>>> getAchievementList(@Query("status") String status);

    /**
     * 获取当前的排名信息
     */
    @GET("gateway/studyRank/current")
    Observable<HttpResponse<CurrentRankResponse>> getCurrentRank(@Query("areaType") String areaType, @Query("rankType") String rankType, @Query("subject") String subject, @Query("previous") String previous);

    /**
     * 获取我的排名信息
     */
    @GET("gateway/studyRank/history")
    Observable<HttpResponse<ListResponse<RankBean>>> getMyRank(@Query("areaType") String areaType, @Query("rankType") String rankType, @Query("subject") String subject, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 获取我的设备列表
     */
    @GET("gateway/pencil/auth/list")
    Observable<HttpResponse<List<MyDeviceBean>>> getMyDeviceList(@Query("bleMac") String bleMac);

    /**
     * 获取课程列表
     */
    @GET("gateway/courses/list")
    Observable<HttpResponse<List<ClassCourseBean>>> getClassCourse();

    /**
     * 获取年级列表
     */
    @GET("gateway/levels/list")
    Observable<HttpResponse<List<ClassLevelBean>>> getClassLevel(@Query("courseId") int courseId);

    /**
     * 获取授权码
     */
    @GET("gateway/pencil/auth/base64")
    Observable<HttpResponse<String>> pencilAuth(@Header("deviceNo") String macId);

    /**
     * 获取授权码
     */
    @GET("gateway/pencil/auth/base64")
    Observable<HttpResponse<String>> getPencilAuth2(@Header("deviceNo") String macId, @Query("bleMac") String mac);

    /**
     * 获取章节列表
     */
    @GET("gateway/lessons/list")
    Observable<HttpResponse<ListResponse<ClassLessonBean>>> getClassLesson(@Query("levelId") int levelId, @Query("scenes") String scenes, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 获取地址
     */
    @GET("gateway/address/default")
    Observable<HttpResponse<AddressBean>> getAddress();

    /**
     * 更新地址
     */
    @POST("gateway/address/update")
    Observable<HttpResponse<Boolean>> updateAddress(@Body AddressBean body);

    /**
     * 获取考试内容列表
     */
    @GET("gateway/examStandard/item/list")
    Observable<HttpResponse<List<SectionContentItem>>> getExamContentList(@Query("subject") String subject);

    /**
     * 获取考试列表
     */
    @GET("gateway/examStandard/list")
    Observable<HttpResponse<List<ExamListResponse>>> getExamList();

    /**
     * 提交考试
     */
    @POST("gateway/examStandard/add")
    Observable<HttpResponse<Integer>> submitExam(@Body SubmitExamRequest body);

    /**
     * 获取考试报告详情
     */
    @GET("gateway/examStandard/report")
    Observable<HttpResponse<ExamReportDetailResponse>> getExamReportDetail(@Query("examRecordId") String id);

    /**
     * 听课列表
     */
    @GET("gateway/audio")
    Observable<HttpResponse<List<AudioResponse>>> getAudioList(@Query("subject") String subject);

    /**
     * 完成一周的学习
     */
    @POST("gateway/studyLog/week/finish")
    Observable<HttpResponse<Integer>> finishWeek(@Body FinishWeekRequest body);

    /**
     * 获取课程计划表
     */
    @GET("gateway/plan/weeks")
    Observable<HttpResponse<List<PlanWeekResponse>>> getPlanWeek(@Query("subject") String subject);

    /**
     * 获取课程计划表
     */
    @GET("gateway/plan/weeks/lessons")
    Observable<HttpResponse<PlanWeekLessonResponse>> getPlanLessonWeek(@Query("subject") String subject, @Query("week") Integer week);

    /**
     * 获取课程计划表
     */
    @GET("gateway/plan/lesson")
    Observable<HttpResponse<PlanLessonResponse>> getPlanLessonList();

    /**
     * 修改章计划进度
     */
    @PUT("gateway/plan/next/day")
    Observable<HttpResponse<Boolean>> nextPlanDay();

    /**
     * 获取年级计划列表
     */
    @GET("gateway/plan/level")
    Observable<HttpResponse<List<PlanLevelResponse>>> getPlanLevelList();

    /**
     * 修改年级计划进度
     */
    @PUT("gateway/plan/level")
    Observable<HttpResponse<Boolean>> setPlanLevel(@Body PlanLevelUpdateRequest body);

    /**
     * 修改年级计划课程
     */

    @PUT("gateway/plan/level/course")
    Observable<HttpResponse<Boolean>> setPlanCourse(@Body PlanCourseUpdateRequest body);

    /**
     * 获取历史作品
     */

    @GET("gateway/writingLog/histro")
    Observable<HttpResponse<ListResponse<WriteHistoryResponse>>> getWriteHistoryByTableId(@Query("tableId") int tableId);

    /**
     * 获取所有的练字帖
     */
    @GET("gateway/calligraphy")
    Observable<HttpResponse<List<WriteLibraryList>>> getWriteLibraryList();

    /**
     * 获取错题本列表
     */
    @GET("gateway/list")
    Observable<HttpResponse<ListResponse<ErrorBookResponse>>> getErrorBook(@Query("subject") String order, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 获取学习历史数据(单日)
     */
    @GET("gateway/studyLog/daily")
    Observable<HttpResponse<StudyHistoryResponse>> getStudyHistoryDaily();

    /**
     * 获取学习历史列表
     */
    @GET("gateway/studyLog/list")
    Observable<HttpResponse<ListResponse<StudyHistoryResponse>>> getStudyHistoryList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 获取指定日期的学习历史内容
     */
    @GET("gateway/studyReport/calendar/date")
    Observable<HttpResponse<StudyHistoryResponse>> getStudyHistoryByDate(@Query("date") String date);

    /**
     * 获取日历状态
     */
    @GET("gateway/studyReport/calendar/status")
    Observable<HttpResponse<List<Long>>> getStudyHistoryCalendarState(@Query("month") String time);

    /**
     * 获取学习历史统计数据
     */
    @GET("gateway/studyReport/stat")
    Observable<HttpResponse<StudyHistoryStatResponse>> getStudyHistoryStat();

    /**
     * 获取钢笔字帖作品
     */
    @GET("gateway/writingLog/histro")
    Observable<HttpResponse<List<WriteHistoryBean>>> getWriteHistory(@Query("tableId") int tableId, @Query("userId") int userId);

    /**
     * 校验地址
     */
    @GET("gateway/index/address/check")
    Observable<HttpResponse<IndexAddressCheckResponse>> indexAddressCheck();

    /**
     * 获取临摹库名字列表
     */
    @GET("gateway/library/labels")
    Observable<HttpResponse<List<LibraryLabelResponse>>> getLibraryLabelList();

    /**
     * 获取临摹库作品列表
     */
    @GET("gateway/library")
    Observable<HttpResponse<ListResponse<LibraryInfoResponse>>> getLibraryList(@Query("currentPage") int currentPage, @Query("pageSize") int
            pageSize, @Query("labelId") String labelId, @Query("status") String status, @Query("level") String sort);

    /**
     * 学习中心 - 返现特权
     */
    @GET("gateway/cashback/privilege")
    Observable<HttpResponse<Boolean>> privilege();

    /**
     * 跟练 - 更新临摹库历史记录
     */
    @POST("gateway/library/record")
    Observable<HttpResponse<Boolean>> addLibraryRecord(@Body LibraryRecordRequest body);

    /**
     * 跟练 - 获取临摹库详情
     */
    @GET("gateway/library/info")
    Observable<HttpResponse<LibraryInfoResponse>> getLibraryInfo(@Query("id") int libraryId);

    /**
     * 跟练 - 添加临摹库收藏
     */
    @POST("gateway/library/collect")
    Observable<HttpResponse<Boolean>> addLibraryCollect(@Body LibraryCollectRequest body);

    /**
     * 跟练 - 取消临摹库收藏
     */
    @PUT("gateway/library/collect")
    Observable<HttpResponse<Boolean>> deleteLibraryCollect(@Body LibraryCollectRequest body);

    /**
     * 获取小程序二维码
     */
    @GET("gateway/wechat/qrCode")
    Observable<HttpResponse<String>> getWechatCode();

    /**
     * 获取订单列表
     */

    @GET("gateway/orders/list")
    Observable<HttpResponse<ListResponse<OrderBean>>> orderList(@Query("customerId") int customerId, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 保存收货信息
     */
    @POST("gateway/address")
    Observable<HttpResponse<Boolean>> createCustomerAddress(@Body AddressBean request);

    /**
     * 编辑收货信息
     */
    @PUT("gateway/address")
    Observable<HttpResponse<Boolean>> updateCustomerAddress(@Body AddressBean request);

    /**
     * 获取收货地址列表
     */
    @GET("gateway/address")
    Observable<HttpResponse<List<AddressBean>>> getCustomerAddress();

    /**
     * 获取客户微信信息
     */
    @GET("gateway/customer/wechat")
    Observable<HttpResponse<WechatBean>> getCustomerWechat();

    /**
     * Asks for the latest app build of the given type. Because type is a String, a null argument
     * makes Retrofit omit the query parameter entirely rather than sending an empty value.
     */
    @GET("gateway/app/latest")
    Observable<HttpResponse<VersionUpdateResponse>> versionUpdate(@Query("type") String type);

    /**
     * Posts mini-program parameters as a MiniProgramParamRequest body. The server replies with an
     * Integer payload, not a Boolean as most other write calls here do.
     */
    @POST("gateway/wechat/parameter")
    Observable<HttpResponse<Integer>> wechatParameter(@Body MiniProgramParamRequest request);

    /**
     * Takes the same videoId string as aliyunPlayAuth but targets gateway/aliyun/video/play. It
     * parses the reply as a ContentVideo object, whereas the play/auth path returns the payload as
     * a plain String.
     */
    @GET("gateway/aliyun/video/play")
    Observable<HttpResponse<ContentVideo>> getVideoPlay(@Query("videoId") String videoId);

    /**
     * 获取字帖统计数据
     */
    @GET("gateway/calligraphy/statistics")
    Observable<HttpResponse<CalligraphyStatisticResponse>> getCalligraphyStatistics();

    /**
     * 个人中心-客户信息
     */
    @GET("gateway/customer/info")
    Observable<HttpResponse<CustomerRes>> customerInfo();

    /**
     *  获取主题课堂列表
     */
    @GET("gateway/theme")
    Observable<HttpResponse<ListResponse<ThemeCourseResponse>>> getThemeCourseList();

    /**
     * 更新宝宝信息
     */
    @PUT("gateway/babys/baby")
    Observable<HttpResponse<Boolean>> updateBabyInfo(@Body BabyInfoRes request);
    /**
     * 通过babyId获取宝宝信息
     */
    @GET("gateway/babys/baby")
    Observable<HttpResponse<BabyInfoRes>> getBabyByID(@Query("babyId") int babyId);

    /**
     * 激活设备
     */
    @POST("gateway/activate/customer")
    Observable<HttpResponse<Boolean>> activeDevice(@Header("deviceNo") String macId, @Body ActiveDeviceRequest body);

    /**
     * 获取直播页签名字
     */
    @GET("gateway/index/subjects")
    Observable<HttpResponse<List<LiveSubjectResponse>>> getLiveSubjects();
    /**
     * 获取练习关卡列表
     */
    @GET("gateway/")
    Observable<HttpResponse<ExerciseLevelResponse>> getExerciseLevelList(@Query("id") int levelId);

    /**
     * 获取游戏基础信息
     */
    @GET("gateway/games")
    Observable<HttpResponse<ExerciseContent>> getGameBasic(@Query("id") String levelId);

    /**
     * 课程列表
     */
    @GET("gateway/orders/course/list")
    Observable<HttpResponse<CourseListResponse>> courseList(@Query("babyId") int babyId, @Query("goodsId") int goodsId);

    /**
     * 首页课程列表
     */
    @GET("gateway/index/class/course/list")
    Observable<HttpResponse<CourseListResponse>> courseListIndex(@Query("babyId") int babyId, @Query("courseIndexId") int courseIndexId);

    /**
     * 获取集团成员
     */
    @GET("gateway/account/group/member")
    Observable<HttpResponse<List<GroupMemberBean>>> accountGroupMember(@Query("startDate") String startDate, @Query("endDate") String endDate, @Query("sort") String sort, @Query("sortType") String sortType);

    /**
     * 获取消息
     */
    @POST("gateway/messages")
    Observable<HttpResponse<MessageResponse>> getMessage();

    /**
     * 获取商品海报
     */
    @GET("gateway/goods/poster")
    Observable<HttpResponse<List<GoodsPosterBean>>> goodsPoster();
    /**
     * 获取收益
     */
    @GET("gateway/account")
    Observable<HttpResponse<AccountResponse>> account();

    /**
     * 获取奖励列表
     */
    @GET("gateway/account/awards")
    Observable<HttpResponse<ListResponse<AccountAwardBean>>> accountAwards(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 获取邀请列表
     */
    @GET("gateway/account/invites")
    Observable<HttpResponse<ListResponse<AccountInviteBean>>> accountInvites(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 获取邀请信息
     */
    @GET("gateway/account/invites/info")
    Observable<HttpResponse<AccountInvitesInfoResponse>> accountInvitesInfo();

    /**
     * 获取提现列表
     */
    @GET("gateway/account/withdraws")
    Observable<HttpResponse<ListResponse<AccountWithDrawsBean>>> accountWithDraws(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);
    /**
     * 获取课程信息
     */
    @GET("gateway/course-index")
        Observable<HttpResponse<List<CourseIndexBean>>> courseIndex(@Query("babyId") int babyId);

    /**
     *获取微信小程序码
     */
    @GET("gateway/wechat/code")
    Observable<HttpResponse> wechatCode(@Query("page") String page, @Query("scene") String scene, @Query("type") String type);

    /**
     *获取阿里云oss的凭证
     */
    @GET("gateway/aliyun/oss/certificate")
    Observable<HttpResponse> ossCertificate(@Query("dir") String type);

    /**
     *获取阿里云oss的STS凭证
     */
    @GET("gateway/aliyun/oss/certificate/sts")
    Observable<HttpResponse<UploadParamResponse>> ossCertificateSTS();

    /**
     *获取小程序二维码
     */
    @GET("gateway/wechat/qrCode/v2")
    Observable<HttpResponse<QRCodeResponse>> getWechatCodeV2();


}
