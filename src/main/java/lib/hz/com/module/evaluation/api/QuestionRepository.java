/*
 * Lazily created singleton that sends the self-evaluation requests through the SelfEvaluationApi
 * Retrofit service and turns each BaseResponse into a typed value.
 */
package lib.hz.com.module.evaluation.api;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.common.data.BaseRepository;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;

import io.reactivex.Observable;

import java.util.List;

import lib.hz.com.module.evaluation.bean.Question;

public class QuestionRepository extends BaseRepository {

    private static QuestionRepository instance;

    private QuestionRepository() {
        //禁用创建
    }

    public static QuestionRepository getInstance() {
        if (instance == null)
            instance = new QuestionRepository();
        return instance;
    }

    /**
     * 获取问题列表
     *
     * @param builder 请求参数
     */
    public Observable<List<Question>> fetchQuestions(RequestBuilder builder) {
        return fetch(SelfEvaluationApi.class)
                .getSelfEstimateList(builder.buildBody())
                .flatMap(new TypeResponseMapper<List<Question>>(new TypeToken<List<Question>>() {
                }));
    }

    /**
     * 保存回答答案
     *
     * @param builder 请求参数
     */
    public Observable<String> saveAnswers(RequestBuilder builder) {
        return fetch(SelfEvaluationApi.class)
                .saveSelfEstimate(builder.buildBody())
                .flatMap(new TypeResponseMapper<String>(new TypeToken<String>() {
                }));
    }
}
