/*
 * The location calls this with the tapped monster; the implementer shows the confirmation.
 */
package unnamed;

/** The game window as the location sees it when a monster is tapped: asks the player to confirm. */
public interface AttackConfirmListener {
    void onConfirmAttack(MonsterInfo monster);
}
