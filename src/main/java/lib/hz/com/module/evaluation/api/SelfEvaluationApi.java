package lib.hz.com.module.evaluation.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.syneren.lib.common.data.http.response.BaseResponse;

/**
 * 自评
 *
 */
public interface SelfEvaluationApi {

    /**
     * 保存自我评估
     *
     * @param body 请求实体
     * @return BaseResponse
     */
    @POST("/api/AggrToDo/SaveSelfEstimate")
    public Observable<BaseResponse> saveSelfEstimate(@Body RequestBody body);

    /**
     * 获取自评问题列表
     *
     * @param body 请求实体
     * @return BaseResponse
     */
    @POST("/api/AggrToDo/SelfEstimateList")
    public Observable<BaseResponse> getSelfEstimateList(@Body RequestBody body);
}
