package gameserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in game server (not the game's own server): the chat (api/chat/...). Two
 * channels everyone reads (General and Trade), and a channel of their own for the two players of a
 * trade while it lasts ("channel-subscribed" and "channel-unsubscribed" to each, see
 * {@link #open} and {@link #close}). A message sent goes as "chat-message" to the channel's topic
 * (/topic/chat/channel/{key}) and names the players it mentions ("@nick"); writing opens at level
 * 10, as the app says. A moderator deletes a message ("chat-message-deleted" to its channel) or
 * times its author out, which the system chat (/topic/syschat) tells everyone; a message reported
 * is deleted in its reporter's history.
 */
final class ChatArea implements Area {
    /** The level from which a hero may write, as the app's chat input says. */
    static final int WRITING_LEVEL = 10;
    /** How many messages the history gives at most, as many as the app's log keeps. */
    private static final int HISTORY = 120;
    private static final Pattern MENTION = Pattern.compile("@(\\S+)");

    /** A channel: its id, key and title as the app's ChatChannel reads them, and who is in it (null: everyone). */
    private static final class Channel {
        final Map<String, Object> json = new LinkedHashMap<>();
        final List<Hero> members;

        Channel(long id, String key, String title, List<Hero> members) {
            json.put("id", id);
            json.put("key", key);
            json.put("title", title);
            this.members = members;
        }

        long id() {
            return (Long) json.get("id");
        }

        String topic() {
            return "/topic/chat/channel/" + json.get("key");
        }

        boolean has(Hero hero) {
            return members == null || members.contains(hero);
        }
    }

    private final StandInGameServer server;
    private final List<Channel> channels = new ArrayList<>();
    /** The messages, oldest first: system notices have no channel. */
    private final List<Map<String, Object>> messages = new ArrayList<>();
    /** The messages each hero reported, which their history shows as deleted. */
    private final Map<Hero, List<Object>> reported = new HashMap<>();
    /** Until when (server seconds) a timed-out hero may not write. */
    private final Map<Hero, Long> mutedUntil = new HashMap<>();

    ChatArea(StandInGameServer server) {
        this.server = server;
        channels.add(new Channel(1, "general", "General", null));
        channels.add(new Channel(2, "trade", "Trade", null));
    }

    /** The heroes being played, but this one, whose nick begins with what was typed (in any case). */
    static List<Hero> named(StandInGameServer server, Hero hero, String typed) {
        List<Hero> named = new ArrayList<>();
        for (Hero other : server.playing()) {
            if (other != hero && other.nick.toLowerCase().startsWith(String.valueOf(typed).toLowerCase())) {
                named.add(other);
            }
        }
        return named;
    }

    /** Opens a channel of these heroes alone, each told "channel-subscribed"; gives its id. */
    long open(String title, List<Hero> members) throws IOException {
        long id = server.nextId();
        Channel channel = new Channel(id, "private-" + id, title, members);
        channels.add(channel);
        for (Hero member : members) {
            server.sendEvent(member, Map.of("@type", "channel-subscribed", "chat_channel", channel.json));
        }
        return id;
    }

    /** Closes the channel of this id, each member told "channel-unsubscribed". */
    void close(long id) throws IOException {
        Channel channel = channel(id);
        if (channel != null) {
            channels.remove(channel);
            for (Hero member : channel.members) {
                server.sendEvent(member, Map.of("@type", "channel-unsubscribed", "chat_channel", channel.json));
            }
        }
    }

    @Override
    public Object answer(Hero hero, Request request) throws IOException {
        switch (request.path) {
            case "/api/chat/channels": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Channel channel : channels) {
                    if (channel.has(hero)) {
                        list.add(channel.json);
                    }
                }
                return list;
            }
            case "/api/chat/history":
                return Map.of("messages", history(hero));
            case "/api/chat/send":
                return send(hero, request.json());
            case "/api/chat/suggest": {
                List<Map<String, Object>> names = new ArrayList<>();
                for (Hero other : named(server, hero, request.param("u"))) {
                    names.add(Map.of("username", other.nick));
                }
                return names;
            }
            case "/api/chat/delete":
            case "/api/chat/report":
            case "/api/chat/timeout":
                return moderate(hero, request);
            default:
                return null;
        }
    }

    private List<Map<String, Object>> history(Hero hero) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> message : messages) {
            Channel channel = message.get("channelId") == null ? null : channel((Long) message.get("channelId"));
            if (reported.getOrDefault(hero, List.of()).contains(message.get("id"))) {
                message = new LinkedHashMap<>(message);
                message.put("deleted", true);
            }
            if (message.get("channelId") == null || channel != null && channel.has(hero)) {
                list.add(message);
            }
        }
        return list.subList(Math.max(0, list.size() - HISTORY), list.size());
    }

    private Object send(Hero hero, Map<?, ?> request) throws IOException {
        String text = request.get("message") == null ? "" : ((String) request.get("message")).trim();
        Channel channel = request.get("channelId") == null ? null : channel(((Number) request.get("channelId")).longValue());
        if (hero.level < WRITING_LEVEL || mutedUntil.getOrDefault(hero, 0L) > StandInGameServer.now()) {
            return Reply.status(403);
        } else if (channel == null || !channel.has(hero)) {
            return Reply.status(404);
        } else if (text.isEmpty()) {
            return Reply.status(400);
        }
        List<Integer> mentioned = new ArrayList<>();
        Matcher mention = MENTION.matcher(text);
        while (mention.find()) {
            Hero named = server.findByNick(mention.group(1));
            if (named != null && channel.has(named)) {
                mentioned.add(named.id);
            }
        }
        Map<String, Object> message = message(channel.id(), "TEXT", author(hero) + ": " + escape(text));
        message.put("author", server.summary(hero));
        message.put("mentionedIds", mentioned);
        server.sendMessage(channel.topic(), Map.of("@type", "chat-message", "message", message));
        return Map.of();
    }

    /** The author as the app's chat reads it from a message's text: an author element before it. */
    private String author(Hero hero) {
        return "<author id=\"" + hero.id + "\" nick=\"" + escape(hero.nick) + "\" level=\"" + hero.level
                + "\" gender=\"" + hero.gender + "\" job=\"" + hero.job + "\"/>";
    }

    /** The text as the app's chat markup carries it, its own "<" and "&" kept as text. */
    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A new message of this channel (null: a system notice), kept in the history. */
    private Map<String, Object> message(Long channelId, String type, String text) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", server.nextId());
        message.put("channelId", channelId);
        message.put("type", type);
        message.put("text", text);
        message.put("timestamp", StandInGameServer.now());
        message.put("deleted", false);
        messages.add(message);
        return message;
    }

    /** Deletes, reports or times out the author of a message (form field "message", its id). */
    private Object moderate(Hero hero, Request request) throws IOException {
        Map<String, Object> message = null;
        for (Map<String, Object> kept : messages) {
            if (String.valueOf(kept.get("id")).equals(request.param("message")) && kept.get("author") != null) {
                message = kept;
            }
        }
        Channel channel = message == null ? null : channel((Long) message.get("channelId"));
        if (channel == null || !channel.has(hero)) {
            return Reply.status(404);
        }
        if (request.path.equals("/api/chat/report")) {
            reported.computeIfAbsent(hero, h -> new ArrayList<>()).add(message.get("id"));
            return Reply.status(200);
        } else if (!hero.moderator) {
            return Reply.status(403);
        } else if (request.path.equals("/api/chat/delete")) {
            message.put("deleted", true);
            server.sendMessage(channel.topic(), Map.of("@type", "chat-message-deleted", "message_id", message.get("id")));
            return Reply.status(200);
        }
        int minutes = Integer.parseInt(request.param("duration"));
        Hero author = server.findByNick((String) ((Map<?, ?>) message.get("author")).get("name"));
        mutedUntil.put(author, StandInGameServer.now() + 60L * minutes);
        Map<String, Object> notice = message(null, "SYSTEM", author.nick + " may not write for " + minutes + " minutes");
        server.sendMessage("/topic/syschat", Map.of("@type", "chat-message", "message", notice));
        return Reply.status(200);
    }

    private Channel channel(long id) {
        for (Channel channel : channels) {
            if (channel.id() == id) {
                return channel;
            }
        }
        return null;
    }
}
