/*
 * Uploads local files to Tencent COS, routing each upload type to its own bucket, key prefix,
 * region and credential provider. A lazily created singleton holds one TransferManager and one
 * CosCredentialProvider per type. initProviders builds all of them and has to run before upload,
 * which reads those fields. upload picks the set for the given type, attaches a listener bound to
 * that type's provider for progress, result and state, and starts the transfer. The outcome
 * reaches the caller's ResultCallback through that listener.
 */
package app.cos.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import app.cos.CosUploadListener;
import app.cos.CosUrlRewriteListener;
import app.navigation.ResultCallback;
import app.flag.GlobalFlag;
import app.util3.AppContext;

import java.util.Map;

public class CosUploader {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static CosUploader instance;

    /**
     * Each manager below is paired with the provider of the same type, and initProviders builds
     * each pair together.
     */
    private TransferManager audioTransferManager;
    private CosCredentialProvider audioProvider;
    private TransferManager imageTransferManager;
    private CosCredentialProvider imageProvider;

    private TransferManager raiserImgTransferManager;
    private CosCredentialProvider raiserImgProvider;

    private TransferManager videoTransferManager;
    private CosCredentialProvider videoProvider;

    private TransferManager imageSdbaoTransferManager;
    private CosCredentialProvider imageSdbaoProvider;

    private TransferManager doctorAudioTransferManager;
    private CosCredentialProvider doctorAudioProvider;
    private TransferManager agentPrivateTransferManager;
    private CosCredentialProvider agentPrivateProvider;


