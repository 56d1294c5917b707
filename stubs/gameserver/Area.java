package gameserver;

import java.io.IOException;

/**
 * Part of the stand-in game server (not the game's own server): one area of the game's endpoints
 * under api/ (the location, a shop, ...), answered in its own file from the heroes' state.
 */
interface Area {
    /**
     * Answers a signed-in hero's request: what to send as JSON (a {@link Reply} for another status
     * or a plain body), or null when the path is not this area's.
     */
    Object answer(Hero hero, Request request) throws IOException;
}
