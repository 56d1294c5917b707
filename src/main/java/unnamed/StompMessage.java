package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A STOMP frame: command line, header lines, a blank line and the payload, ended by a NUL.
 */
public final class StompMessage {
    /** The blank line between headers and payload; STOMP 1.2 allows CRLF line ends. */
    private static final Pattern BODY_SEPARATOR = Pattern.compile("\r?\n\r?\n");

    public final String command;
    public final String payload;
    public final List<StompHeader> headers;

    public StompMessage(String command, String payload, List<StompHeader> headers) {
        this.command = command;
        this.payload = payload;
        this.headers = headers;
    }

    public String compile() {
        StringBuilder frame = new StringBuilder(command).append('\n');
        if (headers != null) {
            for (StompHeader header : headers) {
                frame.append(header.key).append(':').append(header.value).append('\n');
            }
        }
        frame.append('\n');
        if (payload != null) {
            frame.append(payload);
        }
        return frame.append('\u0000').toString();
    }

    /**
     * Reads one frame; a heart-beat (only line ends) gives null.
     */
    public static StompMessage parse(String text) {
        int end = text.indexOf('\u0000');
        String frame = (end < 0 ? text : text.substring(0, end)).replaceFirst("^[\r\n]+", "");
        if (frame.isEmpty()) {
            return null;
        }
        Matcher separator = BODY_SEPARATOR.matcher(frame);
        int bodyStart = separator.find() ? separator.start() : -1;
        String head = bodyStart < 0 ? frame : frame.substring(0, bodyStart);
        String[] lines = head.split("\r?\n");
        List<StompHeader> headers = new ArrayList<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.add(new StompHeader(lines[i].substring(0, colon), lines[i].substring(colon + 1)));
            }
        }
        return new StompMessage(lines[0].trim(), bodyStart < 0 ? "" : frame.substring(separator.end()), headers);
    }
}
