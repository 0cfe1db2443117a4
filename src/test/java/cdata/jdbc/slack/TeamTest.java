/*
 * Checks the team tables and the billing procedure, the Do Not Disturb procedures and table, and
 * the Calls and Reminders tables. It runs against a fresh SlackApiStub seeded with two users: U1,
 * who is the caller, and U2.
 */
package cdata.jdbc.slack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The team, Do Not Disturb, calls and reminders.
 */
class TeamTest extends StubTestBase {

	@Test
	void team() throws Exception {
		// Icon is the seeded icon object, read back as JSON text.
		assertEquals(List.of(List.of("T1", "Stub Team", "stubteam", "{\"image_default\":true}")), rows("SELECT * FROM Team", "Id", "Name", "Domain", "Icon"));
		// Count is the number of authenticated calls the stub has logged for this user, address
		// and client, including this query's own call.
		List<List<String>> logins = rows("SELECT * FROM TeamAccessLogs WHERE TeamId = 'T1'", "TeamId", "UserId", "Username", "Count");
		assertEquals(List.of(List.of("T1", "U1", "alice", "2")), logins);
		// Neither user is billed, because the stub's team is on the free plan.
		assertEquals(List.of(List.of("U1", "false"), List.of("U2", "false")), rows("SELECT * FROM TeamBillableInfo", "UserId", "IsBillingActive"));
		assertEquals(List.of(List.of("U2", "false")), rows("SELECT * FROM TeamBillableInfo WHERE UserId = 'U2'", "UserId", "IsBillingActive"));
		// Xf2 is hidden yet still listed, because the stub drops hidden fields only when
		// visibility is visible or false.
		assertEquals(List.of(List.of("Xf1", "Office", "false", "S1"), List.of("Xf2", "Old field", "true", "S1")),
				rows("SELECT * FROM TeamProfileFields", "Id", "Label", "IsHidden", "SectionId"));
		assertEquals(List.of(List.of("S1", "About me", "about_me")), rows("SELECT * FROM TeamProfileSections", "Id", "Label", "SectionType"));
		assertEquals("free", exec("EXEC GetTeamBillingInfo").getString("Plan"));
	}

	@Test
	void doNotDisturb() throws Exception {
		// The time is cut to whole seconds because the stub keeps its times in seconds. For
		// example, 1700000000123 ms gives 1700000000000, so the snooze end, now plus 1800 s, can
		// be compared with no rounding gap.
		long before = System.currentTimeMillis() / 1000 * 1000;
		ResultSet snooze = exec("EXEC SetSnooze NumOfMinutes = 30");
		assertTrue(snooze.getBoolean("SnoozeEnabled"));
		assertFalse(snooze.getBoolean("SnoozeIsIndefinite"));
		assertTrue(snooze.getTimestamp("SnoozeEndTime").getTime() >= before + 1800_000);
		// SnoozeRemaining is counted in seconds and is 1800 when set, so the check for more than
		// 1790 allows a few seconds of delay.
		assertTrue(snooze.getLong("SnoozeRemaining") > 1790);
		// Do Not Disturb itself stays on, as seeded, while the snooze runs.
		assertEquals(List.of(List.of("true", "true")), rows("SELECT DndEnabled, SnoozeEnabled FROM Dnd", "DndEnabled", "SnoozeEnabled"));

		ResultSet end = exec("EXEC EndSnooze");
		assertFalse(end.getBoolean("SnoozeEnabled"));
		assertTrue(end.getBoolean("DndEnabled"));
		// The next start was seeded one hour after the stub began, so it lies after before.
		assertTrue(end.getTimestamp("NextDndStartTime").getTime() > before);
		exec("EXEC EndDnd");
		assertEquals(List.of(List.of("false", "false")), rows("SELECT DndEnabled, SnoozeEnabled FROM Dnd", "DndEnabled", "SnoozeEnabled"));
		// U2 still has Do Not Disturb on, because EndDnd changed only the caller, U1.
		assertEquals(List.of(List.of("U2", "true")), rows("SELECT * FROM TeamInfo WHERE User = 'U2'", "User", "DndEnabled"));
	}

	@Test
	void calls() throws Exception {
		stmt.executeUpdate("INSERT INTO Calls (ExternalUniqueId, JoinURL, Title) VALUES ('ext-1', 'https://example.com/call/1', 'Standup')");
		assertEquals("R1", generatedId());
		stmt.executeUpdate("UPDATE Calls SET Title = 'Retro', JoinURL = 'https://example.com/call/2' WHERE Id = 'R1'");
		// Users reads [] because the call was added with no users.
		assertEquals(List.of(List.of("R1", "ext-1", "Retro", "https://example.com/call/2", "[]")),
				rows("SELECT * FROM Calls WHERE Id = 'R1'", "Id", "ExternalUniqueId", "Title", "JoinURL", "Users"));
		exec("EXEC EndCall CallId = 'R1', Duration = 60");
	}

	@Test
	void reminders() throws Exception {
		stmt.executeUpdate("INSERT INTO Reminders (Text, Time) VALUES ('Stand up', '2040-01-02 03:04:05')");
		ResultSet rs = first("SELECT * FROM Reminders");
		// The id is Rm1 because this is the first reminder, and UserId is U1, the caller, because
		// no user was named.
		assertEquals("Rm1", rs.getString("Id"));
		assertEquals("Stand up", rs.getString("Text"));
		assertEquals(Timestamp.valueOf("2040-01-02 03:04:05"), rs.getTimestamp("Time"));
		assertEquals("U1", rs.getString("UserId"));
		assertEquals(1, stmt.executeUpdate("DELETE FROM Reminders WHERE Id = 'Rm1'"));
		assertEquals(List.of(), rows("SELECT * FROM Reminders", "Id"));
	}
}
