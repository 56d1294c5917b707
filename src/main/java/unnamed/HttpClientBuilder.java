package unnamed;

/**
 * Settings of an HttpClient.
 */
public final class HttpClientBuilder {
    public boolean followRedirects = true;
}
