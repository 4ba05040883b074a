/*
 * Plays the Dart side of MainActivity under Robolectric, calling the handler the activity put on
 * the channel directly. Replies and calls sent to Dart share one list, so assertions check content
 * and order together.
 */
package com.example.be_with_you_flutter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.*;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String CHANNEL = "leegohi.tech/i_fly_speech_plugin";
    /**
     * setup() runs onCreate, so the engine is built and configured before the field below reads
     * it.
     */
    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    final BinaryMessenger messenger = controller.get().getFlutterEngine().getDartExecutor().getBinaryMessenger();
    /** Replies and what Dart receives, in order. */
    final List<Object> events = new ArrayList<>();

    /** Plays the Dart side: init, evaluation, then 100 ms on the main looper. */
    void evaluate(String appId, String text, byte[] audio) {
        var platform = messenger.platformHandlers.get(CHANNEL);
        // Without a Dart handler the stub channel drops calls to Dart, so results would never
        // reach events.
        messenger.dartHandlers.put(CHANNEL, (call, result) -> events.add(call.method + " " + call.arguments));
        // events::add serves as the Result: whatever the handler passes to success is appended in
        // call order.
        platform.onMethodCall(new MethodCall("init", Map.of("appId", appId)), events::add);
        platform.onMethodCall(new MethodCall("speechEvaluatorStartListening", Map.of("text", text, "audio", audio)), events::add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void startsAsTheAppWithItsPermissionAndOneChannel() throws Exception {
        FlutterEngine second = new FlutterEngine(controller.get());
        controller.get().configureFlutterEngine(second);
        assertNull(second.getDartExecutor().getBinaryMessenger().platformHandlers.get(CHANNEL));
        MainActivity activity = controller.pause().get();
        assertEquals("com.leegohi.bewithyou.android", activity.getPackageName());
        activity.getPackageManager().getPermissionInfo(Manifest.permission.JPUSH_MESSAGE, 0);
    }

    @Test
    public void evaluatesTextAndAudio() {
        evaluate("app-1", "你好", new byte[16000]);
        // 500 ms is 16000 bytes at two bytes a sample with a sample_rate of 16000: 16000 × 1000 /
        // (2 × 16000).
        assertEquals(Arrays.asList(null, true, "onSpeechEvaluatorResult {msg=text=你好;duration_ms=500, code=0}"), events);
    }

    @Test
    public void reportsEvaluationErrors() {
        // The utility outlives tests: an empty app id stands for no init.
        evaluate("", "你好", new byte[16000]);
        evaluate("app-1", "你好", new byte[0]);
        // First run: null, then false, as the stub will not start without an app id, and nothing
        // reaches Dart; the second fails on empty audio with code 3.
        assertEquals(Arrays.asList(null, false, null, true, "onSpeechEvaluatorResult {msg=no audio was written, code=3}"), events);
    }

    @Test
    public void splitsBuffers() {
        List<byte[]> chunks = MainActivity.splitBuffer(new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, 10, 4);
        assertEquals("[[0, 1, 2, 3], [4, 5, 6, 7], [8, 9]]", chunks.stream().map(Arrays::toString).toList().toString());
        // Five bytes asked of a four-byte array yield no chunks at all.
        assertTrue(MainActivity.splitBuffer(new byte[4], 5, 4).isEmpty());
    }
}
