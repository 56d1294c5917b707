/*
 * Receives an HTTP call's outcome: the call and error on failure, or the response.
 */
package unnamed;

public interface RequestCallback {
    void onFailure(HttpCall request, Throwable throwable);

    void onSuccess(HttpResponse response);
}
