/*
 * Chat panel fragment that builds the message list and the input, loads history from the chat
 * service, and handles bus events between onStart and onStop. Injection in onCreate must set
 * playerSource and chatService before onCreateView reads the player and onActivityCreated passes
 * on the service. Incoming messages, deletions and player updates change chatAdapter and the
 * input. Long-press, report, delete and timeout callbacks from the adapter either open a menu or
 * add a confirmation scene to the hosting activity, which must be a TransitionController. Network
 * calls subscribe on ConstantsHolder.RESULT_ERROR_TYPE and deliver their results on the main
 * thread.
 */
package com.dalrifen.chat;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.TransitionController;
import com.dalrifen.character.PlayerInfo;
import com.google.android.material.snackbar.Snackbar;

import io.github.rockerhieu.emojicon.EmojiconMultiAutoCompleteTextView;

import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelSubscribedEvent;
import unnamed.ChannelUnsubscribedEvent;
import unnamed.ChatAdapter;
import unnamed.ChatChannel;
import unnamed.ChatMessage;
import unnamed.ChatPopup;
import unnamed.ClickHandler;
import unnamed.ConstantsHolder;
import unnamed.EditorActionListener;
import unnamed.EventBus;
import unnamed.FocusChangeListener;
import unnamed.HistoryResponseHandler;
import unnamed.InjectionHost;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.MainThreadScheduler;
import unnamed.MenuBuilder;
import unnamed.MentionAdapter;
import unnamed.MentionTokenizer;
import unnamed.MessageDeletedEvent;
import unnamed.MessageEvent;
import unnamed.PlayerInfoProvider;
import unnamed.PlayerInfoUpdatedEvent;
import unnamed.PlayerSummary;
import unnamed.PopupDismissListener;
import unnamed.ReceiverConnectedEvent;
import unnamed.ResultObserver;
import unnamed.SendMessageRequest;
import unnamed.SendResultHandler;
import unnamed.ShowDetailsListener;

public class ChatFragment extends Fragment implements ChatAdapter.ChatActionListener {

    /**
     * Also used by the action callbacks and HistoryErrorCallback to log request failures.
     */
    public static final Logger2 LOG = LoggerFactory.getLogger("POCKET.CHAT");

    /**
     * Filled by injection in onCreate. onCreateView reads the player's level and passes the player
     * to the adapter.
     */
    public PlayerInfoProvider playerSource;

    /**
     * Filled by injection. It serves history, sending and the delete, report and timeout scenes,
     * and is handed to the mention adapter in onActivityCreated.
     */
    public RetrofitChatService chatService;

    /**
     * Assigned only by setChannel. sendMessage reads its id, so a send before any setChannel
     * throws NullPointerException.
     */
    public ChatChannel channel;
    public ChatAdapter chatAdapter;
    public MentionAdapter autoCompleteAdapter;

    /**
     * Optional: every use is null-checked, so the fragment works without a listener.
     */
    public ChatFragmentListener listener;

    public RecyclerView chatLog;
    public EmojiconMultiAutoCompleteTextView chatInput;

    /* lifecycle */

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs after the superclass call, so playerSource and chatService are set before
        // onCreateView builds the view and reads the player.
        super.onCreate(savedInstanceState);
        ((InjectionHost) requireActivity().getApplication()).inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View chatPanel = inflater.inflate(R.layout.chat_panel, container, false);

        // The cast requires the chat_input view in chat_panel to be an
        // EmojiconMultiAutoCompleteTextView.
        chatInput = (EmojiconMultiAutoCompleteTextView) chatPanel.findViewById(R.id.chat_input);

        autoCompleteAdapter = new MentionAdapter(inflater.getContext());
        chatInput.setAdapter(autoCompleteAdapter);
        chatInput.setTokenizer(new MentionTokenizer());
        // Mention suggestions appear after a single typed character.
        chatInput.setThreshold(1);

        // Chat is gated at level 10. Level 9 disables the input and shows the level-required hint,
        // while level 10 enables it. onPlayerUpdated applies the same rule when the player
        // changes.
        if (playerSource.getInfo().level < 10) {
            chatInput.setEnabled(false);
            chatInput.setHint(R.string.chat_prompt_lvl_required);
        } else {
            chatInput.setEnabled(true);
            chatInput.setHint(R.string.chat_prompt);
        }

