package io.flutter.plugin.common;

/** Stand-in for Flutter's method channel. */
public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.platformHandlers.put(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        MethodCallHandler handler = messenger.dartHandlers.get(name);
        if (handler != null) {
            // Runs Dart's handler synchronously, unlike Flutter, which sends the call
            // asynchronously.
            handler.onMethodCall(new MethodCall(method, arguments), null);
        }
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        default void notImplemented() {
        }
    }
}
