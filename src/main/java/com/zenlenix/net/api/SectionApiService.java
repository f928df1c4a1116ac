package com.zenlenix.net.api;

import com.zenlenix.net.HttpResponse;
import com.zenlenix.net.bean.SectionBean;
import com.zenlenix.net.response.SectionFeedBackResponse;
import com.zenlenix.net.response.SectionViewStatusResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 小节接口
 */
public interface SectionApiService {

    /**
     * 获取课节的所有小节
     *
     * @param lessonId 课节id
     */
    @GET("gateway/sections/list")
    Observable<HttpResponse<List<SectionBean>>> sections(@Query("lessonId") int lessonId);

    /**
     * 小节观看状态
     */
    @GET("gateway/sections/view-status")
    Observable<HttpResponse<SectionViewStatusResponse>> sectionsViewStatus(@Query("babyId") int babyId,
                                                                           @Query("courseId") int courseId,
                                                                           @Query("courseProductId") int courseProductId,
                                                                           @Query("lessonId") int lessonId,
                                                                           @Query("sectionId") int sectionId);

    /**
     * 小节反馈信息
     */
    @GET("gateway/sections/feedback")
    Observable<HttpResponse<SectionFeedBackResponse>> sectionsFeedback(@Query("babyId") int babyId,
                                                                       @Query("courseId") int courseId,
                                                                       @Query("courseProductId") int courseProductId,
                                                                       @Query("lessonId") int lessonId,
                                                                       @Query("sectionId") int sectionId);
}
