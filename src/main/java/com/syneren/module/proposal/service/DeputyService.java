/*
 * Wraps the ProposalApi calls as RxJava streams for the proposal module. Each method builds a
 * request body from the given RequestBuilder, posts it through the ProposalApi proxy that the
 * inherited fetch returns, and flattens the BaseResponse into a typed value. A TypeResponseMapper
 * does that flattening for reads, and a BooleanResponseMapper does it for most saves.
 * getProposalProcess adds a further step that filters the returned steps and converts them for a
 * step view. Callers share one lazily created instance through getInstance.
 */
package com.syneren.module.proposal.service;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.bean.DocBean;
import com.syneren.lib.common.bean.KeyValue;
import com.syneren.lib.common.data.BaseRepository;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.response.BooleanResponseMapper;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;
import com.syneren.module.proposal.bean.ConferInfo;
import com.syneren.module.proposal.bean.DealProgressInfo;
import com.syneren.module.proposal.bean.DeputyEvaluate;
import com.syneren.module.proposal.bean.DeputyInfo;
import com.syneren.module.proposal.bean.EvaluationInfo;
import com.syneren.module.proposal.bean.FaceToFaceEvaluate;
import com.syneren.module.proposal.bean.MeetBean;
import com.syneren.module.proposal.bean.ProposalBaseInfo;
import com.syneren.module.proposal.bean.ProposalHostInfo;
import com.syneren.module.proposal.bean.ProposalItem;
import com.syneren.module.proposal.bean.ProposalProcessBean;
import com.syneren.module.proposal.bean.Signature;

import com.hz.widget.bean.StepBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * @descriptionn 提案服务
 */
public class DeputyService extends BaseRepository {
    /**
     * Holds the shared instance, which is created on the first getInstance call; the private
     * constructor leaves getInstance as the only way to obtain one.
     */
    private static DeputyService instance;

    private DeputyService() {

    }

    public static DeputyService getInstance() {
        if (instance == null) {
            instance = new DeputyService();
        }
        return instance;
    }

    /**
     * buildBody runs as soon as this method is called, while the POST goes out when the returned
     * Observable is subscribed. The anonymous TypeToken subclass keeps the full generic type
     * Pager<ProposalItem>, which a class literal would lose, so TypeResponseMapper can parse the
     * response data into it.
     */
    public Observable<Pager<ProposalItem>> getProposalList(RequestBuilder requestBuilder) {
        return fetch(ProposalApi.class).getProposalPage(requestBuilder.buildBody())
                .flatMap(new TypeResponseMapper<>(new TypeToken<Pager<ProposalItem>>() {
                }));
    }

    /**
     * Posts to GetProposalDetailForBase and yields one ProposalBaseInfo object rather than a page
     * or list.
     */
    public Observable<ProposalBaseInfo> getProposalBaseInfo(RequestBuilder requestBuilder) {
        return fetch(ProposalApi.class).getProposalDetailForBase(requestBuilder.buildBody())
                .flatMap(new TypeResponseMapper<>(new TypeToken<ProposalBaseInfo>() {
                }));
    }

    /**
     * Posts to GetProposalDetailForCase; the case details arrive as a plain list of
     * ProposalHostInfo, not as a page.
     */
    public Observable<List<ProposalHostInfo>> getHostInfoList(RequestBuilder requestBuilder) {
        return fetch(ProposalApi.class).getProposalDetailForCase(requestBuilder.buildBody())
                .flatMap(new TypeResponseMapper<>(new TypeToken<List<ProposalHostInfo>>() {
                }));
    }

    /**
     * Posts to GetProposalDetailForLast and parses the data as a list of EvaluationInfo.
     */
    public Observable<List<EvaluationInfo>> getEvaluateResult(RequestBuilder requestBuilder) {
        return fetch(ProposalApi.class).getProposalDetailForLast(requestBuilder.buildBody())
                .flatMap(new TypeResponseMapper<>(new TypeToken<List<EvaluationInfo>>() {
                }));
    }

    /**
     * Paged like getProposalList: the data is read as a Pager that wraps DealProgressInfo items.
     */
    public Observable<Pager<DealProgressInfo>> getDealProgressList(RequestBuilder requestBuilder) {
        return fetch(ProposalApi.class)
                .getProposalSituationPage(requestBuilder.buildBody())
                .flatMap(new TypeResponseMapper<>(
                        new TypeToken<Pager<DealProgressInfo>>() {
                        }));
    }

    /**
     * Reads the face-to-face page from GetProposalFaceToFacePage as a Pager of ConferInfo.
     */
    public Observable<Pager<ConferInfo>> getConferInfoList(RequestBuilder requestBuilder) {
        return fetch(ProposalApi.class)
                .getProposalFaceToFacePage(requestBuilder.buildBody())
                .flatMap(new TypeResponseMapper<>(new TypeToken<Pager<ConferInfo>>() {
                }));
    }

    /**
     * Electronic and paper signatures come from separate endpoints and parse into different types:
     * Signature here, and DocBean in getPaperSignatureList.
     */
    public Observable<List<Signature>> getSignatureList(RequestBuilder requestBuilder) {
        return fetch(ProposalApi.class)
                .getSignatureUrlList(requestBuilder.buildBody())
                .flatMap(new TypeResponseMapper<>(
                        new TypeToken<List<Signature>>() {
                        }));
    }

    public Observable<List<DocBean>> getPaperSignatureList(RequestBuilder requestBuilder) {
        return fetch(ProposalApi.class)
                .getPaperSignatureUrlList(requestBuilder.buildBody())
                .flatMap(new TypeResponseMapper<>(
                        new TypeToken<List<DocBean>>() {
                        }));
    }

