package com.zenlenix.net.api;

import com.zenlenix.config.ItemConfig;
import com.zenlenix.config.PairHolder;
import com.zenlenix.net.HttpResponse;
import com.zenlenix.net.bean.SectionContentItem;
import com.zenlenix.net.bean.study.content.ContentBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 内容接口
 */
public interface ContentApiService {


    String URL = "gateway/contents/detail";


    /**
     * 课堂练习or回课练习 音频juzi
     *
     * @param id 句子id
     */
    @GET(URL)
    Observable<HttpResponse<ContentBean>> audioContent(@Query("id") int id);

    /**
     * 课堂练习or回课练习 视频
     *
     * @param id 句子id
     */
    @GET(URL)
    Observable<HttpResponse<ContentBean>> videoContent(@Query("id") int id);

    /**
     * 课堂练习or回课练习 音频词
     *
     * @param id 单词id
     */
    @GET(URL)
    Observable<HttpResponse<ContentBean>> voiceWordContent(@Query("id") int id);

    /**
     * 课堂练习or回课练习 图片词
     *
     * @param id 单词id
     */
    @GET(URL)
    Observable<HttpResponse<ContentBean>> pictureWordContent(@Query("id") int id);

    /**
     * 课堂练习or回课练习 图片音频
     *
     * @param id 单词 or 句子id
     */
    @GET(URL)
    Observable<HttpResponse<ContentBean>> pictureVoiceContent(@Query("id") int id);

    /**
     * 课堂练习or回课练习 音频图片
     *
     * @param id 单词 or 句子id
     */
    @GET(URL)
    Observable<HttpResponse<ContentBean>> voicePictureContent(@Query("id") int id);

    /**
     * 课堂练习or回课练习 词语填空
     *
     * @param id 单词id
     */
    @GET(URL)
    Observable<HttpResponse<ContentBean>> wordBlankContent(@Query("id") int id);

    /**
     * 课堂练习or回课练习 句子填空
     *
     * @param id 句子id
     */
    @GET(URL)
    Observable<HttpResponse<ContentBean>> sentenceBlankContent(@Query("id") int id);

    /**
     * 课堂练习or回课练习 单词认读
     *
     * @param id 单词id
     */
    @GET(URL)
    Observable<HttpResponse<ContentBean>> wordReadingContent(@Query("id") int id);

    /**
     * 课堂练习or回课练习 句子认读
     *
     * @param id 句子id
     */
    @GET(URL)
    Observable<HttpResponse<ContentBean>> sentenceReadingContent(@Query("id") int id);

    /**
     * 课堂练习or回课练习 看图识单词
     *
     * @param id 单词id
     */
    @GET(URL)
    Observable<HttpResponse<ContentBean>> wordOverviewContent(@Query("id") int id);

    /**
     * 课堂练习or回课练习 看图说句子
     *
     * @param id 句子id
     */
    @GET(URL)
    Observable<HttpResponse<ContentBean>> sentenceOverviewContent(@Query("id") int id);

    /**
     * 课堂练习or回课练习 阅读理解
     *
     * @param id 句子id
     */
    @GET(URL)
    Observable<HttpResponse<ContentBean>> readingComprehensionContent(@Query("id") int id);


    /**
     * Retrofit leaves out a query parameter whose value is null, so a null scenes sends only
     * lessonId.
     */
    @GET("gateway/contents/list")
    Observable<HttpResponse<List<SectionContentItem>>> contentList(@Query("lessonId") int lessonId,
                                                                   @Query("scenes") String scenes);

    /**
     * editorContent, colouringContent, conversationPracticeContent and mixContent send the same
     * request as the methods above. Only the method name tells the call sites apart.
     */
    @GET(URL)
    Observable<HttpResponse<ContentBean>> editorContent(@Query("id") int id);

    @GET(URL)
    Observable<HttpResponse<ContentBean>> colouringContent(@Query("id") int id);

    /**
     * Same request as the others, but the body is parsed as PairHolder. The id must point at
     * content whose payload fits that type.
     */
    @GET(URL)
    Observable<HttpResponse<PairHolder>> getStudyMusicContent(@Query("id") int id);

    /**
     * Same request as the others, but the body is parsed as ItemConfig rather than ContentBean.
     */
    @GET(URL)
    Observable<HttpResponse<ItemConfig>> getStudyVideoContent(@Query("id") int id);

    @GET(URL)
    Observable<HttpResponse<ContentBean>> conversationPracticeContent(@Query("id") int id);

    @GET(URL)
    Observable<HttpResponse<ContentBean>>  mixContent(@Query("id") int id);


}
