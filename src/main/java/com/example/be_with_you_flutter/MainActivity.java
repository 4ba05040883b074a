/*
 * Connects a Flutter method channel to a speech evaluator SDK and reports activity pause and
 * resume to an analytics agent. Dart first calls "init" with an app id, then
 * "speechEvaluatorStartListening" with reference text and raw audio bytes. That call replies at
 * once with whether evaluation started. The score arrives later as a separate
 * "onSpeechEvaluatorResult" call into Dart, carrying a map with code and msg. The channel and
 * evaluator live in fields and are reused across calls.
 */
package com.example.be_with_you_flutter;

import android.os.Bundle;
import android.os.Handler;

import com.example.umeng_sdk.UmengSdkPlugin;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.iflytek.cloud.SpeechUtility;
import com.umeng.analytics.MobclickAgent;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends FlutterActivity {
    // 讯飞
    SpeechEvaluator mIse;
    /**
     * Shared by the call handler and the evaluator callbacks; the null check in
     * configureFlutterEngine keeps one channel and handler if the engine is configured again.
     */
    MethodChannel flySpeechChannel;
    SpeechUtility utility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The analytics plugin gets the activity context before any Dart code can run.
        UmengSdkPlugin.setContext(this);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        if (flySpeechChannel == null) {
            flySpeechChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "leegohi.tech/i_fly_speech_plugin");
            flySpeechChannel.setMethodCallHandler((call, result) -> {
                if (call.method.equals("init")) {
                    // Replies with null after the utility is created, so Dart only learns that the
                    // call returned.
                    this.initSpeechPlugin(call.argument("appId"));
                    result.success(null);
                } else if (call.method.equals("speechEvaluatorStartListening")) {
                    // The pending result is passed in and answered inside the method, not here.
                    speechEvaluatorStartListening(call.argument("text"), call.argument("audio"), result);
                } else {
                    result.notImplemented();
                }
            });
        }
    }
    /**
     * Reapplies every parameter on each call, prefixes the text, starts evaluating and replies
     * true or false. The audio is written only after a delay, and the score is delivered through
     * the channel later.
     */
    private void speechEvaluatorStartListening(String text, byte[] audioData, MethodChannel.Result result) {

        if (mIse == null) {
            // Created lazily on the first evaluation and reused afterwards.
            mIse = SpeechEvaluator.createEvaluator(this, null);
        }

        mIse.setParameter("sub", "ise");
        mIse.setParameter("ent", "cn_vip");
        mIse.setParameter("category", "read_chapter");
        mIse.setParameter("plev", "0");


        mIse.setParameter("svad", "0");
        // 禁用vad
        mIse.setParameter("VAD_ENABLE", "0");
        // 设置开始和结束的时间
        mIse.setParameter("vad_bos", "10000");
        mIse.setParameter("vad_eos", "10000");
        // 音频由 writeAudio 写入
        mIse.setParameter("audio_source", "-1");
        // 上传pcm 还是wav
        mIse.setParameter("aue", "raw");
        // 编码格式
        mIse.setParameter("text_encoding", "utf-8");
        // 结果编码格式
        mIse.setParameter("result_encoding", "utf-8");
        mIse.setParameter("sample_rate", "16000");

        // UTF-8 BOM
        String utf8Bom = new String(new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF});
        // The three BOM bytes go in front of the reference text, matching the utf-8 text_encoding
        // set above.
        text = utf8Bom + text;

        int ret = mIse.startEvaluating(text, null, new EvaluatorListener() {
            @Override
            public void onResult(EvaluatorResult result, boolean isLast) {
                // Only the final chunk is forwarded, and earlier partial results are dropped. A
                // final result with no string still reports code 0, with an empty msg.
                if (isLast) {
                    Map resultMap = new HashMap();
                    // 成功返回
                    if (result != null && result.getResultString() != null) {
                        resultMap.put("code", 0);
                        resultMap.put("msg", result.getResultString());
                    } else {
                        // 成功没返回字符串的
                        resultMap.put("code", 0);
                        resultMap.put("msg", "");
                    }
                    // 回调到 Flutter
                    if (flySpeechChannel != null) {
                        flySpeechChannel.invokeMethod("onSpeechEvaluatorResult", resultMap);
                    }
                }
            }

            @Override
            public void onError(SpeechError error) {
                Map resultMap = new HashMap();
                // The SDK error code is passed through as is, so any nonzero code tells Dart the
                // evaluation failed.
                resultMap.put("code", error.getErrorCode());
                resultMap.put("msg", error.getErrorDescription());
                if (flySpeechChannel != null) {
                    flySpeechChannel.invokeMethod("onSpeechEvaluatorResult", resultMap);
                }
            }

            @Override
            public void onBeginOfSpeech() {

            }

            @Override
            public void onEndOfSpeech() {

            }

            @Override
            public void onVolumeChanged(int i, byte[] bytes) {

            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        });

        // Replies before any audio is written; a nonzero ret sends false and skips the write
        // below.
        result.success(ret == 0);

        if (ret == 0) {
            // 延时100ms 再写入音频数据
            new Handler().postDelayed(() -> {
                // The whole buffer is written in one call, then stopEvaluating tells the evaluator
                // no more audio follows.
                mIse.writeAudio(audioData, 0, audioData.length);
                mIse.stopEvaluating();
            }, 100);
        }
    }

    /**
     * Splits the first length bytes into chunks of at most spsize bytes. For example, length 10
     * with spsize 4 gives chunks of 4, 4 and 2. A bad size, a null buffer or a buffer shorter than
     * length gives an empty list.
     */
    public static ArrayList<byte[]> splitBuffer(byte[] buffer, int length, int spsize) {
        if (spsize <= 0 || length <= 0 || buffer == null || buffer.length < length)
            return new ArrayList<byte[]>();
        int size = 0;
        ArrayList<byte[]> array = new ArrayList<byte[]>();
        while (size < length) {
            int left = length - size;
            if (spsize < left) {
                byte[] sdata = new byte[spsize];
                System.arraycopy(buffer, size, sdata, 0, spsize);
                size += spsize;
                array.add(sdata);
            } else {
                byte[] sdata = new byte[left];
                System.arraycopy(buffer, size, sdata, 0, left);
                size += left;
                array.add(sdata);
            }
        }
        return array;
    }


    private void initSpeechPlugin(String appId) {
        // The app id is sent as "appid=" plus the id, and the returned utility is kept in a field.
        utility = SpeechUtility.createUtility(MainActivity.this, "appid=" + appId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so the analytics agent sees each visible session.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
