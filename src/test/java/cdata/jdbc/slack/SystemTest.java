/*
 * Checks the OAuth procedures, the Sys_Indexes table, the metadata-cache procedure and the licence
 * procedures against a fresh SlackApiStub. The stub's sign-in methods hand out numbered tokens,
 * and its licence route refuses every request.
 */
package cdata.jdbc.slack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * OAuth, the system scripts and the licence procedures.
 */
class SystemTest extends StubTestBase {

	@Test
	void oauth() throws Exception {
		String url = exec("EXEC GetOAuthAuthorizationURL CallbackUrl = 'http://localhost:33333/cb', State = 'xyz'").getString("URL");
		// client1 comes from OAuthClientId in the connection string. The scopes are joined with
		// commas and percent-encoded, so channels:read appears as channels%3Aread and each comma
		// as %2C.
		assertTrue(url.startsWith("https://slack.com/oauth/v2/authorize?client_id=client1&scope=users.profile%3Aread%2Cchannels%3Aread%2C"), url);
		assertTrue(url.endsWith("%2Cteam.billing%3Aread&redirect_uri=http%3A%2F%2Flocalhost%3A33333%2Fcb&state=xyz"), url);
		// When Scope is given, the URL ends with just that one scope.
		assertTrue(exec("EXEC GetOAuthAuthorizationURL Scope = 'channels:read'").getString("URL").endsWith("&scope=channels%3Aread"));

		ResultSet token = exec("EXEC GetOAuthAccessToken AuthMode = 'WEB', Verifier = 'code-1', CallbackURL = 'http://localhost:33333/cb'");
		// These numbers come from the stub's token and refresh counters, which start at 1 in each
		// new stub.
		assertEquals("xoxe.xoxp-token1", token.getString("OAuthAccessToken"));
		assertEquals("xoxe-refresh1", token.getString("OAuthRefreshToken"));
		assertEquals("T1", token.getString("TeamId"));
		assertEquals("Stub Team", token.getString("TeamName"));
		assertEquals("U1", token.getString("UserId"));
		// A connection opened with the issued token is accepted, because the stub records each
		// token it issues.
		try (Connection signedIn = connect("xoxe.xoxp-token1")) {
			assertTrue(signedIn.createStatement().executeQuery("SELECT * FROM Sys_Connect").next());
		}
		ResultSet refreshed = exec("EXEC RefreshOAuthAccessToken OAuthRefreshToken = 'xoxe-refresh1'");
		assertEquals("xoxe.xoxp-token2", refreshed.getString("OAuthAccessToken"));
		assertEquals("43200", refreshed.getString("ExpiresIn"));
		// The stub removes a refresh token once it is used, so a second refresh with the same
		// token fails.
		assertEquals("invalid_refresh_token",
				assertThrows(SQLException.class, () -> stmt.executeQuery("EXEC RefreshOAuthAccessToken OAuthRefreshToken = 'xoxe-refresh1'")).getMessage());
		// Without a Verifier the stub receives no code and answers invalid_code.
		assertEquals("invalid_code", assertThrows(SQLException.class, () -> stmt.executeQuery("EXEC GetOAuthAccessToken AuthMode = 'WEB'")).getMessage());
	}

	@Test
	void systemScripts() throws Exception {
		List<List<String>> all = rows("SELECT * FROM Sys_Indexes", "TableName", "ColumnName", "IsPrimary");
		assertEquals(22, all.size());
		assertTrue(all.contains(List.of("Bookmarks", "Id", "true")));
		assertEquals(List.of(List.of("Messages", "Id"), List.of("Messages", "ChannelId")),
				rows("SELECT * FROM Sys_Indexes WHERE TableName = 'Messages'", "TableName", "ColumnName"));

		// Clearing the cache for one table, and then for all tables, still leaves Channels reading
		// back the seeded general channel.
		exec("EXEC SYS_CLEARMETADATACACHE Name = 'Channels'");
		assertEquals(List.of(List.of("general")), rows("SELECT Name FROM Channels", "Name"));
		exec("EXEC SYS_CLEARMETADATACACHE");
		assertEquals(List.of(List.of("general")), rows("SELECT Name FROM Channels", "Name"));
	}

	@Test
	void licenceIsRefused() throws Exception {
		Path file = Path.of("/tmp/slack-driver.lic");
		// Deleting the file first lets the final check show that neither refused procedure wrote
		// it.
		Files.deleteIfExists(file);
		assertEquals("license_refused", assertThrows(SQLException.class,
				() -> stmt.executeQuery("EXEC SYS_ACTIVATELICENSE ProductKey = 'ABCD-1234', FileLocation = '/tmp/slack-driver.lic'")).getMessage());
		assertEquals("license_refused", assertThrows(SQLException.class,
				() -> stmt.executeQuery("EXEC SYS_INSTALLTRIALLICENSE Name = 'Ann', Email = 'ann@example.com', FileLocation = '/tmp/slack-driver.lic'")).getMessage());
		assertFalse(Files.exists(file));
	}
}
