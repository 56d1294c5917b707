package unnamed;

import com.dalrifen.character.PlayerInfo;
import com.dalrifen.character.RetrofitPlayerService;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps the latest player info in an atomic reference so concurrent updates and reads need no
 * lock.
 */
public class PlayerInfoCache implements PlayerInfoProvider {

  public final RetrofitPlayerService playerService;
  public final AtomicReference<TimestampedValue<PlayerInfo>> cachedInfo = new AtomicReference<>();

  public PlayerInfoCache(RetrofitPlayerService playerService) {
    this.playerService = playerService;
  }

  @Override
  public final void update(PlayerInfo info) {
    TimestampedValue<PlayerInfo> current;
    // Retry loop
    while (true) {
      current = getCurrent();
      // skip if cache already has something newer than params
      if (current != null) {
        // The incoming info is dropped only when the player matches and both version and revision
        // are strictly lower. Equal or mixed values still replace the cache.
        if (info.playerId == current.value.playerId
            && info.version < current.value.version && info.lastUpdateTime < current.value.lastUpdateTime) {
          break;
        }
      }
      // otherwise try to replace the cached value
      TimestampedValue<PlayerInfo> newInfo = new TimestampedValue<>(info, System.currentTimeMillis());
      AtomicReference<TimestampedValue<PlayerInfo>> atomicReference = this.cachedInfo;
      // Retry loop
      while (true) {
        // Succeeds only if no other thread changed the reference since it was read.
        if (atomicReference.compareAndSet(current, newInfo)) {
          current = newInfo;
          break;
        }
        // If the reference still holds the value that was read, the failed swap is simply tried
        // again. Otherwise the outer loop re-reads and re-checks newness.
        if (atomicReference.get() != current) {
          current = null;
          break;
        }
      }
      // null means failed to replace in atomicReference
      if (current != null) {
        // The event is posted only after this thread's value was actually stored.
        EventBus.getDefault().post(new PlayerInfoUpdatedEvent(info));
        break;
      }
    }
  }

  @Override
  public final TimestampedValue<PlayerInfo> getCurrent() {
    return this.cachedInfo.get();
  }

  @Override
  public final PlayerInfo getInfo() {
    TimestampedValue<PlayerInfo> current = getCurrent();
    if (current != null) {
      return current.value;
    }
    return null;
  }

  @Override
  public final Single<PlayerInfo> loadSelfInfo() {
    Single<PlayerInfo> source0 = this.playerService.getSelfInfo();

    // The answer goes into the cache before the caller gets it; a failure is logged and passed on.
    Collector collector = new Collector(this, 16);
    ErrorConsumer rowFunction = new ErrorConsumer(27);
    return new Single<>(source0.rx.doOnSuccess(collector::accept).doOnError(rowFunction::accept));
  }

  @Override
  public final Completable signOut() {
    return this.playerService.signOut();
  }
}
