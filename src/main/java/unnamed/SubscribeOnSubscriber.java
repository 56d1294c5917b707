/*
 * Subscribes to a source on a scheduler worker and relays its signals downstream, handling the
 * race between early downstream requests and the arrival of the upstream subscription. run,
 * executed by the worker, records its thread in this AtomicReference and then subscribes. Requests
 * made before onSubscribe accumulate in requested, and onSubscribe drains them once upstream is
 * set. When requestOn is true, requests arriving from other threads are scheduled onto the worker.
 * Terminal signals and cancel dispose the worker.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnSubscriber extends AtomicReference implements FlowableSubscriber, Subscription, Runnable {
   public final Subscriber downstream;
   public final Scheduler worker;
   public final AtomicReference upstream = new AtomicReference();
   public final AtomicLong requested = new AtomicLong();
   public Publisher2 source;
   public final boolean nonScheduledRequests;

   public SubscribeOnSubscriber(Subscriber downstream, Scheduler worker, Flowable source, boolean requestOn) {
      this.downstream = downstream;
      this.worker = worker;
      this.source = source;
      // XOR with true is negation: nonScheduledRequests is true exactly when requestOn is false.
      this.nonScheduledRequests = requestOn ^ true;
   }

   @Override
   public final void onComplete() {
      this.downstream.onComplete();
      this.worker.dispose();
   }

   @Override
   public final void onError(Throwable error) {
      this.downstream.onError(error);
      this.worker.dispose();
   }

   @Override
   public final void onSubscribe(Subscription subscription) {
      if(SubscriptionHelper.setOnce(this.upstream, subscription)) {
         // getAndSet(0) claims the pending total, so it is forwarded exactly once even if request
         // drains at the same time.
         long pending = this.requested.getAndSet(0L);
         if(pending != 0L) {
            this.requestUpstream(pending, subscription);
         }
      }

   }

   @Override
   public final void onNext(Object value) {
      this.downstream.onNext(value);
   }

   @Override
   public final void cancel() {
      SubscriptionHelper.cancel(this.upstream);
      this.worker.dispose();
   }

   public final void requestUpstream(long count, Subscription subscription) {
      // this.get() is the thread that ran run, so only requests made on other threads are
      // scheduled, and only when requestOn was true.
      if(!this.nonScheduledRequests && Thread.currentThread() != this.get()) {
         this.worker.schedule(new RequestTask(count, subscription));
      } else {
         subscription.request(count);
      }

   }

   @Override
   public final void request(long count) {
      if(SubscriptionHelper.validate(count)) {
         AtomicReference upstreamRef = this.upstream;
         Subscription current = (Subscription)upstreamRef.get();
         if(current != null) {
            this.requestUpstream(count, current);
         } else {
            AtomicLong pending = this.requested;
            DiffCallback.add(pending, count);
            // Upstream is read again after adding, because onSubscribe may have drained before
            // this count arrived. Whichever getAndSet sees the nonzero total forwards it.
            upstreamRef = this.upstream;
            current = (Subscription)upstreamRef.get();
            if(current != null) {
               count = pending.getAndSet(0L);
               if(count != 0L) {
                  this.requestUpstream(count, current);
               }

               return;
            }
         }
      }

   }

   @Override
   public final void run() {
      // The subscribing thread is recorded before subscribing, so requestUpstream can tell calls
      // on it from calls on other threads.
      this.lazySet(Thread.currentThread());
      Publisher2 publisher = this.source;
      // The source is cleared before subscribing, so this instance no longer holds it afterwards.
      this.source = null;
      publisher.subscribe(this);
   }
}
