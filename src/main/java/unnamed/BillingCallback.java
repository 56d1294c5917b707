/*
 * Turns a purchase flow's completion into a Single. complete pushes the result into an inner
 * SingleSubject, which the Single is built on, so subscribers added before or after completion
 * both receive it.
 */
package unnamed;

import io.reactivex.rxjava3.subjects.SingleSubject;

/**
 * The result of a purchase flow that BillingPurchaseManager.startPurchase starts: a Single that
 * ends with the flag the flow completes it with (true when the store's purchase screen opened).
 */
public final class BillingCallback extends Single<FlagHolder> {
    private final SingleSubject<FlagHolder> subject;

    public BillingCallback() {
        // A fresh subject per callback means each purchase flow gets its own result.
        this(SingleSubject.create());
    }

    private BillingCallback(SingleSubject<FlagHolder> subject) {
        // The subject is both the Single's source and the field kept here, so complete reaches
        // every subscriber.
        super(subject);
        this.subject = subject;
    }

    /**
     * SingleSubject keeps only the first result; later calls are ignored.
     */
    public void complete(FlagHolder result) {
        subject.onSuccess(result);
    }
}
