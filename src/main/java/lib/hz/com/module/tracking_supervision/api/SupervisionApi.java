package lib.hz.com.module.tracking_supervision.api;

import com.syneren.lib.common.data.http.response.BaseResponse;

import io.reactivex.i_2;

import okhttp3.aa;

import retrofit2.b.o;
import retrofit2.http.Body;

/**
 * Endpoints for following projects and their programs, progress reports and suggestions. Each call
 * sends the request body built by RequestBuilder and yields a BaseResponse that
 * SupervisionRepository unwraps.
 */
public interface SupervisionApi {

    @o(a = "/api/FollowingManage/Following/GetDocumentFilingReview")
    i_2<BaseResponse> getDocumentFilingReview(@Body aa body);

    @o(a = "/api/FollowingManage/Following/GetFollowingPage")
    i_2<BaseResponse> getFollowingPage(@Body aa body);

    @o(a = "/api/FollowingManage/Following/GetFollowingProgramList")
    i_2<BaseResponse> getProgramList(@Body aa body);

    @o(a = "/api/FollowingManage/Following/GetFollowingProgramProgressList")
    i_2<BaseResponse> getProgramProgressList(@Body aa body);

    @o(a = "/api/FollowingManage/Following/GetFollowingSuggestList")
    i_2<BaseResponse> getSuggestList(@Body aa body);

    @o(a = "/api/FollowingManage/Following/SaveFollowingSuggestAdd")
    i_2<BaseResponse> saveSuggestAdd(@Body aa body);

    @o(a = "/api/FollowingManage/Following/SaveFollowingSuggestEdit")
    i_2<BaseResponse> saveSuggestEdit(@Body aa body);
}
