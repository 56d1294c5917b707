/*
 * Turns a request into its executable call; the implementation decides which client runs it.
 */
package unnamed;

/**
 * Makes the HTTP call of a request; HttpClient is the one the app uses.
 */
public interface ConverterFactory {
    HttpCall newCall(HttpRequest request);
}