        chatLog = (RecyclerView) chatPanel.findViewById(R.id.chat_log);
        final LinearLayoutManager chatLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        // Stacking from the end keeps the newest messages at the bottom, even when the list is
        // shorter than the screen.
        chatLayoutManager.setStackFromEnd(true);
        chatLog.setLayoutManager(chatLayoutManager);
        final PlayerInfo player = playerSource.getInfo();
        chatAdapter = new ChatAdapter(player, this);
        // The observer reads chatLog and chatAdapter through this fragment, so both must be
        // assigned before the adapter reports any change.
        chatAdapter.registerAdapterDataObserver(new ChatScrollObserver(this, chatLayoutManager));
        chatLog.setAdapter(chatAdapter);
        return chatPanel;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // History is requested on every start. After registration, live messages, deletions and
        // player updates reach this fragment only while it is started.
        loadHistory();
        EventBus.getDefault().register(ChatFragment.this);
    }
    @Override
    public final void onStop() {
        // Unregistering here mirrors the registration in onStart, so bus events stop reaching a fragment
        // whose views may be gone.
        EventBus.getDefault().unregister(ChatFragment.this);
        super.onStop();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The mention adapter has no service until this runs, so it cannot fetch suggestions
        // before the activity is created.
        autoCompleteAdapter.chatService = chatService;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        final EditText input = (EditText) view.findViewById(R.id.chat_input);
        final SharedPreferences chatWarnPrefs = view.getContext().getSharedPreferences("chat_warn", Context.MODE_PRIVATE);
        // The focus listener is attached only while the "ack" flag in the private "chat_warn"
        // preferences is false. It receives those preferences.
        if (!chatWarnPrefs.getBoolean("ack", false)) {
            input.setOnFocusChangeListener(new FocusChangeListener(this, chatWarnPrefs));
        }
        input.setOnEditorActionListener(new EditorActionListener(this));

        final ImageView emojiButton = (ImageView) view.findViewById(R.id.chat_smiley_button);
        final ChatPopup.Builder popUpBuilder = new ChatPopup.Builder();
        popUpBuilder.anchorView = view.findViewById(R.id.chat_panel);
        popUpBuilder.activity = requireActivity();
        popUpBuilder.input = chatInput;
        final ChatPopup popUp = new ChatPopup(popUpBuilder);
        // The popup starts following the keyboard as soon as the view is created, before its show
        // and dismiss listeners are set.
        popUp.show();
        popUp.setOnDismissListener(new PopupDismissListener(this, emojiButton));
        popUp.onShowListener = new PopupDismissHandler(this, emojiButton);
        // ClickHandler kind 0 targets the emoji popup and kind 1 targets this fragment, which is
        // used for the send button below.
        emojiButton.setOnClickListener(new ClickHandler(popUp, 0));

        view.findViewById(R.id.chat_action_submit).setOnClickListener(new ClickHandler(this, 1));
    }

    /* end - lifecycle */

    /* event handlers */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessageEvent(MessageEvent event) {
        // Each event carries one message, so it is wrapped in a single-element list for the
        // adapter, and any listener is told to show the unread indicator.
        chatAdapter.setMessages(Collections.singletonList(event.message));

        if (listener != null) {
            listener.setUnreadIndicator(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatChannelSubscribed(ChannelSubscribedEvent event) {
        if (listener != null) {
            listener.onChannelSubscribed(event.chatChannel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatChannelUnsibscribed(ChannelUnsubscribedEvent event) {
        if (listener != null) {
            listener.onChannelUnsubscribed(event.channel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerUpdated(PlayerInfoUpdatedEvent event) {
        if (event.playerInfo.level < 10) {
            chatInput.setEnabled(false);
            chatInput.setHint(R.string.chat_prompt_lvl_required);
        } else {
            chatInput.setEnabled(true);
            chatInput.setHint(R.string.chat_prompt);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessageDeletedEvent(MessageDeletedEvent event) {
        chatAdapter.markMessageDeleted(event.messageId);
    }

    /**
     * Without a thread mode this runs on the thread that posted the event. loadHistory still
     * delivers its results on the main thread through observeOn.
     */
    @Subscribe
    public void onMessageReceiverConnected(ReceiverConnectedEvent event) {
        loadHistory();
    }

    /* end - event handlers */

    @Override
    public final void onUserNameClicked(final Long messageId, final String text) {
        final FragmentActivity activity = requireActivity();
        if (activity != null) {
            // The cast assumes the hosting activity implements ShowDetailsListener; any other host
            // throws ClassCastException.
            final ShowDetailsListener chatHost = (ShowDetailsListener) activity;
            chatHost.showItemDetailsDelayed(messageId, text);
        }
    }

    /**
     * Successful responses go to HistoryResponseHandler with this fragment. Errors are logged by
     * HistoryErrorCallback.
     */
    public final void loadHistory() {
        chatService.requestHistory()
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver(new HistoryResponseHandler(this), new HistoryErrorCallback()));
    }

    @Override
    public final void onMessageCopied(final String userName) {
        ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(userName);
        // getView() may be null once the view is torn down; the copy still happens, but no snackbar is
        // shown.
        final View view = getView();
        if (view != null) {
            Snackbar.make(view, R.string.chat_action_copy_success, Snackbar.LENGTH_SHORT).show();
        }
    }

    public final void setChannel(final ChatChannel newChannel) {
        channel = newChannel;
        // Channels are compared by reference. Passing the same channel object again only stores it
        // and skips re-filtering and the refresh.
        if (chatAdapter.filter != newChannel) {
            chatAdapter.filter = newChannel;
            chatAdapter.messages = chatAdapter.filterMessages(chatAdapter.sortedMessages);
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onUserMentioned(final String name) {
        // Inserts "@name " at the cursor, adding a space first when the preceding character is not
        // a space. For example, text "hi" with the cursor at 2 and name "Ann" becomes "hi @Ann ".
        // At position 0 no leading space is added.
        int pos = chatInput.getSelectionStart();
        Editable message = chatInput.getText();

        StringBuilder mentionBuilder = new StringBuilder();
        if (pos > 0) {
            final String beforePos = message.subSequence(pos - 1, pos).toString();
            if (!beforePos.equals(" ")) {
                mentionBuilder.append(" ");
            }
        }
        mentionBuilder.append("@").append(name).append(" ");

        message.insert(pos, mentionBuilder);
        chatInput.requestFocus();
        if (listener != null) {
            listener.onMentionAdded();
        }
    }

    /**
     * Builds the player menu from chat_player_menu with the ChatPopup theme. PopupDismissHandler
     * receives the selection and either mentions the player in the input or copies the name.
     * touchXY must hold at least two entries, x then y.
     */
    @Override
    public final void onMessageLongPressed(final View view, final PlayerSummary player, final int[] touchXY) {
        final ContextThemeWrapper themedContext = new ContextThemeWrapper(requireActivity(), R.style.ChatPopup);
        final MenuBuilder menu = new MenuBuilder(themedContext);
        new SupportMenuInflater(themedContext).inflate(R.menu.chat_player_menu, menu);
        menu.setCallback(new PopupDismissHandler(this, player));
        menu.w(0, player.formatName(menu.a), 0, null, null);
        final int x = touchXY[0];
        final int y = touchXY[1];
        final MenuPopupHelper popupMenuHelper = new MenuPopupHelper(themedContext, menu, view);
        // Shows the menu at the touch point instead of at the anchor's default position; the
        // helper throws when it has no anchor view to position it by.
        popupMenuHelper.show(x, y);
    }

    @Override
    public final void onMessageDeleteRequested(final ChatMessage message) {
        // The cast requires the hosting activity to implement TransitionController, which receives
        // the delete confirmation scene. onMessageReported and onMessageTimedOut follow the same
        // pattern.
        final TransitionController chatHost1 = (TransitionController) requireActivity();
        if (chatHost1 != null) {
            chatHost1.addScene(new DeleteAction(this, chatHost1, message));
        }
    }

    @Override
    public final void onMessageReported(final ChatMessage message) {
        final TransitionController chatHost = (TransitionController) requireActivity();
        if (chatHost != null) {
            chatHost.addScene(new ReportAction(this, chatHost, message));
        }
    }

    /**
     * Only forwards the message id to the listener's onMessageRemoved, if a listener is set.
     */
    @Override
    public final void onMentioned(final long messageId) {
        if (listener != null) {
            listener.onMessageRemoved(messageId);
        }
    }

    @Override
    public final void onMessageTimedOut(final ChatMessage message) {
        final TransitionController chatHost = (TransitionController) requireActivity();
        if (chatHost != null) {
            chatHost.addScene(new TimeoutAction(this, chatHost, message));
        }
    }

    /**
     * Sends the input text to the current channel. The request gets a String copy, while both
     * result handlers get the Editable read before the input is cleared: kind 0 on success, kind 1
     * on error.
     */
    public final void sendMessage() {
        final Long channelId = channel.id;
        final Editable messageText = chatInput.getText();

        String message = messageText.toString();
        if (message.length() == 0 && channelId != 0) {
            return;
        }

        // The input is cleared before the request is made, so it is already empty while the send
        // is in flight.
        chatInput.setText("");
        SendMessageRequest sendMessageRequest = new SendMessageRequest();
        sendMessageRequest.message = message;
        sendMessageRequest.channelId = channelId;
        chatService.sendMessage(sendMessageRequest)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver(
                        new SendResultHandler(this, messageText, 0),
                        new SendResultHandler(this, messageText, 1)
                ));
    }

    /**
     * Implemented by the host. Every call comes from a bus handler on the main thread or from an
     * adapter or menu callback.
     */
    public interface ChatFragmentListener {
        void onChannelSubscribed(ChatChannel channel);
        void onChannelUnsubscribed(ChatChannel channel);
        void setUnreadIndicator(boolean visible);
        void onMentionAdded();
        void onMessageRemoved(final long messageId);
    }

}
