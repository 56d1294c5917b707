/*
 * The contract between screens and the player info store: one setter, two synchronous reads (one
 * of them with its time) and two asynchronous calls.
 */
package unnamed;

import com.dalrifen.character.PlayerInfo;

/** The signed-in player's info: the latest one known, keeping it current, fetching it, signing out. */
public interface PlayerInfoProvider {
    void update(PlayerInfo info);

    TimestampedValue<PlayerInfo> getCurrent();

    PlayerInfo getInfo();

    Single<PlayerInfo> loadSelfInfo();

    Completable signOut();
}
