/*
 * Declares the multipart upload endpoint that ImageUploadClient calls; the caller supplies the
 * complete form part, headers and body included.
 */
package app.api;

import com.zenvotia.module.common.model.BaseModel;
import com.fendetor.aixinchou.model.ImgUpload;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 文件上传的接口
 */
public interface ImageUploadService {

    @Multipart
    @POST("/api/cfm/upload")
    Observable<Response<BaseModel<ImgUpload>>> uploadImage(@Part MultipartBody.Part part);

}
