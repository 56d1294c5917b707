/*
 * Base for tab fragments that hold one Serializable content value and render it. On resume it
 * either renders the held content and hides the shimmer, or calls onContentMissing and starts the
 * shimmer. Either way it then posts a ContentLoadingTask to the view. Subclasses supply
 * bindContent and loadContent and hand results to setContent, which also pushes player info from
 * PlayerAwareContent into the player service and fades out the shimmer on first arrival. The
 * content survives recreation through the saved instance state.
 */
package com.dalrifen.character;

import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.Serializable;

import unnamed.ContentLoadingTask;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.PlayerAwareContent;
import unnamed.PlayerInfoProvider;

public abstract class ContentLoadingFragment<T extends Serializable> extends Fragment
{
    public static final Logger2 LOG = LoggerFactory.getLogger("POCKET.FRGMNT.CONTENT");
    private static final String CONTENT_SAVED_STATE_KEY = "_ContentLoadingFragment.CONTENT";

    public PlayerInfoProvider playerService;

    public ShimmerFrameLayout shimmerLayout;
    /**
     * When true, shimmerViewId must name a ShimmerFrameLayout in this fragment's view, looked up
     * in onViewCreated; every shimmer call is guarded by this flag.
     */
    public boolean shimmerEnabled = false;
    public int shimmerViewId;
    /**
     * Last value given to setContent or restored from saved state; null means nothing has arrived
     * yet.
     */
    public Serializable content;

    public abstract void bindContent(View view, T content);

    public void renderContent(View view, T content)
    {
        bindContent(view, content);
    }

    public void onContentMissing()
    {
    }

    public abstract void loadContent();

    @Override
    public void onResume()
    {
        super.onResume();
        View view = getView();
        // Unchecked cast: a value of another Serializable type would only fail later, inside
        // bindContent.
        T content = (T)this.content;
        if (content == null) {
            onContentMissing();
            if (this.shimmerEnabled) {
                shimmerLayout.setVisibility(View.VISIBLE);
                shimmerLayout.startShimmer();
            }
        } else {
            if (this.shimmerEnabled) {
                shimmerLayout.setVisibility(View.GONE);
                shimmerLayout.stopShimmer();
            }
            renderContent(view, content);
        }
        // Posted on every resume, whether or not content is already present.
        view.post(new ContentLoadingTask(this, 0));
    }

    @Override
    public void onPause()
    {
        if (this.shimmerEnabled) {
            shimmerLayout.stopShimmer();
        }
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        if (this.shimmerEnabled) {
            shimmerLayout = view.findViewById(shimmerViewId);
        }
        // Restores content saved by onSaveInstanceState, so onResume() renders it without the shimmer.
        if (savedInstanceState != null && savedInstanceState.containsKey(CONTENT_SAVED_STATE_KEY)) {
            content = savedInstanceState.getSerializable(CONTENT_SAVED_STATE_KEY);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Only non-null content is saved, so an absent key means nothing had arrived.
        if (this.content != null) {
            outState.putSerializable(CONTENT_SAVED_STATE_KEY, content);
        }
    }

    public final void setContent(T content)
    {
        PlayerInfoProvider playerService = this.playerService;
        if (playerService != null) {
            if (content instanceof PlayerAwareContent) {
                PlayerAwareContent playerAwareContent = (PlayerAwareContent) content;
                PlayerInfo updatedPlayerInfo = playerAwareContent.getPlayerInfo();
                playerService.update(updatedPlayerInfo);
            } else {
                LOG.logTrace("PlayerService is set but content doesn't implement PlayerAwareContent");
            }
        }

        View view = getView();
        if (view != null) {
            bindContent(view, content);
            // this.content still holds the previous value here, so the fade runs only for the
            // first content; later calls just rebind.
            if (shimmerEnabled && this.content == null) {
                shimmerLayout.stopShimmer();
                shimmerLayout
                        .animate()
                        .alpha(0)
                        .setDuration(800L)
                        .setInterpolator(new DecelerateInterpolator())
                        .withEndAction(new ContentLoadingTask(this, 1))
                        .start();
            }
        }
        // Assigned last so the check above still sees the old value.
        this.content = content;
    }
}
