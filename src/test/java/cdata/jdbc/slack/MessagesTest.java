/*
 * Runs the driver's message tables and message procedures through plain SQL against the
 * SlackApiStub that StubTestBase starts afresh for each test. Every counter in that stub restarts
 * for each test, so the assertions can name exact ids and timestamps. Each post, edit and
 * ephemeral send draws the next ts value, and each scheduled message draws the next Q id.
 */
package cdata.jdbc.slack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Messages, threads and scheduled messages.
 */
class MessagesTest extends StubTestBase {

	/**
	 * The ts of the first message a test posts: on its first draw the stub adds 1 to 1700000000
	 * and appends .000100.
	 */
	private static final String FIRST = "1700000001.000100";

	@Test
	void messagesAndThreads() throws Exception {
		stmt.executeUpdate("INSERT INTO Messages (ChannelId, Text) VALUES ('C1', 'Hello world')");
		assertEquals(FIRST, generatedId());
		stmt.executeUpdate("INSERT INTO Messages (ChannelId, Text) VALUES ('C1', 'Second')");
		// The second insert drew ts ...002, and the stub lists a channel's history newest first,
		// so that message comes first.
		assertEquals(List.of(List.of("1700000002.000100", "Second"), List.of(FIRST, "Hello world")),
				rows("SELECT Id, Text FROM Messages WHERE ChannelId = 'C1'", "Id", "Text"));
		// The search ignores case, so 'hello' finds 'Hello world' but not 'Second'.
		assertEquals(List.of(List.of(FIRST, "C1", "hello")),
				rows("SELECT * FROM Messages WHERE SearchTerm = 'hello'", "Id", "ChannelId", "SearchTerm"));
		assertEquals(1, stmt.executeUpdate("UPDATE Messages SET Text = 'Hello there' WHERE ChannelId = 'C1' AND Id = '1700000001.000100'"));
		// The edit is credited to U1, the user that the test token maps to in the stub.
		assertEquals(List.of(List.of("Hello there", "U1")),
				rows("SELECT Text, UserEditedId FROM Messages WHERE ChannelId = 'C1' AND Id = '1700000001.000100'", "Text", "UserEditedId"));

		stmt.executeUpdate("INSERT INTO MessageReplies (ChannelId, ParentMessageId, Text) VALUES ('C1', '1700000001.000100', 'A reply')");
		// The reply gets ...004, not ...003, because the edit above drew ...003 for its edited_ts.
		assertEquals("1700000004.000100", generatedId());
		stmt.executeUpdate("UPDATE MessageReplies SET Text = 'An edited reply' WHERE ChannelId = 'C1' AND Id = '1700000004.000100'");
		// The thread lists its parent first, with ReplyCount 1 from this reply, then the reply
		// itself, which has no count of its own and so reads null.
		assertEquals(List.of(List.of(FIRST, "Hello there", "1"), Arrays.asList("1700000004.000100", "An edited reply", null)),
				rows("SELECT * FROM MessageReplies WHERE ChannelId = 'C1' AND ParentMessageId = '1700000001.000100'", "Id", "Text", "ReplyCount"));
		stmt.executeUpdate("DELETE FROM MessageReplies WHERE ChannelId = 'C1' AND Id = '1700000004.000100'");
		assertEquals(1, rows("SELECT * FROM MessageReplies WHERE ChannelId = 'C1' AND ParentMessageId = '1700000001.000100'", "Id").size());
		assertEquals(1, stmt.executeUpdate("DELETE FROM Messages WHERE ChannelId = 'C1' AND Id = '1700000002.000100'"));
		assertEquals(List.of(List.of(FIRST)), rows("SELECT Id FROM Messages WHERE ChannelId = 'C1'", "Id"));

		// With no ChannelId to name a channel, a Messages query is expected to fail.
		assertThrows(SQLException.class, () -> stmt.executeQuery("SELECT * FROM Messages"));
	}

	@Test
	void messageProcedures() throws Exception {
		stmt.executeUpdate("INSERT INTO Messages (ChannelId, Text) VALUES ('C1', 'Hello world')");
		ResultSet link = exec("EXEC GetPermaLink ChannelId = 'C1', MessageId = '1700000001.000100'");
		assertEquals("C1", link.getString("ChannelId"));
		// The link is the team URL, then archives/, the channel, and p followed by the ts without
		// its dot: 1700000001.000100 gives p1700000001000100.
		assertEquals("https://stubteam.slack.com/archives/C1/p1700000001000100", link.getString("PermaLink"));
		ResultSet me = exec("EXEC ShareMeMessage Channel = 'C1', Text = 'waves'");
		assertEquals("1700000002.000100", me.getString("MessageId"));
		assertEquals("C1", me.getString("ChannelId"));
		// The ephemeral message still draws ts ...003, after the me-message took ...002, although
		// the stub keeps no copy of it.
		assertEquals("1700000003.000100", exec("EXEC SendEphemeralMessage ChannelId = 'C1', UserId = 'U2', Text = 'psst'").getString("MessageId"));
		exec("EXEC SetReadCursor ChannelId = 'C1', MessageId = '1700000001.000100'");
		// LastRead holds only the cursor's whole seconds: 1700000001 s is 1700000001000 ms with no
		// fraction, and Timestamp equality also compares nanoseconds.
		assertEquals(new Timestamp(1700000001000L), first("SELECT LastRead FROM Channels WHERE Id = 'C1'").getTimestamp("LastRead"));
		// U9 is not a user of the stub, which answers user_not_found.
		assertThrows(SQLException.class, () -> stmt.executeQuery("EXEC SendEphemeralMessage ChannelId = 'C1', UserId = 'U9', Text = 'psst'"));
	}

	@Test
	void scheduledMessages() throws Exception {
		exec("EXEC SendScheduleMessage Channel = 'C1', PostAt = '2040-01-02 03:04:05', Text = 'Later'");
		ResultSet rs = first("SELECT * FROM ScheduledMessages");
		assertEquals("Q1", rs.getString("Id"));
		assertEquals("C1", rs.getString("ChannelId"));
		assertEquals(Timestamp.valueOf("2040-01-02 03:04:05"), rs.getTimestamp("PostAt"));
		assertEquals("Later", rs.getString("Text"));
		assertEquals(1, stmt.executeUpdate("DELETE FROM ScheduledMessages WHERE Id = 'Q1' AND ChannelId = 'C1'"));
		assertEquals(List.of(), rows("SELECT * FROM ScheduledMessages", "Id"));
	}
}
