/*
 * Declares the module's HTTP endpoints for Retrofit. Each method POSTs its RequestBody to a fixed
 * path and returns an Observable of the untyped BaseResponse, which DeputyService converts into
 * typed values. Every path starts with a slash, so Retrofit resolves it against the host of the
 * base URL and ignores any path segments the base URL carries.
 */
package com.syneren.module.proposal.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.POST;

import com.syneren.lib.common.data.http.response.BaseResponse;

public interface ProposalApi {

    /**
     * The proposal list and the three detail sections (base, case, last) share the
     * /Api/ProposalManage/Proposal prefix.
     */
    @POST("/Api/ProposalManage/Proposal/GetProposalPage")
    Observable<BaseResponse> getProposalPage(@retrofit2.http.Body RequestBody body);

    @POST("/Api/ProposalManage/Proposal/GetProposalDetailForBase")
    Observable<BaseResponse> getProposalDetailForBase(@retrofit2.http.Body RequestBody body);

    @POST("/Api/ProposalManage/Proposal/GetProposalDetailForCase")
    Observable<BaseResponse> getProposalDetailForCase(@retrofit2.http.Body RequestBody body);

    @POST("/Api/ProposalManage/Proposal/GetProposalDetailForLast")
    Observable<BaseResponse> getProposalDetailForLast(@retrofit2.http.Body RequestBody body);

    /**
     * These four use the shorter /Api/Proposal prefix and serve progress pages, face-to-face pages
     * and both kinds of signature list.
     */
    @POST("/Api/Proposal/GetProposalSituationPage")
    Observable<BaseResponse> getProposalSituationPage(@retrofit2.http.Body RequestBody body);

    @POST("/Api/Proposal/GetProposalFaceToFacePage")
    Observable<BaseResponse> getProposalFaceToFacePage(@retrofit2.http.Body RequestBody body);

    @POST("/Api/Proposal/GetSignatureUrlList")
    Observable<BaseResponse> getSignatureUrlList(@retrofit2.http.Body RequestBody body);

    @POST("/Api/Proposal/GetPaperSignatureUrlList")
    Observable<BaseResponse> getPaperSignatureUrlList(@retrofit2.http.Body RequestBody body);

    @POST("/Api/DeputyManage/DeputyInfo/GetInfoModel")
    Observable<BaseResponse> getDeputyInfoModel(@retrofit2.http.Body RequestBody body);

    /**
     * The /api/AggrToDo group pairs reads with saves (face-to-face list and save, evaluation list
     * and save) and also holds the signer save.
     */
    @POST("/api/AggrToDo/FaceToFaceList")
    Observable<BaseResponse> getFaceToFaceList(@retrofit2.http.Body RequestBody body);

    @POST("/api/AggrToDo/SaveFaceEvaluate")
    Observable<BaseResponse> saveFaceEvaluate(@retrofit2.http.Body RequestBody body);

    @POST("/api/AggrToDo/EvaluationList")
    Observable<BaseResponse> getEvaluationList(@retrofit2.http.Body RequestBody body);

    @POST("/api/AggrToDo/SaveDeputyEvaluate")
    Observable<BaseResponse> saveDeputyEvaluate(@retrofit2.http.Body RequestBody body);

    /**
     * Drop-down sources, whose data DeputyService parses as KeyValue lists.
     */
    @POST("/Api/DropDown/GetTermList")
    Observable<BaseResponse> getTermList(@retrofit2.http.Body RequestBody body);

    @POST("/Api/DropDown/GetTermMeetingList")
    Observable<BaseResponse> getTermMeetingList(@retrofit2.http.Body RequestBody body);

    @POST("/Api/DropDown/GetProposalStatusList")
    Observable<BaseResponse> getProposalStatusList(@retrofit2.http.Body RequestBody body);

    @POST("/api/AggrToDo/SaveSigner")
    Observable<BaseResponse> saveSigner(@retrofit2.http.Body RequestBody body);

    /**
     * Returns the raw process steps that DeputyService filters and maps to StepBean values.
     */
    @POST("/Api/Proposal/GetProposalProcess")
    Observable<BaseResponse> getProposalProcess(@retrofit2.http.Body RequestBody body);
    /**
     * The last three use a lowercase /api prefix on the ProposalManage path, and each path is sent
     * with the letter case written here.
     */
    @POST("/api/ProposalManage/Proposal/GetMeetTypeModel")
    Observable<BaseResponse> getMeetTypeModel(@retrofit2.http.Body RequestBody requestBody);
    @POST("/api/ProposalManage/Proposal/GetProposalTypeDrop")
    Observable<BaseResponse> getProposalTypeDrop(@retrofit2.http.Body RequestBody requestBody);
    @POST("/api/ProposalManage/Proposal/SaveProposal")
    Observable<BaseResponse> saveProposal(@retrofit2.http.Body RequestBody requestBody);
}
