/*
 * Reads text aloud segment by segment through a speech synthesis web API, using one media player.
 * doPlayNext takes the next line from AudioText, signs the request parameters with HMAC-SHA1, and
 * posts them asynchronously with OkHttp. toTtsAudio parses the reply, and onComplete queues the
 * decoded audio on QCloudMediaPlayer. The player reports back through the QCloudPlayerCallback
 * methods, and start, next and resume each call doPlayNext again, so the following segment is
 * fetched while the current one plays. The stopFlag and pauseFlag fields gate that loop and are
 * shared between OkHttp callback threads and callers.
 */
package com.tencent.qcloudtts.LongTextTTS.audio;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.tencent.qcloudtts.LongTextTTS.AudioText;
import com.tencent.qcloudtts.LongTextTTS.TtsAudio;
import com.tencent.qcloudtts.LongTextTTS.TtsRequest;
import com.tencent.qcloudtts.VoiceErrorCode;
import com.tencent.qcloudtts.callback.QCloudPlayerCallback;
import com.tencent.qcloudtts.callback.TtsExceptionHandler;
import com.tencent.qcloudtts.exception.TtsException;
import com.tencent.utils.UserConfig;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class QCloudMediaService implements QCloudPlayerCallback {
    private static final String TAG = "LongTextTtsActivity";
    private static final String HMAC_SHA1 = "HmacSHA1";
    private final String METHOD = "POST";
    private final String DOMAIN = "aai.tencentcloudapi.com";
    private final String PATH = "";
    private final String PROTOCOL = "https";
    private final String SERVER_URL = "https://" + DOMAIN + "/";
    /**
     * Volatile because the player and both flags are read on OkHttp callback threads as well as by
     * the thread calling pause, resume or stop.
     */
    private volatile QCloudMediaPlayer qCloudMediaPlayer = null;
    private volatile boolean stopFlag = false; //页面停止
    private volatile boolean pauseFlag = false;//暂停播放
    private QCloudPlayerCallback playerCallback;
    private AudioText audioText;
    TtsExceptionHandler ttsExceptionHandler;
    private OkHttpClient httpClient;
    private UserConfig userConfig;
    public QCloudMediaService(String ttsText, QCloudPlayerCallback playerCallback, TtsExceptionHandler exceptionHandler, UserConfig uc){
        this.playerCallback = playerCallback;
        this.ttsExceptionHandler = exceptionHandler;
        this.userConfig = uc;
        // Surrogate characters are replaced with a space before the text is split into lines.
        audioText = new AudioText(filterEmoji(ttsText," "));
        if (qCloudMediaPlayer == null) {
            qCloudMediaPlayer = new QCloudMediaPlayer();
            // The service registers itself as the player's callback, so player events are handled
            // below before being forwarded to playerCallback.
            qCloudMediaPlayer.setCallback(this);
        }
        if(httpClient == null){
            httpClient = new OkHttpClient();
            // Each call gets 5 seconds to connect and 3 seconds to read. A timeout is reported
            // through onFailure and goes into the retry path of onError.
            httpClient = httpClient.newBuilder()
                    .connectTimeout(5000, TimeUnit.MILLISECONDS)
                    .readTimeout(3000, TimeUnit.MILLISECONDS)
                    .build();
        }
        stopFlag = false;
        pauseFlag = false;
    }

    /**
     * Runs on the OkHttp callback thread, as the log line checks. Audio that arrives after
     * stopPlay is dropped rather than queued.
     */
    public void onComplete(TtsAudio ttsAudio) {
        ByteBuffer byteBuffer = ttsAudio.getAudioStream();
        Log.d(TAG,"obtain audio thread "+ Thread.currentThread() + " main thread "+(Thread.currentThread() == Looper.getMainLooper().getThread()));
        if(stopFlag){
            return;
        }
        qCloudMediaPlayer.enqueue(byteBuffer);
    }

    /**
     * Retries the same signed request while its try count is above zero, waiting longer each time.
     * For example, a count of 3 waits (4 - 3) * 500 = 500 ms and retries with 2, and a count of 1
     * waits 1500 ms. The sleep blocks the calling OkHttp thread. Once the count reaches zero, the
     * error is posted to the main thread and playback moves on to the next line, so the failed
     * segment is skipped.
     */
    public void onError(final TtsRequest request, final TtsException e) {

        int interval = (4 - request.getTryTimes()) * 500;
        if(request.getTryTimes() > 0){
            Log.d(TAG, "retry one time" + interval);
            try {
                Thread.sleep(interval);
            } catch (InterruptedException innerE) {
                innerE.printStackTrace();
            }
            try {
                request.setTryTimes(request.getTryTimes() - 1);
                obtainAudio(request);
            } catch (IOException e1) {
                onError(request, e);
            } catch (TtsException e2){

            }
        } else {

            //失败
            if(ttsExceptionHandler != null){
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ttsExceptionHandler.onRequestException(e);
                    }
                });
            }
            Log.d(TAG, "failed request");
            doPlayNext();
        }
    }

    /**
     * Replaces every UTF-16 surrogate code unit with slipStr. This covers both halves of each
     * pair, so one emoji outside the basic plane becomes two copies of slipStr. Null or empty
     * input is returned unchanged.
     */
    private String filterEmoji(String source,String slipStr) {
        if(!TextUtils.isEmpty(source)){
            return source.replaceAll("[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]", slipStr);
        }else{
            return source;
        }
    }



    /**
     * 请求下一段文字的语音合成并播放
     */
    public void doPlayNext() {
        //try send request to tts engine if audio is ok
        try{

            // While stopped or paused, no request is sent. After a pause, onTTSPlayResume calls
            // back in here to continue.
            if (stopFlag == true) {
                return;
            }

            if (pauseFlag) {
                return;
            }

            String ttsText = audioText.nextLine();

            // A null or empty line means all text has been submitted. The end is then reported by
            // onTTSPlayWait or onTTSPlayEnd once the player runs dry.
            if(ttsText == null || ttsText.length() == 0){
                //所有musicText已提交，等待播放结束
                return;
            }

            Log.d("tts","onPlay:" + ttsText);
            final TtsRequest request = new TtsRequest();
            request.setText(ttsText);
            request.setVoiceType(userConfig.getVoiceType());
            request.setVolume(userConfig.getVolume());
            request.setPrimaryLanguage(userConfig.getLanguage());
            request.setSpeed(userConfig.getSpeed());
            request.setProjectId(userConfig.getProjectId());
            request.setSecretId(userConfig.getSecretId());
            // The signature is computed over the same parameter map that obtainAudio sends, before
            // Signature itself is added.
            String sign = generateSign(request.toParams());
            if(sign == null){
                throw new TtsException(VoiceErrorCode.TTS_ERROR_CODE_GENERATE_SIGN_FAIL);
            }
            request.setSign(sign);
            obtainAudio(request);
        } catch (IOException e) {
            // Only errors raised before the asynchronous call reach these handlers. Later failures
            // come back through the Callback in obtainAudio.
            final TtsException exception = new TtsException(VoiceErrorCode.TTS_ERROR_CODE_NETWORK_FAIL);
            if(ttsExceptionHandler != null){
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ttsExceptionHandler.onRequestException(exception);
                    }
                });
            }
        } catch (TtsException e1){
            final TtsException exception = e1;
            if(ttsExceptionHandler != null){
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ttsExceptionHandler.onRequestException(exception);
                    }
                });
            }
        }

    }

    public void cancelAllRequest(){
        // Cancelled calls still invoke their callbacks, but both callbacks check isCanceled and
        // return, so no retry or error report follows.
        this.httpClient.dispatcher().cancelAll();
    }

    /**
     * 停止播放请求
     */
    public void stopPlay(boolean end) {
        // Setting the flag first stops doPlayNext from issuing more requests and makes onComplete
        // discard any audio still in flight.
        stopFlag = true;
        qCloudMediaPlayer.forceStop(end);
    }

    /**
     * 暂停播放
     */
    public void pausePlay() {
        Log.d(TAG,"pause stopFlag:"+ stopFlag + " pauseFlag:" + pauseFlag);
        // Pausing twice, or pausing after a stop, is ignored, so pausePlay is sent to the player
        // at most once per pause.
        if (stopFlag || pauseFlag) {
            //异常
            Log.d(TAG, "pause logic error");
            return;
        }
        pauseFlag = true;
        qCloudMediaPlayer.pausePlay();
    }

    /**
     * 恢复
     */
    public void resumePlay() {
        if (stopFlag) {
            //异常
            return;
        }
        // The flag is cleared before the player resumes, so the onTTSPlayResume callback sees it
        // cleared and fetches the next line.
        pauseFlag = false;
        qCloudMediaPlayer.resumePlay();

    }

    /**
     * 生成签名
     */
    private String generateSign(Map<String,Object> args) {
        String sign = null;
        // The string to sign begins with METHOD, DOMAIN, a slash, PATH and a question mark. Each
        // parameter is then appended as key=value followed by an ampersand, in the map's iteration
        // order, and the final ampersand is removed.
        String url = String.format(Locale.CHINESE, "%s%s/%s?", this.METHOD, this.DOMAIN, this.PATH);
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, Object> entry : args.entrySet()) {
            String key = entry.getKey();
            sb.append(String.format(Locale.CHINESE,"%s=%s", key, String.valueOf(entry.getValue())));
            sb.append("&");
        }
        sb.deleteCharAt(sb.lastIndexOf("&"));
        try {
            SecretKeySpec signingKey = new SecretKeySpec(this.userConfig.getSecretKey().getBytes(), HMAC_SHA1);
            Mac mac = Mac.getInstance(HMAC_SHA1);
            mac.init(signingKey);
            // The HMAC-SHA1 digest of the UTF-8 string is Base64-encoded on one line. On any
            // crypto or encoding error, null is returned and doPlayNext turns that into a
            // sign-failure TtsException.
            sign = Base64.encodeToString(mac.doFinal(sb.toString().getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | InvalidKeyException | UnsupportedEncodingException e) {
            Log.e("tts","generate sign fail");
        }

        return sign;
    }

    /**
     * 请求语音合成
     *
     * @throws IOException
     */
    public void obtainAudio(final TtsRequest request) throws IOException,TtsException {
        Map<String, Object> requestMap = request.toParams();
        // Signature goes into the form body together with the signed parameters. Every value is
        // sent as its toString text.
        requestMap.put("Signature",request.getSign());
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        for (Map.Entry<String,Object> entry : requestMap.entrySet()) {
            bodyBuilder.add(entry.getKey(),entry.getValue().toString());
        }
        RequestBody requestBody = bodyBuilder.build();
        Request apiReq = new Request.Builder()
                .url(this.SERVER_URL)
                .post(requestBody)
                .build();
        httpClient.newCall(apiReq).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                QCloudMediaService.this.onError(request, new TtsException(VoiceErrorCode.TTS_ERROR_CODE_NETWORK_FAIL));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (call.isCanceled()) {
                    return;
                }
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    onError(request, new TtsException(VoiceErrorCode.TTS_ERROR_CODE_DECODE_FAIL));
                    return;
                }
                String responseStr = responseBody.string();
                TtsAudio audio = toTtsAudio(responseStr);
                // An Error object in the response becomes a TtsException carrying the server's
                // code and message. A failed result without both fields, such as unparseable JSON,
                // is reported as a decode failure.
                if (audio.getSuccess()) {
                    onComplete(audio);
                } else {
                    if (audio.getErrMsg() != null && audio.getErrCode() != null && audio.getErrMsg().length() > 0 && audio.getErrCode().length()>0) {
                        QCloudMediaService.this.onError(request, new TtsException(audio.getErrCode(),audio.getErrMsg()));
                    } else {
                        QCloudMediaService.this.onError(request, new TtsException(VoiceErrorCode.TTS_ERROR_CODE_DECODE_FAIL));
                    }
                }

            }

        });
    }

    /**
     * {
     * "Response":{
     * "RequestId":"424ac5d7-efea-404b-92ff-0c96d2af9e30",
     * "Audio":"IwFhc3RyX3Jlc3VsdAooAAAAAAAAAEub2rpOLUBhPBH2fZoc9",
     * "SessionId":"600626388575281152"
     * }
     * }
     */
    final TtsAudio toTtsAudio(String response) {
        // The result starts as successful. An empty response therefore returns success with no
        // audio set, and only an Error object or a JSON exception clears the flag.
        TtsAudio audio = new TtsAudio();
        audio.setSuccess(true);
        try {
            if (response == null || response.length() == 0) {
                return audio;
            }
            JSONObject obj = new JSONObject(response);
            JSONObject content = obj.getJSONObject("Response");
            if(content == null){
                return audio;
            }
            if (content.has("Error")) {
                audio.setSuccess(false);
                content = content.getJSONObject("Error");
                audio.setErrMsg(content.getString("Message"));
                audio.setErrCode(content.getString("Code"));
            }else{
                // A successful reply must contain Audio, RequestId and SessionId. If any is
                // missing, getString throws and the result is marked as failed.
                audio.setAudio(content.getString("Audio"));
                audio.setRequestId(content.getString("RequestId"));
                audio.setSessionId(content.getString("SessionId"));
            }
        } catch (JSONException e) {
            Log.e("tts",e.getMessage());
            audio.setSuccess(false);
        }
        return audio;
    }

    @Override
    public void onTTSPlayStop() {
        if(this.playerCallback != null){
            this.playerCallback.onTTSPlayStop();
        }
    }

    @Override
    public void onTTSPlayEnd() {
        if(this.playerCallback != null){
            // The caller hears of the end only when the finished segment was the last line.
            // Otherwise the next segment keeps playing.
            if(audioText.isLastLine()){
                playerCallback.onTTSPlayEnd();
            }
        }
    }

    @Override
    public void onTTSPlayStart() {
        // Requesting the next line as soon as a segment starts keeps one request ahead of
        // playback.
        doPlayNext();
        if(this.playerCallback != null){
            this.playerCallback.onTTSPlayStart();
        }
    }

    @Override
    public void onTTSPlayWait() {
        // Reached when the player's queue is empty. On the last line this stops the service, which
        // blocks further requests and audio, and reports the end. Otherwise the caller is told
        // playback is waiting for network data.
        if(this.playerCallback != null){
            //如果已是段落最后，通知外部播放结束，否则等待网络数据返回
            if(audioText.isLastLine()){
                stopPlay(false);
                this.playerCallback.onTTSPlayEnd();
            }else{
                this.playerCallback.onTTSPlayWait();
            }
        }
    }

    @Override
    public void onTTSPlayResume() {
        // If a pause arrived while the player was resuming, the player is paused again. doPlayNext
        // then returns early because pauseFlag is still set.
        if (pauseFlag) {
            if (qCloudMediaPlayer != null) {
                qCloudMediaPlayer.pausePlay();
            }
        }
        doPlayNext();
        if(this.playerCallback != null){
            this.playerCallback.onTTSPlayResume();
        }
    }

    @Override
    public void onTTSPlayNext() {
        doPlayNext();
        if(this.playerCallback != null){
            this.playerCallback.onTTSPlayNext();
        }
    }

}
