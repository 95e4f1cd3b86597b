/*
 * Runs the attendance sign check through a Retrofit-created AttendanceApi and turns each base
 * response into a String payload via ObjectResponseMapper.
 */
package com.syneren.module.work.api.source;

import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.RetrofitService;
import com.syneren.lib.common.data.http.response.ObjectResponseMapper;
import com.syneren.module.work.api.AttendanceApi;

import io.reactivex.Observable;

public class CheckAttendanceSignSource extends RetrofitService<String> {

  @Override
  public Observable<String> load(RequestBuilder requestBuilder) {
    // The request body is built from the builder, so callers must set all parameters on it before
    // calling load.
    return create(AttendanceApi.class)
        .checkSign(requestBuilder.buildBody()).flatMap(new ObjectResponseMapper(String.class));
  }
}
