/*
 * Wraps ResumptionApi behind one shared instance. Each fetch method builds the request body from
 * its RequestBuilder, calls an endpoint through the inherited fetch(ResumptionApi.class) and
 * flatMaps the BaseResponse through TypeResponseMapper with a Gson TypeToken of the target type.
 * The TypeToken keeps generic arguments such as List<ResumptionArchivesGroup> or
 * Pager<ArchivesActItem> that a plain Class cannot carry. Callers hand the returned Observables to
 * their http helpers, as AssessmentDetailActivity and AssessmentDocActivity do.
 */
package lib.hz.com.module.resumption.data;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.data.BaseRepository;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import lib.hz.com.module.resumption.bean.ArchivesActItem;
import lib.hz.com.module.resumption.bean.ArchivesProposalItem;
import lib.hz.com.module.resumption.bean.AssessDetailDesc;
import lib.hz.com.module.resumption.bean.AssessmentCharts;
import lib.hz.com.module.resumption.bean.AssessmentDetail;
import lib.hz.com.module.resumption.bean.AssessmentItem;
import lib.hz.com.module.resumption.bean.ResumptionArchivesGroup;
import lib.hz.com.module.resumption.bean.ResumptionArchivesTermYear;
import lib.hz.com.module.resumption.bean.ResumptionDeputy;

public class ResumptionRepository extends BaseRepository {
    /**
     * Null until the first getInstance call.
     */
    private static ResumptionRepository instance = null;

    private ResumptionRepository() {

    }

    /**
     * Creates the repository on the first call and returns that same object afterwards.
     */
    public static ResumptionRepository getInstance() {
        if (instance == null) {
            instance = new ResumptionRepository();
        }
        return instance;
    }

    public Observable<List<ResumptionArchivesGroup>> fetchResumptionList(RequestBuilder builder) {
        return fetch(ResumptionApi.class)
                .getResumptionList(builder.buildBody())
                .flatMap(new TypeResponseMapper<List<ResumptionArchivesGroup>>(new TypeToken<List<ResumptionArchivesGroup>>() {
                }))
                .flatMap((Function<List<ResumptionArchivesGroup>, ObservableSource<? extends List<ResumptionArchivesGroup>>>) response -> Observable.fromIterable(response)
                        .map(p -> {
                            p.setSubItems(p.getResumptionList());
                            return p;
                        })
                        .toList()
                        .toObservable());
    }

    /**
     * Despite the name, this calls getResumptionDeputyList; getDeputyList backs
     * fetchAssessmentItems instead.
     */
    public Observable<List<ResumptionDeputy>> fetchDeputyList(RequestBuilder builder) {
        return fetch(ResumptionApi.class)
                .getResumptionDeputyList(builder.buildBody())
                .flatMap(new TypeResponseMapper<List<ResumptionDeputy>>(new TypeToken<List<ResumptionDeputy>>() {
                }));
    }

    public Observable<List<ResumptionArchivesTermYear>> fetchMoreYearList(RequestBuilder builder) {
        return fetch(ResumptionApi.class)
                .getMoreYearList(builder.buildBody())
                .flatMap(new TypeResponseMapper<List<ResumptionArchivesTermYear>>(new TypeToken<List<ResumptionArchivesTermYear>>() {
                }));
    }

    /**
     * Activity records come from the GetActivityDetail endpoint, decoded as a Pager of
     * ArchivesActItem.
     */
    public Observable<Pager<ArchivesActItem>> fetchActivityList(RequestBuilder builder) {
        return fetch(ResumptionApi.class)
                .getActivityDetail(builder.buildBody())
                .flatMap(new TypeResponseMapper<Pager<ArchivesActItem>>(new TypeToken<Pager<ArchivesActItem>>() {
                }));
    }

    public Observable<Pager<ArchivesProposalItem>> fetchProposalList(RequestBuilder builder) {
        return fetch(ResumptionApi.class)
                .getProposalDetail(builder.buildBody())
                .flatMap(new TypeResponseMapper<Pager<ArchivesProposalItem>>(new TypeToken<Pager<ArchivesProposalItem>>() {
                }));
    }

    public Observable<List<AssessmentItem>> fetchAssessmentItems(RequestBuilder builder) {
        return fetch(ResumptionApi.class)
                .getDeputyList(builder.buildBody())
                .flatMap(new TypeResponseMapper<List<AssessmentItem>>(new TypeToken<List<AssessmentItem>>() {
                }));
    }


    /**
     * Chart data comes from the _JS variant of the deputy list endpoint.
     */
    public Observable<AssessmentCharts> fetchAssessmentCharts(RequestBuilder builder) {
        return fetch(ResumptionApi.class)
                .getDeputyListJs(builder.buildBody())
                .flatMap(new TypeResponseMapper<AssessmentCharts>(new TypeToken<AssessmentCharts>() {
                }));
    }

    /**
     * The reply decodes to a plain String path; AssessmentDocActivity treats an empty one as no
     * document.
     */
    public Observable<String> fetchEstimateFilePath(RequestBuilder builder) {
        return fetch(ResumptionApi.class)
                .getEstimateFilePath(builder.buildBody())
                .flatMap(new TypeResponseMapper<String>(new TypeToken<String>() {
                }));
    }

    /**
     * AssessmentDetailActivity calls this with an empty data string.
     */
    public Observable<AssessmentDetail> fetchAssessmentDetail(RequestBuilder builder) {
        return fetch(ResumptionApi.class)
                .getEstimateItemDetail(builder.buildBody())
                .flatMap(new TypeResponseMapper<AssessmentDetail>(new TypeToken<AssessmentDetail>() {
                }));
    }

    /**
     * AssessmentDetailActivity sends the owner, rule and deputy item ids in the body.
     */
    public Observable<AssessDetailDesc> fetchAssessmentDetailDesc(RequestBuilder builder) {
        return fetch(ResumptionApi.class)
                .getEstimateItemDetailDesc(builder.buildBody())
                .flatMap(new TypeResponseMapper<AssessDetailDesc>(new TypeToken<AssessDetailDesc>() {
                }));
    }
}
