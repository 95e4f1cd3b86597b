package lib.hz.com.module.me.data;

import com.syneren.lib.common.data.http.response.BaseResponse;

import io.reactivex.i_2;

import okhttp3.aa;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every endpoint posts a request body and gets back a BaseResponse, which JobSummaryRepository
 * maps to a typed result. The paths start with a slash, so Retrofit resolves them against the base
 * URL's host root.
 */
public interface JobSummaryService {

    @POST("/api/Home/ChangePassword")
    i_2<BaseResponse> changePassword(@Body aa requestBody);


    @POST("/api/WorkSummaryManage/WorkSummary/GetWorkSummaryPage")
    i_2<BaseResponse> getWorkSummaryPage(@Body aa requestBody);

    @POST("/api/WorkSummaryManage/WorkSummary/GetWorkSummaryDetail")
    i_2<BaseResponse> getWorkSummaryDetail(@Body aa requestBody);

    @POST("/api/WorkSummaryManage/WorkSummary/SaveWorkSummary")
    i_2<BaseResponse> saveWorkSummary(@Body aa requestBody);

    @POST("/api/WorkSummaryManage/WorkSummary/DeleteWorkSummary")
    i_2<BaseResponse> deleteWorkSummary(@Body aa requestBody);

    @POST("/api/DeputyManage/Deputy/GetDeputyDetail")
    i_2<BaseResponse> getDeputyDetail(@Body aa requestBody);

    @POST("/api/DeputyManage/Deputy/GetSearchDeputyDetail")
    i_2<BaseResponse> getSearchDeputyDetail(@Body aa requestBody);

    @POST("/api/Deputy/GetDeputyQRCodeInfo")
    i_2<BaseResponse> getDeputyQRCodeInfo(@Body aa requestBody);
}
