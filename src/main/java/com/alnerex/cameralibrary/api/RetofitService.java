/*
 * Retrofit endpoints that add or delete a device by serial number, each sent as a form-encoded
 * POST that yields an RxJava Observable of the wrapped server reply.
 */
package com.alnerex.cameralibrary.api;

import com.alnerex.cameralibrary.bean.BaseDataBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RetofitService {
    /**
     * Path prefix joined to both endpoint paths below.
     */
    String SERVICE_COMMON_SECURITY = "/user/user-server/api";

    @FormUrlEncoded
    @POST(SERVICE_COMMON_SECURITY + "/ys7/device/add")
    Observable<BaseDataBean<String>> addDevice(@Field("deviceSerial") String deviceSerial,@Field("validateCode") String validateCode);
    @FormUrlEncoded
    @POST(SERVICE_COMMON_SECURITY + "/ys7/device/delete")
    Observable<BaseDataBean<String>>  deleteDevice(@Field("deviceSerial") String deviceSerial);
}
