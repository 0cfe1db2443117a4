/*
 * Checks the Users, UserProfile and UsersPresence tables, the profile-photo procedures, and the
 * UserGroups table with its enable and disable procedures. It runs against a fresh SlackApiStub
 * seeded with U1, Alice, who is the caller, and U2, Bob.
 */
package cdata.jdbc.slack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Users, profiles and user groups.
 */
class UsersTest extends StubTestBase {

	@Test
	void usersAndProfiles() throws Exception {
		assertEquals(List.of(List.of("U1", "Alice Able"), List.of("U2", "Bob Baker")), rows("SELECT Id, FullName FROM Users", "Id", "FullName"));
		assertEquals(1, stmt.executeUpdate("UPDATE Users SET FirstName = 'Robert', LastName = 'Brown', ProfileEmail = 'rob@example.com' WHERE Id = 'U2'"));
		// FullName follows the new names because the stub rebuilds the real name from the first
		// and last names on every profile change.
		assertEquals(List.of(List.of("Robert", "Brown", "Robert Brown", "rob@example.com")),
				rows("SELECT * FROM Users WHERE Id = 'U2'", "FirstName", "LastName", "FullName", "ProfileEmail"));

		stmt.executeUpdate("UPDATE UserProfile SET StatusText = 'At lunch', Title = 'Engineer' WHERE UserId = 'U1'");
		assertEquals(List.of(List.of("At lunch", "Engineer", "alice@example.com")),
				rows("SELECT * FROM UserProfile WHERE UserId = 'U1'", "StatusText", "Title", "Email"));
		// Online is false because the stub reports a user as online only when that user is the
		// caller.
		assertEquals(List.of(List.of("U2", "active", "false")), rows("SELECT * FROM UsersPresence WHERE UserId = 'U2'", "UserId", "Presence", "Online"));

		// Any non-empty bytes will do here, because the stub refuses only an empty image.
		Files.write(Path.of("/tmp/slack-driver-photo.png"), new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		exec("EXEC AddProfilePhoto FilePath = '/tmp/slack-driver-photo.png'");
		assertEquals(List.of(List.of("true")), rows("SELECT IsCustomImage FROM UserProfile WHERE UserId = 'U1'", "IsCustomImage"));
		exec("EXEC RemoveProfilePhoto");
		assertEquals(List.of(Arrays.asList("false", null)),
				rows("SELECT IsCustomImage, ProfileImageOriginal FROM UserProfile WHERE UserId = 'U1'", "IsCustomImage", "ProfileImageOriginal"));
	}

	@Test
	void userGroups() throws Exception {
		stmt.executeUpdate("INSERT INTO UserGroups (Name, Description, Handle) VALUES ('Designers', 'They draw', 'design')");
		// S1 is the first id from the stub's S counter, and UserIds is [] because no users were
		// given.
		assertEquals(List.of(List.of("S1", "Designers", "They draw", "design", "T1", "[]")),
				rows("SELECT * FROM UserGroups", "Id", "Name", "Description", "Handle", "TeamId", "UserIds"));
		stmt.executeUpdate("UPDATE UserGroups SET Name = 'Artists', Description = 'They paint', UserIds = 'U1,U2' WHERE Id = 'S1'");
		// UserCount 2 is the number of ids in the list that was given.
		assertEquals(List.of(List.of("Artists", "They paint", "[\"U1\",\"U2\"]", "2")),
				rows("SELECT * FROM UserGroups", "Name", "Description", "UserIds", "UserCount"));

		exec("EXEC DisableUserGroup UserGroup = 'S1'");
		// A disabled group is left out unless IncludeDisabled is true.
		assertEquals(List.of(), rows("SELECT * FROM UserGroups", "Id"));
		List<List<String>> disabled = rows("SELECT Id, DateDeleted, DeletedBy FROM UserGroups WHERE IncludeDisabled = TRUE", "Id", "DateDeleted", "DeletedBy");
		assertEquals("S1", disabled.get(0).get(0));
		// DeletedBy is the caller; DateDeleted is not checked, because it holds the time of the
		// call.
		assertEquals("U1", disabled.get(0).get(2));
		exec("EXEC EnableUserGroup UserGroup = 'S1'");
		// Enabling the group removes deleted_by, so DeletedBy reads null.
		assertEquals(List.of(Arrays.asList("S1", null)), rows("SELECT Id, DeletedBy FROM UserGroups", "Id", "DeletedBy"));
	}
}
