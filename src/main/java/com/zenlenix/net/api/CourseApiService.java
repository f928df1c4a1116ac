package com.zenlenix.net.api;

import com.zenlenix.net.HttpResponse;
import com.zenlenix.net.ListResponse;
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
import com.zenlenix.net.response.CourseIndexResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 课程模块接口
 **/

public interface CourseApiService {

    /**
     * 获取产品服务
     */
    @GET("gateway/product/service")
    Observable<HttpResponse> productService();


    /**
     * 新版课程订购产品列表
     */
    @GET("gateway/product/course")
    Observable<HttpResponse<ListResponse<ProductCourseBean>>> productCourse(@Query("babyId") Integer babyId,
                                                                            @Query("customerId") int customerId,
                                                                            @Query("productStatus") String productStatus,
                                                                            @Query("currentPage") int currentPage,
                                                                            @Query("pageSize") int pageSize);

    /**
     * 音乐素材包列表
     */
    @GET("gateway/product/material")
    Observable<HttpResponse<ListResponse<ProductMaterialBean>>> productMaterial(@Query("customerId") int customerId,
                                                                            @Query("currentPage") int currentPage,
                                                                            @Query("pageSize") int pageSize);

    /**
     * 获取所有课程
     *
     * @param coursePackageId 课程包id
     */
    @GET("gateway/courses/list")
    Observable<HttpResponse<List<CourseBean>>> courseList(@Query("coursePackageId") int coursePackageId);

    /**
     * 创作单课
     */
    @GET("gateway/course/compose")
    Observable<HttpResponse<CourseComposeResponse>> courseCompose(@Query("babyId") int babyId,
                                                                  @Query("courseId") int courseId,
                                                                  @Query("courseProductId") int courseProductId);

    /**
     * 鉴赏单课
     */
    @GET("gateway/course/appreciate")
    Observable<HttpResponse<CourseAppreciateResponse>> courseAppreciate(@Query("courseId") int courseId,
                                                                        @Query("courseProductId") int courseProductId);

    /**
     * 鉴赏单课音频列表
     */
    @GET("gateway/course/appreciate/audios/app")
    Observable<HttpResponse<List<CourseAudioBean>>> courseAppreciateAudios(@Query("babyId") int babyId,
                                                                           @Query("courseId") int courseId,
                                                                           @Query("courseProductId") int courseProductId);

    /**
     * 获取所有课节
     *
     * @param courseId        课程id
     * @param courseProductId 产品id
     */
    @GET("gateway/lessons/v2")
    Observable<HttpResponse<List<LessonBean>>> lessons(@Query("babyId") int babyId,
                                                       @Query("courseId") int courseId,
                                                       @Query("courseProductId") int courseProductId);

    /**
     * 获取某课程的单课
     *
     * @param courseId 单课id
     */
    @GET("gateway/course/course")
    Observable<HttpResponse<CourseBean>> course(@Query("courseId") int courseId);

    /**
     * 首页的课程模式
     *
     * @param type 课程类型
     */
    @GET("gateway/courses/index/list")
    Observable<HttpResponse<CourseIndexResponse>> coursesIndexList(@Query("type") int type);

    /**
     * 系列课程
     *
     * @param customerId 用户id
     */
    @GET("gateway/course/purchased")
    Observable<HttpResponse<List<CoursePurchaseBean>>> coursePurchased(@Query("customerId") int customerId,
                                                                       @Query("type") int type);

    /**
     * 系列课程
     *
     * @param customerId 用户id
     */
    @GET("gateway/course/purchased")
    Observable<HttpResponse<List<CoursePurchaseBean>>> coursePurchasedTv(@Query("customerId") int customerId,
                                                                         @Query("babyId") int babyId,
                                                                         @Query("type") int type);

    /**
     * 免费课程
     */
    @GET("gateway/course/free")
    Observable<HttpResponse<List<CourseFreeBean>>> courseFree();

    /**
     * 学习记录提交
     */
    @PUT("gateway/course/process")
    Observable<HttpResponse<String>> courseProcess(@Body CourseProcessRequest request);

    /**
     * 选择宝宝
     */
    @PUT("gateway/babys/select")
    Observable<HttpResponse<Boolean>> babySelect(@Body BabySelectRequest request);


}
