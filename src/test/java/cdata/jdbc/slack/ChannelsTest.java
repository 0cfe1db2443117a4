/*
 * Covers the schema lookup, opening a connection, creating and changing channels, membership
 * procedures, rejected statements and reading past one page. Each test works through stmt,
 * connect, rows and exec from StubTestBase and expects a starting state with channel C1, named
 * general, that has two members. New channels get the next C number in insert order, so the ids
 * asserted below depend on the order of the inserts in each test.
 */
package cdata.jdbc.slack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import BelroZo.SlackSchema;

/**
 * The schema, the connection, channels and membership, and the rules they rest on.
 */
class ChannelsTest extends StubTestBase {

	@Test
	void schemaLookup() throws Exception {
		// Script names are matched without regard to case, as "channels.RSD" shows, but the
		// extension is required: "Channels" alone finds nothing.
		SlackSchema schema = SlackSchema.getDefault();
		assertTrue(SlackSchema.hasConnection("slack"));
		assertFalse(SlackSchema.hasConnection("Teams"));
		assertTrue(schema.getScript("channels.RSD").contains("title=\"Channels\""));
		assertTrue(schema.hasScript("JoinChannel.rsb"));
		assertNull(schema.getScript("Channels"));
		assertNull(schema.getScript("Nothing.rsd"));
		// forName for an unknown connection still returns a schema, and that schema has no
		// scripts.
		assertNull(SlackSchema.forName("Teams").getScript("CHANNELS.RSD"));
		// These counts fix the size of the bundled schema, so adding or removing a script or table
		// means changing them.
		assertEquals(53, schema.getScriptNames().length);
		assertTrue(Arrays.asList(schema.getScriptNames()).contains("USERSPRESENCE.RSD"));
		assertEquals(22, schema.getTableInfo().size());
		// Each table info entry is an array that holds the table name at index 2.
		assertEquals("Bookmarks", schema.getTableInfo().get(0)[2]);
	}

	@Test
	void connectAndTest() throws Exception {
		try (ResultSet rs = stmt.executeQuery("SELECT * FROM Sys_Connect")) {
			assertTrue(rs.next());
		}
		// Opening a connection with an unrecognised token succeeds; the failure only comes with
		// the first query, and its message is the service's error code itself.
		try (Connection other = connect("xoxp-unknown")) {
			SQLException e = assertThrows(SQLException.class, () -> other.createStatement().executeQuery("SELECT * FROM Sys_Connect"));
			assertEquals("invalid_auth", e.getMessage());
		}
	}

	@Test
	void channels() throws Exception {
		// Existing C1 makes these channels C2 and C3, each starting with its creator as its only
		// member, hence TotalMembers 1 against general's 2.
		assertEquals(1, stmt.executeUpdate("INSERT INTO Channels (Name) VALUES ('design')"));
		stmt.executeUpdate("INSERT INTO Channels (Name, IsPublic) VALUES ('secret', FALSE)");
		assertEquals(List.of(List.of("C1", "general", "2"), List.of("C2", "design", "1"), List.of("C3", "secret", "1")),
				rows("SELECT Id, Name, TotalMembers FROM Channels", "Id", "Name", "TotalMembers"));
		// Creating with IsPublic FALSE is read back as IsPrivate true.
		assertEquals(List.of(List.of("C3", "true")), rows("SELECT * FROM Channels WHERE Name = 'secret'", "Id", "IsPrivate"));

		// Renaming keeps the old name, so PreviousNames becomes the JSON array ["design"].
		stmt.executeUpdate("UPDATE Channels SET Name = 'design-team', Topic = 'Pixels', Purpose = 'Draw it' WHERE Id = 'C2'");
		assertEquals(List.of(List.of("design-team", "Pixels", "Draw it", "[\"design\"]")),
				rows("SELECT * FROM Channels WHERE Id = 'C2'", "Name", "Topic", "Purpose", "PreviousNames"));

		// Only the four selected columns appear, in SELECT order, each with its own SQL type.
		ResultSetMetaData meta = stmt.executeQuery("SELECT Id, TotalMembers, Created, IsMember FROM Channels").getMetaData();
		assertEquals(4, meta.getColumnCount());
		assertEquals("TotalMembers", meta.getColumnName(2));
		assertEquals(Types.INTEGER, meta.getColumnType(2));
		assertEquals(Types.TIMESTAMP, meta.getColumnType(3));
		assertEquals(Types.BOOLEAN, meta.getColumnType(4));
		assertEquals("Channels", meta.getTableName(1));
	}

