/*
 * Wraps a downstream observer so that signals coming from several threads reach it one at a time.
 * The first thread to arrive emits directly. Threads that arrive while it is emitting append their
 * item, completion or error to a chunked queue, and the emitter drains that queue afterwards. done
 * marks an active emitter and is changed only under the object's lock. Once terminated is set,
 * later items are dropped and later errors go to DiffCallback.reportError.
 */
package unnamed;

public final class SerializedObserver implements DownstreamObserver, Disposable {

   /**
    * Set in onSubscribe; dispose and the null-item path cancel through it.
    */
   public Disposable upstream;

   // true while a thread is emitting to the downstream
   public boolean done;

   /**
    * Notifications queued while another thread emits; a drain takes the whole queue and leaves
    * null behind.
    */
   public ProrationParams queue;

   /**
    * Volatile so the unlocked check at the top of each signal method sees a value written under
    * the lock.
    */
   public volatile boolean terminated;

   public final DownstreamObserver downstream;

   public SerializedObserver(DownstreamObserver downstream) {
      this.downstream = downstream;
   }

   @Override
   public final void onComplete() {
      if (this.terminated) {
         return;
      }
      synchronized (this) {
         // Checked again under the lock because another thread may have terminated between the
         // first check and taking the lock.
         if (this.terminated) {
            return;
         }
         // Another thread is emitting, so completion is queued behind any items it still has to
         // deliver.
         if (this.done) {
            ProrationParams queue = this.queue;
            if (queue == null) {
               queue = new ProrationParams(0);
               this.queue = queue;
            }
            queue.add(NotificationType.COMPLETE);
            return;
         }
         this.terminated = true;
         this.done = true;
      }
      // Called outside the lock so downstream code never runs while holding it.
      this.downstream.onComplete();
   }

   @Override
   public final void onSubscribe(Disposable disposable) {
      if (DisposableChecks.validate(this.upstream, disposable)) {
         this.upstream = disposable;
         // The downstream receives this wrapper, so disposing it cancels the upstream through
         // dispose below.
         this.downstream.onSubscribe(this);
      }
   }

   @Override
   public final void onNext(Object value) {
      if (this.terminated) {
         return;
      }
      // A null item cancels the upstream and is turned into an error instead of being emitted.
      if (value == null) {
         this.upstream.dispose();
         this.onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
         return;
      }
      synchronized (this) {
         if (this.terminated) {
            return;
         }
         if (this.done) {
            ProrationParams queue = this.queue;
            if (queue == null) {
               queue = new ProrationParams(0);
               this.queue = queue;
            }
            queue.add(value);
            return;
         }
         this.done = true;
      }
      this.downstream.onNext(value);
      // Before giving up the emitter role, this thread delivers whatever other threads queued
      // while it was emitting.
      this.drainQueue();
   }

   // Emits queued notifications until the queue is empty or a terminal one is reached
   public final void drainQueue() {
      boolean terminalReached;
      do {
         ProrationParams queue;
         synchronized (this) {
            queue = this.queue;
            terminalReached = false;
            // done is cleared only here, under the lock and with nothing queued, so a thread that
            // queues work always has a drain running to pick it up.
            if (queue == null) {
               this.done = false;
               return;
            }
            this.queue = null;
         }
         DownstreamObserver observer = this.downstream;
         // Each chunk holds chunkSize slots plus a link to the next chunk in slot chunkSize; a
         // null slot ends the filled part of a chunk.
         Object[] chunk = (Object[]) queue.head;
         int chunkSize = queue.chunkSize;
         chunks:
         while (chunk != null) {
            for (int index = 0; index < chunkSize; index++) {
               Object item = chunk[index];
               if (item == null) {
                  break;
               }

               boolean terminal;
               if (item == NotificationType.COMPLETE) {
                  observer.onComplete();
                  terminal = true;
               } else if (item instanceof ErrorNotification) {
                  observer.onError(((ErrorNotification) item).error);
                  terminal = true;
               } else {
                  observer.onNext(item);
                  terminal = false;
               }

               if (terminal) {
                  terminalReached = true;
                  // A terminal notification ends all draining; nothing queued after it is
                  // delivered.
                  break chunks;
               }
            }
            chunk = (Object[]) chunk[chunkSize];
         }
      } while (!terminalReached);
   }

   @Override
   public final void dispose() {
      this.upstream.dispose();
   }

   @Override
   public final void onError(Throwable error) {
      if (this.terminated) {
         DiffCallback.reportError(error);
         return;
      }
      boolean alreadyTerminated;
      synchronized (this) {
         boolean terminated = this.terminated;
         alreadyTerminated = true;
         if (!terminated) {
            if (this.done) {
               this.terminated = true;
               ProrationParams queue = this.queue;
               if (queue == null) {
                  queue = new ProrationParams(0);
                  this.queue = queue;
               }
               ErrorNotification notification = new ErrorNotification(error);
               ((Object[]) queue.head)[0] = notification;
               return;
            }
            this.terminated = true;
            this.done = true;
            alreadyTerminated = false;
         }
      }
      // An error that arrives after termination cannot go downstream and is reported through
      // DiffCallback.reportError instead.
      if (alreadyTerminated) {
         DiffCallback.reportError(error);
         return;
      }
      this.downstream.onError(error);
   }
}
