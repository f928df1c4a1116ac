package com.zenlenix.net.api;

import com.zenlenix.net.HttpResponse;
import com.zenlenix.net.ListResponse;
import com.zenlenix.net.bean.HomeworkItemBean;
import com.zenlenix.net.bean.HomeworkUnsubmitBean;
import com.zenlenix.net.bean.HomeworkUnsubmitCourseBean;
import com.zenlenix.net.request.HomeworkRequest;
import com.zenlenix.net.response.HomeworkStatisticsResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 作业相关接口
 **/

public interface HomeworkApiService {

    /**
     * 作业提交
     */
    @POST("gateway/homework")
    Observable<HttpResponse<Integer>> homeworkSubmit(@Body HomeworkRequest request);

    /**
     * 作业列表
     *
     * @param printBabyId 宝宝id
     */
    @GET("gateway/homework/list")
    Observable<HttpResponse<ListResponse<HomeworkItemBean>>> homeworkList(@Query("babyId") int printBabyId,
                                                                          @Query("currentPage") int curPage,
                                                                          @Query("pageSize") int pageSize);

    /**
     * 作业统计
     */
    @GET("gateway/homework/statistics")
    Observable<HttpResponse<HomeworkStatisticsResponse>> homeworkStatistics(@Query("babyId") int babyId);

    /**
     * 作业详情
     */
    @GET("gateway/homework/detail")
    Observable<HttpResponse<HomeworkItemBean>> homeworkDetail(@Query("homeworkId") int homeworkId);

    /**
     * 全部待完成作业
     */
    @GET("gateway/homework/unsubmit")
    Observable<HttpResponse<ListResponse<HomeworkUnsubmitBean>>> unsubmit(@Query("babyId") int babyId,
                                                                          @Query("courseId") int courseId,
                                                                          @Query("courseProductId") int courseProductId,
                                                                          @Query("sortRule") String sortRule,
                                                                          @Query("currentPage") int curPage,
                                                                          @Query("pageSize") int pageSize);

    /**
     * 所有待完成作业的课程
     */
    @GET("gateway/homework/unsubmit/course")
    Observable<HttpResponse<List<HomeworkUnsubmitCourseBean>>> unsubmitCourse(@Query("babyId") int babyId);

}
