/*
 * Retrofit interface in which each method POSTs a raw RequestBody to a fixed path and emits the
 * server's BaseResponse envelope without unwrapping it. JobSummaryRepository gets an instance
 * through fetch and converts each envelope to a typed value or a Boolean. The paths start with
 * "/", so Retrofit resolves them from the root of the base URL's host, and any path on the base
 * URL is ignored.
 */
package lib.hz.com.module.me.data;

import com.syneren.lib.common.data.http.response.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface JobSummaryService {

    @POST("/api/Home/ChangePassword")
    Observable<BaseResponse> changePassword(@Body RequestBody requestBody);


    @POST("/api/WorkSummaryManage/WorkSummary/GetWorkSummaryPage")
    Observable<BaseResponse> getWorkSummaryPage(@Body RequestBody requestBody);

    @POST("/api/WorkSummaryManage/WorkSummary/GetWorkSummaryDetail")
    Observable<BaseResponse> getWorkSummaryDetail(@Body RequestBody requestBody);

    @POST("/api/WorkSummaryManage/WorkSummary/SaveWorkSummary")
    Observable<BaseResponse> saveWorkSummary(@Body RequestBody requestBody);

    @POST("/api/WorkSummaryManage/WorkSummary/DeleteWorkSummary")
    Observable<BaseResponse> deleteWorkSummary(@Body RequestBody requestBody);

    @POST("/api/DeputyManage/Deputy/GetDeputyDetail")
    Observable<BaseResponse> getDeputyDetail(@Body RequestBody requestBody);

    @POST("/api/DeputyManage/Deputy/GetSearchDeputyDetail")
    Observable<BaseResponse> getSearchDeputyDetail(@Body RequestBody requestBody);

    /**
     * This path does not sit under the DeputyManage prefix that the two deputy endpoints above
     * use.
     */
    @POST("/api/Deputy/GetDeputyQRCodeInfo")
    Observable<BaseResponse> getDeputyQRCodeInfo(@Body RequestBody requestBody);
}
