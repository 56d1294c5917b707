/*
 * Drives the blacksmith enchant preview. When an enchantment is picked, onEnchant resets the
 * fragment's preview UI and requests that preview from the service. Acting as a result consumer,
 * accept routes loaded content or errors back to the fragment according to its mode. The same
 * class fills both roles: onEnchant builds a mode-3 instance to receive preview failures. The
 * fragment's disposable holds the pending request, so a new pick cancels the previous one.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionManager;

import com.dalrifen.location.R;
import com.dalrifen.location.npc.blacksmith.BlacksmithSocketEnchantFragment;
import com.dalrifen.location.npc.blacksmith.EnchantAdapter;

public final class EnchantPreviewCallback implements PurchaseListener2, EnchantAdapter.EnchantListener {
    /**
     * Read only by accept, to choose how a result is handled.
     */
    public final int mode;
    public final BlacksmithSocketEnchantFragment fragment;

    public EnchantPreviewCallback(BlacksmithSocketEnchantFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onEnchant(EnchantInfo enchantment) {
        // Cancels a preview still in flight so that a late result for an earlier pick cannot land
        // after this one.
        if (fragment.disposable != null) {
            fragment.disposable.dispose();
        }

        String actionTitle = fragment.getResources().getString(R.string.npc_blacksmith_enchant_preview_title);
        SpannableStringBuilder subject = new SpannableStringBuilder(enchantment.getDisplayName());
        // The whole display name is set in a medium sans-serif face before it is substituted into
        // the title template.
        subject.setSpan(new TypefaceSpan("sans-serif-medium"), 0, subject.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fragment.previewTitle.setText(TextUtils.expandTemplate(actionTitle, subject));

        // Below 100 the enchant can fail, so the risk box is shown unchecked and with no click
        // listener. At 100 or above it is hidden.
        if (enchantment.successChance < 100) {
            fragment.riskAcceptedBox.setOnClickListener(null);
            fragment.riskAcceptedBox.setVisibility(View.VISIBLE);
            fragment.riskAcceptedBox.setChecked(false);
        } else {
            fragment.riskAcceptedBox.setVisibility(View.GONE);
        }

        //Clear previous items preview
        fragment.confirmButton.setEnabled(false);
        // The confirm button and item list stay disabled and hidden until the new preview arrives.
        fragment.previewItemsList.setVisibility(View.GONE);

        //Load preview
        long enchantmentId = enchantment.id;
        // The request runs on the ConstantsHolder.RESULT_ERROR_TYPE scheduler and delivers on
        // MainThreadScheduler.get().
        Single request = fragment.service.getEnchantPreview(enchantmentId)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());
        // Success goes to BlacksmithEnchantObserver in mode 0; failure comes back here in mode 3.
        ResultObserver observer = new ResultObserver(
                new BlacksmithEnchantObserver(fragment, enchantment, 0),
                new EnchantPreviewCallback(fragment, 3));
        request.subscribe(observer);
        // Stored so the next onEnchant call can dispose it.
        fragment.disposable = observer;

        // Animates the preview frame as it becomes visible.
        TransitionManager.beginDelayedTransition((ViewGroup) fragment.getView(), null);
        fragment.previewFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public final void accept(Object result) {
        // 0: enchant content loaded, 1: content load failed, 3: preview load failed, other: enchant failed
        switch (mode) {
            case 0:
                // Mode 0 casts the result to PlayerState and every other mode casts to Throwable,
                // so an instance given the wrong kind of result throws ClassCastException.
                fragment.bindEnchantContent((PlayerState) result);
                break;
            case 3:
                BlacksmithSocketEnchantFragment.LOGGER.logException("Couldn't load enchant preview", (Throwable) result);
                // Skips the UI updates if the fragment's view is already gone when the error
                // arrives.
                if (fragment.getView() != null) {
                    fragment.showServerError();
                    fragment.hidePreview();
                }
                break;
            case 1:
                BlacksmithSocketEnchantFragment.LOGGER.logWarning("Could not retrieve enchantment content", (Throwable) result);
                fragment.showServerError();
                break;
            default:
                BlacksmithSocketEnchantFragment.LOGGER.logException("Couldn't enchant item", (Throwable) result);
                fragment.showServerError();
                break;
        }
    }
}
