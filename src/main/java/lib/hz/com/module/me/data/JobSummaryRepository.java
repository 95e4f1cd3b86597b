/*
 * Gives one shared object that wraps the JobSummaryService calls for work summaries, deputy
 * details, the deputy QR code and password change. Each method turns its RequestBuilder into a
 * request body, calls the matching POST endpoint on the service from fetch, and flatMaps the
 * BaseResponse through a mapper. Typed results use TypeResponseMapper with a TypeToken; save and
 * delete use BooleanResponseMapper. The methods only build the Observable, and callers subscribe
 * to it themselves.
 */
package lib.hz.com.module.me.data;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.data.BaseRepository;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.response.BooleanResponseMapper;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;

import io.reactivex.Observable;

import lib.hz.com.module.me.bean.DeputyDetailWithContact;
import lib.hz.com.module.me.bean.DeputyInfo;
import lib.hz.com.module.me.bean.JobSummaryBean;
import lib.hz.com.module.me.bean.JobSummaryDetailBean;
import lib.hz.com.module.me.bean.QRCodeInfo;

public class JobSummaryRepository extends BaseRepository {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static JobSummaryRepository instance;

    private JobSummaryRepository(){

    }

    /**
     * Both branches end by returning the same field; the first call creates it.
     */
    public static JobSummaryRepository getInstance() {
        if (instance == null) {
            instance = new JobSummaryRepository();
        }else {
            return instance;
        }
        return instance;
    }

    public Observable<String> changePassword(RequestBuilder params) {


        return fetch(JobSummaryService.class).changePassword(params.buildBody())
                .flatMap(new TypeResponseMapper<String>(new TypeToken<String>() {
                }));
    }


    public Observable<Pager<JobSummaryBean>> getWorkSummaryPage(RequestBuilder params){
        // The anonymous TypeToken subclass keeps the full generic type, here
        // Pager<JobSummaryBean>, which Gson needs and which erasure would otherwise lose.
        return fetch(JobSummaryService.class).getWorkSummaryPage(params.buildBody())
                .flatMap(new TypeResponseMapper<Pager<JobSummaryBean>>(new TypeToken<Pager<JobSummaryBean>>() {
                }));
    }

    public Observable<JobSummaryDetailBean> getWorkSummaryDetail(RequestBuilder params){
        return fetch(JobSummaryService.class).getWorkSummaryDetail(params.buildBody())
                .flatMap(new TypeResponseMapper<JobSummaryDetailBean>(new TypeToken<JobSummaryDetailBean>() {
                }));
    }

    public Observable<Boolean> saveWorkSummary(RequestBuilder params){
        // Save and delete both reduce the response to a Boolean instead of a typed payload.
        return fetch(JobSummaryService.class).saveWorkSummary(params.buildBody())
                .flatMap(new BooleanResponseMapper());
    }

    public Observable<Boolean> deleteWorkSummary(RequestBuilder params){
        return fetch(JobSummaryService.class).deleteWorkSummary(params.buildBody())
                .flatMap(new BooleanResponseMapper());
    }

    public Observable<DeputyInfo> getDeputyDetail(RequestBuilder params){
        return fetch(JobSummaryService.class).getDeputyDetail(params.buildBody())
                .flatMap(new TypeResponseMapper<DeputyInfo>(new TypeToken<DeputyInfo>() {
                }));
    }

    public Observable<DeputyDetailWithContact> getSearchDeputyDetail(RequestBuilder params){
        return fetch(JobSummaryService.class).getSearchDeputyDetail(params.buildBody())
                .flatMap(new TypeResponseMapper<DeputyDetailWithContact>(new TypeToken<DeputyDetailWithContact>() {
                }));
    }

    public Observable<QRCodeInfo> getDeputyQRCodeInfo(RequestBuilder params){
        return fetch(JobSummaryService.class).getDeputyQRCodeInfo(params.buildBody())
                .flatMap(new TypeResponseMapper<QRCodeInfo>(new TypeToken<QRCodeInfo>() {
                }));
    }
}
