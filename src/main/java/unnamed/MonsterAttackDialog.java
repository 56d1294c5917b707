/*
 * Declares only the nested Listener. MonsterRow calls onAttackRequested, and onAttackConfirmed
 * also carries a magicId.
 */
package unnamed;

/**
 * The monster attack prompt's listener: a tapped monster row asks for an attack, the prompt's
 * yes confirms it.
 */
public final class MonsterAttackDialog {

    public interface Listener {
        void onAttackRequested(MonsterInfo monster);

        void onAttackConfirmed(MonsterInfo monster, int magicId);
    }
}