	@Test
	void membership() throws Exception {
		// These become C2 ops, C3 dev and C4 qa; U1 is a member of each as their creator.
		stmt.executeUpdate("INSERT INTO Channels (Name) VALUES ('ops')");
		stmt.executeUpdate("INSERT INTO Channels (Name) VALUES ('dev')");
		stmt.executeUpdate("INSERT INTO Channels (Name) VALUES ('qa')");
		// After the invite C2 has both U1 and U2, and the DELETE below must report exactly one row
		// removed.
		exec("EXEC InviteUser ChannelId = 'C2', Users = 'U2'");
		assertEquals(List.of(List.of("U1", "C2"), List.of("U2", "C2")),
				rows("SELECT * FROM ConversationMembers WHERE ChannelId = 'C2'", "MemberId", "ChannelId"));
		assertEquals(1, stmt.executeUpdate("DELETE FROM ConversationMembers WHERE ChannelId = 'C2' AND MemberId = 'U2'"));
		assertEquals(List.of(List.of("U1")), rows("SELECT MemberId FROM ConversationMembers WHERE ChannelId = 'C2'", "MemberId"));

		// Leaving C2 to C4 and rejoining C2 leaves U1 in C1 and C2 only.
		exec("EXEC LeaveChannel ChannelId = 'C2'");
		exec("EXEC LeaveChannel ChannelId = 'C3'");
		exec("EXEC LeaveChannel ChannelId = 'C4'");
		exec("EXEC JoinChannel ChannelId = 'C2'");
		assertEquals(List.of(List.of("C1"), List.of("C2")), rows("SELECT Id FROM Channels WHERE IsMember = TRUE", "Id"));
		// Channels are joined here by name, so 'dev' joins C3 and only C4 is left out.
		exec("EXEC JoinMultipleChannels Channels = 'dev'");
		assertEquals(List.of(List.of("C4")), rows("SELECT Id FROM Channels WHERE IsMember = FALSE", "Id"));
		// An empty Channels value is expected to leave no channel unjoined, so C4 is joined as
		// well.
		exec("EXEC JoinMultipleChannels Channels = ''");
		assertEquals(List.of(), rows("SELECT Id FROM Channels WHERE IsMember = FALSE", "Id"));

		// Opening a direct message with U2 makes channel C5, the next free id.
		exec("EXEC OpenChannel Users = 'U2'");
		assertEquals(List.of(List.of("C5", "true")), rows("SELECT Id, IsDirectMessage FROM Channels WHERE IsDirectMessage = TRUE", "Id", "IsDirectMessage"));
		exec("EXEC CloseChannel ChannelId = 'C5'");
	}

	@Test
	void statementsThatFail() throws Exception {
		// In order: a misspelled keyword, an unclosed quote, no FROM, more values than columns,
		// WHERE on INSERT, and OR in WHERE.
		for (String sql : new String[] { "SELEC * FROM Channels", "SELECT * FROM Channels WHERE Name = 'open", "SELECT * Channels",
				"INSERT INTO Channels (Name) VALUES ('a', 'b')", "INSERT INTO Channels (Name) VALUES ('a') WHERE Id = 'C1'", "SELECT * FROM Channels WHERE Name = 'a' OR Id = 'b'" }) {
			// The SQL is the assertion message, so a failure names the statement that did not
			// throw.
			assertThrows(SQLException.class, () -> stmt.execute(sql), sql);
		}
		// The exact texts of these messages are asserted, so changing their wording breaks this
		// test.
		assertEquals("Table Nowhere does not exist.", assertThrows(SQLException.class, () -> stmt.executeQuery("SELECT * FROM Nowhere")).getMessage());
		assertThrows(SQLException.class, () -> stmt.executeQuery("EXEC NoSuchProcedure"));
		assertThrows(SQLException.class, () -> stmt.executeQuery("SELECT Nothing FROM Channels"));
		assertEquals("The table Dnd does not support INSERT.",
				assertThrows(SQLException.class, () -> stmt.executeUpdate("INSERT INTO Dnd (DndEnabled) VALUES (TRUE)")).getMessage());
		assertEquals("The WHERE clause must give Id.",
				assertThrows(SQLException.class, () -> stmt.executeUpdate("UPDATE Channels SET Name = 'x'")).getMessage());
		// JoinChannel run without its ChannelId input must throw.
		assertThrows(SQLException.class, () -> stmt.executeQuery("EXEC JoinChannel"));
		assertThrows(SQLException.class, () -> stmt.executeQuery("SELECT * FROM sys_extensionColumns"));
	}

	@Test
	void cursorPagingFollowsEveryPage() throws Exception {
		// The count is checked exactly, so a row lost or read twice between pages fails the test.
		for (int i = 0; i < 205; i++) {
			stmt.executeUpdate("INSERT INTO Messages (ChannelId, Text) VALUES ('C1', 'again')");
		}
		assertEquals(205, rows("SELECT Id FROM Messages WHERE ChannelId = 'C1'", "Id").size());
	}
}
