package com.syneren.module.proposal.service;

import io.reactivex.i_2;

import okhttp3.aa;

import retrofit2.b.o;

import com.syneren.lib.common.data.http.response.BaseResponse;

/**
 * Every call sends the caller's built body to a fixed server path and returns the raw
 * BaseResponse. DeputyService maps it to typed results.
 */
public interface ProposalApi {

    @o(a = "/Api/ProposalManage/Proposal/GetProposalPage")
    i_2<BaseResponse> getProposalPage(@retrofit2.b.a_2 aa body);

    @o(a = "/Api/ProposalManage/Proposal/GetProposalDetailForBase")
    i_2<BaseResponse> getProposalDetailForBase(@retrofit2.b.a_2 aa body);

    @o(a = "/Api/ProposalManage/Proposal/GetProposalDetailForCase")
    i_2<BaseResponse> getProposalDetailForCase(@retrofit2.b.a_2 aa body);

    /**
     * Used by DeputyService.getEvaluationList. The method named getEvaluationList here backs
     * getDeputyEvaluates instead.
     */
    @o(a = "/Api/ProposalManage/Proposal/GetProposalDetailForLast")
    i_2<BaseResponse> getProposalDetailForLast(@retrofit2.b.a_2 aa body);

    @o(a = "/Api/Proposal/GetProposalSituationPage")
    i_2<BaseResponse> getProposalSituationPage(@retrofit2.b.a_2 aa body);

    @o(a = "/Api/Proposal/GetProposalFaceToFacePage")
    i_2<BaseResponse> getProposalFaceToFacePage(@retrofit2.b.a_2 aa body);

    @o(a = "/Api/Proposal/GetSignatureUrlList")
    i_2<BaseResponse> getSignatureUrlList(@retrofit2.b.a_2 aa body);

    @o(a = "/Api/Proposal/GetPaperSignatureUrlList")
    i_2<BaseResponse> getPaperSignatureUrlList(@retrofit2.b.a_2 aa body);

    @o(a = "/Api/DeputyManage/DeputyInfo/GetInfoModel")
    i_2<BaseResponse> getDeputyInfoModel(@retrofit2.b.a_2 aa body);

    /**
     * Paths mix "/Api" and "/api" prefixes. Keep each exactly as written, since the path is sent
     * as given.
     */
    @o(a = "/api/AggrToDo/FaceToFaceList")
    i_2<BaseResponse> getFaceToFaceList(@retrofit2.b.a_2 aa body);

    @o(a = "/api/AggrToDo/SaveFaceEvaluate")
    i_2<BaseResponse> saveFaceEvaluate(@retrofit2.b.a_2 aa body);

    @o(a = "/api/AggrToDo/EvaluationList")
    i_2<BaseResponse> getEvaluationList(@retrofit2.b.a_2 aa body);

    @o(a = "/api/AggrToDo/SaveDeputyEvaluate")
    i_2<BaseResponse> saveDeputyEvaluate(@retrofit2.b.a_2 aa body);

    @o(a = "/Api/DropDown/GetTermList")
    i_2<BaseResponse> getTermList(@retrofit2.b.a_2 aa body);

    @o(a = "/Api/DropDown/GetTermMeetingList")
    i_2<BaseResponse> getTermMeetingList(@retrofit2.b.a_2 aa body);

    @o(a = "/Api/DropDown/GetProposalStatusList")
    i_2<BaseResponse> getProposalStatusList(@retrofit2.b.a_2 aa body);

    @o(a = "/api/AggrToDo/SaveSigner")
    i_2<BaseResponse> saveSigner(@retrofit2.b.a_2 aa body);

    @o(a = "/Api/Proposal/GetProposalProcess")
    i_2<BaseResponse> getProposalProcess(@retrofit2.b.a_2 aa body);
    @o(a = "/api/ProposalManage/Proposal/GetMeetTypeModel")
    i_2<BaseResponse> getMeetTypeModel(@retrofit2.b.a_2 aa requestBody);
    @o(a = "/api/ProposalManage/Proposal/GetProposalTypeDrop")
    i_2<BaseResponse> getProposalTypeDrop(@retrofit2.b.a_2 aa requestBody);
    @o(a = "/api/ProposalManage/Proposal/SaveProposal")
    i_2<BaseResponse> saveProposal(@retrofit2.b.a_2 aa requestBody);
}
