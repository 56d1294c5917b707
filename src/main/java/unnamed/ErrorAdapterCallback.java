/*
 * Stream operator that wraps each downstream subscriber in a delivery subscriber that uses a
 * worker from the given scheduler, then subscribes that wrapper to the upstream source.
 */
package unnamed;

public final class ErrorAdapterCallback extends BaseDispatcher {
    public final int errorCode;
    /**
     * Always false in this class; it is passed unchanged to both wrapper types.
     */
    public final boolean flag;
    public final TaskScheduler adapter;

    public ErrorAdapterCallback(FlowSource source, TaskScheduler adapter, int errorCode) {
        super(source);
        this.adapter = adapter;
        this.flag = false;
        this.errorCode = errorCode;
    }

    @Override
    public final void subscribeActual(FlowSubscriber downstream) {

        // A new worker is created per subscription, so separate subscribers never share one.
        final SchedulerWorker scheduler = adapter.createWorker();

        // Conditional subscribers get a conditional wrapper so that their conditional delivery
        // path is kept downstream.
        if (downstream instanceof ConditionalFlowSubscriber) {
            source.subscribe(new ConditionalDeliverySubscriber((ConditionalFlowSubscriber) downstream, scheduler, flag, errorCode));
        } else {
            source.subscribe(new DeliverySubscriber(downstream, scheduler, flag, errorCode));
        }
    }
}
