/*
 * Stores bytes in the OSS bucket with one signed PUT per object through OkHttp. init must be given
 * the STS response before any start, because putRequest reads the key id, secret and token from
 * it. The path overloads read the whole file into memory and then go through the byte overload.
 * The request runs synchronously inside the Observable, so it runs on whatever scheduler the
 * subscriber picks, and ProgressBody reports the running byte count to the listener after each 8
 * KiB segment it writes.
 */
package com.dalrivan.write.upload;

import android.util.Base64;

import com.dalrivan.write.BuildConfig;
import com.zenlenix.net.ApiException;
import com.zenlenix.net.response.UploadParamResponse;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.Observable;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * Puts objects into the OSS bucket (BuildConfig.OSS_BUCKET at OSS_ENDPOINT), signed with the STS
 * credentials set by init. Each upload emits its object key once stored; a failure comes as an
 * ApiException whose tag is the failTag the caller passed.
 */
public class OssFileManager {
    private static final MediaType CONTENT_TYPE = MediaType.get("application/octet-stream");
    private static final int SEGMENT = 8 * 1024;

    private final OkHttpClient mClient = new OkHttpClient();
    private UploadParamResponse mParam;
    private OnOSSResultListener mListener;

    public void setOnOssResultListener(OnOSSResultListener listener) {
        mListener = listener;
    }

    public void init(UploadParamResponse param) {
        mParam = param;
    }

    public Observable<String> start(byte[] bytes, String objectKey, int failTag) {
        return Observable.create(emitter -> {
            // An exception while building the request is not an IOException, so it reaches the
            // subscriber as itself, not as an ApiException with failTag.
            Call call = mClient.newCall(putRequest(objectKey, bytes));
            // Disposing the upload (BaseUpload.cancel) stops the request under way.
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                if (response.isSuccessful()) {
                    emitter.onNext(objectKey);
                    emitter.onComplete();
                } else {
                    // tryOnError drops the error when the subscriber has already disposed, instead
                    // of passing it to the global error handler.
                    emitter.tryOnError(new ApiException("上传失败(" + response.code() + ")", failTag));
                }
            } catch (IOException e) {
                emitter.tryOnError(new ApiException(e.getMessage(), failTag));
            }
        });
    }

    public Observable<String> start(String path, String objectKey, int failTag) {
        return startFileUpload(path, objectKey, failTag);
    }

    public Observable<String> startFileUpload(String path, String objectKey, int failTag) {
        return Observable.fromCallable(() -> {
            try (BufferedSource source = Okio.buffer(Okio.source(new File(path)))) {
                return source.readByteArray();
            }
        }).flatMap(bytes -> start(bytes, objectKey, failTag));
    }

    /**
     * A PUT in the OSS header-signature form: virtual-hosted at bucket.endpoint, or path style
     * (endpoint/bucket/key) when the endpoint is an IP address or localhost.
     */
    private Request putRequest(String objectKey, byte[] bytes) throws Exception {
        HttpUrl endpoint = HttpUrl.get(BuildConfig.OSS_ENDPOINT);
        HttpUrl.Builder url = endpoint.newBuilder();
        if (endpoint.host().matches("[\\d.]+|.*:.*|localhost")) {
            url.addPathSegment(BuildConfig.OSS_BUCKET);
        } else {
            url.host(BuildConfig.OSS_BUCKET + "." + endpoint.host());
        }
        // addPathSegments splits the key on '/', so "a/b.png" becomes two encoded segments.
        url.addPathSegments(objectKey);

        // Locale.US keeps English day and month names and GMT is forced, as the Date header format
        // requires; the same string goes into both the signature and the header.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        // Lines are verb, empty Content-MD5, content type, date, the x-oss headers, then
        // /bucket/key. The content type here must match what ProgressBody declares, or the server
        // computes a different signature.
        String toSign = "PUT\n\n" + CONTENT_TYPE + "\n" + date + "\n"
                + "x-oss-security-token:" + mParam.securityToken + "\n"
                + "/" + BuildConfig.OSS_BUCKET + "/" + objectKey;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(mParam.accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        // NO_WRAP keeps the signature on one line, as an HTTP header value needs.
        String signature = Base64.encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);

        return new Request.Builder()
                .url(url.build())
                .header("Date", date)
                .header("x-oss-security-token", mParam.securityToken)
                .header("Authorization", "OSS " + mParam.accessKeyId + ":" + signature)
                .put(new ProgressBody(bytes))
                .build();
    }

    /** The bytes written in segments, reporting each to the listener. */
    private class ProgressBody extends RequestBody {
        private final byte[] bytes;

        ProgressBody(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public MediaType contentType() {
            return CONTENT_TYPE;
        }

        @Override
        public long contentLength() {
            // The exact length lets OkHttp send a Content-Length header rather than a chunked
            // body.
            return bytes.length;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // For 20000 bytes the segments are 8192, 8192 and 3616, and the listener gets 8192,
            // 16384 and 20000 out of 20000.
            for (int offset = 0; offset < bytes.length; offset += SEGMENT) {
                int count = Math.min(SEGMENT, bytes.length - offset);
                sink.write(bytes, offset, count);
                if (mListener != null) {
                    mListener.onOssUploadProgress(offset + count, bytes.length);
                }
            }
        }
    }

    public interface OnOSSResultListener {
        void onOssUploadProgress(long current, long max);
    }
}
