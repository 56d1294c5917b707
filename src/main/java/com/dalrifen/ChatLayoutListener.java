package com.dalrifen;

import android.view.ViewTreeObserver;

import com.dalrifen.drawercrossdrawable.DrawerArrowDrawable;

import unnamed.ChannelsConsumer;
import unnamed.ChatChannel;
import unnamed.ErrorConsumer;
import unnamed.GameClickListener;
import unnamed.MainThreadScheduler;
import unnamed.Schedulers;
import unnamed.SubscribeCallback;

    /**
     * One-shot setup for the chat sheet, which needs measured view sizes and so runs after the
     * first layout pass.
     */
    class ChatLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final GameActivity activity;

        public ChatLayoutListener(GameActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onGlobalLayout() {
            // Removed first so it runs only once; onGlobalLayout fires on every later layout pass
            // too.
            activity.chatTopBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            DrawerArrowDrawable drawable = new DrawerArrowDrawable(activity.chatTopBar.getContext());
            // Progress 1 draws the icon in its fully morphed end state.
            drawable.setProgress(1F);
            activity.chatToolbar.setNavigationIcon(drawable);
            activity.chatToolbar.setNavigationOnClickListener(
                    new GameClickListener(activity, 0));

            // Channel id 0 is opened right away as the default channel, so the chat has content
            // before the channel list request returns.
            ChatChannel systemChannel = new ChatChannel(0L, "Системные");
            activity.chatToolbar.setTitle(systemChannel.title);
            activity.openChannel(systemChannel, 0);
            activity.chatFragment.setChannel(systemChannel);
            GameActivity.logger.info("Requesting chat channels");
            // Fetched off the main thread, and the results are applied on the main thread because
            // they change views.
            activity.channelService.getChannels()
                    .subscribeOn(Schedulers.background)
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new SubscribeCallback(new ChannelsConsumer(activity, 1), new ErrorConsumer(20)));
            activity.chatTabs.addOnTabSelectedListener(new ChannelTabListener(activity));
            // Measured height is only valid after layout, which is why this code runs here and not
            // earlier.
            activity.peekHeight = activity.chatTopBar.getMeasuredHeight();
            activity.chatBottomSheet.setBottomSheetCallback(new SheetStateListener(activity));
            // Applies the current sheet position once, so the views start out matching the sheet
            // before any slide events arrive.
            activity.onChatSheetSlide(activity.findViewById(R.id.chat_bottom_sheet));
            activity.chatEmptyPrompt.setOnClickListener(
                    new GameClickListener(activity, 1));
            activity.chatFragment.listener  = new ChatTabListener(activity);
        }
    }
