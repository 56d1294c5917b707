/*
 * Ties a STOMP connection to one topic path. As a predicate it tells whether an incoming message's
 * destination matches the path, and as a task it unsubscribes from that path.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.internal.observers.EmptyCompletableObserver;

public final class TopicSubscription implements ItemPredicate, TaskRunnable {

    public final StompConnection router;
    public final String path;

    public TopicSubscription(StompConnection router, String path) {
        this.router = router;
        this.path = path;
    }

    @Override
    public final boolean accept(Object msg) {
        StompMessage message = (StompMessage) msg;
        StompConnection router = this.router;
        router.getClass();
        List<StompHeader> headers = message.headers;
        String dest = null;
        // The first "destination" header wins. A message without headers, or without that header,
        // never matches.
        if (headers != null) {
            for (StompHeader header : headers) {
                if (header.key.equals("destination")) {
                    dest = header.value;
                    break;
                }
            }
        }
        boolean result = false;
        if (dest != null) {
            // Match mode ordinal 0 requires exact equality, 1 allows wildcards, and any other mode
            // matches nothing.
            switch (MathUtils.ordinalOf(router.matchMode)) {
                case 0:
                    if (path.equals(dest)) {
                        result = true;
                    }
                    break;
                case 1:
                    // Each dot-separated element becomes a regex piece. "*" matches one element
                    // without dots, "#" matches any text including dots, and anything else is
                    // inserted as is, regex characters included. E.g. "a.*.c" becomes a\.[^.]+\.c,
                    // which matches "a.b.c" but not "a.b.x.c".
                    String[] pathElements = path.split("\\.");
                    ArrayList<String> wcPathElements = new ArrayList<>();
                    for (String pathElement: pathElements) {
                        switch (pathElement) {
                            case "*":
                                wcPathElements.add("[^.]+");
                                break;
                            case "#":
                                wcPathElements.add(".*");
                                break;
                            default:
                                wcPathElements.add(pathElement);
                                break;
                        }
                    }
                    StringBuilder patternBuilder = new StringBuilder();
                    for (String wcPathElement : wcPathElements) {
                        if (patternBuilder.length() > 0) {
                            patternBuilder.append("\\.");
                        }
                        patternBuilder.append(wcPathElement);
                    }
                    if (dest.matches(patternBuilder.toString())) {
                        result = true;
                    }
                    break;
            }
        }
        return result;
    }

    @Override
    public final void run() {
        StompConnection router = this.router;
        String path = this.path;
        router.topics.remove(path);
        // The id is read before its mapping is removed. A path with no recorded id sends a null id
        // header.
        String id = (String) router.topicIds.get(path);
        router.topicIds.remove(path);
        Log.d("yg1", "Unsubscribe path: " + path + " id: " + id);
        // Subscribing is what sends the UNSUBSCRIBE frame; the empty observer receives the
        // completion.
        router.send(new StompMessage("UNSUBSCRIBE", null, Collections.singletonList(new StompHeader("id", id)))).subscribe(new EmptyCompletableObserver());
    }
}
