/*
 * Feeds a paging list with one past battle's log. Pages are keyed by the id of the last loaded
 * record: the first load starts from key 0, each later load asks the battle service for up to the
 * requested number of records after the current key, and loading backwards always yields nothing.
 * Results are delivered to the paging callback from the service's subscription.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.paging.ItemKeyedDataSource;

import com.dalrifen.battle.RetrofitBattleService;

import java.util.Collections;
import java.util.List;

/**
 * The log of one past battle, in pages from the server: each page starts after the last record
 * held (its id is the key); nothing comes before the first record.
 */
public class BattleLogSource extends ItemKeyedDataSource<Long, BattleLogRecord> {
    public static final Logger2 LOG = LoggerFactory.getLogger("POCKET.B.DETAILS");

    public final RetrofitBattleService battleService;
    public final long battleId;

    public BattleLogSource(RetrofitBattleService battleService, long battleId) {
        this.battleService = battleService;
        this.battleId = battleId;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Long> params, @NonNull LoadInitialCallback<BattleLogRecord> callback) {
        // Key 0 requests records from the start of the log.
        load(0L, params.requestedLoadSize, callback);
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Long> params, @NonNull LoadCallback<BattleLogRecord> callback) {
        load(params.key, params.requestedLoadSize, callback);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Long> params, @NonNull LoadCallback<BattleLogRecord> callback) {
        // Delivering an empty list tells the paging library that nothing lies before the first
        // page.
        callback.onResult(Collections.emptyList());
    }

    /**
     * LoadInitialCallback extends LoadCallback, so the same method serves both the first load and
     * later loads.
     */
    private void load(long after, int limit, LoadCallback<BattleLogRecord> callback) {
        battleService.getBattleLog(battleId, after, limit)
                .subscribe(records -> callback.onResult((List<BattleLogRecord>) records),
                        error -> LOG.logError("Couldn't load the battle log", (Throwable) error));
    }

    @NonNull
    @Override
    public Long getKey(@NonNull BattleLogRecord item) {
        // Returns the key that loadAfter receives for the next page.
        return item.id;
    }
}
