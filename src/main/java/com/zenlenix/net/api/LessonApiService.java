/*
 * Declares the lesson-level HTTP endpoints as a Retrofit interface: Retrofit generates its
 * implementation, and each method maps its arguments onto query parameters of a GET request, with
 * the path resolved against the client's base URL. Each call returns an RxJava Observable that
 * wraps the server reply in HttpResponse. The request only runs once that Observable is
 * subscribed. The interface holds no state, and no call depends on another being made first. The
 * lessons method needs only courseId. The award toast call swaps lessonId for a type value. The
 * other five calls share the same four identifiers: baby, course, course product and lesson.
 */
package com.zenlenix.net.api;

import com.zenlenix.net.HttpResponse;
import com.zenlenix.net.bean.LessonBean;
import com.zenlenix.net.bean.LessonMetaData;
import com.zenlenix.net.bean.LessonPosterBean;
import com.zenlenix.net.response.AwardToastResponse;
import com.zenlenix.net.response.LessonPosterStatusResponse;
import com.zenlenix.net.response.LessonViewStatusResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 课节模块接口
 **/

public interface LessonApiService {
    /**
     * 获取课程的所有课节
     *
     */
    @GET("gateway/lessons/list")
    Observable<HttpResponse<List<LessonBean>>> lessons(@Query("courseId") int courseId);


    /**
     * 奖励弹框
     *
     */
    @GET("gateway/lessons/award/toast")
    Observable<HttpResponse<AwardToastResponse>> lessonAwardToast(@Query("babyId") int babyId,
                                                                  @Query("courseId") int courseId,
                                                                  @Query("courseProductId") int courseProductId,
                                                                  @Query("type") int type);

    /**
     * 课节观看状态
     *
     */
    @GET("gateway/lessons/view-status")
    Observable<HttpResponse<LessonViewStatusResponse>> lessonViewStatus(@Query("babyId") int babyId,
                                                                        @Query("courseId") int courseId,
                                                                        @Query("courseProductId") int courseProductId,
                                                                        @Query("lessonId") int lessonId);

    /**
     * Fetches lesson metadata with the same four identifiers as the view-status and poster calls.
     * All four parameters are primitive ints, so Retrofit always appends every one to the query
     * string, and a zero is sent as the value 0 rather than being left out. The converter
     * configured on the Retrofit instance parses the reply body into HttpResponse holding a
     * LessonMetaData.
     */
    @GET("gateway/lessons/metadata")
    Observable<HttpResponse<LessonMetaData>> lessonMetaData(@Query("babyId") int babyId,
                                                            @Query("courseId") int courseId,
                                                            @Query("courseProductId") int courseProductId,
                                                            @Query("lessonId") int lessonId);

    /**
     * 课节海报数据获取
     *
     */
    @GET("gateway/lessons/poster/data")
    Observable<HttpResponse<LessonPosterBean>> lessonPoster(@Query("babyId") int babyId,
                                                            @Query("courseId") int courseId,
                                                            @Query("courseProductId") int courseProductId,
                                                            @Query("lessonId") int lessonId);
    /**
     * 课节海报分享
     *
     */
    @GET("gateway/lessons/poster/share")
    Observable<HttpResponse<Boolean>> lessonPosterShare(@Query("babyId") int babyId,
                                                        @Query("courseId") int courseId,
                                                        @Query("courseProductId") int courseProductId,
                                                        @Query("lessonId") int lessonId);

    /**
     * 课节海报观看状态
     *
     */
    @GET("gateway/lessons/poster/view-status/v2")
    Observable<HttpResponse<LessonPosterStatusResponse>> lessonPosterViewStatus(@Query("babyId") int babyId,
                                                                                @Query("courseId") int courseId,
                                                                                @Query("courseProductId") int courseProductId,
                                                                                @Query("lessonId") int lessonId);


}
