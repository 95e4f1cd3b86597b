package lib.hz.com.module.tracking_supervision.api;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.data.BaseRepository;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;

import io.reactivex.i_2;

import lib.hz.com.module.tracking_supervision.bean.ProjectSupervision;
import lib.hz.com.module.tracking_supervision.bean.ProjectSupervisionDetial;
import lib.hz.com.module.tracking_supervision.bean.SupervisionProgress;
import lib.hz.com.module.tracking_supervision.bean.SupervisionSuggest;

/**
 * Shared access point to SupervisionApi. Every method builds the request body from the given
 * RequestBuilder. It then unwraps the BaseResponse into the declared result type through
 * TypeResponseMapper.
 */
public class SupervisionRepository extends BaseRepository {

    private static SupervisionRepository instance;

    private SupervisionRepository() {
    }

    /**
     * The instance is created lazily on the first call, and every later call returns that same
     * object.
     */
    public static SupervisionRepository getInstance() {
        if (instance == null) {
            instance = new SupervisionRepository();
        }
        return instance;
    }

    public i_2<String> getDocumentFilingReview(RequestBuilder builder) {
        return fetch(SupervisionApi.class)
                .getDocumentFilingReview(builder.buildBody())
                .a(new TypeResponseMapper<String>(new TypeToken<String>() {
                }));
    }

    /**
     * Each anonymous TypeToken subclass keeps its full generic argument, such as
     * Pager<ProjectSupervision>, at runtime. This lets Gson parse the payload as that type and not
     * as a raw Pager.
     */
    public i_2<Pager<ProjectSupervision>> getFollowingPage(RequestBuilder builder) {
        return fetch(SupervisionApi.class)
                .getFollowingPage(builder.buildBody())
                .a(new TypeResponseMapper<Pager<ProjectSupervision>>(new TypeToken<Pager<ProjectSupervision>>() {
                }));
    }

    public i_2<ProjectSupervisionDetial> getProgramList(RequestBuilder builder) {
        return fetch(SupervisionApi.class)
                .getProgramList(builder.buildBody())
                .a(new TypeResponseMapper<ProjectSupervisionDetial>(new TypeToken<ProjectSupervisionDetial>() {
                }));
    }

    public i_2<SupervisionProgress> getProgramProgressList(RequestBuilder builder) {
        return fetch(SupervisionApi.class)
                .getProgramProgressList(builder.buildBody())
                .a(new TypeResponseMapper<SupervisionProgress>(new TypeToken<SupervisionProgress>() {
                }));
    }

    public i_2<SupervisionSuggest> getSuggestList(RequestBuilder builder) {
        return fetch(SupervisionApi.class)
                .getSuggestList(builder.buildBody())
                .a(new TypeResponseMapper<SupervisionSuggest>(new TypeToken<SupervisionSuggest>() {
                }));
    }

    /**
     * The save calls hand back the payload as a plain String. AddSuggestActivity ignores that
     * value and only reacts to success or failure.
     */
    public i_2<String> saveSuggestAdd(RequestBuilder builder) {
        return fetch(SupervisionApi.class)
                .saveSuggestAdd(builder.buildBody())
                .a(new TypeResponseMapper<String>(new TypeToken<String>() {
                }));
    }

    public i_2<String> saveSuggestEdit(RequestBuilder builder) {
        return fetch(SupervisionApi.class)
                .saveSuggestEdit(builder.buildBody())
                .a(new TypeResponseMapper<String>(new TypeToken<String>() {
                }));
    }
}
