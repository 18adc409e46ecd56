package network;

/**
 * Receives the outcome of a request made through ApiClient.subscribe. A failure reaches
 * onFailure, which hands it on to onError, so a handler overrides whichever of the two it needs.
 */
public interface ResponseCallback {
    void onSuccess(Object result);

    default void onFailure(Throwable throwable) {
        onError(throwable);
    }

    default void onError(Throwable throwable) {
    }
}
