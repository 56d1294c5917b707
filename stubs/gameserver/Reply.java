package gameserver;

/** Part of the stand-in game server: an answer that is not a JSON body, with its status. */
final class Reply {
    final int status;
    final String text;

    private Reply(int status, String text) {
        this.status = status;
        this.text = text;
    }

    /** An empty answer with this status (200 when done, 404 when there is no such thing, ...). */
    static Reply status(int status) {
        return new Reply(status, "");
    }

    /** A plain text answer. */
    static Reply text(String text) {
        return new Reply(200, text);
    }
}
