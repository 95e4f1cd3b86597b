/*
 * Turns SupervisionApi calls into typed streams. Each method builds the body from a RequestBuilder
 * and sends it through the API object that the base class's fetch returns. It then flatMaps the
 * raw BaseResponse through a TypeResponseMapper for the target type. Callers get the instance
 * through getInstance and pass the returned Observable to an http helper along with a
 * ResultCallback, as the activities do.
 */
package lib.hz.com.module.tracking_supervision.api;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.data.BaseRepository;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;

import io.reactivex.Observable;

import lib.hz.com.module.tracking_supervision.bean.ProjectSupervision;
import lib.hz.com.module.tracking_supervision.bean.ProjectSupervisionDetial;
import lib.hz.com.module.tracking_supervision.bean.SupervisionProgress;
import lib.hz.com.module.tracking_supervision.bean.SupervisionSuggest;

public class SupervisionRepository extends BaseRepository {

    /**
     * Created on the first getInstance call and shared after that; the class holds no other state.
     */
    private static SupervisionRepository instance;

    private SupervisionRepository() {
    }

    /**
     * The first call creates the instance; every later call returns that same object.
     */
    public static SupervisionRepository getInstance() {
        if (instance == null) {
            instance = new SupervisionRepository();
        }
        return instance;
    }

    public Observable<String> getDocumentFilingReview(RequestBuilder builder) {
        return fetch(SupervisionApi.class)
                .getDocumentFilingReview(builder.buildBody())
                .flatMap(new TypeResponseMapper<String>(new TypeToken<String>() {
                }));
    }

    public Observable<Pager<ProjectSupervision>> getFollowingPage(RequestBuilder builder) {
        return fetch(SupervisionApi.class)
                .getFollowingPage(builder.buildBody())
                .flatMap(new TypeResponseMapper<Pager<ProjectSupervision>>(new TypeToken<Pager<ProjectSupervision>>() {
                }));
    }

    public Observable<ProjectSupervisionDetial> getProgramList(RequestBuilder builder) {
        return fetch(SupervisionApi.class)
                .getProgramList(builder.buildBody())
                .flatMap(new TypeResponseMapper<ProjectSupervisionDetial>(new TypeToken<ProjectSupervisionDetial>() {
                }));
    }

    public Observable<SupervisionProgress> getProgramProgressList(RequestBuilder builder) {
        return fetch(SupervisionApi.class)
                .getProgramProgressList(builder.buildBody())
                .flatMap(new TypeResponseMapper<SupervisionProgress>(new TypeToken<SupervisionProgress>() {
                }));
    }

    public Observable<SupervisionSuggest> getSuggestList(RequestBuilder builder) {
        return fetch(SupervisionApi.class)
                .getSuggestList(builder.buildBody())
                .flatMap(new TypeResponseMapper<SupervisionSuggest>(new TypeToken<SupervisionSuggest>() {
                }));
    }

    /**
     * Save calls map the payload to String; AddSuggestActivity ignores the value and treats any
     * successful emission as saved.
     */
    public Observable<String> saveSuggestAdd(RequestBuilder builder) {
        return fetch(SupervisionApi.class)
                .saveSuggestAdd(builder.buildBody())
                .flatMap(new TypeResponseMapper<String>(new TypeToken<String>() {
                }));
    }

    public Observable<String> saveSuggestEdit(RequestBuilder builder) {
        return fetch(SupervisionApi.class)
                .saveSuggestEdit(builder.buildBody())
                .flatMap(new TypeResponseMapper<String>(new TypeToken<String>() {
                }));
    }
}
