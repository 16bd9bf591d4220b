package app.network.callback;

/**
 * Answer of one backend call, delivered on the main thread.
 */
public interface RequestCallback {
    void onError(String code, String msg, String data);

    void onSuccess(Object data);
}
