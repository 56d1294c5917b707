package unnamed;

class LogDiffCallback extends DiffCallback2 {

    /**
     * Entries match by id alone, and their contents always count as equal.
     */
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return ((BattleLogEntry) oldItem).id == ((BattleLogEntry) newItem).id;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return true;
    }

    protected LogDiffCallback() {
        super(0);
    }
}
