/*
 * Retrofit interface in which each method POSTs the given RequestBody to a fixed server path and
 * emits the undecoded BaseResponse as an RxJava Observable; ResumptionRepository turns each
 * response into typed data.
 */
package lib.hz.com.module.resumption.data;

import com.syneren.lib.common.data.http.response.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ResumptionApi {
    @POST(value = "/api/ResumptionManage/Resumption/GetResumptionList")
    Observable<BaseResponse> getResumptionList(@Body RequestBody body);

    @POST(value = "/api/ResumptionManage/Resumption/MoreYearList")
    Observable<BaseResponse> getMoreYearList(@Body RequestBody body);

    @POST(value = "/api/ResumptionManage/Resumption/GetActivityDetail")
    Observable<BaseResponse> getActivityDetail(@Body RequestBody body);

    @POST(value = "/api/ResumptionManage/Resumption/GetProposalDetail")
    Observable<BaseResponse> getProposalDetail(@Body RequestBody body);

    @POST(value = "/api/Estimate/GetEstimateFilePath")
    Observable<BaseResponse> getEstimateFilePath(@Body RequestBody body);

    @POST(value = "/api/Estimate/GetDeputyList")
    Observable<BaseResponse> getDeputyList(@Body RequestBody body);


    /**
     * Same base path as getDeputyList with a _JS suffix; the repository decodes its reply as
     * AssessmentCharts rather than a list.
     */
    @POST(value = "/api/Estimate/GetDeputyList_JS")
    Observable<BaseResponse> getDeputyListJs(@Body RequestBody body);

    @POST(value = "/api/ResumptionManage/Resumption/GetResumptionDeputyList")
    Observable<BaseResponse> getResumptionDeputyList(@Body RequestBody body);

    /**
     * Feeds AssessmentDetail, which AssessmentDetailActivity loads, while the Desc variant below
     * feeds the per-item description dialog.
     */
    @POST(value = "/api/Estimate/GetEstimateItemDetail")
    Observable<BaseResponse> getEstimateItemDetail(@Body RequestBody body);

    @POST(value = "/api/Estimate/GetEstimateItemDetailDesc")
    Observable<BaseResponse> getEstimateItemDetailDesc(@Body RequestBody body);
}
