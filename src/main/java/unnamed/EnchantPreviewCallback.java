package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewGroup;

import com.dalrifen.location.R;
import com.dalrifen.location.npc.blacksmith.BlacksmithSocketEnchantFragment;
import com.dalrifen.location.npc.blacksmith.EnchantAdapter;

/**
 * One class covers several callbacks; mode picks the branch handleResult takes for a result.
 */
public final class EnchantPreviewCallback implements PurchaseListener2, EnchantAdapter.EnchantListener {
    public final int mode;
    public final BlacksmithSocketEnchantFragment fragment;

    public EnchantPreviewCallback(BlacksmithSocketEnchantFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void showPreview(EnchantInfo enchantment) {
        // Drops any preview request still running so a late reply cannot overwrite the newer
        // selection.
        if (fragment.disposable != null) {
            DisposableUtils.dispose(fragment.disposable);
        }

        String actionTitle = fragment.getResources().getString(R.string.npc_blacksmith_enchant_preview_title);
        SpannableStringBuilder subject = new SpannableStringBuilder(enchantment.getName());
        // Only the enchantment name is set in the medium typeface; the rest of the title keeps the
        // default.
        subject.setSpan(new TypefaceSpan("sans-serif-medium"), 0, subject.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fragment.previewTitle.setText(SpanFormatter.format(actionTitle, subject));

        // A chance under 100 needs the risk box ticked again for each newly selected enchantment.
        if (enchantment.successChance < 100) {
            // The listener is removed before setChecked so resetting the box fires no click
            // handling.
            fragment.riskAcceptedBox.setOnClickListener(null);
            fragment.riskAcceptedBox.setVisibility(View.VISIBLE);
            fragment.riskAcceptedBox.setChecked(false);
        } else {
            fragment.riskAcceptedBox.setVisibility(View.GONE);
        }

        //Clear previous items preview
        fragment.confirmButton.setEnabled(false);
        fragment.previewItemsList.setVisibility(View.GONE);

        //Load preview
        int enchantmentId = enchantment.id;
        Request request = fragment.service.getEnchantPreview(enchantmentId)
                .subscribeOn(BackgroundSchedulers.IO)
                .observeOn(MainThreadScheduler.get());
        // Success goes to EnchantInfoCallback in mode 0; failure comes back here in mode 3.
        ResultObserver observer = new ResultObserver(
                new EnchantInfoCallback(fragment, enchantment, 0),
                new EnchantPreviewCallback(fragment, 3));
        request.subscribe(observer);
        // Saved so the next showPreview can dispose of it.
        fragment.disposable = observer;

        // Starts the transition before the visibility change so the frame appearing is animated.
        DelayedTransitions.beginDelayedTransition((ViewGroup) fragment.getView(), null);
        fragment.previewFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public final void handleResult(Object result) {
        // 0: enchant content loaded, 1: content load failed, 3: preview load failed, other: enchant failed
        switch (mode) {
            case 0:
                fragment.bindEnchantContent((EnchantContent) result);
                break;
            case 3:
                BlacksmithSocketEnchantFragment.LOGGER.logException("Couldn't load enchant preview", (Throwable) result);
                // Failures can arrive after the fragment view is gone; without this check the UI
                // calls would act on a missing view.
                if (fragment.getView() != null) {
                    fragment.showError();
                    fragment.hidePreview();
                }
                break;
            case 1:
                BlacksmithSocketEnchantFragment.LOGGER.logWarning("Could not retrieve enchantment content", (Throwable) result);
                fragment.showError();
                break;
            default:
                BlacksmithSocketEnchantFragment.LOGGER.logException("Couldn't enchant item", (Throwable) result);
                fragment.showError();
                break;
        }
    }
}
