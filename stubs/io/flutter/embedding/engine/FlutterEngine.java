package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;

/** Stand-in for Flutter's engine and its Dart executor. */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    /**
     * Ignores the context; Flutter's engine starts a native engine from it.
     */
    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public static class DartExecutor extends BinaryMessenger {
        public BinaryMessenger getBinaryMessenger() {
            return this;
        }
    }
}
