package unnamed;

/**
 * Only one of the two methods is expected per request outcome.
 */
public interface RequestCallback {
    void onFailure(ServerRequest request, Throwable throwable);

    void onSuccess(ServerResponse response);
}