    public static CosUploader getInstance() {
        // The first null check avoids locking once the instance exists. The second, under the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (CosUploader.class) {
                if (instance == null) {
                    instance = new CosUploader();
                }
            }
        }
        return instance;
    }
    /**
     * Every service is built with HTTPS enabled. Its debug logging follows GlobalFlag.enabled.
     */
    private TransferManager createTransferManager(String region, CosCredentialProvider provider) {
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .setDebuggable(GlobalFlag.enabled)
                .isHttps(true)
                .builder();

        // Each service gets the provider passed in, so requests of one type are signed with that
        // type's temporary credentials.
        CosXmlService cosXmlService = new CosXmlService(AppContext.getContext(), serviceConfig, provider);

        // Every manager uses the default transfer settings.
        TransferConfig transferConfig = new TransferConfig.Builder().build();

        return new TransferManager(cosXmlService, transferConfig);
    }
    /**
     * Builds fresh providers and managers on each call. The region fields it reads are set by
     * their initializers during construction, even though they are declared further down.
     */
    public void initProviders() {
        audioProvider = new CosCredentialProvider("audio");
        audioTransferManager = createTransferManager(audioRegion, audioProvider);

        raiserImgProvider = new CosCredentialProvider("raiserImg");
        raiserImgTransferManager = createTransferManager(raiserImgRegion, raiserImgProvider);

        imageProvider = new CosCredentialProvider("image");
        imageTransferManager = createTransferManager(imageRegion, imageProvider);

        videoProvider = new CosCredentialProvider("video");
        videoTransferManager = createTransferManager(videoRegion, videoProvider);

        imageSdbaoProvider = new CosCredentialProvider("image-sdbao");
        imageSdbaoTransferManager = createTransferManager(sdbaoRegion, imageSdbaoProvider);

        // The doctor-audio type uses the sdbao private region here and, in upload, the sdbao
        // private bucket.
        doctorAudioProvider = new CosCredentialProvider("doctor-audio");
        doctorAudioTransferManager = createTransferManager(sdbaoPrivateRegion, doctorAudioProvider);

        agentPrivateProvider = new CosCredentialProvider("agent_private");
        agentPrivateTransferManager = createTransferManager(agentPrivateRegion, agentPrivateProvider);

    }

    /**
     * type must equal one of the seven branch values, because no default bucket, manager or
     * listener is set. "raiserImg" is matched case-sensitively, while the other types ignore case.
     */
    public void upload(String localyPath, String fileName, String type, ResultCallback<Map<String, String>> callback) {
        String bucket = null;
        TransferManager transferManager = null;
        String path = null;
        CosUploadListener cosUploadListener = null;


        if ( "image".equalsIgnoreCase(type)) {
            path =  imagePath;
            bucket = imageBucket;
            transferManager = imageTransferManager;
            cosUploadListener = new CosUploadListener(imageProvider);
        }else if ( "raiserImg".equals(type)) {
            path =  raiserImgPath;
            bucket = raiserImgBucket;
            transferManager = raiserImgTransferManager;
            // The only type that gets a CosUrlRewriteListener instead of the plain
            // CosUploadListener.
            cosUploadListener = new CosUrlRewriteListener(raiserImgProvider);
        }else if ( "video".equalsIgnoreCase(type)) {
            path =  videoPath;
            bucket = videoBucket;
            transferManager = videoTransferManager;
            cosUploadListener = new CosUploadListener(videoProvider);
        }else if ( "audio".equalsIgnoreCase(type)) {
            path =  audioPath;
            bucket = audioBucket;
            transferManager = audioTransferManager;
            cosUploadListener = new CosUploadListener(audioProvider);
        }else if ( "image-sdbao".equalsIgnoreCase(type)) {
            path =  sdbaoPath;
            bucket = sdbaoBucket;
            transferManager = imageSdbaoTransferManager;
            cosUploadListener = new CosUploadListener(imageSdbaoProvider);
        } else if ("doctor-audio".equalsIgnoreCase(type)) {
            path =  doctorAudioPath;
            bucket = sdbaoPrivateBucket;
            transferManager = doctorAudioTransferManager;
            cosUploadListener = new CosUploadListener(doctorAudioProvider);
        }  else if ("agent_private".equalsIgnoreCase(type)) {
            path =  agentPrivatePath;
            bucket = agentPrivateBucket;
            transferManager = agentPrivateTransferManager;
            cosUploadListener = new CosUploadListener(agentPrivateProvider);
        }

        // The listener carries the caller's callback and the local path so it can report the
        // finished upload.
        cosUploadListener.setCallback(callback)
                .setLocalPath(localyPath);

        // The object key joins prefix and name with a slash, e.g. "xjy-image" and "a.jpg" give
        // "xjy-image/a.jpg". The sdbao prefix already starts with a slash, so the same name gives
        // "/broker/jjr-image/a.jpg".
        COSXMLTask cosxmlTask = transferManager.upload(bucket, path + "/" + fileName, localyPath,null);
        //设置进度监听
        cosxmlTask.setCosXmlProgressListener(cosUploadListener);
        //设置返回结果回调
        cosxmlTask.setCosXmlResultListener(cosUploadListener);
        //设置任务状态回调, 可以查看任务过程
        cosxmlTask.setTransferStateListener(cosUploadListener);


    }

    /**
     * Each bucket, region and path group below serves one type in upload. The regions are passed
     * to createTransferManager in initProviders.
     */
    private String audioBucket = "cf-growthtool-api-APPID";
    private String audioRegion = "ap-beijing";
    private String audioPath = "xjy-record";

    private String imageBucket = "cf-growthtool-imgs-APPID";
    private String imageRegion = "ap-beijing";
    private String imagePath = "xjy-image";

    private String raiserImgBucket = "cf-images-APPID";
    private String raiserImgRegion = "ap-beijing";
    private String raiserImgPath = "xjy-image";

    private String videoBucket = "cf-growthtool-vedio-APPID";
    private String videoRegion = "ap-beijing";
    private String videoPath = "xjy-video";

    private String sdbaoBucket = "sdbao-APPID";
    private String sdbaoRegion = "ap-beijing";
    private String sdbaoPath = "/broker/jjr-image";


    /**
     * Used by the "doctor-audio" type, whose key prefix is doctorAudioPath.
     */
    private String sdbaoPrivateBucket = "clinic-private-APPID";
    private String sdbaoPrivateRegion = "ap-beijing";
    private String doctorAudioPath = "tmp";

    /**
     * Used by the "agent_private" type. Like sdbaoPath, its prefix starts with a slash.
     */
    private String agentPrivateBucket = "sdbao-private-APPID";
    private String agentPrivateRegion = "ap-beijing";
    private String agentPrivatePath = "/broker/policy/images-test";
}
