/*
 * Runs one-time chat setup for GameActivity after the overlay's first layout: it adds a local
 * system channel tab and makes it current, requests the other channels asynchronously, and wires
 * tab selection, bottom-sheet state and click handlers. The peek height is read here because a
 * measured height exists only after layout.
 */
package com.dalrifen;

import android.view.ViewTreeObserver;

import unnamed.ChannelsConsumer;
import unnamed.ChatButtonClickListener;
import unnamed.ChatChannel;
import unnamed.ConstantsHolder;
import unnamed.ErrorConsumer;
import unnamed.MainThreadScheduler;
import unnamed.ProgressDrawable;
import unnamed.ResultObserver;

    class ChatLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final GameActivity activity;

        public ChatLayoutListener(GameActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onGlobalLayout() {
            // Removed first so the setup below runs once, even though global layout callbacks fire
            // on every layout pass.
            activity.overlay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            ProgressDrawable drawable = new ProgressDrawable(activity.overlay.getContext());
            drawable.setProgress(1F);
            activity.chatToolbar.setNavigationIcon(drawable);
            activity.chatToolbar.setNavigationOnClickListener(
                    new ChatButtonClickListener(activity, 0));

            // A local channel with id 0 at tab position 0 gives the chat a channel before the
            // server's list arrives.
            ChatChannel systemChannel = new ChatChannel(0L, "Системные");
            activity.chatToolbar.setTitle(systemChannel.title);
            activity.addTab(systemChannel, 0);
            activity.chatFragment.setChannel(systemChannel);
            GameActivity.logger.logInfo("Requesting chat channels");
            // Results are observed on the main-thread scheduler, so ChannelsConsumer and
            // ErrorConsumer run where views may be changed.
            activity.channelService.getChannels()
                    .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new ResultObserver(new ChannelsConsumer(activity, 1), new ErrorConsumer(20)));
            activity.chatTabs.addOnTabSelectedListener(new ChannelTabListener(activity));
            activity.peekHeight = activity.overlay.getMeasuredHeight();
            activity.chatBottomSheet.setBottomSheetCallback(new SheetStateListener(activity));
            activity.onChatSheetSlide(activity.findViewById(R.id.chat_bottom_sheet));
            activity.chatEmptyPrompt.setOnClickListener(
                    new ChatButtonClickListener(activity, 1));
            activity.chatFragment.listener  = new ChatTabListener(activity);
        }
    }
