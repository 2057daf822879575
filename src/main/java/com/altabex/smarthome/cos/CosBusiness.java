/*
 * Uploads a local file as a multipart part named "file" and reports back only through the event
 * bus. upload returns at once, and the request runs through RxUtil's async transformer. The
 * server's url goes out as status 1; a server error code or a stream error goes out as -1.
 */
package com.altabex.smarthome.cos;

import com.altabex.comomlib.net.RetrofitManager1;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.ResponseData;
import com.altabex.smarthome.bean.event.UploadResult;
import com.altabex.smarthome.utils.EventBusUtil;

import java.io.File;
import java.net.URLConnection;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Uploads files to the server's file store. The outcome is posted as event 1000 with an
 * UploadResult: status 1 and the file's URL, or -1 on failure.
 */
public class CosBusiness {
    private static final int EVENT_UPLOAD = 1000;
    private static CosBusiness instance;

    interface FileService {
        @Multipart
        @POST("file/upload")
        Observable<ResponseData<String>> upload(@Part MultipartBody.Part file);
    }

    /**
     * Synchronized, so concurrent first calls create only one instance; the object holds no state
     * of its own.
     */
    public static synchronized CosBusiness getInstance() {
        if (instance == null) {
            instance = new CosBusiness();
        }
        return instance;
    }

    public void upload(String path) {
        File file = new File(path);
        // guessContentTypeFromName returns null for an extension it does not know, such as
        // "log.xyz", and such a file is sent as application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        // The file is read only when the request body is written, so a missing path surfaces later
        // as a stream error.
        RequestBody body = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
        // getApiService sets the current base URL that the file service is built on.
        App.getApiService();
        RetrofitManager1.create(FileService.class)
                .upload(MultipartBody.Part.createFormData("file", file.getName(), body))
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<String>() {
                    @Override
                    public void onSuccess(String url) {
                        // url is the string the envelope carried in its data field.
                        EventBusUtil.post(EVENT_UPLOAD, new UploadResult(1, url));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        EventBusUtil.post(EVENT_UPLOAD, new UploadResult(-1, null));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network and parsing errors end here with the same result as a server
                        // failure, so listeners cannot tell the two apart.
                        EventBusUtil.post(EVENT_UPLOAD, new UploadResult(-1, null));
                    }
                });
    }
}
