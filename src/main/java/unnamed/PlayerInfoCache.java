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
            && info.version < current.value.version && info.revision < current.value.revision) {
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
        AppEventBus.getInstance().post(new PlayerInfoUpdatedEvent(info));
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
  public final ResultSource<PlayerInfo> loadSelfInfo() {
    ResultSource<PlayerInfo> source0 = this.playerService.getSelfInfo();

    ResultSource<PlayerInfo> source1 = source0.runOn(ConstantsHolder.RESULT_ERROR_TYPE);
    TaskScheduler scheduler = TaskScheduler.INSTANCE;
    SchedulerAdapter source2 = new SchedulerAdapter(scheduler, 1);
    Collector collector = new Collector(this, 16);
    RowFunction rowFunction = new RowFunction(27);
    ResultObserver observer = new CallbackObserver(collector, rowFunction);
    try {
      ObservingTask task = new ObservingTask(observer, source2);
      observer.attach(task.handle);
      source1.subscribe(task);
      return source0;
    } catch (NullPointerException e) {
      throw e;
    } catch (Throwable x) {
      DiffCallback.throwIfFatal(x);
      DiffCallback.reportError(x);
      NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
      npe.initCause(x);
      throw npe;
    }
  }

  @Override
  public final CompletionSource signOut() {
    return this.playerService.signOut();
  }
}
