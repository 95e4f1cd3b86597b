/*
 * Retrofit contract for the supervision endpoints. Each method POSTs the given request body to a
 * fixed path and emits the server's raw BaseResponse, which SupervisionRepository maps into typed
 * results. All seven calls share this shape, so a new endpoint needs a method here and a matching
 * mapper method in the repository.
 */
package lib.hz.com.module.tracking_supervision.api;

import com.syneren.lib.common.data.http.response.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface SupervisionApi {

    @POST("/api/FollowingManage/Following/GetDocumentFilingReview")
    Observable<BaseResponse> getDocumentFilingReview(@Body RequestBody body);

    @POST("/api/FollowingManage/Following/GetFollowingPage")
    Observable<BaseResponse> getFollowingPage(@Body RequestBody body);

    /**
     * Despite its name, the detail screen uses this endpoint for a whole item with its title and
     * program rows.
     */
    @POST("/api/FollowingManage/Following/GetFollowingProgramList")
    Observable<BaseResponse> getProgramList(@Body RequestBody body);

    @POST("/api/FollowingManage/Following/GetFollowingProgramProgressList")
    Observable<BaseResponse> getProgramProgressList(@Body RequestBody body);

    @POST("/api/FollowingManage/Following/GetFollowingSuggestList")
    Observable<BaseResponse> getSuggestList(@Body RequestBody body);

    /**
     * Adding and editing a suggestion go to separate paths; AddSuggestActivity reaches only the
     * add path, through the repository.
     */
    @POST("/api/FollowingManage/Following/SaveFollowingSuggestAdd")
    Observable<BaseResponse> saveSuggestAdd(@Body RequestBody body);

    @POST("/api/FollowingManage/Following/SaveFollowingSuggestEdit")
    Observable<BaseResponse> saveSuggestEdit(@Body RequestBody body);
}
