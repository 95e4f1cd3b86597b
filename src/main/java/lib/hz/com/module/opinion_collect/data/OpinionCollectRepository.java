/*
 * Turns the opinion-collection API responses into typed RxJava streams. Each method gets the
 * Retrofit service through BaseRepository.fetch and sends the body produced by the caller's
 * RequestBuilder. It then flatMaps the raw BaseResponse through a TypeResponseMapper, which is
 * given a Gson TypeToken for the expected type, or through a BooleanResponseMapper for the two
 * save calls. Callers share one instance obtained from getInstance.
 */
package lib.hz.com.module.opinion_collect.data;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.bean.KeyValueBean;
import com.syneren.lib.common.data.BaseRepository;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.response.BooleanResponseMapper;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;

import io.reactivex.Observable;

import java.util.List;

import lib.hz.com.module.opinion_collect.bean.LawsOpinion;
import lib.hz.com.module.opinion_collect.bean.OnlineSurvey;
import lib.hz.com.module.opinion_collect.bean.OnlineSurveyDetail;
import lib.hz.com.module.opinion_collect.bean.Opinion;
import lib.hz.com.module.opinion_collect.bean.ProjectCollect;
import lib.hz.com.module.opinion_collect.bean.SubjectDiscuss;
import lib.hz.com.module.opinion_collect.bean.VotingEntity;

public class OpinionCollectRepository extends BaseRepository {

    private static OpinionCollectRepository _instance;

    private OpinionCollectRepository() {

    }

    /**
     * The instance is created on the first call and reused afterwards; the null check is not
     * synchronized.
     */
    public static OpinionCollectRepository getInstance() {
        if (_instance == null) {
            _instance = new OpinionCollectRepository();
        }
        return _instance;
    }

    public Observable<Pager<OnlineSurvey>> getOnlineSurveyPage(RequestBuilder builder) {
        return fetch(OpinionCollectApi.class)
                .getPageData(builder.buildBody())
                .flatMap(new TypeResponseMapper<>(new TypeToken<Pager<OnlineSurvey>>() {
                }));
    }

    /**
     * The four detail methods below all post to the same endpoint. The caller picks the method
     * whose element type matches the record the request asks for, because the mapper cannot check
     * this.
     */
    public Observable<OnlineSurveyDetail<ProjectCollect>> getProjectCollectDetail(RequestBuilder builder) {
        return fetch(OpinionCollectApi.class)
                .getDetailData(builder.buildBody())
                .flatMap(new TypeResponseMapper<>(new TypeToken<OnlineSurveyDetail<ProjectCollect>>() {
                }));
    }

    public Observable<OnlineSurveyDetail<LawsOpinion>> getLawsOpinionDetail(RequestBuilder builder) {
        return fetch(OpinionCollectApi.class)
                .getDetailData(builder.buildBody())
                .flatMap(new TypeResponseMapper<>(new TypeToken<OnlineSurveyDetail<LawsOpinion>>() {
                }));
    }

    public Observable<OnlineSurveyDetail<SubjectDiscuss>> getSubjectDiscussDetail(RequestBuilder builder) {
        return fetch(OpinionCollectApi.class)
                .getDetailData(builder.buildBody())
                .flatMap(new TypeResponseMapper<>(new TypeToken<OnlineSurveyDetail<SubjectDiscuss>>() {
                }));
    }

    public Observable<OnlineSurveyDetail<VotingEntity>> getVotingDetail(RequestBuilder builder) {
        return fetch(OpinionCollectApi.class)
                .getDetailData(builder.buildBody())
                .flatMap(new TypeResponseMapper<>(new TypeToken<OnlineSurveyDetail<VotingEntity>>() {
                }));
    }

    /**
     * The save result is reduced to a Boolean by BooleanResponseMapper rather than by parsing the
     * data into a type.
     */
    public Observable<Boolean> saveCollectReplyResult(RequestBuilder builder) {
        return fetch(OpinionCollectApi.class)
                .saveCollectReply(builder.buildBody())
                .flatMap(new BooleanResponseMapper());
    }

    /**
     * Groups come back as key-value pairs, parsed as a list.
     */
    public Observable<List<KeyValueBean>> getGroupData(RequestBuilder builder) {
        return fetch(OpinionCollectApi.class)
                .getGroupData(builder.buildBody())
                .flatMap(new TypeResponseMapper<>(new TypeToken<List<KeyValueBean>>() {
                }));
    }

    /**
     * Unlike the save calls, this Boolean is parsed from the response data with a TypeToken.
     */
    public Observable<Boolean> hasSuggestionBox(RequestBuilder builder) {
        return fetch(OpinionCollectApi.class)
                .hasSuggestionBox(builder.buildBody())
                .flatMap(new TypeResponseMapper<>(new TypeToken<Boolean>() {
                }));
    }

    /**
     * Suggestions are parsed as a plain list, with no pager wrapper.
     */
    public Observable<List<Opinion>> getSuggestionBox(RequestBuilder builder) {
        return fetch(OpinionCollectApi.class)
                .getSuggestionBox(builder.buildBody())
                .flatMap(new TypeResponseMapper<>(new TypeToken<List<Opinion>>() {
                }));
    }

    /**
     * Posts a suggestion reply and maps the response the same way as saveCollectReplyResult.
     */
    public Observable<Boolean> saveSuggestionReply(RequestBuilder builder) {
        return fetch(OpinionCollectApi.class)
                .saveSuggestionReply(builder.buildBody())
                .flatMap(new BooleanResponseMapper());
    }
}
