package com.syneren.module.work.api;

import com.syneren.lib.common.data.http.response.BaseResponse;

import io.reactivex.i_2;

import okhttp3.aa;

import retrofit2.b.a_2;
import retrofit2.b.o;

public interface AttendanceApi {
  /**
   * Posts the already-built request body to the attendance sign check endpoint.
   */
  @o(a = "/api/ActivityManage/ActivityAttendance/CheckAttendenceSign")
  i_2<BaseResponse> checkSign(@a_2 aa body);
}
