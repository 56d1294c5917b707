/*
 * Receives the result of an asynchronous font load and stores it in one of two typeface slots of a
 * target's font holder. Both success and failure go through applyTypeface, and on failure the
 * typeface given at construction is used instead. The target's kind picks the slot: 0 selects the
 * first, and any other value selects the second.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceCallback extends DiffCallback2 {
    public final Typeface typeface;
    public final TypefaceTargetBase target;
    public boolean cancelled;

    public TypefaceCallback(TypefaceTarget target, Typeface typeface) {
        this.typeface = typeface;
        this.target = target;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        applyTypeface(typeface);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        applyTypeface(typeface);
    }

    public final void applyTypeface(Typeface typeface) {
        // A cancelled callback returns here, so it never changes the holder.
        if (cancelled) {
            // Cancelled, ignore response
            return;
        }
        TypefaceTarget typefaceTarget = (TypefaceTarget) target;
        switch (typefaceTarget.kind) {
            case 0 -> {
                // Whatever callback is registered for this slot is marked cancelled, including
                // this one if it is the registered one, so later deliveries to it are ignored.
                TypefaceCallback firstCallback = typefaceTarget.fontHolder.firstCallback;
                if (firstCallback != null) {
                    firstCallback.cancelled = true;
                }
                boolean changed = false;
                if (typefaceTarget.fontHolder.firstTypeface != typeface) {
                    typefaceTarget.fontHolder.firstTypeface = typeface;
                    changed = true;
                }
                if (changed) {
                    typefaceTarget.fontHolder.refresh();
                }
            }
            default -> {
                TypefaceCallback secondCallback = typefaceTarget.fontHolder.secondCallback;
                if (secondCallback != null) {
                    secondCallback.cancelled = true;
                }
                boolean changed = false;
                if (typefaceTarget.fontHolder.secondTypeface != typeface) {
                    typefaceTarget.fontHolder.secondTypeface = typeface;
                    changed = true;
                }
                if (changed) {
                    typefaceTarget.fontHolder.refresh();
                }
            }
        }
    }
}
