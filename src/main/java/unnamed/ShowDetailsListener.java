/*
 * An item is named by its id and hash, a monster by its info, and a battle by its id.
 */
package unnamed;

/** The game window's detail screens of an item, a monster and a battle (pushed onto the back stack). */
public interface ShowDetailsListener {
    void showItemDetailsDelayed(Long itemId, String hash);

    void showMonsterDetails(MonsterInfo info);

    void showBattleDetails(long battleId);
}
