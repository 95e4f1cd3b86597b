package lib.hz.com.module.evaluation.api;

import io.reactivex.i_2;

import okhttp3.aa;

import retrofit2.b.a_2;
import retrofit2.b.o;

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
    @o(a = "/api/AggrToDo/SaveSelfEstimate")
    public i_2<BaseResponse> saveSelfEstimate(@a_2 aa body);

    /**
     * 获取自评问题列表
     *
     * @param body 请求实体
     * @return BaseResponse
     */
    @o(a = "/api/AggrToDo/SelfEstimateList")
    public i_2<BaseResponse> getSelfEstimateList(@a_2 aa body);
}