    /**
     * Reads a single DeputyInfo from the /Api/DeputyManage endpoint.
     */
    public Observable<DeputyInfo> getDeputyInfo(RequestBuilder requestBuilder) {
        return fetch(ProposalApi.class)
                .getDeputyInfoModel(requestBuilder.buildBody())
                .flatMap(new TypeResponseMapper<>(
                        new TypeToken<DeputyInfo>() {
                        }));
    }

    /**
     * getTermList, getTermMeetingList, getProposalStatusList and getProposalTypes all parse to
     * List<KeyValue>, the same item type that SingleSelectActivity lists.
     */
    public Observable<List<KeyValue>> getTermList(RequestBuilder requestBuilder) {
        return fetch(ProposalApi.class)
                .getTermList(requestBuilder.buildBody())
                .flatMap(new TypeResponseMapper<>(
                        new TypeToken<List<KeyValue>>() {
                        }));
    }

    public Observable<List<KeyValue>> getTermMeetingList(RequestBuilder requestBuilder) {
        return fetch(ProposalApi.class)
                .getTermMeetingList(requestBuilder.buildBody())
                .flatMap(new TypeResponseMapper<>(
                        new TypeToken<List<KeyValue>>() {
                        }));
    }

    public Observable<List<KeyValue>> getProposalStatusList(RequestBuilder requestBuilder) {
        return fetch(ProposalApi.class)
                .getProposalStatusList(requestBuilder.buildBody())
                .flatMap(new TypeResponseMapper<>(
                        new TypeToken<List<KeyValue>>() {
                        }));
    }

    /**
     * Reads the deputy evaluation entries; saveDeputyEvaluate below sends a filled-in evaluation
     * back.
     */
    public Observable<List<DeputyEvaluate>> getDeputyEvaluates(RequestBuilder requestBuilder) {
        return fetch(ProposalApi.class)
                .getEvaluationList(requestBuilder.buildBody())
                .flatMap(new TypeResponseMapper<>(
                        new TypeToken<List<DeputyEvaluate>>() {
                        }));
    }

    /**
     * BooleanResponseMapper turns the response into a single Boolean instead of parsing a typed
     * payload; saveFaceEvaluate and saveProposal use the same mapping.
     */
    public Observable<Boolean> saveDeputyEvaluate(RequestBuilder requestBuilder) {
        return fetch(ProposalApi.class)
                .saveDeputyEvaluate(requestBuilder.buildBody())
                .flatMap(new BooleanResponseMapper());
    }

    /**
     * Face-to-face evaluations come as a plain list, unlike the paged ConferInfo list from
     * getConferInfoList.
     */
    public Observable<List<FaceToFaceEvaluate>> getFaceToFaceEvaluates(RequestBuilder requestBuilder) {
        return fetch(ProposalApi.class)
                .getFaceToFaceList(requestBuilder.buildBody())
                .flatMap(new TypeResponseMapper<>(
                        new TypeToken<List<FaceToFaceEvaluate>>() {
                        }));
    }

    public Observable<Boolean> saveFaceEvaluate(RequestBuilder requestBuilder) {
        return fetch(ProposalApi.class)
                .saveFaceEvaluate(requestBuilder.buildBody())
                .flatMap(new BooleanResponseMapper());
    }

    /**
     * Unlike the other saves, the result is parsed as a String through TypeResponseMapper rather
     * than mapped to a Boolean.
     */
    public Observable<String> saveSigner(RequestBuilder requestBuilder) {
        return fetch(ProposalApi.class)
                .saveSigner(requestBuilder.buildBody())
                .flatMap(new TypeResponseMapper<>(
                        new TypeToken<String>() {
                        }));
    }

    // Keeps only steps whose status is set and maps each to a step marked 1 (passed) or -1
    public Observable<List<StepBean>> getProposalProcess(RequestBuilder requestBuilder) {
        // The first flatMap yields the raw step list; the second turns that whole list into a new
        // list of StepBean values, emitted once.
        return fetch(ProposalApi.class)
                .getProposalProcess(requestBuilder.buildBody())
                .flatMap(new TypeResponseMapper<>(
                        new TypeToken<List<ProposalProcessBean>>() {
                        }))
                .flatMap((Function<List<ProposalProcessBean>, ObservableSource<List<StepBean>>>) t -> {
                    // Example: A (status true, pass true), B (status false) and C (status true,
                    // pass false) become [A with 1, C with -1]. Order is kept, and an input where
                    // no step has its status set yields an empty list rather than no emission.
                    return Observable.fromIterable(t)
                            .filter((ProposalProcessBean data) -> data.isStatus())
                            .map((ProposalProcessBean data) -> new StepBean(data.getDisplayName(), data.isPass() ? 1 : -1))
                            .toList()
                            .toObservable();
                });
    }

    /**
     * Reads one MeetBean from GetMeetTypeModel.
     */
    public Observable<MeetBean> getMeet(RequestBuilder requestBuilder) {
        return fetch(ProposalApi.class)
                .getMeetTypeModel(requestBuilder.buildBody())
                .flatMap(new TypeResponseMapper<>(
                        new TypeToken<MeetBean>() {
                        }));
    }

    public Observable<List<KeyValue>> getProposalTypes(RequestBuilder requestBuilder) {
        return fetch(ProposalApi.class)
                .getProposalTypeDrop(requestBuilder.buildBody())
                .flatMap(new TypeResponseMapper<>(
                        new TypeToken<List<KeyValue>>() {
                        }));
    }


    /**
     * Posts the proposal form held in the RequestBuilder and reports the outcome as a Boolean.
     */
    public Observable<Boolean> saveProposal(RequestBuilder requestBuilder) {
        return fetch(ProposalApi.class)
                .saveProposal(requestBuilder.buildBody())
                .flatMap(new BooleanResponseMapper());
    }
}
