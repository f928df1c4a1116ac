package com.zenlenix.net.api;

import com.zenlenix.net.HttpResponse;
import com.zenlenix.net.response.CurrentRankResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 排名模块接口
 **/

public interface RankApiService {
    /**
     * 当前排名
     *
     */
    @GET("gateway/studyRank/current")
    Observable<HttpResponse<CurrentRankResponse>> getCurrentRank(@Query("rankType") String rankType,
                                                                 @Query("areaType") String areaType,
                                                                 @Query("courseType") String courseType,
                                                                 @Query("customerId") Integer customerId);

}
