/*
 * Serves Slack Web API method names over HTTP from in-memory lists behind one synchronized
 * handler. Several of its parameter names, id formats, answer shapes and checks differ from
 * Slack's.
 */
package slackstub;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * A stand-in for Slack's Web API, which cannot be had here. It serves the API methods that the
 * driver calls, reads the parameter names that the driver sends and answers in the elements the
 * driver's scripts read, even where the real service differs. It works on an in-memory
 * workspace: one team, its authenticated user, one more user and a general channel; all else is
 * made through the driver. Its OAuth methods stand in for a sign-in service, its workspace is on
 * the free plan (nobody is billed), and its licence route always refuses.
 */
public class SlackApiStub {

    /** An API error: the answer is "ok": false with this error text. */
    static class Fail extends RuntimeException {
        Fail(String error) {
            super(error);
        }
    }

    /** One API call: its parameters and the user whose token made it. */
    static class Call {
        final Map<String, String> params;
        final String user;

        Call(Map<String, String> params, String user) {
            this.params = params;
            this.user = user;
        }

        String get(String name) {
            return params.get(name);
        }

        String need(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Fail("invalid_arguments");
            }
            return value;
        }
    }

    static {
        // Without it each answer waits on the client's delayed acknowledgement.
        System.setProperty("sun.net.httpserver.nodelay", "true");
    }

    private final HttpServer server;
    private final String base;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    private final Map<String, BiFunction<Call, JSONObject, JSONObject>> methods = new HashMap<>();

    private final JSONObject team = new JSONObject();
    private final List<JSONObject> users = new ArrayList<>();
    private final List<JSONObject> channels = new ArrayList<>();
    private final Map<String, Set<String>> members = new HashMap<>();
    private final List<JSONObject> messages = new ArrayList<>();
    private final List<JSONObject> scheduled = new ArrayList<>();
    private final List<JSONObject> pins = new ArrayList<>();
    private final List<JSONObject> bookmarks = new ArrayList<>();
    private final List<JSONObject> files = new ArrayList<>();
    private final Map<String, byte[]> fileData = new HashMap<>();
    private final List<JSONObject> userGroups = new ArrayList<>();
    private final List<JSONObject> reminders = new ArrayList<>();
    private final List<JSONObject> calls = new ArrayList<>();
    private final Map<String, JSONObject> logins = new LinkedHashMap<>();

    /**
     * Starts the stand-in on 127.0.0.1.
     * @param port the port, or 0 for any free one
     * @param token the token of the workspace's authenticated user
     */
    public SlackApiStub(int port, String token) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        tokens.put(token, "U1");
        seed();
        register();
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL of the Web API, for the driver's URL setting. */
    public String getApiUrl() {
        return base + "api/";
    }

    /** The address of the licence route, for the driver's LicenseServer setting. */
    public String getLicenseUrl() {
        return base + "license";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String token = args.length > 1 ? args[1] : "xoxp-stub";
        SlackApiStub stub = new SlackApiStub(port, token);
        System.out.println("Slack Web API stand-in at " + stub.getApiUrl() + " with token " + token);
    }

    private String id(String prefix) {
        int n = counters.merge(prefix, 1, Integer::sum);
        return prefix + n;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Message times count up from a fixed start, so that they can be known in advance. */
    private String ts() {
        // Slack takes a message's ts from the time of posting. Here it comes from one counter
        // shared by posts, edits (edited_ts) and ephemeral sends, so the first draw gives
        // 1700000001.000100 and the fraction never changes.
        return (1700000000 + counters.merge("ts", 1, Integer::sum)) + ".000100";
    }

    private void seed() {
        team.put("id", "T1").put("name", "Stub Team").put("domain", "stubteam").put("email_domain", "example.com")
                .put("url", "https://stubteam.slack.com/").put("is_verified", false).put("plan", "free")
                .put("icon", new JSONObject().put("image_default", true))
                .put("profile", new JSONObject()
                        .put("fields", new JSONArray()
                                .put(new JSONObject().put("id", "Xf1").put("ordering", 0).put("label", "Office")
                                        .put("hint", "Where you work").put("type", "text").put("is_hidden", false)
                                        .put("section_id", "S1").put("options", new JSONObject().put("is_scim", false).put("is_protected", false)))
                                .put(new JSONObject().put("id", "Xf2").put("ordering", 1).put("label", "Old field")
                                        .put("type", "text").put("is_hidden", true).put("section_id", "S1")))
                        .put("sections", new JSONArray()
                                .put(new JSONObject().put("id", "S1").put("team_id", "T1").put("order", 1)
                                        .put("label", "About me").put("section_type", "about_me").put("is_hidden", false))));
        addUser("U1", "alice", "Alice", "Able", true);
        addUser("U2", "bob", "Bob", "Baker", false);
        JSONObject general = newChannel("general", "U1", false);
        general.put("is_general", true);
        members.get(general.getString("id")).add("U2");
    }

    private void addUser(String id, String name, String first, String last, boolean admin) {
        users.add(new JSONObject().put("id", id).put("name", name).put("real_name", first + " " + last)
                .put("team_id", "T1").put("deleted", false).put("is_admin", admin).put("is_owner", admin)
                .put("tz", "Europe/London").put("tz_offset", 0).put("updated", now()).put("presence", "active")
                .put("dnd", new JSONObject().put("dnd_enabled", true).put("next_dnd_start_ts", now() + 3600)
                        .put("next_dnd_end_ts", now() + 7200).put("snooze_enabled", false))
                .put("profile", new JSONObject().put("first_name", first).put("last_name", last)
                        .put("real_name", first + " " + last).put("display_name", name)
                        .put("email", name + "@example.com").put("is_custom_image", false)));
    }

    private JSONObject newChannel(String name, String creator, boolean isPrivate) {
        JSONObject channel = new JSONObject().put("id", id("C")).put("name", name).put("name_normalized", name)
                .put("created", now()).put("creator", creator).put("is_channel", true).put("is_private", isPrivate)
                .put("is_archived", false).put("is_general", false).put("is_im", false).put("is_mpim", false)
                .put("previous_names", new JSONArray())
                .put("topic", new JSONObject().put("value", "").put("creator", "").put("last_set", 0))
                .put("purpose", new JSONObject().put("value", "").put("creator", "").put("last_set", 0));
        channels.add(channel);
        members.put(channel.getString("id"), new LinkedHashSet<>(List.of(creator)));
        return channel;
    }

    // ---- lookups and lists ----

    private static JSONObject find(List<JSONObject> items, String field, String value, String error) {
        for (JSONObject item : items) {
            if (item.optString(field).equals(value)) {
                return item;
            }
        }
        throw new Fail(error);
    }

    private JSONObject channel(Call call, String param) {
        return find(channels, "id", call.need(param), "channel_not_found");
    }

    private JSONObject user(String id) {
        return find(users, "id", id, "user_not_found");
    }

    private JSONObject message(String channel, String ts) {
        for (JSONObject message : messages) {
            if (message.getString("channel").equals(channel) && message.getString("ts").equals(ts)) {
                return message;
            }
        }
        throw new Fail("message_not_found");
    }

    /**
     * Keeps the items whose fields equal the parameters given; each filter is "param:field",
     * where a field may be a path a/b.
     */
    private static List<JSONObject> filter(List<JSONObject> items, Call call, String... filters) {
        List<JSONObject> result = new ArrayList<>(items);
        for (String filter : filters) {
            String[] pair = filter.split(":");
            String wanted = call.get(pair[0]);
            if (wanted != null) {
                result.removeIf(item -> !wanted.equals(String.valueOf(item.optQuery("/" + pair[1]))));
            }
        }
        return result;
    }

    /** One page of a list, by the cursor and limit given, under the name the driver reads. */
    private static JSONObject page(String key, List<JSONObject> items, Call call, JSONObject answer) {
        // The cursor here is a plain decimal offset, whereas Slack's next_cursor is an opaque
        // string. For example, with 5 items, limit 2 and cursor 2, the page holds items 2 and 3
        // and next_cursor is 4.
        int start = call.get("cursor") == null ? 0 : Integer.parseInt(call.get("cursor"));
        int limit = call.get("limit") == null ? items.size() : Integer.parseInt(call.get("limit"));
        int end = Math.min(items.size(), start + limit);
        answer.put(key, new JSONArray(items.subList(Math.min(start, end), end)));
        return answer.put("response_metadata", new JSONObject().put("next_cursor", end < items.size() ? String.valueOf(end) : ""));
    }

    private JSONObject channelView(JSONObject channel, String user) {
        Set<String> in = members.get(channel.getString("id"));
        return new JSONObject(channel.toMap()).put("is_member", in.contains(user)).put("num_members", in.size());
    }

    private JSONObject userView(JSONObject user) {
        JSONObject view = new JSONObject(user.toMap());
        view.remove("dnd");
        return view;
    }

    private static JSONObject update(JSONObject item, Call call, String... pairs) {
        for (String pair : pairs) {
            String[] names = pair.split(":");
            String value = call.get(names[0]);
            if (value != null) {
                item.put(names.length > 1 ? names[1] : names[0], value);
            }
        }
        return item;
    }

    private JSONObject postMessage(String channel, String user, String text, String subtype) {
        JSONObject message = new JSONObject().put("type", "message").put("channel", channel).put("user", user)
                .put("text", text).put("ts", ts()).put("team", "T1");
        if (subtype != null) {
            message.put("subtype", subtype);
        }
        messages.add(message);
        return message;
    }

    // ---- the API methods ----

    private void on(String name, BiFunction<Call, JSONObject, JSONObject> method) {
        methods.put(name, method);
    }

    private void register() {
        on("auth.test", (c, a) -> a.put("url", team.getString("url")).put("team", team.getString("name"))
                .put("user", user(c.user).getString("name")).put("team_id", "T1").put("user_id", c.user));

        // Channels and membership
        on("conversations.list", (c, a) -> {
            List<JSONObject> views = new ArrayList<>();
            for (JSONObject channel : filter(channels, c, "channel:id", "query:name")) {
                views.add(channelView(channel, c.user));
            }
            return page("channels", views, c, a);
        });
        on("conversations.create", (c, a) -> {
            // This reads the name from query and the privacy from ispublic, where Slack's
            // conversations.create takes name and is_private.
            String name = c.need("query");
            if (channels.stream().anyMatch(ch -> ch.getString("name").equals(name))) {
                throw new Fail("name_taken");
            }
            return a.put("channel", channelView(newChannel(name, c.user, "false".equals(c.get("ispublic"))), c.user));
        });
        on("conversations.rename", (c, a) -> {
            JSONObject channel = channel(c, "channel");
            channel.getJSONArray("previous_names").put(channel.getString("name"));
            // Slack's conversations.rename takes the new name as name, not query.
            channel.put("name", c.need("query")).put("name_normalized", c.need("query"));
            return a.put("channel", channelView(channel, c.user));
        });
        for (String part : new String[] { "topic", "purpose" }) {
            on("conversations.set" + Character.toUpperCase(part.charAt(0)) + part.substring(1), (c, a) -> {
                JSONObject channel = channel(c, "channel");
                channel.put(part, new JSONObject().put("value", c.need(part)).put("creator", c.user).put("last_set", now()));
                return a.put("channel", channelView(channel, c.user));
            });
        }
        // The driver reads one row from each answer of this method, so each page holds one member.
        on("conversations.members", (c, a) -> {
            List<JSONObject> list = new ArrayList<>();
            // Slack's conversations.members reads channel and returns the ids in a members array.
            // Here the parameter is channelid and each answer holds a single memberid field.
            for (String member : members.get(channel(c, "channelid").getString("id"))) {
                list.add(new JSONObject().put("memberid", member));
            }
            list = filter(list, c, "memberid:memberid");
            int start = c.get("cursor") == null ? 0 : Integer.parseInt(c.get("cursor"));
            if (start < list.size()) {
                a.put("memberid", list.get(start).getString("memberid"));
            }
            return a.put("response_metadata", new JSONObject().put("next_cursor", start + 1 < list.size() ? String.valueOf(start + 1) : ""));
        });
        on("conversations.kick", (c, a) -> {
            // Slack's conversations.kick takes channel and user, not channelid and memberid.
            if (!members.get(channel(c, "channelid").getString("id")).remove(c.need("memberid"))) {
                throw new Fail("not_in_channel");
            }
            return a;
        });
        on("conversations.join", (c, a) -> {
            JSONObject channel = channel(c, "channel");
            members.get(channel.getString("id")).add(c.user);
            return a.put("channel", channelView(channel, c.user));
        });
        on("conversations.leave", (c, a) -> {
            if (!members.get(channel(c, "channel").getString("id")).remove(c.user)) {
                throw new Fail("not_in_channel");
            }
            return a;
        });
        on("conversations.invite", (c, a) -> {
            JSONObject channel = channel(c, "channel");
            for (String invited : c.need("users").split(",")) {
                user(invited.trim());
                members.get(channel.getString("id")).add(invited.trim());
            }
            return a.put("channel", channelView(channel, c.user));
        });
        on("conversations.open", (c, a) -> {
            JSONObject channel;
            if (c.get("channel") != null) {
                channel = channel(c, "channel");
            } else {
                Set<String> wanted = new LinkedHashSet<>(List.of(c.user));
                for (String other : c.need("users").split(",")) {
                    wanted.add(user(other.trim()).getString("id"));
                }
                channel = channels.stream().filter(ch -> ch.getBoolean("is_im") || ch.getBoolean("is_mpim"))
                        .filter(ch -> members.get(ch.getString("id")).equals(wanted)).findFirst().orElse(null);
                if (channel == null) {
                    // A new direct or group conversation here gets a C id from the channel
                    // counter, whereas Slack's direct-message ids begin with D.
                    channel = newChannel(String.join("--", wanted), c.user, true);
                    channel.put("is_channel", false).put(wanted.size() == 2 ? "is_im" : "is_mpim", true);
                    members.get(channel.getString("id")).addAll(wanted);
                }
            }
            channel.put("is_open", true);
            return a.put("channel", new JSONObject().put("id", channel.getString("id")));
        });
        on("conversations.close", (c, a) -> {
            channel(c, "channel").put("is_open", false);
            return a;
        });
        on("conversations.mark", (c, a) -> {
            JSONObject channel = channel(c, "channel");
            message(channel.getString("id"), c.need("ts"));
            channel.put("last_read", c.need("ts"));
            return a;
        });

        // Messages and threads
        on("conversations.history", (c, a) -> {
            String channel = channel(c, "channel").getString("id");
            List<JSONObject> list = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                JSONObject message = messages.get(i);
                if (message.getString("channel").equals(channel) && message.optString("thread_ts", message.getString("ts")).equals(message.getString("ts"))) {
                    list.add(message);
                }
            }
            return page("messages", filter(list, c, "ts:ts"), c, a);
        });
        on("conversations.replies", (c, a) -> {
            String channel = channel(c, "channel").getString("id");
            String thread = message(channel, c.need("ts")).getString("ts");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject message : messages) {
                if (message.getString("channel").equals(channel) && thread.equals(message.optString("thread_ts", message.getString("ts")))) {
                    list.add(message);
                }
            }
            return page("messages", list, c, a);
        });
        on("search.messages", (c, a) -> {
            // Slack nests its search results as messages.matches, with paging of its own. Here
            // they come back as a flat messages array paged by offset cursor.
            String query = c.need("query").toLowerCase();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject message : messages) {
                if (message.getString("text").toLowerCase().contains(query)) {
                    list.add(message);
                }
            }
            return page("messages", list, c, a);
        });
        on("chat.postMessage", (c, a) -> {
            String channel = channel(c, "channel").getString("id");
            String thread = c.get("thread_ts");
            JSONObject parent = thread == null ? null : message(channel, thread);
            JSONObject message = postMessage(channel, c.user, c.need("text"), null);
            if (parent != null) {
                message.put("thread_ts", parent.getString("ts"));
                parent.put("thread_ts", parent.getString("ts")).put("reply_count", parent.optInt("reply_count") + 1)
                        .put("latest_reply", message.getString("ts"));
            }
            return a.put("channel", channel).put("ts", message.getString("ts")).put("messages", new JSONArray().put(message));
        });
        on("chat.update", (c, a) -> {
            JSONObject message = message(channel(c, "channel").getString("id"), c.need("ts"));
            message.put("text", c.need("text")).put("edited_ts", ts()).put("edited_user", c.user);
            return a.put("channel", message.getString("channel")).put("ts", message.getString("ts")).put("messages", new JSONArray().put(message));
        });
        on("chat.delete", (c, a) -> {
            messages.remove(message(channel(c, "channel").getString("id"), c.need("ts")));
            return a.put("channel", c.get("channel")).put("ts", c.get("ts"));
        });
        on("chat.getPermalink", (c, a) -> {
            JSONObject message = message(channel(c, "channel").getString("id"), c.need("message_ts"));
            return a.put("channel", message.getString("channel")).put("permalink", team.getString("url") + "archives/"
                    + message.getString("channel") + "/p" + message.getString("ts").replace(".", ""));
        });
        on("chat.meMessage", (c, a) -> {
            JSONObject message = postMessage(channel(c, "channel").getString("id"), c.user, c.need("text"), "me_message");
            return a.put("channel", message.getString("channel")).put("ts", message.getString("ts"));
        });
        // An ephemeral message is seen once by its user and is not kept in the channel's history.
        on("chat.postEphemeral", (c, a) -> {
            String channel = channel(c, "channel").getString("id");
            if (!members.get(channel).contains(user(c.need("user")).getString("id"))) {
                throw new Fail("user_not_in_channel");
            }
            c.need("text");
            return a.put("message_ts", ts());
        });
        on("chat.scheduleMessage", (c, a) -> {
            String channel = channel(c, "channel").getString("id");
            long postAt = Long.parseLong(c.need("post_at"));
            // Only past times are refused here. Slack also refuses a post_at more than 120 days
            // ahead with time_too_far, which this stub accepts.
            if (postAt <= now()) {
                throw new Fail("time_in_past");
            }
            JSONObject message = new JSONObject().put("id", id("Q")).put("channel_id", channel).put("post_at", postAt)
                    .put("date_created", now()).put("text", c.need("text"));
            scheduled.add(message);
            return a.put("channel", channel).put("scheduled_message_id", message.getString("id")).put("post_at", postAt);
        });
        on("chat.scheduledMessages.list", (c, a) -> page("scheduled_messages",
                filter(scheduled, c, "channel:channel_id", "scheduled_message_id:id"), c, a));
        on("chat.deleteScheduledMessage", (c, a) -> {
            JSONObject message = find(scheduled, "id", c.need("scheduled_message_id"), "invalid_scheduled_message_id");
            if (!message.getString("channel_id").equals(channel(c, "channel").getString("id"))) {
                throw new Fail("invalid_scheduled_message_id");
            }
            scheduled.remove(message);
            return a;
        });

        // Reactions and pins
        on("reactions.add", (c, a) -> {
            JSONObject message = message(channel(c, "channel").getString("id"), c.need("timestamp"));
            if (!message.has("reactions")) {
                message.put("reactions", new JSONArray());
            }
            JSONObject reaction = null;
            for (Object r : message.getJSONArray("reactions")) {
                if (((JSONObject) r).getString("name").equals(c.need("name"))) {
                    reaction = (JSONObject) r;
                }
            }
            if (reaction == null) {
                reaction = new JSONObject().put("name", c.need("name")).put("count", 0).put("users", new JSONArray());
                message.getJSONArray("reactions").put(reaction);
            }
            if (reaction.getJSONArray("users").toList().contains(c.user)) {
                throw new Fail("already_reacted");
            }
            reaction.getJSONArray("users").put(c.user);
            reaction.put("count", reaction.getInt("count") + 1);
            return a.put("items", new JSONArray().put(reactionItem(message)));
        });
        on("reactions.list", (c, a) -> {
            // This lists every message that has any reaction, whoever made it. Slack's
            // reactions.list returns only the items reacted to by the calling user or by the user
            // named.
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject message : messages) {
                if (message.has("reactions") && !message.getJSONArray("reactions").isEmpty()) {
                    items.add(reactionItem(message));
                }
            }
            return page("items", filter(items, c, "channel:channel", "timestamp:message_ts"), c, a);
        });
        on("reactions.remove", (c, a) -> {
            JSONObject message = message(channel(c, "channel").getString("id"), c.need("timestamp"));
            JSONArray reactions = message.optJSONArray("reactions");
            for (int i = 0; reactions != null && i < reactions.length(); i++) {
                JSONObject reaction = reactions.getJSONObject(i);
                List<Object> who = reaction.getJSONArray("users").toList();
                if (reaction.getString("name").equals(c.need("name")) && who.remove(c.user)) {
                    reaction.put("users", new JSONArray(who)).put("count", who.size());
                    if (who.isEmpty()) {
                        reactions.remove(i);
                    }
                    return a;
                }
            }
            throw new Fail("no_reaction");
        });
        on("pins.add", (c, a) -> {
            String channel = channel(c, "channel").getString("id");
            JSONObject message = message(channel, c.need("timestamp"));
            if (pins.stream().anyMatch(p -> p.getString("channel").equals(channel) && p.getString("message_ts").equals(message.getString("ts")))) {
                throw new Fail("already_pinned");
            }
            JSONObject pin = new JSONObject().put("type", "message").put("created", now()).put("created_by", c.user)
                    .put("channel", channel).put("message_ts", message.getString("ts")).put("message", message);
            pins.add(pin);
            message.put("pinned_to", new JSONArray().put(channel));
            return a.put("items", new JSONArray().put(pin));
        });
        on("pins.list", (c, a) -> {
            channel(c, "channel");
            return a.put("items", new JSONArray(filter(pins, c, "channel:channel", "timestamp:message_ts")));
        });
        on("pins.remove", (c, a) -> {
            List<JSONObject> pin = filter(pins, c, "channel:channel", "timestamp:message_ts");
            if (c.get("timestamp") == null || pin.isEmpty()) {
                throw new Fail("no_pin");
            }
            pins.removeAll(pin);
            return a;
        });

        // Bookmarks
        on("bookmarks.add", (c, a) -> {
            String channel = channel(c, "channel_id").getString("id");
            JSONObject bookmark = update(new JSONObject().put("id", id("Bk")).put("channel_id", channel)
                    .put("title", c.need("title")).put("type", c.need("type")).put("date_created", now())
                    .put("date_updated", now()).put("last_updated_by_user_id", c.user).put("last_updated_by_team_id", "T1")
                    .put("rank", "U"), c, "link", "emoji", "entity_id");
            bookmarks.add(bookmark);
            return a.put("bookmarks", new JSONArray().put(bookmark));
        });
        on("bookmarks.list", (c, a) -> {
            channel(c, "channel_id");
            return a.put("bookmarks", new JSONArray(filter(bookmarks, c, "channel_id:channel_id", "bookmark_id:id")));
        });
        on("bookmarks.edit", (c, a) -> {
            JSONObject bookmark = bookmark(c);
            update(bookmark, c, "title", "link", "emoji").put("date_updated", now()).put("last_updated_by_user_id", c.user);
            return a.put("bookmarks", new JSONArray().put(bookmark));
        });
        on("bookmarks.remove", (c, a) -> {
            bookmarks.remove(bookmark(c));
            return a;
        });

        // Files: an upload URL, the bytes posted to it, then the upload completed
        on("files.getUploadURLExternal", (c, a) -> {
            String file = id("F");
            files.add(new JSONObject().put("id", file).put("name", c.need("filename")).put("size", Integer.parseInt(c.need("length")))
                    .put("user", c.user).put("user_team", "T1").put("pending", true));
            return a.put("upload_url", base + "upload/" + file).put("file_id", file);
        });
        on("files.completeUploadExternal", (c, a) -> {
            JSONArray done = new JSONArray();
            for (Object entry : new JSONArray(c.need("files"))) {
                JSONObject file = find(files, "id", ((JSONObject) entry).getString("id"), "file_not_found");
                if (!fileData.containsKey(file.getString("id"))) {
                    throw new Fail("upload_not_found");
                }
                String name = file.getString("name");
                file.remove("pending");
                file.put("title", ((JSONObject) entry).optString("title", name)).put("created", now())
                        .put("filetype", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "binary")
                        .put("mode", "hosted").put("url_private", base + "download/" + file.getString("id"))
                        .put("url_private_download", base + "download/" + file.getString("id"))
                        .put("channels", new JSONArray()).put("is_public", c.get("channel_id") != null);
                if (c.get("channel_id") != null) {
                    file.getJSONArray("channels").put(channel(c, "channel_id").getString("id"));
                }
                update(file, c, "initial_comment:initial_comment_comment");
                done.put(file);
            }
            return a.put("files", done);
        });
        on("files.list", (c, a) -> {
            List<JSONObject> list = filter(files, c, "user:user", "file:id", "team_id:user_team");
            list.removeIf(f -> f.has("pending") || (c.get("channel") != null && !f.getJSONArray("channels").toList().contains(c.get("channel"))));
            int count = Integer.parseInt(c.get("count") == null ? "100" : c.get("count"));
            int page = Integer.parseInt(c.get("page") == null ? "1" : c.get("page"));
            int pages = Math.max(1, (list.size() + count - 1) / count);
            List<JSONObject> part = list.subList(Math.min(list.size(), (page - 1) * count), Math.min(list.size(), page * count));
            return a.put("files", new JSONArray(part)).put("paging", new JSONObject().put("count", count)
                    .put("total", list.size()).put("page", page).put("pages", pages));
        });
        on("files.info", (c, a) -> a.put("file", find(files, "id", c.need("file"), "file_not_found")));
        on("files.delete", (c, a) -> {
            files.remove(find(files, "id", c.need("file"), "file_not_found"));
            fileData.remove(c.get("file"));
            return a;
        });

        // Users and profiles
        on("users.list", (c, a) -> {
            List<JSONObject> views = new ArrayList<>();
            for (JSONObject user : filter(users, c, "user:id", "email:profile/email")) {
                views.add(userView(user));
            }
            return page("members", views, c, a);
        });
        on("users.profile.get", (c, a) -> a.put("profile", user(c.get("user") == null ? c.user : c.get("user")).getJSONObject("profile")));
        on("users.profile.set", (c, a) -> {
            JSONObject user = user(c.get("user") == null ? c.user : c.get("user"));
            if (!user.getString("id").equals(c.user) && !user(c.user).getBoolean("is_admin")) {
                throw new Fail("cannot_update_admin_user");
            }
            JSONObject profile = user.getJSONObject("profile");
            JSONObject changes = new JSONObject(c.need("profile"));
            for (String key : changes.keySet()) {
                profile.put(key, changes.get(key));
            }
            profile.put("real_name", profile.optString("first_name") + " " + profile.optString("last_name"));
            user.put("real_name", profile.getString("real_name")).put("updated", now());
            return a.put("profile", profile);
        });
        on("users.getPresence", (c, a) -> {
            JSONObject user = user(c.get("user") == null ? c.user : c.get("user"));
            boolean self = user.getString("id").equals(c.user);
            return a.put("presence", user.getString("presence")).put("online", self).put("auto_away", false)
                    .put("manual_away", false).put("connection_count", self ? 1 : 0).put("last_activity", now());
        });
        on("users.setPhoto", (c, a) -> {
            // This takes the image as Base64 text in a form field, whereas Slack's users.setPhoto
            // takes the image file as multipart form data.
            byte[] image = Base64.getDecoder().decode(c.need("image"));
            if (image.length == 0) {
                throw new Fail("invalid_image");
            }
            String link = base + "download/photo-" + c.user;
            fileData.put("photo-" + c.user, image);
            user(c.user).getJSONObject("profile").put("is_custom_image", true).put("image_original", link).put("image_512", link);
            return a;
        });
        on("users.deletePhoto", (c, a) -> {
            JSONObject profile = user(c.user).getJSONObject("profile");
            profile.put("is_custom_image", false).remove("image_original");
            profile.remove("image_512");
            fileData.remove("photo-" + c.user);
            return a;
        });

        // User groups
        on("usergroups.create", (c, a) -> {
            if (userGroups.stream().anyMatch(g -> g.getString("name").equals(c.need("name")))) {
                throw new Fail("name_already_exists");
            }
            JSONObject group = new JSONObject().put("usergroup", id("S")).put("team_id", "T1").put("name", c.need("name"))
                    .put("handle", c.get("handle") == null ? c.need("name").toLowerCase() : c.get("handle"))
                    .put("is_external", false).put("date_create", now()).put("date_update", now()).put("date_delete", 0)
                    .put("created_by", c.user).put("updated_by", c.user).put("users", new JSONArray()).put("user_count", 0)
                    .put("prefs", new JSONObject().put("channels", new JSONArray()).put("groups", new JSONArray()));
            userGroups.add(changeGroup(group, c));
            return a.put("usergroups", new JSONArray().put(group));
        });
        on("usergroups.list", (c, a) -> {
            List<JSONObject> list = filter(userGroups, c, "usergroup:usergroup");
            if (!"true".equals(c.get("include_disabled"))) {
                list.removeIf(g -> g.getLong("date_delete") != 0);
            }
            return a.put("usergroups", new JSONArray(list));
        });
        on("usergroups.update", (c, a) -> a.put("usergroups", new JSONArray().put(changeGroup(group(c), c))));
        on("usergroups.disable", (c, a) -> {
            JSONObject group = group(c);
            if (group.getLong("date_delete") != 0) {
                throw new Fail("already_disabled");
            }
            group.put("date_delete", now()).put("deleted_by", c.user);
            return a.put("usergroup", group);
        });
        on("usergroups.enable", (c, a) -> {
            JSONObject group = group(c);
            if (group.getLong("date_delete") == 0) {
                throw new Fail("already_enabled");
            }
            group.put("date_delete", 0).remove("deleted_by");
            return a.put("usergroup", group);
        });

        // Team
        on("team.info", (c, a) -> {
            if ((c.get("team") != null && !c.get("team").equals("T1")) || (c.get("domain") != null && !c.get("domain").equals("stubteam"))) {
                throw new Fail("team_not_found");
            }
            JSONObject view = new JSONObject(team.toMap());
            view.remove("profile");
            view.remove("plan");
            return a.put("team", view);
        });
        on("team.accessLogs", (c, a) -> page("logins", new ArrayList<>(logins.values()), c, a));
        on("team.billableInfo", (c, a) -> {
            JSONObject info = new JSONObject();
            for (JSONObject user : filter(users, c, "user:id")) {
                info.put(user.getString("id"), new JSONObject().put("billing_active",
                        !user.getBoolean("deleted") && !team.getString("plan").equals("free")));
            }
            return a.put("billable_info", info);
        });
        on("team.profile.get", (c, a) -> {
            JSONObject profile = new JSONObject(team.getJSONObject("profile").toString());
            if ("visible".equals(c.get("visibility")) || "false".equals(c.get("visibility"))) {
                JSONArray visible = new JSONArray();
                for (Object field : profile.getJSONArray("fields")) {
                    if (!((JSONObject) field).getBoolean("is_hidden")) {
                        visible.put(field);
                    }
                }
                profile.put("fields", visible);
            }
            return a.put("profile", profile);
        });
        on("team.billing.info", (c, a) -> a.put("plan", team.getString("plan")));

        // Do Not Disturb
        on("dnd.info", (c, a) -> dnd(user(c.get("user") == null ? c.user : c.get("user")), a));
        on("dnd.setSnooze", (c, a) -> {
            int minutes = Integer.parseInt(c.need("num_minutes"));
            user(c.user).getJSONObject("dnd").put("snooze_enabled", true).put("snooze_endtime", now() + minutes * 60L)
                    .put("snooze_is_indefinite", false);
            return dnd(user(c.user), a);
        });
        on("dnd.endSnooze", (c, a) -> {
            JSONObject dnd = user(c.user).getJSONObject("dnd");
            if (!dnd.getBoolean("snooze_enabled")) {
                throw new Fail("snooze_not_active");
            }
            dnd.put("snooze_enabled", false).remove("snooze_endtime");
            return dnd(user(c.user), a);
        });
        on("dnd.endDnd", (c, a) -> {
            user(c.user).getJSONObject("dnd").put("dnd_enabled", false).put("snooze_enabled", false).remove("snooze_endtime");
            return a;
        });
        on("dnd.teamInfo", (c, a) -> {
            JSONObject all = new JSONObject();
            for (JSONObject user : users) {
                if (c.get("users") == null || Arrays.asList(c.get("users").split(",")).contains(user.getString("id"))) {
                    JSONObject dnd = user.getJSONObject("dnd");
                    all.put(user.getString("id"), new JSONObject().put("dnd_enabled", dnd.getBoolean("dnd_enabled"))
                            .put("next_dnd_start_ts", dnd.getLong("next_dnd_start_ts")).put("next_dnd_end_ts", dnd.getLong("next_dnd_end_ts")));
                }
            }
            return a.put("users", all);
        });

        // Calls
        on("calls.add", (c, a) -> {
            JSONObject call = update(new JSONObject().put("call_id", id("R")).put("date_start", now())
                    .put("external_unique_id", c.need("external_unique_id")).put("join_url", c.need("join_url"))
                    .put("users", new JSONArray()), c, "title", "desktop_app_join_url", "external_display_id");
            calls.add(call);
            return a.put("call", call);
        });
        on("calls.info", (c, a) -> a.put("call", find(calls, "call_id", c.need("id"), "not_found")));
        on("calls.update", (c, a) -> a.put("call", update(find(calls, "call_id", c.need("id"), "not_found"), c,
                "title", "join_url", "desktop_app_join_url")));
        on("calls.end", (c, a) -> {
            JSONObject call = find(calls, "call_id", c.need("id"), "not_found");
            if (call.has("date_end")) {
                throw new Fail("already_ended");
            }
            long duration = c.get("duration") == null ? now() - call.getLong("date_start") : Long.parseLong(c.get("duration"));
            call.put("date_end", now()).put("duration", duration);
            return a;
        });

        // Reminders
        on("reminders.add", (c, a) -> {
            // time must be a whole number of seconds here, whereas Slack's reminders.add also
            // accepts natural-language times such as "in 15 minutes".
            JSONObject reminder = new JSONObject().put("id", id("Rm")).put("creator", c.user)
                    .put("user", user(c.get("user") == null ? c.user : c.get("user")).getString("id"))
                    .put("text", c.need("text")).put("recurring", false).put("time", Long.parseLong(c.need("time")))
                    .put("complete_ts", 0);
            reminders.add(reminder);
            return a.put("reminders", new JSONArray().put(reminder));
        });
        on("reminders.list", (c, a) -> {
            List<JSONObject> list = filter(reminders, c, "reminder:id");
            list.removeIf(r -> !r.getString("creator").equals(c.user) && !r.getString("user").equals(c.user));
            return a.put("reminders", new JSONArray(list));
        });
        on("reminders.delete", (c, a) -> {
            reminders.remove(find(reminders, "id", c.need("reminder"), "not_found"));
            return a;
        });

        // OAuth: a stand-in for the sign-in service, issuing tokens that the workspace then accepts
        on("oauth.v2.access", (c, a) -> {
            if (c.get("client_id") == null || "null".equals(c.get("client_id"))) {
                throw new Fail("invalid_client_id");
            }
            if (c.get("client_secret") == null || "null".equals(c.get("client_secret"))) {
                throw new Fail("bad_client_secret");
            }
            String user;
            if ("refresh_token".equals(c.get("grant_type"))) {
                user = refreshTokens.remove(c.need("refresh_token"));
                if (user == null) {
                    throw new Fail("invalid_refresh_token");
                }
            } else if (c.get("code") == null || c.get("code").isEmpty()) {
                throw new Fail("invalid_code");
            } else {
                // Any non-empty code is accepted and signs in U1. Slack's oauth.v2.access refuses,
                // with invalid_code, a code it did not issue or one already used.
                user = "U1";
            }
            String token = "xoxe.xoxp-" + id("token");
            String refresh = "xoxe-" + id("refresh");
            tokens.put(token, user);
            refreshTokens.put(refresh, user);
            return a.put("access_token", token).put("refresh_token", refresh).put("expires_in", 43200)
                    .put("token_type", "user").put("team", new JSONObject().put("id", "T1").put("name", team.getString("name")))
                    .put("authed_user", new JSONObject().put("id", user));
        });
    }

    private JSONObject reactionItem(JSONObject message) {
        return new JSONObject().put("type", "message").put("channel", message.getString("channel"))
                .put("message_ts", message.getString("ts"))
                .put("message", new JSONObject().put("ts", message.getString("ts")).put("team", message.getString("team"))
                        .put("text", message.getString("text")).put("reactions", message.getJSONArray("reactions")));
    }

    private JSONObject bookmark(Call call) {
        JSONObject bookmark = find(bookmarks, "id", call.need("bookmark_id"), "not_found");
        if (!bookmark.getString("channel_id").equals(channel(call, "channel_id").getString("id"))) {
            throw new Fail("not_found");
        }
        return bookmark;
    }

    private JSONObject group(Call call) {
        return find(userGroups, "usergroup", call.need("usergroup"), "no_such_subteam");
    }

    private JSONObject changeGroup(JSONObject group, Call call) {
        update(group, call, "name", "description", "handle").put("date_update", now()).put("updated_by", call.user);
        if (call.get("users") != null) {
            JSONArray ids = new JSONArray();
            for (String id : call.get("users").split(",")) {
                ids.put(user(id.trim()).getString("id"));
            }
            group.put("users", ids).put("user_count", ids.length());
        }
        if (call.get("channels") != null) {
            group.getJSONObject("prefs").put("channels", new JSONArray(Arrays.asList(call.get("channels").split(","))));
        }
        return group;
    }

    private static JSONObject dnd(JSONObject user, JSONObject answer) {
        JSONObject dnd = user.getJSONObject("dnd");
        for (String key : dnd.keySet()) {
            answer.put(key, dnd.get(key));
        }
        long end = dnd.optLong("snooze_endtime");
        return answer.put("snooze_remaining", dnd.getBoolean("snooze_enabled") ? Math.max(0, end - now()) : 0);
    }

    // ---- HTTP ----

    private static Map<String, String> form(String text) {
        Map<String, String> params = new LinkedHashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int equals = pair.indexOf('=');
                params.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8),
                        equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String user = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        try {
            if (path.equals("/license")) {
                // A licence server always refuses: no key is issued here.
                send(exchange, 403, new JSONObject().put("ok", false).put("error", "license_refused").toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/upload/")) {
                JSONObject file = find(files, "id", path.substring(8), "file_not_found");
                if (body.length != file.getInt("size")) {
                    send(exchange, 400, ("Length " + body.length + " is not " + file.getInt("size")).getBytes(StandardCharsets.UTF_8));
                } else {
                    fileData.put(file.getString("id"), body);
                    send(exchange, 200, ("OK - " + body.length).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/download/")) {
                byte[] data = user == null ? null : fileData.get(path.substring(10));
                send(exchange, data == null ? 404 : 200, data == null ? new byte[0] : data);
            } else if (path.startsWith("/api/")) {
                String method = path.substring(5);
                Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
                params.putAll(form(new String(body, StandardCharsets.UTF_8)));
                JSONObject answer = new JSONObject().put("ok", true);
                try {
                    if (!methods.containsKey(method)) {
                        throw new Fail("unknown_method");
                    }
                    if (!method.startsWith("oauth.")) {
                        if (auth == null) {
                            throw new Fail("not_authed");
                        }
                        if (user == null) {
                            throw new Fail("invalid_auth");
                        }
                        log(exchange, user);
                    }
                    answer = methods.get(method).apply(new Call(params, user), answer);
                } catch (Fail e) {
                    answer = new JSONObject().put("ok", false).put("error", e.getMessage());
                } catch (RuntimeException e) {
                    answer = new JSONObject().put("ok", false).put("error", "invalid_arguments");
                }
                send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, new byte[0]);
            }
        } catch (Fail e) {
            send(exchange, 404, e.getMessage().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The workspace records each authenticated call, a row per user, address and client. */
    private void log(HttpExchange exchange, String user) {
        String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
        String agent = String.valueOf(exchange.getRequestHeaders().getFirst("User-Agent"));
        JSONObject login = logins.computeIfAbsent(user + "|" + ip + "|" + agent, k -> new JSONObject()
                .put("user_id", user).put("username", user(user).getString("name")).put("date_first", now())
                .put("count", 0).put("ip", ip).put("user_agent", agent).put("isp", "").put("country", "").put("region", ""));
        login.put("date_last", now()).put("count", login.getInt("count") + 1);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", body.length > 0 && body[0] == '{' ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
