package com.zenlenix.net.api;

import com.zenlenix.net.HttpResponse;
import com.zenlenix.net.ListResponse;
import com.zenlenix.net.bean.CircleBean;
import com.zenlenix.net.request.CirclePraiseRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 朋友圈接口
 */
public interface CircleApiService {

    /**
     * 朋友圈列表
     *
     * @param printBabyId 宝宝id
     */
    @GET("gateway/circle/page")
    Observable<HttpResponse<ListResponse<CircleBean>>> circleList(@Query("babyId") int printBabyId,
                                                                  @Query("currentPage") int curPage,
                                                                  @Query("pageSize") int pageSize);

    /**
     * 朋友圈点赞
     */
    @POST("gateway/circle/praise")
    Observable<HttpResponse<Boolean>> circlePraise(@Body CirclePraiseRequest request);

    /**
     * 朋友圈数量
     */
    @GET("gateway/circle/count")
    Observable<HttpResponse<Integer>> circleCount(@Query("babyId") int printBabyId);

}
