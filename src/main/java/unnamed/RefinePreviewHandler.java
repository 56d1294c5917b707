/*
 * Handles blacksmith refine screen events for one fragment. onRefine resets the preview controls
 * and starts a preview request. The result goes to a BlacksmithRefineCallback, and errors come
 * back to a new handler of this class with index 3. accept dispatches success or error values
 * according to refineIndex.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.TransitionManager;

import com.dalrifen.location.npc.blacksmith.BlacksmithRefineFragment;
import com.dalrifen.location.npc.blacksmith.RefineAdapter;

public final class RefinePreviewHandler implements PurchaseListener2, RefineAdapter.RefineListener {

    /**
     * Selects accept's branch: 0 binds player content, 1 handles a content-load error, 3 handles a
     * preview error, and any other value handles a refine error.
     */
    public final int refineIndex;
    public final BlacksmithRefineFragment fragment;

    public RefinePreviewHandler(BlacksmithRefineFragment fragment, int refineIndex) {
        this.refineIndex = refineIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onRefine(EnchantInfo item) {
        BlacksmithRefineFragment fragment = this.fragment;
        ResultObserver observer = fragment.disposable;
        if (observer != null) {
            // Any previous preview request is disposed first, so only the latest selection can
            // update the preview.
            observer.dispose();
        }
        TextView textView = fragment.previewTitle;
        Context requireContext = fragment.requireContext();
        int i = com.dalrifen.location.R.string.npc_blacksmith_refine_preview_title;
        String string = requireContext.getString(i);
        String description = item.getDisplayName();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(description);
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The medium font span covers the whole item name,
        // which expandTemplate then substitutes into the title string.
        spannableStringBuilder.setSpan(new TypefaceSpan("sans-serif-medium"), 0, spannableStringBuilder.length(), 33);
        textView.setText(TextUtils.expandTemplate(string, spannableStringBuilder));
        // Risk options appear only when success is not certain, with 0 meaning VISIBLE and 8
        // meaning GONE. E.g. a successChance of 75 shows both buttons unchecked with listeners
        // cleared and the insured one disabled, while 100 hides both.
        if (item.successChance < 100) {
            fragment.riskAcceptedButton.setOnClickListener(null);
            fragment.riskAcceptedButton.setVisibility(0);
            fragment.riskAcceptedButton.setChecked(false);
            fragment.riskInsuredButton.setOnClickListener(null);
            fragment.riskInsuredButton.setVisibility(0);
            fragment.riskInsuredButton.setChecked(false);
            fragment.riskInsuredButton.setEnabled(false);
        } else {
            fragment.riskAcceptedButton.setVisibility(8);
            fragment.riskInsuredButton.setVisibility(8);
        }
        // The confirm button is disabled and the preview list hidden while the request is pending.
        fragment.confirmButton.setEnabled(false);
        fragment.previewItemsList.setVisibility(8);
        // The request runs on the scheduler held in ConstantsHolder.RESULT_ERROR_TYPE and delivers
        // its result on the main thread.
        Single request = fragment.service.getRefinePreview(item.id, item.upgradeLevel).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get());
        BlacksmithRefineCallback blacksmithRefineCallback = new BlacksmithRefineCallback(fragment, item, 0);
        RefinePreviewHandler refinePreviewHandler = new RefinePreviewHandler(fragment, 3);
        ResultObserver previewObserver = new ResultObserver(blacksmithRefineCallback, refinePreviewHandler);
        request.subscribe(previewObserver);
        // Stored so that the next onRefine call can dispose it.
        fragment.disposable = previewObserver;
        // Starts a delayed transition on the fragment's root view so that showing the preview
        // frame is animated.
        TransitionManager.beginDelayedTransition((ViewGroup) fragment.getView(), null);
        fragment.previewFrame.setVisibility(0);
    }

    @Override
    public final void accept(Object obj) {
        int i = this.refineIndex;
        BlacksmithRefineFragment fragment = this.fragment;
        switch (i) {
            case 0:
                PlayerState playerState = (PlayerState) obj;
                Logger2 logger = BlacksmithRefineFragment.LOGGER;
                fragment.bindRefineContent(playerState);
                return;
            case 1:
                Throwable th = (Throwable) obj;
                Logger2 logger2 = BlacksmithRefineFragment.LOGGER;
                fragment.getClass();
                BlacksmithRefineFragment.LOGGER.logWarning("Could not retrieve refinement content", th);
                fragment.showServerError();
                return;
            case 3:
                Throwable th3 = (Throwable) obj;
                Logger2 logger4 = BlacksmithRefineFragment.LOGGER;
                fragment.getClass();
                BlacksmithRefineFragment.LOGGER.logException("Couldn't load refine preview", th3);
                // The fragment's view may be gone by the time the error arrives. The error is
                // shown and the preview hidden only while the view still exists.
                if (fragment.getView() != null) {
                    fragment.showServerError();
                    fragment.hidePreview();
                    return;
                }
                return;
            // Every other index reports a failed refine action.
            default:
                Throwable th2 = (Throwable) obj;
                Logger2 logger3 = BlacksmithRefineFragment.LOGGER;
                fragment.getClass();
                BlacksmithRefineFragment.LOGGER.logException("Couldn't refine item", th2);
                fragment.showServerError();
                return;
        }
    }
}
