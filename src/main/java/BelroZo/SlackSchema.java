/*
 * Builds, once at class load, a fixed catalog of XML script texts for one connection named
 * "SLACK": table, view and system-table scripts stored under upper-case names ending in .RSD, and
 * procedure scripts ending in .RSB. The same static block calls initTableInfo, which fills a
 * parallel list of metadata rows, one per table or view. Both collections live in static maps
 * keyed by the upper-cased connection name. forName and getDefault give out instances that point
 * at those shared objects. Callers then look up one script with getScript or hasScript, list all
 * names with getScriptNames, or read the rows with getTableInfo.
 */
package BelroZo;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * SlackSchema schema and procedure definitions.
 */
public class SlackSchema {

    /**
     * Maps an upper-cased connection name to that connection's script table, which maps an
     * upper-case file name with extension to its XML text. The static block registers exactly one
     * entry, "SLACK", so forName and hasConnection succeed only for names that upper-case to that
     * key, such as "Slack" or "slack". forName hands the inner Hashtable to each instance by
     * reference.
     */
    private static Hashtable<String, Hashtable<String, String>> resourceScripts = new Hashtable<String, Hashtable<String, String>>();
    /**
     * Keyed like resourceScripts: the upper-cased connection name maps to the list of metadata
     * rows built by populateTableInfo. Both static maps are created before the static block runs
     * only because their declarations come first in the source. Java runs static initializers in
     * textual order, so moving these below the block would leave them null when initTableInfo and
     * the first put execute.
     */
    private static Hashtable<String, List<String[]>> tableInfoByName = new Hashtable<String, List<String[]>>();
    /**
     * Starts as an empty table, so an instance that forName built for an unknown name still
     * answers getScript with null instead of throwing. For a known name, forName replaces it with
     * the shared table.
     */
    private Hashtable<String, String> scripts = new Hashtable<String, String>();

    /**
     * Starts as an empty list for the same reason as scripts. For a known connection, forName
     * swaps in the shared list, so getTableInfo returns either an empty list or the 22 rows that
     * populateTableInfo builds.
     */
    private List<String[]> tableInfo = new ArrayList<String[]>();

    static {
        // Builds the metadata rows before any script text. Neither part reads the other, so the
        // rows would come out the same if this call moved after the scripts.
        initTableInfo();
        // The connection's script table is registered in resourceScripts while still empty. The
        // map holds the reference, so every later put into connectionScripts shows through
        // resourceScripts. Java also keeps other threads from using the class until this static
        // initializer finishes.
        Hashtable<String, String> connectionScripts = new Hashtable<String, String>();
        SlackSchema.resourceScripts.put("Slack".toUpperCase(), connectionScripts);

        // Each script gets a fresh builder, and each one is stored as an immutable String through
        // toString(), so clearing or replacing the builder later cannot change a stored script.
        // Bookmarks.RSD
        StringBuilder script = new StringBuilder();
        // Each script is one XML document whose root element declares the rsb namespace prefix
        // used by every tag after it. The pieces are only concatenated and nothing here checks
        // that the result is well-formed, so tags must stay balanced across the appends. The final
        // append before each put closes the root opened here.
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // Opens the Bookmarks column metadata. The comma lists in other:updaterequired and
        // other:deleterequired, "channelid,id", are the lower-cased names of the ChannelId and Id
        // attr elements below, so renaming either column means editing both lists. The Bookmarks
        // row in populateTableInfo repeats these info attributes in the same order and adds three
        // capability flags.
        script.append(
            "<rsb:info title=\"Bookmarks\" desc=\"Retrieves the list of bookmarks for the channel.\" other:supportspostinsert=\"true\" other:supportspostupdate=\"true\" other:updaterequired=\"channelid,id\" other:deleterequired=\"channelid,id\">");
        // The key column has three different names: Id as the column name, bookmark_id as
        // other:filtername and id as other:internalName. Only this column and ChannelId are marked
        // other:filterable in this script.
        script.append(
            "<attr name=\"Id\" xs:type=\"string\" readonly=\"true\" key=\"true\" other:filterable=\"true\" other:filtername=\"bookmark_id\" other:internalName=\"id\" desc=\"The Id of the bookmark\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        // ChannelId is one of three columns flagged other:isRequired true; Title and Type are the
        // others. It is insertable but not updateable, and it appears in both required lists on
        // the info element.
        script.append(
            "<attr name=\"ChannelId\" xs:type=\"string\" readonly=\"false\" other:filterable=\"true\" other:filtername=\"channel_id\" other:internalName=\"channel_id\" desc=\"The Id of the channel.\" other:isInsertable=\"true\" other:isRequired=\"true\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"AppId\" xs:type=\"string\" readonly=\"true\" other:internalName=\"app_id\" desc=\"The App Id.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"DateCreated\" xs:type=\"datetime\" readonly=\"true\" other:internalName=\"date_created\" desc=\"The date when the bookmark was created.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"DateUpdated\" xs:type=\"datetime\" readonly=\"true\" other:internalName=\"date_updated\" desc=\"The date when the bookmark was updated.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        // Emoji is one of three columns flagged both insertable and updateable; Link and Title are
        // the others. ChannelId, EntityId and Type are insert-only, and the remaining columns are
        // read-only with all three flags false.
        script.append(
            "<attr name=\"Emoji\" xs:type=\"string\" readonly=\"false\" other:internalName=\"emoji\" desc=\"The emoji tag added to the bookmark.\" other:isInsertable=\"true\" other:isRequired=\"false\" other:isUpdateable=\"true\" />");
        script.append(
            "<attr name=\"EntityId\" xs:type=\"string\" readonly=\"false\" other:internalName=\"entity_id\" desc=\"The Id of the entity being bookmarked.\" other:isInsertable=\"true\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"IconUrl\" xs:type=\"string\" readonly=\"true\" other:internalName=\"icon_url\" desc=\"The URL of the icon.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"LastUpdatedByTeamId\" xs:type=\"string\" readonly=\"true\" other:internalName=\"last_updated_by_team_id\" desc=\"The Id of the team who last updated the bookmark.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"LastUpdatedByUserId\" xs:type=\"string\" readonly=\"true\" other:internalName=\"last_updated_by_user_id\" desc=\"The Id of the user who last updated the bookmark.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Link\" xs:type=\"string\" readonly=\"false\" other:internalName=\"link\" desc=\"Link to bookmark.\" other:isInsertable=\"true\" other:isRequired=\"false\" other:isUpdateable=\"true\" />");
        script.append(
            "<attr name=\"Rank\" xs:type=\"string\" readonly=\"true\" other:internalName=\"rank\" desc=\"The rank of the bookmark. \" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"ShortcutId\" xs:type=\"string\" readonly=\"true\" other:internalName=\"shortcut_id\" desc=\"The shortcut Id. \" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Title\" xs:type=\"string\" readonly=\"false\" other:internalName=\"title\" desc=\"Title of the bookmark.\" other:isInsertable=\"true\" other:isRequired=\"true\" other:isUpdateable=\"true\" />");
        script.append(
            "<attr name=\"Type\" xs:type=\"string\" readonly=\"false\" other:internalName=\"type\" desc=\"Type of the bookmark. Supported values are 'link'.\" other:isInsertable=\"true\" other:isRequired=\"true\" other:isUpdateable=\"false\" />");
        // Input elements come after all attr elements and carry no readonly or key flag.
        // AccessLevel and ParentId still carry the three insert and update flags, while
        // QuipSectionId below has only a filter name and a description.
        script.append(
            "<input name=\"AccessLevel\" xs:type=\"string\" other:filtername=\"access_level\" desc=\"The level that we are setting the file's permission to (read or write).\" other:isInsertable=\"true\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<input name=\"ParentId\" xs:type=\"string\" other:filtername=\"parent_id\" desc=\"Id of the bookmark's parent.\" other:isInsertable=\"true\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<input name=\"QuipSectionId\" xs:type=\"string\" other:filtername=\"quip_section_id\" desc=\"Quip section Id to unbookmark.\" />");
        script.append("</rsb:info>");
        // This setting sits after rsb:info and before the method blocks, the position every table
        // script here uses. Its value, /json/bookmarks, differs per script while the method blocks
        // below are the same across scripts. This line and the attr list are therefore what set
        // one table apart from another.
        script.append("<rsb:set attr=\"RepeatElementXPath\" value=\"/json/bookmarks\" />");
        // The GET block names its call output out and pushes the item of that same name, so the
        // two names must match. Every table script uses this same five-append shape and changes
        // only the method and the op: slackadoSelect, slackadoInsert, slackadoUpdate or
        // slackadoDelete.
        script.append("<rsb:script method=\"GET\">");
        script.append("<rsb:call op=\"slackadoSelect\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        // The POST, MERGE and DELETE blocks a script contains line up with other:isInsertable,
        // other:isUpdateable and other:isDeletable in its populateTableInfo row. Bookmarks has all
        // three blocks and all three flags true. Adding or removing a block means updating that
        // row to match.
        script.append("<rsb:script method=\"POST\">");
        script.append("<rsb:call op=\"slackadoInsert\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("<rsb:script method=\"MERGE\">");
        script.append("<rsb:call op=\"slackadoUpdate\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("<rsb:script method=\"DELETE\">");
        script.append("<rsb:call op=\"slackadoDelete\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        // Closes the root rsb:script. The method blocks above are nested rsb:script elements
        // inside it, which is why two closing rsb:script tags come in a row.
        script.append("</rsb:script>");
        // The key is the upper-case file name with its extension because getScript upper-cases the
        // requested name before looking it up. A key written in any other case could never be
        // found.
        connectionScripts.put("BOOKMARKS.RSD", script.toString());
        script.setLength(0);

        // Calls.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // Calls uses the key description where Bookmarks uses desc, and its populateTableInfo row
        // copies that key name. other:updaterequired lists only id, the lower-cased Id column, and
        // both supportspost flags are on as in Bookmarks.
        script.append(
            "<rsb:info title=\"Calls\" description=\"Register, update, or return information about a Call.\" other:updaterequired=\"id\" other:supportspostinsert=\"true\" other:supportspostupdate=\"true\">");
        // The key column is read from call_id and filtered under the name id. It is neither
        // insertable nor updateable, so no write can set it.
        script.append(
            "<attr name=\"Id\" xs:type=\"string\" readonly=\"true\" key=\"true\" other:internalname=\"call_id\" required=\"true\" other:filterable=\"true\" other:filtername=\"id\" desc=\"Id of the call.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"DateStart\" xs:type=\"datetime\" readonly=\"true\" other:internalname=\"date_start\" desc=\"Start time of the call.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"DesktopAppJoinURL\" xs:type=\"string\" readonly=\"false\" other:internalname=\"desktop_app_join_url\" desc=\"The desktop app join url of the call.\" other:isInsertable=\"true\" other:isRequired=\"false\" other:isUpdateable=\"true\" />");
        script.append(
            "<attr name=\"ExternalDisplayId\" xs:type=\"string\" readonly=\"false\" other:internalname=\"external_display_id\" desc=\"The external display of the call.\" other:isInsertable=\"true\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        // ExternalUniqueId and JoinURL are the two columns flagged other:isRequired true. With Id,
        // they are also the only columns here marked other:filterable.
        script.append(
            "<attr name=\"ExternalUniqueId\" xs:type=\"string\" readonly=\"false\" other:internalname=\"external_unique_id\" other:filterable=\"true\" desc=\"The external unique Id of the call.\" other:isInsertable=\"true\" other:isRequired=\"true\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"JoinURL\" xs:type=\"string\" readonly=\"false\" other:internalname=\"join_url\" other:filterable=\"true\" desc=\"The joining url of the call.\" other:isInsertable=\"true\" other:isRequired=\"true\" other:isUpdateable=\"true\" />");
        script.append(
            "<attr name=\"Title\" xs:type=\"string\" readonly=\"false\" other:internalname=\"title\" desc=\"The title of the call.\" other:isInsertable=\"true\" other:isRequired=\"false\" other:isUpdateable=\"true\" />");
        // Users has no other:internalname; it names an other:aggregate path, /users, instead.
        // Columns such as PreviousNames in Channels, Shares in Files and Blocks in Messages use
        // the same form.
        script.append(
            "<attr name=\"Users\" xs:type=\"string\" readonly=\"true\" desc=\"The users involved in the call.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:aggregate=\"/users\" />");
        script.append("</rsb:info>");
        // This repeat path ends in the singular call, as Team's ends in team. Most scripts end
        // theirs in a plural such as bookmarks or channels.
        script.append("<rsb:set attr=\"RepeatElementXPath\" value=\"/json/call\" />");
        script.append("<rsb:script method=\"GET\">");
        script.append("<rsb:call op=\"slackadoSelect\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        // No DELETE block follows MERGE, which matches isDeletable false in the Calls row. The
        // EndCall procedure registered later is a separate script that takes a CallId and sets
        // constraintType to delete.
        script.append("<rsb:script method=\"POST\">");
        script.append("<rsb:call op=\"slackadoInsert\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("<rsb:script method=\"MERGE\">");
        script.append("<rsb:call op=\"slackadoUpdate\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("</rsb:script>");
        connectionScripts.put("CALLS.RSD", script.toString());
        script.setLength(0);

        // Channels.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // The info element turns on other:supportsCursorPagination and lists id as the only column
        // in updaterequired. No deleterequired is present and, matching that, no DELETE block
        // appears below.
        script.append(
            "<rsb:info title=\"Channels\" description=\"Create, update, and query the available channels in Slack.\" other:supportsCursorPagination=\"true\" other:updaterequired=\"id\">");
        // Id is filtered under the name channel and Name under query. These are the only two
        // columns here that pair other:filterable with a different other:filtername.
        script.append(
            "<attr name=\"Id\" xs:type=\"string\" readonly=\"true\" key=\"true\" other:filterable=\"true\" other:filtername=\"channel\" desc=\"The Id of the channel.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Name\" xs:type=\"string\" readonly=\"false\" other:filterable=\"true\" other:filtername=\"query\" desc=\"The name of the channel.\" other:isInsertable=\"true\" other:isRequired=\"true\" other:isUpdateable=\"true\" />");
        // Topic and Purpose are the nested values that can be written. Each reads a slash path
        // (topic/value, purpose/value) and is updateable but not insertable. Their creator and
        // last_set siblings under the same prefix are read-only.
        script.append(
            "<attr name=\"Topic\" xs:type=\"string\" readonly=\"false\" other:filtername=\"topic\" desc=\"Information about the channel topic.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"true\" other:internalname=\"topic/value\" />");
        script.append(
            "<attr name=\"TopicCreator\" xs:type=\"string\" readonly=\"true\" desc=\"The creator of the channel topic.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"topic/creator\" />");
        script.append(
            "<attr name=\"Purpose\" xs:type=\"string\" readonly=\"false\" other:filtername=\"purpose\" desc=\"Information about the channel purpose.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"true\" other:internalname=\"purpose/value\" />");
        script.append(
            "<attr name=\"TotalMembers\" xs:type=\"integer\" readonly=\"true\" desc=\"The number of members in the channel.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"num_members\" />");
        script.append(
            "<attr name=\"Created\" xs:type=\"datetime\" readonly=\"true\" desc=\"The datetime of the Channel creation.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        // Creator ties this column through reference to the Id key of the Users script registered
        // later in this block. Renaming that Users column would leave this reference pointing at
        // nothing.
        script.append(
            "<attr name=\"Creator\" xs:type=\"string\" readonly=\"true\" desc=\"The user Id of the member that created this channel.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" reference=\"Users.Id\" />");
        script.append(
            "<attr name=\"LastRead\" xs:type=\"datetime\" readonly=\"true\" desc=\"The datetime for the last message the calling user has read in this channel.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"last_read\" />");
        script.append(
            "<attr name=\"IsMember\" xs:type=\"boolean\" readonly=\"true\" desc=\"Indicates whether the user, bot user, or Slack app associated with the token making the API call is itself a member of the conversation.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"is_member\" />");
        // IsArchived is marked not filterable yet carries other:alteredfilter exclude_archived.
        // IsPublic, two columns below, pairs filterable with alteredfilter is_private. These are
        // the only columns in this script with an altered filter name.
        script.append(
            "<attr name=\"IsArchived\" xs:type=\"boolean\" readonly=\"true\" other:filterable=\"false\" desc=\"Indicates whether a conversation is archived.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"is_archived\" other:alteredfilter=\"exclude_archived\" />");
        // IsPublic is the only insertable column besides Name, and it carries other:type
        // public_channel. IsDirectMessage (im), IsMultipartyDirectMessage (mpim) and IsPrivate
        // ("private_channel,mpim") carry the other type values; IsPrivate's is itself a two-item
        // comma list.
        script.append(
            "<attr name=\"IsPublic\" xs:type=\"boolean\" readonly=\"false\" other:filterable=\"true\" desc=\"Indicates whether a conversation is a public channel. Everything said in a public channel can be read by anyone else belonging to a workspace. \" other:isInsertable=\"true\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:type=\"public_channel\" other:alteredfilter=\"is_private\" />");
        script.append(
            "<attr name=\"IsGroup\" xs:type=\"boolean\" readonly=\"true\" desc=\"Indicates whether the channel is a private channel between a group of members.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"is_group\" />");
        script.append(
            "<attr name=\"IsDirectMessage\" xs:type=\"boolean\" readonly=\"true\" other:filterable=\"true\" desc=\"Indicates whether the conversation is a direct message between two distinguished individuals or a user and a bot.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"is_im\" other:type=\"im\" />");
        script.append(
            "<attr name=\"IsMultipartyDirectMessage\" xs:type=\"boolean\" readonly=\"true\" other:filterable=\"true\" desc=\"Represents an unnamed private conversation between multiple users.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"is_mpim\" other:type=\"mpim\" />");
        script.append(
            "<attr name=\"IsGeneral\" xs:type=\"boolean\" readonly=\"true\" desc=\"Indicates whether the channel is the workspace's 'general' discussion channel.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"is_general\" />");
        script.append(
            "<attr name=\"Unlinked\" xs:type=\"integer\" readonly=\"true\" desc=\"Number of times a link to the channel has been removed.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"NameNormalized\" xs:type=\"string\" readonly=\"true\" desc=\"The normalized name of the channel.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"name_normalized\" />");
        script.append(
            "<attr name=\"IsShared\" xs:type=\"boolean\" readonly=\"true\" desc=\"Indicates whether the conversation is in some way shared between multiple workspaces.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"is_shared\" />");
        script.append(
            "<attr name=\"IsExtShared\" xs:type=\"boolean\" readonly=\"true\" desc=\"Indicates whether this conversation is part of a Shared Channel with a remote organization.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"is_ext_shared\" />");
        script.append(
            "<attr name=\"IsOrgShared\" xs:type=\"boolean\" readonly=\"true\" desc=\"Indicates whether this shared channel is shared between Enterprise Grid workspaces within the same organization.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"is_org_shared\" />");
        script.append(
            "<attr name=\"IsPendingExtShared\" xs:type=\"boolean\" readonly=\"true\" desc=\"Indicates whether the conversation is ready to become an IsExtShared channel but needs some kind of approval or sign off.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"is_pending_ext_shared\" />");
        // PreviousNames, PendingShared, SharedTeamIds, PendingConnectedTeamIds and Properties each
        // name an other:aggregate path and no internalname. Every other list-like column in this
        // script maps through a plain or slash internalname.
        script.append(
            "<attr name=\"PreviousNames\" xs:type=\"string\" readonly=\"true\" desc=\"A list of previous names this channel has had.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:aggregate=\"/previous_names\" />");
        script.append(
            "<attr name=\"Locale\" xs:type=\"string\" readonly=\"true\" desc=\"The locale of the channel.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        // User is filterable with no filtername and carries other:mirror. The same flag appears on
        // ChannelId in several scripts below, and on TeamId in TeamAccessLogs and UserId in
        // UsersPresence.
        script.append(
            "<attr name=\"User\" xs:type=\"string\" readonly=\"true\" other:filterable=\"true\" desc=\"The Id of the user.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:mirror=\"true\" />");
        script.append(
            "<attr name=\"IsUserDeleted\" xs:type=\"boolean\" readonly=\"true\" desc=\"Indicates whether the user is deleted.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"is_user_deleted\" />");
        script.append(
            "<attr name=\"Priority\" xs:type=\"string\" readonly=\"true\" desc=\"The priority of the channel.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"ItemURL\" xs:type=\"string\" readonly=\"true\" desc=\"The URL of the channel.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"IsPrivate\" xs:type=\"boolean\" readonly=\"true\" other:filterable=\"true\" desc=\"Indicates whether a conversation is a private channel.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"is_private\" other:type=\"private_channel,mpim\" />");
        script.append(
            "<attr name=\"IsChannel\" xs:type=\"boolean\" readonly=\"true\" desc=\"Indicates whether a conversation is a channel.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"is_channel\" />");
        script.append(
            "<attr name=\"IsFrozen\" xs:type=\"boolean\" readonly=\"true\" desc=\"Indicates whether a conversation is frozen.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"is_frozen\" />");
        script.append(
            "<attr name=\"PendingShared\" xs:type=\"string\" readonly=\"true\" desc=\"The pending shared.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:aggregate=\"/pending_shared\" />");
        script.append(
            "<attr name=\"ContextTeamId\" xs:type=\"string\" readonly=\"true\" desc=\"The context team Id.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"context_team_id\" />");
        // Updated is the only column in the whole class typed timestamp rather than datetime. Its
        // description gives the unit as milliseconds.
        script.append(
            "<attr name=\"Updated\" xs:type=\"timestamp\" readonly=\"true\" desc=\"The timestamp, in milliseconds, when the channel settings were updated (for example, the 'topic' or 'description' of the channel changed).\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"updated\" />");
        script.append(
            "<attr name=\"TopicLastSet\" xs:type=\"datetime\" readonly=\"true\" desc=\"Provides information about the channel topic.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"topic/last_set\" />");
        script.append(
            "<attr name=\"ParentConversation\" xs:type=\"string\" readonly=\"true\" desc=\"The parent conversation.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"parent_conversation\" />");
        script.append(
            "<attr name=\"SharedTeamIds\" xs:type=\"string\" readonly=\"true\" desc=\"The Ids of the shared teams.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:aggregate=\"/shared_team_ids\" />");
        script.append(
            "<attr name=\"PendingConnectedTeamIds\" xs:type=\"string\" readonly=\"true\" desc=\"The Ids of the pending connected teams.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:aggregate=\"/pending_connected_team_ids\" />");
        script.append(
            "<attr name=\"PurposeCreator\" xs:type=\"string\" readonly=\"true\" desc=\"The creator of the channel purpose.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"purpose/creator\" />");
        script.append(
            "<attr name=\"PurposeLastSet\" xs:type=\"datetime\" readonly=\"true\" desc=\"Provides information about the channel purpose.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"purpose/last_set\" />");
        script.append(
            "<attr name=\"Properties\" xs:type=\"string\" readonly=\"true\" desc=\"Additional channel properties.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:aggregate=\"/properties\" />");
        // Two readonly, filterable inputs close the list: TeamId filters as team_id and
        // ChannelType as search_channel_types. Inputs are not columns of the result, so the
        // Channels row in populateTableInfo does not mention them.
        script.append(
            "<input name=\"TeamId\" xs:type=\"string\" readonly=\"true\" other:filterable=\"true\" other:filtername=\"team_id\" desc=\"The Id of the team. This field is only relevant when using an org-level token and will be ignored if the API call is sent using a workspace-level token.\" />");
        script.append(
            "<input name=\"ChannelType\" xs:type=\"string\" readonly=\"true\" other:filterable=\"true\" other:filtername=\"search_channel_types\" desc=\"The type of channel to include or exclude in the search. To filter with channel type, UseSearch property must be enabled. Possible values are : private, private_exclude, archived, exclude_archived, private_exclude_archived, multi_workspace, org_wide, external_shared_exclude, external_shared, external_shared_private, external_shared_archived, exclude_org_shared\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"RepeatElementXPath\" value=\"/json/channels\" />");
        script.append("<rsb:script method=\"GET\">");
        script.append("<rsb:call op=\"slackadoSelect\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("<rsb:script method=\"POST\">");
        script.append("<rsb:call op=\"slackadoInsert\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("<rsb:script method=\"MERGE\">");
        script.append("<rsb:call op=\"slackadoUpdate\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("</rsb:script>");
        connectionScripts.put("CHANNELS.RSD", script.toString());
        script.setLength(0);

        // ConversationMembers.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // other:deleterequired lists channelid and memberid, the lower-cased forms of this
        // script's only two columns, and no attr here is marked key. Cursor pagination is on, as
        // in Channels.
        script.append(
            "<rsb:info title=\"ConversationMembers\" description=\"Retrieve members of a conversation.\" other:supportsCursorPagination=\"true\" other:deleterequired=\"channelid,memberid\">");
        script.append(
            "<attr name=\"MemberId\" xs:type=\"string\" readonly=\"true\" other:filterable=\"true\" desc=\"ID of the member.\" />");
        // ChannelId links to Channels.Id through a references attribute and is mirrored. Its
        // internalname, channelid, is the same lower-case string that deleterequired uses.
        script.append(
            "<attr name=\"ChannelId\" xs:type=\"string\" readonly=\"true\" other:filterable=\"true\" desc=\"ID of the conversation to retrieve members for.\" references=\"Channels.Id\" other:internalname=\"channelid\" other:mirror=\"true\" />");
        script.append("</rsb:info>");
        // The repeat path is /json itself rather than a named property under it, as in Dnd and
        // UsersPresence.
        script.append("<rsb:set attr=\"RepeatElementXPath\" value=\"/json\" />");
        script.append("<rsb:script method=\"GET\">");
        script.append("<rsb:call op=\"slackadoSelect\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        // DELETE is the only write block here, which matches isInsertable false, isUpdateable
        // false and isDeletable true in this table's row.
        script.append("<rsb:script method=\"DELETE\">");
        script.append("<rsb:call op=\"slackadoDelete\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("</rsb:script>");
        connectionScripts.put("CONVERSATIONMEMBERS.RSD", script.toString());
        script.setLength(0);

        // Dnd.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // Every column in this script is readonly, none is filterable, and only a GET block
        // follows. Its populateTableInfo row is the first of kind VIEW and has all three write
        // flags false.
        script.append(
            "<rsb:info title=\"Dnd\" description=\"Retrieves a user's current Do Not Disturb status.\">");
        script.append(
            "<attr name=\"DndEnabled\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"dnd_enabled\" desc=\"The DND status of the user.\" />");
        script.append(
            "<attr name=\"NextDndEndTs\" xs:type=\"datetime\" readonly=\"true\" other:internalname=\"next_dnd_end_ts\" desc=\"The timestamp when the upcoming DND session ends.\" />");
        script.append(
            "<attr name=\"NextDndStartTs\" xs:type=\"datetime\" readonly=\"true\" other:internalname=\"next_dnd_start_ts\" desc=\"The timestamp when the upcoming DND session starts.\" />");
        script.append(
            "<attr name=\"SnoozeEnabled\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"snooze_enabled\" desc=\"The snooze status of the user. Visible only if the user is the current user.\" />");
        script.append(
            "<attr name=\"SnoozeEndtime\" xs:type=\"datetime\" readonly=\"true\" other:internalname=\"snooze_endtime\" desc=\"The time when snooze ends. Visible only if the user is the current user.\" />");
        script.append(
            "<attr name=\"SnoozeIsIndefinite\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"snooze_is_indefinite\" desc=\"Indicates snooze does not end automatically. Visible only if the user is the current user.\" />");
        script.append(
            "<attr name=\"SnoozeRemaining\" xs:type=\"datetime\" readonly=\"true\" other:internalname=\"snooze_remaining\" desc=\"The time remaining until snooze ends. Visible only if the user is the current user.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"RepeatElementXPath\" value=\"/json\" />");
        script.append("<rsb:script method=\"GET\">");
        script.append("<rsb:call op=\"slackadoSelect\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("</rsb:script>");
        connectionScripts.put("DND.RSD", script.toString());
        script.setLength(0);

        // Files.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // other:isSupportsLimit false is set here and repeated in the Files row, as Reminders does
        // with its own. Files has no supportsCursorPagination; it carries a LimitOffsetPaging
        // setting further down instead.
        script.append(
            "<rsb:info title=\"Files\" description=\"Query and delete team files.\" other:isSupportsLimit=\"false\">");
        // Id is filtered as file. Created, UserId and UserTeam are the other filterable columns,
        // and the three inputs at the end of the list are filterable too.
        script.append(
            "<attr name=\"Id\" xs:type=\"string\" readonly=\"true\" key=\"true\" other:filterable=\"true\" other:filtername=\"file\" desc=\"The Id of the file.\" />");
        script.append(
            "<attr name=\"Name\" xs:type=\"string\" readonly=\"true\" desc=\"The name of the file, which may be null for unnamed files.\" />");
        script.append("<attr name=\"Title\" xs:type=\"string\" readonly=\"true\" desc=\"The title of the file.\" />");
        script.append(
            "<attr name=\"Created\" xs:type=\"datetime\" readonly=\"true\" other:filterable=\"true\" desc=\"The creation date of the file.\" />");
        // UserId reads from user and references Users.Id, the same pairing that UserId uses in
        // MessageReplies and Messages.
        script.append(
            "<attr name=\"UserId\" xs:type=\"string\" readonly=\"true\" reference=\"Users.Id\" other:filterable=\"true\" other:internalname=\"user\" desc=\"The user ID of the member that created this file.\" />");
        script.append(
            "<attr name=\"Username\" xs:type=\"string\" readonly=\"true\" desc=\"The username of the file creator.\" />");
        script.append(
            "<attr name=\"InitialComment\" xs:type=\"string\" readonly=\"true\" other:internalname=\"initial_comment_comment\" desc=\"A comment from the file uploader, which is only set when the uploader left a comment at the time of upload.\" />");
        script.append(
            "<attr name=\"Size\" xs:type=\"integer\" readonly=\"true\" desc=\"The filesize in bytes. Snippets are limited to a maximum file size of 1 megabyte.\" />");
        script.append("<attr name=\"Filetype\" xs:type=\"string\" readonly=\"true\" desc=\"The type of the file.\" />");
        script.append(
            "<attr name=\"Mimetype\" xs:type=\"string\" readonly=\"true\" desc=\"The Mime type of the file.\" />");
        script.append(
            "<attr name=\"PrettyType\" xs:type=\"string\" readonly=\"true\" other:internalname=\"pretty_type\" desc=\"The human-readable version of the type.\" />");
        script.append(
            "<attr name=\"CommentsCount\" xs:type=\"integer\" readonly=\"true\" other:internalname=\"comments_count\" desc=\"The number of comments made on the file.\" />");
        script.append(
            "<attr name=\"Mode\" xs:type=\"string\" readonly=\"true\" desc=\"A property that contains one of hosted, external, snippet or post.\" />");
        // PublicChannelIds and DirectMessageIds map through plain internalnames, channels and ims.
        // GroupIds, between them, uses other:aggregate /groups.
        script.append(
            "<attr name=\"PublicChannelIds\" xs:type=\"string\" readonly=\"true\" other:internalname=\"channels\" desc=\"A list of channel IDs in which the file is currently shared.\" />");
        script.append(
            "<attr name=\"GroupIds\" xs:type=\"string\" readonly=\"true\" other:aggregate=\"/groups\" desc=\"A list of private groups IDs in which the file is currently shared.\" />");
        script.append(
            "<attr name=\"DirectMessageIds\" xs:type=\"string\" readonly=\"true\" other:internalname=\"ims\" desc=\"A list of instant message IDs in which the file is currently shared.\" />");
        script.append(
            "<attr name=\"Editable\" xs:type=\"boolean\" readonly=\"true\" desc=\"Indicates whether files are stored in editable mode.\" />");
        script.append(
            "<attr name=\"Permalink\" xs:type=\"string\" readonly=\"true\" desc=\"The URL that points to a single page for the file containing details, comments and a download link.\" />");
        script.append(
            "<attr name=\"PermalinkPublic\" xs:type=\"string\" readonly=\"true\" other:internalname=\"permalink_public\" desc=\"If the file is available to the public, this URL points to the public file itself.\" />");
        script.append(
            "<attr name=\"EditLink\" xs:type=\"string\" readonly=\"true\" other:internalname=\"edit_link\" desc=\"The page where the file can be edited. This is available for posts and snippets.\" />");
        script.append(
            "<attr name=\"UrlPrivate\" xs:type=\"string\" readonly=\"true\" other:internalname=\"url_private\" desc=\"The URL that points to the file contents.\" />");
        script.append(
            "<attr name=\"UrlPrivateDownload\" xs:type=\"string\" readonly=\"true\" other:internalname=\"url_private_download\" desc=\"For editable-mode files, this parameter includes headers to force a browser download.\" />");
        script.append(
            "<attr name=\"Thumb480\" xs:type=\"string\" readonly=\"true\" other:internalname=\"thumb_480\" desc=\"The URL of a 480x480 thumbnail.\" />");
        script.append(
            "<attr name=\"IsExternal\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"is_external\" desc=\"Indicates whether the master copy of a file is stored within the system. If the file is external, then the URL property will point to the externally-hosted master file.\" />");
        script.append(
            "<attr name=\"ExternalType\" xs:type=\"string\" readonly=\"true\" other:internalname=\"external_type\" desc=\"Indicates the type of external file, such as dropbox or gdoc.\" />");
        script.append(
            "<attr name=\"IsPublic\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"is_public\" desc=\"Indicates whether the file is public.\" />");
        script.append(
            "<attr name=\"PublicUrlShared\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"public_url_shared\" desc=\"Indicates whether the file's public URL has been shared.\" />");
        script.append(
            "<attr name=\"DisplayAsBot\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"display_as_bot\" desc=\"Indicates whether the file should be displayed as a bot.\" />");
        script.append(
            "<attr name=\"ImageExifRotation\" xs:type=\"integer\" readonly=\"true\" other:internalname=\"image_exif_rotation\" desc=\"Image Exchangeable Image File Format (EXIF) Rotation.\" />");
        script.append(
            "<attr name=\"OriginalW\" xs:type=\"integer\" readonly=\"true\" other:internalname=\"original_w\" desc=\"The width dimensions of the original file.\" />");
        script.append(
            "<attr name=\"OriginalH\" xs:type=\"integer\" readonly=\"true\" other:internalname=\"original_h\" desc=\"The height dimensions of the original file.\" />");
        script.append(
            "<attr name=\"DeanimateGif\" xs:type=\"string\" readonly=\"true\" other:internalname=\"deanimate_gif\" desc=\"Deanimate gif.\" />");
        script.append(
            "<attr name=\"PJpeg\" xs:type=\"string\" readonly=\"true\" other:internalname=\"pjpeg\" desc=\"The progressive JPEG (PJpeg).\" />");
        script.append(
            "<attr name=\"IsStarred\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"is_starred\" desc=\"Indicates whether the calling user has starred the file, else it is omitted.\" />");
        script.append(
            "<attr name=\"HasRichPreview\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"has_rich_preview\" desc=\"Indicates whether the file has rich preview.\" />");
        // Thumbnail columns come in two forms: URL strings for Thumb64 through Thumb1024 plus
        // Thumb360Gif, and integer width and height columns for the 360 and 480 sizes only.
        script.append(
            "<attr name=\"Thumb64\" xs:type=\"string\" readonly=\"true\" other:internalname=\"thumb_64\" desc=\"The URL of a 64x64 thumbnail.\" />");
        script.append(
            "<attr name=\"Thumb80\" xs:type=\"string\" readonly=\"true\" other:internalname=\"thumb_80\" desc=\"The URL of a 80x80 thumbnail.\" />");
        script.append(
            "<attr name=\"Thumb160\" xs:type=\"string\" readonly=\"true\" other:internalname=\"thumb_160\" desc=\"The URL of a 160x160 thumbnail.\" />");
        script.append(
            "<attr name=\"Thumb360\" xs:type=\"string\" readonly=\"true\" other:internalname=\"thumb_360\" desc=\"The URL of a 360x360 thumbnail.\" />");
        script.append(
            "<attr name=\"Thumb720\" xs:type=\"string\" readonly=\"true\" other:internalname=\"thumb_720\" desc=\"The URL of a 720x720 thumbnail.\" />");
        script.append(
            "<attr name=\"Thumb960\" xs:type=\"string\" readonly=\"true\" other:internalname=\"thumb_960\" desc=\"The URL of a 960x960 thumbnail.\" />");
        script.append(
            "<attr name=\"Thumb1024\" xs:type=\"string\" readonly=\"true\" other:internalname=\"thumb_1024\" desc=\"The URL of a 1024x1024 thumbnail.\" />");
        script.append(
            "<attr name=\"Thumb360W\" xs:type=\"integer\" readonly=\"true\" other:internalname=\"thumb_360_w\" desc=\"The width dimensions for a 360x360 thumbnail.\" />");
        script.append(
            "<attr name=\"Thumb360H\" xs:type=\"integer\" readonly=\"true\" other:internalname=\"thumb_360_h\" desc=\"The height dimensions for a 360x360 thumbnail.\" />");
        script.append(
            "<attr name=\"Thumb480W\" xs:type=\"integer\" readonly=\"true\" other:internalname=\"thumb_480_w\" desc=\"The width dimensions for a 480x480 thumbnail.\" />");
        script.append(
            "<attr name=\"Thumb480H\" xs:type=\"integer\" readonly=\"true\" other:internalname=\"thumb_480_h\" desc=\"The height dimensions for a 480x480 thumbnail.\" />");
        script.append(
            "<attr name=\"Thumb360Gif\" xs:type=\"string\" readonly=\"true\" other:internalname=\"thumb_360_gif\" desc=\"An animated thumbnail.\" />");
        script.append(
            "<attr name=\"Shares\" xs:type=\"string\" readonly=\"true\" other:aggregate=\"/shares\" desc=\"Information about the files that are shared.\" />");
        script.append(
            "<attr name=\"PreviewIsTruncated\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"preview_is_truncated\" desc=\"Indicates whether preview is truncated.\" />");
        script.append(
            "<attr name=\"Lines\" xs:type=\"integer\" readonly=\"true\" other:internalname=\"lines\" desc=\"The total count of lines in the snippet.\" />");
        script.append(
            "<attr name=\"LinesMore\" xs:type=\"integer\" readonly=\"true\" other:internalname=\"lines_more\" desc=\"A count of lines not shown in the preview.\" />");
        // UserTeam filters under team_id, the same filter name that TeamId uses in Channels,
        // ScheduledMessages, TeamAccessLogs and TeamBillableInfo.
        script.append(
            "<attr name=\"UserTeam\" xs:type=\"string\" readonly=\"true\" other:filterable=\"true\" other:filtername=\"team_id\" other:internalname=\"user_team\" desc=\"The URL of a 480x480 thumbnail.\" />");
        script.append(
            "<attr name=\"Preview\" xs:type=\"string\" readonly=\"true\" other:internalname=\"preview\" desc=\"The preview of the file.\" />");
        script.append(
            "<attr name=\"PreviewHighlight\" xs:type=\"string\" readonly=\"true\" other:internalname=\"preview_highlight\" desc=\"The preview highlight of the file.\" />");
        // SpecificChannel and SearchTerm are inputs, not columns. They reuse the filter names
        // channel and query that Channels gives its Id and Name.
        script.append(
            "<input name=\"SpecificChannel\" xs:type=\"string\" other:filterable=\"true\" other:filtername=\"channel\" desc=\"Filter files appearing in a specific channel, indicated by its ID.\" />");
        script.append(
            "<input name=\"SearchTerm\" xs:type=\"string\" other:filterable=\"true\" other:filtername=\"query\" desc=\"Filter by this column to retrieve all files that contain the word in the criteria.\" />");
        // The six allowed Types are written twice, in values and in other:allowedvals. The two
        // lists are identical and have to change together. The description names all as the
        // default, and all is first in both lists.
        script.append(
            "<input name=\"Types\" xs:type=\"string\" values=\"all,spaces,snippets,images,gdocs,zips\" other:allowedvals=\"all,spaces,snippets,images,gdocs,zips\" desc=\"Filter files by type. Allowed values are all, spaces, snippets, images, gdocs, or zips. The default value is all.\" other:filterable=\"true\" other:internalname=\"types\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"RepeatElementXPath\" value=\"/json/files\" />");
        // Files is the only script with LimitOffsetPaging, and its value /json/paging/ ends in a
        // slash, unlike the repeat paths. PageLimit 100 matches Messages and Reactions, while
        // MessageReplies sets 200.
        script.append("<rsb:set attr=\"LimitOffsetPaging\" value=\"/json/paging/\" />");
        script.append("<rsb:set attr=\"PageLimit\" value=\"100\" />");
        script.append("<rsb:script method=\"GET\">");
        script.append("<rsb:call op=\"slackadoSelect\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        // Only GET and DELETE blocks follow, which matches isInsertable false, isUpdateable false
        // and isDeletable true in the Files row.
        script.append("<rsb:script method=\"DELETE\">");
        script.append("<rsb:call op=\"slackadoDelete\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("</rsb:script>");
        connectionScripts.put("FILES.RSD", script.toString());
        script.setLength(0);

        // MessageReplies.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // Both other:updaterequired and other:deleterequired are channelid,id, the lower-cased
        // ChannelId and Id columns. Cursor pagination and both supportspost flags are on.
        script.append(
            "<rsb:info title=\"MessageReplies\" description=\"Create, update, delete, and query threads of messages posted to a conversation.\" other:supportsCursorPagination=\"true\" other:updaterequired=\"channelid,id\" other:deleterequired=\"channelid,id\" other:supportspostinsert=\"true\" other:supportspostupdate=\"true\">");
        // Id reads from ts and carries other:altrequired, a flag ParentMessageId below also has.
        // Three columns here are marked key: Id, ChannelId and ParentMessageId.
        script.append(
            "<attr name=\"Id\" xs:type=\"string\" required=\"false\" readonly=\"true\" other:filterable=\"true\" key=\"true\" other:internalname=\"ts\" desc=\"Unique identifier for the messages.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:altrequired=\"true\" />");
        // ChannelId is required, key, mirrored and references Channels.Id. It reads from channel,
        // and because no filtername is given, channel is the only name this column carries besides
        // ChannelId.
        script.append(
            "<attr name=\"ChannelId\" xs:type=\"string\" required=\"true\" readonly=\"false\" other:filterable=\"true\" key=\"true\" other:internalname=\"channel\" desc=\"Conversation Id to fetch thread from.\" other:isInsertable=\"true\" other:isRequired=\"true\" other:isUpdateable=\"false\" reference=\"Channels.Id\" other:mirror=\"true\" />");
        script.append(
            "<attr name=\"UserId\" xs:type=\"string\" required=\"false\" readonly=\"true\" other:internalname=\"user\" desc=\"User Id of the user who posted the reply.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" reference=\"Users.Id\" />");
        script.append(
            "<attr name=\"Text\" xs:type=\"string\" required=\"false\" readonly=\"false\" desc=\"Reply message content.\" other:isInsertable=\"true\" other:isRequired=\"false\" other:isUpdateable=\"true\" />");
        // ParentMessageId reads from thread_ts, is filtered under ts, is inserted under the filter
        // name thread_ts and references Messages.Id. It is insertable and required for insert but
        // not updateable. Messages declares a read-only ParentMessageId with the same thread_ts
        // internal name.
        script.append(
            "<attr name=\"ParentMessageId\" xs:type=\"string\" required=\"false\" readonly=\"false\" other:filterable=\"true\" key=\"true\" other:internalname=\"thread_ts\" desc=\"Unique identifier of a thread's parent message.\" other:isInsertable=\"true\" other:isRequired=\"true\" other:isUpdateable=\"false\" other:altrequired=\"true\" reference=\"Messages.Id\" other:filtername=\"ts\" other:insertfilter=\"thread_ts\" />");
        script.append(
            "<attr name=\"ReplyCount\" xs:type=\"integer\" required=\"false\" readonly=\"true\" other:internalname=\"reply_count\" desc=\"The replies number for thread's parent message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Subscribed\" xs:type=\"boolean\" required=\"false\" readonly=\"true\" desc=\"Indicates if the user is subscribed to this channel.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"LastRead\" xs:type=\"datetime\" required=\"false\" readonly=\"true\" other:internalname=\"last_read\" desc=\"The datetime for the last message the calling user has read in this channel.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"UnreadCount\" xs:type=\"integer\" required=\"false\" readonly=\"true\" other:internalname=\"unread_count\" desc=\"The number of members that have not read the parent message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        // CreatedTime and ParentCreatedTime are filterable datetime columns with neither a
        // filtername nor an internalname.
        script.append(
            "<attr name=\"CreatedTime\" xs:type=\"datetime\" required=\"false\" readonly=\"true\" other:filterable=\"true\" desc=\"The created date time of the message reply.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"ParentCreatedTime\" xs:type=\"datetime\" required=\"false\" readonly=\"true\" other:filterable=\"true\" desc=\"The parent message created date time.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"RepeatElementXPath\" value=\"/json/messages\" />");
        // PageLimit 200 is twice the 100 that Files, Messages and Reactions use.
        script.append("<rsb:set attr=\"PageLimit\" value=\"200\" />");
        script.append("<rsb:script method=\"GET\">");
        script.append("<rsb:call op=\"slackadoSelect\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("<rsb:script method=\"POST\">");
        script.append("<rsb:call op=\"slackadoInsert\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("<rsb:script method=\"MERGE\">");
        script.append("<rsb:call op=\"slackadoUpdate\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        // All four method blocks are present, which matches the three true write flags in the
        // MessageReplies row.
        script.append("<rsb:script method=\"DELETE\">");
        script.append("<rsb:call op=\"slackadoDelete\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("</rsb:script>");
        connectionScripts.put("MESSAGEREPLIES.RSD", script.toString());
        script.setLength(0);

        // Messages.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // Like MessageReplies, this script lists channelid,id in other:updaterequired and turns on
        // cursor pagination and both supportspost flags. The Messages row in populateTableInfo
        // repeats these in the same order.
        script.append(
            "<rsb:info title=\"Messages\" description=\"Create, update, delete, and query the available messages in Slack.\" other:supportsCursorPagination=\"true\" other:updaterequired=\"channelid,id\" other:supportspostinsert=\"true\" other:supportspostupdate=\"true\">");
        // Id reads from ts as in MessageReplies and is marked not filterable. The filterable
        // columns in this script are ChannelId, SearchTerm and CreatedTime.
        script.append(
            "<attr name=\"Id\" xs:type=\"string\" readonly=\"true\" key=\"true\" other:internalName=\"ts\" other:filterable=\"false\" desc=\"The Id of the message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        // ChannelId gives a second internal path, channel/id, besides channel. It is key,
        // mirrored, altrequired and required for insert, and it references Channels.Id.
        script.append(
            "<attr name=\"ChannelId\" xs:type=\"string\" readonly=\"false\" key=\"true\" other:internalName=\"channel\" other:filterable=\"true\" desc=\"The Id of the channel the message was posted to.\" other:isInsertable=\"true\" other:isRequired=\"true\" other:isUpdateable=\"false\" other:mirror=\"true\" reference=\"Channels.Id\" other:altrequired=\"true\" other:secondInternalName=\"channel/id\" />");
        script.append(
            "<attr name=\"UserId\" xs:type=\"string\" readonly=\"true\" other:internalName=\"user\" desc=\"The Id of the user that posted the message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" reference=\"Users.Id\" />");
        // Text is required for insert and is the only column here that is both insertable and
        // updateable. Purpose, Old_name, Name and ChannelId can be set on insert only.
        script.append(
            "<attr name=\"Text\" xs:type=\"string\" readonly=\"false\" desc=\"The text of the message.\" other:isInsertable=\"true\" other:isRequired=\"true\" other:isUpdateable=\"true\" />");
        script.append(
            "<attr name=\"Type\" xs:type=\"string\" readonly=\"true\" desc=\"The message type.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Item_type\" xs:type=\"string\" readonly=\"true\" desc=\"The item type of the message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Subtype\" xs:type=\"string\" readonly=\"true\" desc=\"The item subtype of the message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Team\" xs:type=\"string\" readonly=\"true\" desc=\"The team of the message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Pinned_to\" xs:type=\"string\" readonly=\"false\" desc=\"The pinned details of the message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        // The three Pinned_info columns read slash paths under pinned_info. Pinned_to, just above
        // them, has no internalname at all.
        script.append(
            "<attr name=\"Pinned_info_Channel\" xs:type=\"string\" readonly=\"true\" desc=\"The Id of the pinned channel of the message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"pinned_info/channel\" />");
        script.append(
            "<attr name=\"Pinned_info_pinned_by\" xs:type=\"string\" readonly=\"true\" desc=\"The Id of the pinned by message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"pinned_info/pinned_by\" />");
        script.append(
            "<attr name=\"Pinned_info_pinned_ts\" xs:type=\"string\" readonly=\"true\" desc=\"The Id of the pinned message of the message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"pinned_info/pinned_ts\" />");
        // AttachmentsAggregate, Reply_usersAggreagte, Files, Blocks and Reactions each give both
        // an internalname and an other:aggregate path built from the same word, for example
        // attachments and /attachments.
        script.append(
            "<attr name=\"AttachmentsAggregate\" xs:type=\"string\" readonly=\"true\" desc=\"The attachments made to the message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"attachments\" other:aggregate=\"/attachments\" />");
        script.append(
            "<attr name=\"Purpose\" xs:type=\"string\" readonly=\"false\" desc=\"The purpose of the message.\" other:isInsertable=\"true\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"purpose\" />");
        script.append(
            "<attr name=\"BotId\" xs:type=\"string\" readonly=\"true\" desc=\"The BotId of the message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"bot_id\" />");
        script.append(
            "<attr name=\"BotLink\" xs:type=\"string\" readonly=\"true\" desc=\"The BotLink of the message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"bot_link\" />");
        script.append(
            "<attr name=\"Username\" xs:type=\"string\" readonly=\"true\" desc=\"The UserName of the message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"username\" />");
        script.append(
            "<attr name=\"Reply_count\" xs:type=\"integer\" readonly=\"false\" desc=\"The count of the replied channels to the message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"reply_count\" />");
        script.append(
            "<attr name=\"Reply_users_count\" xs:type=\"integer\" readonly=\"false\" desc=\"The count of the replied users to the message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"reply_users_count\" />");
        script.append(
            "<attr name=\"Latest_reply\" xs:type=\"string\" readonly=\"true\" desc=\"The latest message reply of the message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"latest_reply\" />");
        script.append(
            "<attr name=\"Last_read\" xs:type=\"string\" readonly=\"true\" desc=\"The last read message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"last_read\" />");
        script.append(
            "<attr name=\"Reply_usersAggreagte\" xs:type=\"string\" readonly=\"true\" desc=\"The replied user details of the message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"reply_users\" other:aggregate=\"/reply_users\" />");
        script.append(
            "<attr name=\"Subscribed\" xs:type=\"boolean\" readonly=\"true\" desc=\"The subscribed status of the message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"subscribed\" />");
        script.append(
            "<attr name=\"Topic\" xs:type=\"string\" readonly=\"true\" desc=\"Topic of the message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Old_name\" xs:type=\"string\" readonly=\"false\" desc=\"Old Name of the message.\" other:isInsertable=\"true\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Name\" xs:type=\"string\" readonly=\"false\" desc=\"Name of the message.\" other:isInsertable=\"true\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        // SearchTerm is declared as an attr rather than an input, unlike the input of the same
        // name in Files. It filters under query and is mirrored and altrequired, the same
        // altrequired flag that ChannelId carries.
        script.append(
            "<attr name=\"SearchTerm\" xs:type=\"string\" readonly=\"true\" other:filterable=\"true\" desc=\"Filter by this column to retrieve all messages that contain the word in the criteria.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:mirror=\"true\" other:altrequired=\"true\" other:filtername=\"query\" />");
        script.append(
            "<attr name=\"UserEditedDate\" xs:type=\"string\" readonly=\"true\" other:internalName=\"edited_ts\" desc=\"The date of the edited message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"UserEditedId\" xs:type=\"string\" readonly=\"true\" other:internalName=\"edited_user\" desc=\"The user Id of the edited message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"CreatedTime\" xs:type=\"datetime\" readonly=\"true\" other:filterable=\"true\" desc=\"The created date time of the message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"ItemURL\" xs:type=\"string\" readonly=\"true\" desc=\"The URL of the item.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Files\" xs:type=\"string\" readonly=\"true\" desc=\"The files associated with the message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"files\" other:aggregate=\"/files\" />");
        script.append(
            "<attr name=\"Blocks\" xs:type=\"string\" readonly=\"true\" desc=\"The blocks associated with the message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"blocks\" other:aggregate=\"/blocks\" />");
        script.append(
            "<attr name=\"Reactions\" xs:type=\"string\" readonly=\"true\" desc=\"The reactions associated with the message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"reactions\" other:aggregate=\"/reactions\" />");
        script.append(
            "<attr name=\"Upload\" xs:type=\"boolean\" readonly=\"true\" desc=\"Indicates whether the file is uploaded.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"upload\" />");
        script.append(
            "<attr name=\"ClientMsgId\" xs:type=\"string\" readonly=\"true\" desc=\"The Id of the Client Message.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"client_msg_id\" />");
        script.append(
            "<attr name=\"IsLocked\" xs:type=\"boolean\" readonly=\"true\" desc=\"Indicates whether the message is locked.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"is_locked\" />");
        script.append(
            "<attr name=\"AppId\" xs:type=\"string\" readonly=\"true\" desc=\"The App Id of the Slack app.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"app_id\" />");
        script.append(
            "<attr name=\"DisplayAsBot\" xs:type=\"boolean\" readonly=\"true\" desc=\"Indicates whether to display the message as a bot.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"display_as_bot\" />");
        // ParentMessageId is read-only here and reads thread_ts. MessageReplies writes that same
        // field name through its other:insertfilter.
        script.append(
            "<attr name=\"ParentMessageId\" xs:type=\"string\" readonly=\"true\" desc=\"The parent message Id.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"thread_ts\" />");
        // IsMarkdownText is the only input in this script, and it is flagged both insertable and
        // updateable.
        script.append(
            "<input name=\"IsMarkdownText\" xs:type=\"boolean\" readonly=\"false\" desc=\"Indicates whether the text is in markdown format.\" other:isInsertable=\"true\" other:isRequired=\"false\" other:isUpdateable=\"true\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"RepeatElementXPath\" value=\"/json/messages\" />");
        script.append("<rsb:set attr=\"PageLimit\" value=\"100\" />");
        script.append("<rsb:script method=\"GET\">");
        script.append("<rsb:call op=\"slackadoSelect\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("<rsb:script method=\"POST\">");
        script.append("<rsb:call op=\"slackadoInsert\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("<rsb:script method=\"MERGE\">");
        script.append("<rsb:call op=\"slackadoUpdate\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        // All four method blocks are present, which matches the three true write flags in the
        // Messages row.
        script.append("<rsb:script method=\"DELETE\">");
        script.append("<rsb:call op=\"slackadoDelete\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("</rsb:script>");
        connectionScripts.put("MESSAGES.RSD", script.toString());
        script.setLength(0);

        // Pins.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // Only supportspostinsert is set on the info element. No updaterequired and no MERGE block
        // appear, which matches isUpdateable false in the Pins row.
        script.append(
            "<rsb:info title=\"Pins\" description=\"Create, delete, and query all items pinned to a channel.\" other:supportspostinsert=\"true\">");
        // Id is the one key column that can be written: insertable and required for insert,
        // filtered as timestamp and read from message_ts. Reactions maps its Id the same way.
        script.append(
            "<attr name=\"Id\" xs:type=\"string\" required=\"false\" readonly=\"false\" key=\"true\" other:isRequired=\"true\" other:isInsertable=\"true\" other:filtername=\"timestamp\" other:internalname=\"message_ts\" desc=\"The Id of the pinned item.\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Type\" xs:type=\"string\" required=\"false\" readonly=\"true\" key=\"true\" other:isRequired=\"false\" other:isInsertable=\"false\" desc=\"The type of the pinned item.\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Created\" xs:type=\"datetime\" required=\"false\" readonly=\"true\" other:isRequired=\"false\" other:isInsertable=\"false\" desc=\"A unique datetime representing when the item was pinned.\" other:isUpdateable=\"false\" />");
        // ChannelId is key, required, mirrored and filterable as channel, and it references
        // Channels.Id. PinnedToChannelIds below also reads from channel and references the same
        // key.
        script.append(
            "<attr name=\"ChannelId\" xs:type=\"string\" required=\"true\" readonly=\"false\" key=\"true\" other:isRequired=\"true\" other:isInsertable=\"true\" other:filtername=\"channel\" desc=\"Channel Id to get pinned items for.\" other:isUpdateable=\"false\" reference=\"Channels.Id\" other:mirror=\"true\" other:filterable=\"true\" />");
        script.append(
            "<attr name=\"PinnedToChannelIds\" xs:type=\"string\" required=\"false\" readonly=\"true\" other:isRequired=\"false\" other:isInsertable=\"false\" other:internalname=\"channel\" desc=\"Comma separated list of channel ids the item is pinned to.\" other:isUpdateable=\"false\" reference=\"Channels.Id\" />");
        script.append(
            "<attr name=\"CreatedBy\" xs:type=\"string\" required=\"false\" readonly=\"true\" other:isRequired=\"false\" other:isInsertable=\"false\" other:internalname=\"created_by\" desc=\"The encoded user id of the user who pinned the item.\" other:isUpdateable=\"false\" reference=\"Users.Id\" />");
        script.append("</rsb:info>");
        // The repeat path /json/items is the same one that Reactions uses.
        script.append("<rsb:set attr=\"RepeatElementXPath\" value=\"/json/items\" />");
        script.append("<rsb:script method=\"GET\">");
        script.append("<rsb:call op=\"slackadoSelect\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("<rsb:script method=\"POST\">");
        script.append("<rsb:call op=\"slackadoInsert\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("<rsb:script method=\"DELETE\">");
        script.append("<rsb:call op=\"slackadoDelete\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("</rsb:script>");
        connectionScripts.put("PINS.RSD", script.toString());
        script.setLength(0);

        // Reactions.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // other:deleterequired lists three columns, name, channelid and id, one more than
        // Bookmarks and MessageReplies list.
        script.append(
            "<rsb:info title=\"Reactions\" description=\"Create, delete, and query reactions on items.\" other:supportsCursorPagination=\"true\" other:supportspostinsert=\"true\" other:deleterequired=\"name,channelid,id\">");
        script.append(
            "<attr name=\"Id\" xs:type=\"string\" required=\"false\" readonly=\"false\" other:isRequired=\"true\" other:isInsertable=\"true\" other:internalname=\"message_ts\" other:filtername=\"timestamp\" desc=\"The Id of the reacted item.\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"ChannelId\" xs:type=\"string\" required=\"false\" readonly=\"false\" other:isRequired=\"true\" other:isInsertable=\"true\" other:internalname=\"channel\" desc=\"The ChanneldId where item is reacted\" other:isUpdateable=\"false\" other:mirror=\"true\" reference=\"Channels.Id\" />");
        script.append(
            "<attr name=\"Type\" xs:type=\"string\" required=\"false\" readonly=\"true\" other:isRequired=\"false\" other:isInsertable=\"false\" other:internalname=\"type\" desc=\"The type of the reacted item.\" other:isUpdateable=\"false\" />");
        // Name and the three columns after it read slash paths under message/reactions or message.
        // Name filters under the plain name name.
        script.append(
            "<attr name=\"Name\" xs:type=\"string\" required=\"false\" readonly=\"false\" other:isRequired=\"true\" other:isInsertable=\"true\" other:internalname=\"message/reactions/name\" other:filtername=\"name\" desc=\"The name of the reaction.\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Count\" xs:type=\"string\" required=\"false\" readonly=\"true\" other:isRequired=\"false\" other:isInsertable=\"false\" other:internalname=\"message/reactions/count\" desc=\"The count of reactions on that message\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Users\" xs:type=\"string\" required=\"false\" readonly=\"true\" other:isRequired=\"false\" other:isInsertable=\"false\" other:internalname=\"message/reactions/users\" desc=\"The encoded user id of the user who reacted to the message.\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Team\" xs:type=\"string\" required=\"false\" readonly=\"true\" other:isRequired=\"false\" other:isInsertable=\"false\" other:internalname=\"message/team\" desc=\"The Team Id of the reaction.\" other:isUpdateable=\"false\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"RepeatElementXPath\" value=\"/json/items\" />");
        // SubRepeatElementXPath appears only in this script. Its value starts with the repeat path
        // /json/items and goes on through message into reactions. That is the same
        // message/reactions prefix used by the Name, Count and Users internal paths, so these
        // paths have to change together.
        script.append("<rsb:set attr=\"SubRepeatElementXPath\" value=\"/json/items/message/reactions\" />");
        script.append("<rsb:set attr=\"PageLimit\" value=\"100\" />");
        script.append("<rsb:script method=\"GET\">");
        script.append("<rsb:call op=\"slackadoSelect\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("<rsb:script method=\"POST\">");
        script.append("<rsb:call op=\"slackadoInsert\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("<rsb:script method=\"DELETE\">");
        script.append("<rsb:call op=\"slackadoDelete\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("</rsb:script>");
        connectionScripts.put("REACTIONS.RSD", script.toString());
        script.setLength(0);

        // Reminders.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // other:isSupportsLimit false is set as in Files, together with supportspostinsert. No
        // updaterequired and no MERGE block appear, which matches isUpdateable false in the
        // Reminders row.
        script.append(
            "<rsb:info title=\"Reminders\" description=\"Create, delete, and query all reminders by or for a given user.\" other:isSupportsLimit=\"false\" other:supportspostinsert=\"true\">");
        // Id is filtered as reminder and is neither insertable nor updateable.
        script.append(
            "<attr name=\"Id\" xs:type=\"string\" readonly=\"true\" required=\"false\" key=\"true\" other:filterable=\"true\" other:filtername=\"reminder\" desc=\"The Id of the reminder.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Creator\" xs:type=\"string\" readonly=\"true\" required=\"false\" desc=\"The Id of the user who created the reminder.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" reference=\"Users.Id\" />");
        script.append(
            "<attr name=\"UserId\" xs:type=\"string\" readonly=\"false\" required=\"false\" desc=\"The Id of the user the reminder is set for.\" other:isInsertable=\"true\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"user\" reference=\"Users.Id\" />");
        // Text and Time are the two columns required for insert. UserId and Frequency are optional
        // insertable columns, and no column in this script is updateable.
        script.append(
            "<attr name=\"Text\" xs:type=\"string\" readonly=\"false\" required=\"false\" desc=\"The content of the reminder.\" other:isInsertable=\"true\" other:isRequired=\"true\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Recurring\" xs:type=\"boolean\" readonly=\"true\" required=\"false\" desc=\"Indicates if this reminder is to be repeated.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Time\" xs:type=\"datetime\" readonly=\"false\" required=\"false\" desc=\"The datetime of the reminder. Only non-recurring reminders will return value for this column.\" other:isInsertable=\"true\" other:isRequired=\"true\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"CompleteTimestamp\" xs:type=\"datetime\" readonly=\"true\" required=\"false\" desc=\"The datetime when the reminder was completed. Only non-recurring reminders will return value for this column.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"complete_ts\" />");
        // Frequency reads from recurrence_frequency but names time as its other:insertfilter, the
        // lower-cased name of the Time column.
        script.append(
            "<attr name=\"Frequency\" xs:type=\"string\" readonly=\"false\" required=\"false\" desc=\"Recurring frequency of the reminder. Only recurring reminders will return value for this column. Examples for insert: 'in 15 minutes' or 'every Thursday'.\" other:isInsertable=\"true\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:internalname=\"recurrence_frequency\" other:insertfilter=\"time\" />");
        // RecurrenceWeekdays aggregates a path two levels deep, /recurrence/weekdays.
        script.append(
            "<attr name=\"RecurrenceWeekdays\" xs:type=\"string\" readonly=\"true\" required=\"false\" desc=\"Recurring days for the reminder. Only recurring reminders will return value for this column.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" other:aggregate=\"/recurrence/weekdays\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"RepeatElementXPath\" value=\"/json/reminders\" />");
        script.append("<rsb:script method=\"GET\">");
        script.append("<rsb:call op=\"slackadoSelect\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("<rsb:script method=\"POST\">");
        script.append("<rsb:call op=\"slackadoInsert\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("<rsb:script method=\"DELETE\">");
        script.append("<rsb:call op=\"slackadoDelete\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("</rsb:script>");
        connectionScripts.put("REMINDERS.RSD", script.toString());
        script.setLength(0);

        // ScheduledMessages.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // Only cursor pagination is set. GET and DELETE blocks follow, which matches isInsertable
        // false, isUpdateable false and isDeletable true in this table's row.
        script.append(
            "<rsb:info title=\"ScheduledMessages\" description=\"Query all scheduled messages.\" other:supportsCursorPagination=\"true\">");
        // Id filters as scheduled_message_id. ChannelId on the next attr reads channel_id but
        // filters as channel.
        script.append(
            "<attr name=\"Id\" xs:type=\"string\" readonly=\"true\" key=\"true\" desc=\"The Id of the scheduled message.\" other:filterable=\"true\" other:filtername=\"scheduled_message_id\" />");
        script.append(
            "<attr name=\"ChannelId\" xs:type=\"string\" readonly=\"true\" desc=\"The Id of the Channel.\" other:filterable=\"true\" other:internalName=\"channel_id\" other:filtername=\"channel\" />");
        // PostAt and CreatedTime are the only columns in the class marked
        // other:convertToTimestamp, and both are typed datetime.
        script.append(
            "<attr name=\"PostAt\" xs:type=\"datetime\" readonly=\"true\" desc=\"The date the message was posted.\" other:filterable=\"true\" other:internalName=\"post_at\" other:convertToTimestamp=\"true\" />");
        script.append(
            "<attr name=\"CreatedTime\" xs:type=\"datetime\" readonly=\"true\" desc=\"The date the message was created.\" other:internalName=\"date_created\" other:convertToTimestamp=\"true\" />");
        script.append(
            "<attr name=\"Text\" xs:type=\"string\" readonly=\"true\" desc=\"The text of the scheduled message.\" />");
        // The TeamId and AsUser inputs filter as team_id and as_user.
        script.append(
            "<input name=\"TeamId\" xs:type=\"string\" readonly=\"true\" desc=\"Team id to list channels in, required if org token is used.\" other:filterable=\"true\" other:filtername=\"team_id\" />");
        script.append(
            "<input name=\"AsUser\" xs:type=\"string\" readonly=\"true\" desc=\"The Id of the user.\" other:filterable=\"true\" other:filtername=\"as_user\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"RepeatElementXPath\" value=\"/json/scheduled_messages\" />");
        script.append("<rsb:script method=\"GET\">");
        script.append("<rsb:call op=\"slackadoSelect\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("<rsb:script method=\"DELETE\">");
        script.append("<rsb:call op=\"slackadoDelete\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("</rsb:script>");
        connectionScripts.put("SCHEDULEDMESSAGES.RSD", script.toString());
        script.setLength(0);

        // Sys_Connect.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // This script has no columns, no rsb:set and no method blocks. The root holds only the
        // info element and a single call to slackadoTestConnection with neither an output name nor
        // a push. It has no row in populateTableInfo.
        script.append(
            "<rsb:info title=\"Sys_Connect\" description=\"This is a system table that you can use to test a connection.\">");
        script.append("</rsb:info>");
        script.append("<rsb:call op=\"slackadoTestConnection\" />");
        script.append("</rsb:script>");
        connectionScripts.put("SYS_CONNECT.RSD", script.toString());
        script.setLength(0);

        // Sys_Indexes.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // This script has no row in populateTableInfo either. Most of its attrs leave out xs:type;
        // only IsUnique and IsPrimary declare boolean.
        script.append(
            "<rsb:info title=\"Sys_Indexes\" description=\"This is a system table that lists the indexes of the table.\">");
        script.append("<attr name=\"IndexName\" desc=\"The name of the index.\" />");
        script.append("<attr name=\"ColumnName\" desc=\"The name of the column.\" />");
        script.append("<attr name=\"CatalogName\" desc=\"The name of the catalog.\" />");
        script.append("<attr name=\"SchemaName\" desc=\"The name of the schema.\" />");
        script.append("<attr name=\"TableName\" desc=\"The name of the table.\" />");
        script.append(
            "<attr name=\"IsUnique\" xs:type=\"boolean\" desc=\"Indicates whether the index value is unique.\" />");
        script.append(
            "<attr name=\"IsPrimary\" xs:type=\"boolean\" desc=\"Indicates whether the column is primary key.\" />");
        script.append("<attr name=\"Type\" desc=\"The type of the column.\" />");
        script.append("<attr name=\"SortOrder\" desc=\"The order used in the collation of the index.\" />");
        // TableName appears twice under the same name, once as an attr above and once as this
        // input.
        script.append("<input name=\"TableName\" desc=\"The name of the table to list indexes for.\" />");
        script.append("</rsb:info>");
        // This script ends in an rsb:push naming coreListIndexes as its op, not in a method block
        // with rsb:call. The SYS_ license and cache scripts near the end of the block use the same
        // form.
        script.append("<rsb:push op=\"coreListIndexes\" />");
        script.append("</rsb:script>");
        connectionScripts.put("SYS_INDEXES.RSD", script.toString());
        script.setLength(0);

        // Team.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"Team\" description=\"Retrieves information about the current team.\">");
        // Domain and Id are the two filterable columns, filtered as domain and team. Every column
        // in this script is read-only and only a GET block follows.
        script.append(
            "<attr name=\"Domain\" xs:type=\"string\" readonly=\"true\" other:filterable=\"true\" other:filtername=\"domain\" other:internalname=\"domain\" desc=\"The domain of the team.\" />");
        script.append(
            "<attr name=\"EmailDomain\" xs:type=\"string\" readonly=\"true\" other:internalname=\"email_domain\" desc=\"The email of the domain of the team.\" />");
        script.append(
            "<attr name=\"Id\" xs:type=\"string\" readonly=\"true\" key=\"true\" other:filterable=\"true\" other:filtername=\"team\" other:internalname=\"id\" desc=\"The Id of the team.\" />");
        script.append(
            "<attr name=\"Name\" xs:type=\"string\" readonly=\"true\" other:internalname=\"name\" desc=\"The name of the team.\" />");
        script.append(
            "<attr name=\"EnterpriseId\" xs:type=\"string\" readonly=\"true\" other:internalname=\"enterprise_id\" desc=\"The Enterprise Id of the team.\" />");
        script.append(
            "<attr name=\"EnterpriseName\" xs:type=\"string\" readonly=\"true\" other:internalname=\"enterprise_name\" desc=\"The Enterprise Name of the team.\" />");
        // Icon names the aggregate path /icon instead of an internalname.
        script.append(
            "<attr name=\"Icon\" xs:type=\"string\" readonly=\"true\" other:aggregate=\"/icon\" desc=\"The Icon of the team.\" />");
        script.append(
            "<attr name=\"IsVerified\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"is_verified\" desc=\"Indicates whether the team is verified.\" />");
        script.append(
            "<attr name=\"LobSalesHomeEnabled\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"lob_sales_home_enabled\" desc=\"Indicates the Sales Home status.\" />");
        script.append(
            "<attr name=\"Url\" xs:type=\"string\" readonly=\"true\" other:internalname=\"url\" desc=\"The URL of the team.\" />");
        script.append(
            "<attr name=\"AvatarBaseUrl\" xs:type=\"string\" readonly=\"true\" other:internalname=\"avatar_base_url\" desc=\"The Avatar base URL of the team.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"RepeatElementXPath\" value=\"/json/team\" />");
        script.append("<rsb:script method=\"GET\">");
        script.append("<rsb:call op=\"slackadoSelect\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("</rsb:script>");
        connectionScripts.put("TEAM.RSD", script.toString());
        script.setLength(0);

        // TeamAccessLogs.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"TeamAccessLogs\" description=\"Gets the access logs for the current team.\" other:supportsCursorPagination=\"true\">");
        // TeamId is the key and is mirrored, required and filtered as team_id. The other columns
        // map through snake_case internal names and are all read-only.
        script.append(
            "<attr name=\"TeamId\" xs:type=\"string\" readonly=\"true\" key=\"true\" other:internalname=\"team_id\" other:mirror=\"true\" required=\"true\" other:filterable=\"true\" other:filtername=\"team_id\" desc=\"The Id of the team.\" />");
        script.append(
            "<attr name=\"UserId\" xs:type=\"string\" readonly=\"true\" other:internalname=\"user_id\" desc=\"The Id of the user who accessed Slack.\" />");
        script.append(
            "<attr name=\"Username\" xs:type=\"string\" readonly=\"true\" other:internalname=\"username\" desc=\"The username of the user who accessed Slack.\" />");
        script.append(
            "<attr name=\"DateFirst\" xs:type=\"datetime\" readonly=\"true\" other:internalname=\"date_first\" desc=\"The first login date time.\" />");
        script.append(
            "<attr name=\"DateLast\" xs:type=\"datetime\" readonly=\"true\" other:internalname=\"date_last\" desc=\"The last login date time.\" />");
        script.append(
            "<attr name=\"Count\" xs:type=\"integer\" readonly=\"true\" other:internalname=\"count\" desc=\"The login count.\" />");
        script.append("<attr name=\"IP\" xs:type=\"string\" readonly=\"true\" other:internalname=\"ip\" desc=\"The IP address of the user.\" />");
        script.append(
            "<attr name=\"UserAgent\" xs:type=\"string\" readonly=\"true\" other:internalname=\"user_agent\" desc=\"The user agent with which the user logged in.\" />");
        script.append(
            "<attr name=\"Isp\" xs:type=\"string\" readonly=\"true\" other:internalname=\"isp\" desc=\"The internet service provider.\" />");
        script.append(
            "<attr name=\"Country\" xs:type=\"string\" readonly=\"true\" other:internalname=\"country\" desc=\"The country where the access originated.\" />");
        script.append(
            "<attr name=\"Region\" xs:type=\"string\" readonly=\"true\" other:internalname=\"region\" desc=\"The region where the access originated.\" />");
        script.append(
            "</rsb:info>");
        // The repeat path /json/logins is the only place this script names the logins array.
        script.append("<rsb:set attr=\"RepeatElementXPath\" value=\"/json/logins\" />");
        script.append("<rsb:script method=\"GET\">");
        script.append("<rsb:call op=\"slackadoSelect\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("</rsb:script>");
        connectionScripts.put("TEAMACCESSLOGS.RSD", script.toString());
        script.setLength(0);

        // TeamBillableInfo.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"TeamBillableInfo\" description=\"Returns per-user billing eligibility under Slack's Fair Billing policy for the current team.\" other:supportsCursorPagination=\"true\">");
        // UserId's internalname is a single asterisk, as is User's in TeamInfo. These are the only
        // two columns in the class with that internal name.
        script.append(
            "<attr name=\"UserId\" xs:type=\"string\" readonly=\"true\" key=\"true\" other:filterable=\"true\" other:filtername=\"user\" desc=\"The Id of the user.\" other:internalname=\"*\" />");
        script.append(
            "<attr name=\"IsBillingActive\" xs:type=\"boolean\" readonly=\"true\" desc=\"Indicates whether the user is subject to billing under Slack's Fair Billing policy.\" other:internalname=\"billing_active\" />");
        // TeamId is an input, not a column, and filters as team_id like the TeamId inputs in
        // Channels and ScheduledMessages.
        script.append(
            "<input name=\"TeamId\" xs:type=\"string\" readonly=\"true\" other:filterable=\"true\" other:filtername=\"team_id\" desc=\"The Id of the team. This field is only relevant when using an org-level token; the API call ignores it when sent using a workspace-level token.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"RepeatElementXPath\" value=\"/json/billable_info\" />");
        script.append("<rsb:script method=\"GET\">");
        script.append("<rsb:call op=\"slackadoSelect\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("</rsb:script>");
        connectionScripts.put("TEAMBILLABLEINFO.RSD", script.toString());
        script.setLength(0);

        // TeamInfo.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // The columns hold Do Not Disturb data for users, as the description says. They match
        // Dnd's columns under different names, for example NextDndStartTime here reads the same
        // next_dnd_start_ts that Dnd's NextDndStartTs reads.
        script.append(
            "<rsb:info title=\"TeamInfo\" description=\"Retrieves the Do Not Disturb status for up to 50 users on a team.\">");
        // User filters under the plural users. The info description gives the limit as up to 50
        // users.
        script.append(
            "<attr name=\"User\" xs:type=\"string\" readonly=\"true\" other:internalname=\"*\" other:filtername=\"users\" other:filterable=\"true\" desc=\"The Id of the user.\" />");
        script.append(
            "<attr name=\"DndEnabled\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"dnd_enabled\" desc=\"Indicates whether DND is enabled.\" />");
        script.append(
            "<attr name=\"NextDndStartTime\" xs:type=\"datetime\" readonly=\"true\" other:internalname=\"next_dnd_start_ts\" desc=\"The next DND Start time.\" />");
        script.append(
            "<attr name=\"NextDndEndTime\" xs:type=\"datetime\" readonly=\"true\" other:internalname=\"next_dnd_end_ts\" desc=\"The next DND End time.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"RepeatElementXPath\" value=\"/json/users\" />");
        script.append("<rsb:script method=\"GET\">");
        script.append("<rsb:call op=\"slackadoSelect\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("</rsb:script>");
        connectionScripts.put("TEAMINFO.RSD", script.toString());
        script.setLength(0);

        // TeamProfileFields.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"TeamProfileFields\" description=\"Retrieves a team profile's Fields\">");
        script.append(
            "<attr name=\"Id\" xs:type=\"string\" key=\"true\" readonly=\"true\" other:internalname=\"id\" desc=\"The Id of the field.\" />");
        script.append(
            "<attr name=\"Ordering\" xs:type=\"integer\" readonly=\"true\" other:internalname=\"ordering\" desc=\"The placement of the field on the profile.\" />");
        script.append(
            "<attr name=\"Label\" xs:type=\"string\" readonly=\"true\" other:internalname=\"label\" desc=\"The text that will appear under the field.\" />");
        script.append(
            "<attr name=\"Hint\" xs:type=\"string\" readonly=\"true\" other:internalname=\"hint\" desc=\"Any additional context the user may need to understand the field.\" />");
        script.append(
            "<attr name=\"Type\" xs:type=\"string\" readonly=\"true\" other:internalname=\"type\" desc=\"The format the field supports. Can be date, link, long_text, options_list, tags, text, or user.\" />");
        script.append(
            "<attr name=\"PossibleValues\" xs:type=\"string\" readonly=\"true\" other:internalname=\"possible_values\" desc=\"The values that allowed to be chosen by the user.\" />");
        // OptionsIsScim and OptionsIsProtected read slash paths under options.
        script.append(
            "<attr name=\"OptionsIsScim\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"options/is_scim\" desc=\"If true, can be updated via SCIM APIs.\" />");
        script.append(
            "<attr name=\"OptionsIsProtected\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"options/is_protected\" desc=\"\" />");
        // IsHidden is the only filterable column in this script, and it filters under visibility
        // rather than its internal name.
        script.append(
            "<attr name=\"IsHidden\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"is_hidden\" other:filterable=\"true\" other:filtername=\"visibility\" desc=\"Indicates whether the field is hidden or not.\" />");
        script.append(
            "<attr name=\"SectionId\" xs:type=\"string\" readonly=\"true\" other:internalname=\"section_id\" desc=\"The id of the section the field is in.\" />");
        script.append("</rsb:info>");
        // This path and TeamProfileSections' /json/profile/sections share the /json/profile
        // prefix.
        script.append("<rsb:set attr=\"RepeatElementXPath\" value=\"/json/profile/fields\" />");
        script.append("<rsb:script method=\"GET\">");
        script.append("<rsb:call op=\"slackadoSelect\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("</rsb:script>");
        connectionScripts.put("TEAMPROFILEFIELDS.RSD", script.toString());
        script.setLength(0);

        // TeamProfileSections.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"TeamProfileSections\" description=\"Retrieves a team profile's Sections\">");
        script.append(
            "<attr name=\"Id\" xs:type=\"string\" key=\"true\" readonly=\"true\" other:internalname=\"id\" desc=\"The Id of the section.\" />");
        // Each section column maps to its snake_case internal name, and none is filterable.
        script.append(
            "<attr name=\"TeamId\" xs:type=\"string\" readonly=\"true\" other:internalname=\"team_id\" desc=\"The Id of the Team.\" />");
        script.append(
            "<attr name=\"Order\" xs:type=\"integer\" readonly=\"true\" other:internalname=\"order\" desc=\"The placement of the section on the profile.\" />");
        script.append(
            "<attr name=\"Label\" xs:type=\"string\" readonly=\"true\" other:internalname=\"label\" desc=\"The text that will appear under the section.\" />");
        script.append(
            "<attr name=\"SectionType\" xs:type=\"string\" readonly=\"true\" other:internalname=\"section_type\" desc=\"The type of content in the section. Users can only create custom section types.\" />");
        script.append(
            "<attr name=\"IsHidden\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"is_hidden\" desc=\"Indicates whether the section is hidden or not.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"RepeatElementXPath\" value=\"/json/profile/sections\" />");
        script.append("<rsb:script method=\"GET\">");
        script.append("<rsb:call op=\"slackadoSelect\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("</rsb:script>");
        connectionScripts.put("TEAMPROFILESECTIONS.RSD", script.toString());
        script.setLength(0);

        // UserGroups.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // other:updaterequired lists only id. POST and MERGE blocks follow but no DELETE, which
        // matches isDeletable false in the UserGroups row. The DisableUserGroup and
        // EnableUserGroup procedures below take a UserGroup id separately.
        script.append(
            "<rsb:info title=\"UserGroups\" description=\"Create, update, and query all User Groups for a Slack team.\" other:updaterequired=\"id\">");
        // Id reads usergroup and is filterable with no filtername.
        script.append(
            "<attr name=\"Id\" xs:type=\"string\" readonly=\"true\" key=\"true\" other:filterable=\"true\" other:internalname=\"usergroup\" desc=\"The Id of the User Group.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        // Name is required for insert. Name, Description and Handle are each both insertable and
        // updateable.
        script.append(
            "<attr name=\"Name\" xs:type=\"string\" readonly=\"false\" desc=\"Indicates the friendly name of the group.\" other:isInsertable=\"true\" other:isRequired=\"true\" other:isUpdateable=\"true\" />");
        script.append(
            "<attr name=\"Description\" xs:type=\"string\" readonly=\"false\" desc=\"Explains the purpose of the group.\" other:isInsertable=\"true\" other:isRequired=\"false\" other:isUpdateable=\"true\" />");
        script.append(
            "<attr name=\"TeamId\" xs:type=\"string\" readonly=\"true\" other:internalname=\"team_id\" desc=\"Identifier of the team this user group belongs to.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        // UserIds is updateable but not insertable, the opposite of the insert-only columns in
        // Bookmarks.
        script.append(
            "<attr name=\"UserIds\" xs:type=\"string\" readonly=\"false\" other:internalname=\"users\" desc=\"Contains a list of user id values that belong to the User Group.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"true\" />");
        script.append(
            "<attr name=\"UserCount\" xs:type=\"string\" readonly=\"true\" other:internalname=\"user_count\" desc=\"Indicates the total number of users in a group.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Handle\" xs:type=\"string\" readonly=\"false\" desc=\"Indicates the value used to notify group members via a mention without a leading @ sign.\" other:isInsertable=\"true\" other:isRequired=\"false\" other:isUpdateable=\"true\" />");
        // PreferredChannelIds' internalname starts with a slash, /prefs/channels, as does
        // PreferredGroupsIds'. The other slash paths in this class, such as topic/value in
        // Channels, start without one. This column also filters as channels.
        script.append(
            "<attr name=\"PreferredChannelIds\" xs:type=\"string\" readonly=\"false\" other:internalname=\"/prefs/channels\" desc=\"Channels that members of this group will be invited to upon joining.\" other:isInsertable=\"true\" other:isRequired=\"false\" other:isUpdateable=\"true\" other:filtername=\"channels\" />");
        script.append(
            "<attr name=\"PreferredGroupsIds\" xs:type=\"string\" readonly=\"true\" other:internalname=\"/prefs/groups\" desc=\"Groups (private channels) that members of this group will be invited to upon joining.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"IsExternal\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"is_external\" desc=\"Represents this conversation as being externally shared.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"DateCreated\" xs:type=\"datetime\" readonly=\"true\" other:internalname=\"date_create\" desc=\"Datetime of the creation of the user group.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"DateUpdated\" xs:type=\"datetime\" readonly=\"true\" other:internalname=\"date_update\" desc=\"Datetime of the last update made for the user group.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"DateDeleted\" xs:type=\"datetime\" readonly=\"true\" other:internalname=\"date_delete\" desc=\"Datetime that the user group became disabled.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"CreatedBy\" xs:type=\"string\" readonly=\"true\" other:internalname=\"created_by\" desc=\"Id of the user who created the user group.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" reference=\"Users.Id\" />");
        script.append(
            "<attr name=\"UpdatedBy\" xs:type=\"string\" readonly=\"true\" other:internalname=\"updated_by\" desc=\"Id of the user who last modified the user group.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" reference=\"Users.Id\" />");
        script.append(
            "<attr name=\"DeletedBy\" xs:type=\"string\" readonly=\"true\" other:internalname=\"deleted_by\" desc=\"Id of the user who disabled/archived the user group.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" reference=\"Users.Id\" />");
        script.append(
            "<attr name=\"AutoType\" xs:type=\"string\" readonly=\"true\" other:internalname=\"auto_type\" desc=\"This parameter's value can be admins for a Workspace Admins group, owners for a Workspace Owners group or null for a custom group.\" other:isInsertable=\"false\" other:isRequired=\"false\" other:isUpdateable=\"false\" />");
        // IncludeDisabled is a filterable boolean input read as include_disabled.
        script.append(
            "<input name=\"IncludeDisabled\" xs:type=\"boolean\" other:filterable=\"true\" other:internalname=\"include_disabled\" desc=\"A boolean set to include or exclude disabled User Groups in the retrieved data.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"RepeatElementXPath\" value=\"/json/usergroups\" />");
        script.append("<rsb:script method=\"GET\">");
        script.append("<rsb:call op=\"slackadoSelect\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("<rsb:script method=\"POST\">");
        script.append("<rsb:call op=\"slackadoInsert\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("<rsb:script method=\"MERGE\">");
        script.append("<rsb:call op=\"slackadoUpdate\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("</rsb:script>");
        connectionScripts.put("USERGROUPS.RSD", script.toString());
        script.setLength(0);

        // UserProfile.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // Only GET and MERGE blocks follow, which matches isUpdateable true with the other two
        // write flags false in the UserProfile row.
        script.append(
            "<rsb:info title=\"UserProfile\" description=\"Retrieve a user's profile information, including their custom status. This table supports only Select and Update operations.\">");
        script.append(
            "<attr name=\"AvatarHash\" xs:type=\"string\" readonly=\"true\" other:internalname=\"avatar_hash\" desc=\"Avatar Hash\" other:isUpdateable=\"false\" />");
        // Every writable column here carries other:aggregateUpdate profile and a filtername;
        // read-only columns carry neither. Except for CustomFields, each writable column's
        // filtername equals its internalname, as display_name does here.
        script.append(
            "<attr name=\"DisplayName\" xs:type=\"string\" readonly=\"false\" other:internalname=\"display_name\" desc=\"The display name the user has chosen to identify themselves by in their workspace profile.\" other:isUpdateable=\"true\" other:filtername=\"display_name\" other:aggregateUpdate=\"profile\" />");
        script.append(
            "<attr name=\"DisplayNormalisedName\" xs:type=\"string\" readonly=\"true\" other:internalname=\"display_name_normalized\" desc=\"The DisplayName field, but with any non-Latin characters filtered out.\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Email\" xs:type=\"string\" readonly=\"false\" other:internalname=\"email\" desc=\"The Email of the user. The users:read.email OAuth scope is required to access the email field.\" other:isUpdateable=\"true\" other:filtername=\"email\" other:aggregateUpdate=\"profile\" />");
        // CustomFields has no internalname. It aggregates /fields and filters under fields.
        script.append(
            "<attr name=\"CustomFields\" xs:type=\"string\" readonly=\"false\" desc=\"All the custom profile fields for the user.\" other:isUpdateable=\"true\" other:filtername=\"fields\" other:aggregateUpdate=\"profile\" other:aggregate=\"/fields\" />");
        script.append(
            "<attr name=\"FirstName\" xs:type=\"string\" readonly=\"false\" other:internalname=\"first_name\" desc=\"The user's first name\" other:isUpdateable=\"true\" other:filtername=\"first_name\" other:aggregateUpdate=\"profile\" />");
        script.append(
            "<attr name=\"LastName\" xs:type=\"string\" readonly=\"false\" other:internalname=\"last_name\" desc=\"The user's last name. \" other:isUpdateable=\"true\" other:filtername=\"last_name\" other:aggregateUpdate=\"profile\" />");
        script.append(
            "<attr name=\"Phone\" xs:type=\"string\" readonly=\"false\" other:internalname=\"phone\" desc=\"The user's phone number, in any format.\" other:isUpdateable=\"true\" other:filtername=\"phone\" other:aggregateUpdate=\"profile\" />");
        // Seven fixed-size image columns (1024, 192, 24, 32, 48, 512 and 72) plus
        // ProfileImageOriginal, all read-only and all read through image_ internal names.
        script.append(
            "<attr name=\"ProfileImage1024\" xs:type=\"string\" readonly=\"true\" other:internalname=\"image_1024\" desc=\"URL to square, web-viewable image of a user's profile of size 1024.\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"ProfileImage192\" xs:type=\"string\" readonly=\"true\" other:internalname=\"image_192\" desc=\"URL to square, web-viewable image of a user's profile of size 192.\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"ProfileImage24\" xs:type=\"string\" readonly=\"true\" other:internalname=\"image_24\" desc=\"URL to square, web-viewable image of a user's profile of size 24.\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"ProfileImage32\" xs:type=\"string\" readonly=\"true\" other:internalname=\"image_32\" desc=\"URL to square, web-viewable image of a user's profile of size 32.\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"ProfileImage48\" xs:type=\"string\" readonly=\"true\" other:internalname=\"image_48\" desc=\"URL to square, web-viewable image of a user's profile of size 48.\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"ProfileImage512\" xs:type=\"string\" readonly=\"true\" other:internalname=\"image_512\" desc=\"URL to square, web-viewable image of a user's profile of size 512.\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"ProfileImage72\" xs:type=\"string\" readonly=\"true\" other:internalname=\"image_72\" desc=\"URL to square, web-viewable image of a user's profile of size 72.\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"ProfileImageOriginal\" xs:type=\"string\" readonly=\"true\" other:internalname=\"image_original\" desc=\"URL to square, web-viewable image of a user's profile of original size.\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"IsCustomImage\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"is_custom_image\" desc=\"Whether the image of a user's profile is custom image or not. \" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Pronouns\" xs:type=\"string\" readonly=\"false\" other:internalname=\"pronouns\" desc=\"The pronouns the user prefers to be addressed by.\" other:isUpdateable=\"true\" other:filtername=\"pronouns\" other:aggregateUpdate=\"profile\" />");
        script.append(
            "<attr name=\"HuddleState\" xs:type=\"string\" readonly=\"true\" other:internalname=\"huddle_state\" desc=\"Huddle state of the user.\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"HuddleStateCallId\" xs:type=\"string\" readonly=\"true\" other:internalname=\"huddle_state_call_id\" desc=\"Call Id of the huddle state\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"HuddleStateExpirationTime\" xs:type=\"datetime\" readonly=\"true\" other:internalname=\"huddle_state_expiration_ts\" desc=\"The timestamp of when the huddle state will expire.\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"RealName\" xs:type=\"string\" readonly=\"false\" other:internalname=\"real_name\" desc=\"The user's first and last name.\" other:isUpdateable=\"true\" other:filtername=\"real_name\" other:aggregateUpdate=\"profile\" />");
        script.append(
            "<attr name=\"RealNormalisedName\" xs:type=\"string\" readonly=\"true\" other:internalname=\"real_name_normalized\" desc=\"The RealName field, but with any non-Latin characters filtered out.\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Skype\" xs:type=\"string\" readonly=\"true\" other:internalname=\"skype\" desc=\"A shadow from a bygone era. It will always be an empty string and cannot be set otherwise.\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"StartDate\" xs:type=\"string\" readonly=\"false\" other:internalname=\"start_date\" desc=\"The date the person joined the organization.\" other:isUpdateable=\"true\" other:filtername=\"start_date\" other:aggregateUpdate=\"profile\" />");
        script.append(
            "<attr name=\"StatusEmoji\" xs:type=\"string\" readonly=\"false\" other:internalname=\"status_emoji\" desc=\"The displayed emoji that is enabled for the Slack team, such as :train:.\" other:isUpdateable=\"true\" other:filtername=\"status_emoji\" other:aggregateUpdate=\"profile\" />");
        script.append(
            "<attr name=\"StatusEmojiDisplayInfo\" xs:type=\"string\" readonly=\"true\" desc=\"The information about the status emoji display.\" other:isUpdateable=\"false\" other:aggregate=\"/status_emoji_display_info\" />");
        // StatusExpireTime is a writable datetime. Its description says that 0 or leaving the
        // field out gives a status that does not expire.
        script.append(
            "<attr name=\"StatusExpireTime\" xs:type=\"datetime\" readonly=\"false\" other:internalname=\"status_expiration\" desc=\"The timestamp of when the status will expire. Providing 0 or omitting this field results in a custom status that will not expire.\" other:isUpdateable=\"true\" other:filtername=\"status_expiration\" other:aggregateUpdate=\"profile\" />");
        script.append(
            "<attr name=\"StatusText\" xs:type=\"string\" readonly=\"false\" other:internalname=\"status_text\" desc=\"The displayed text of up to 100 characters.\" other:isUpdateable=\"true\" other:filtername=\"status_text\" other:aggregateUpdate=\"profile\" />");
        script.append(
            "<attr name=\"StatusTextCanonical\" xs:type=\"string\" readonly=\"false\" other:internalname=\"status_text_canonical\" desc=\"The Status text of the user.\" other:isUpdateable=\"true\" other:filtername=\"status_text_canonical\" other:aggregateUpdate=\"profile\" />");
        script.append(
            "<attr name=\"Title\" xs:type=\"string\" readonly=\"false\" other:internalname=\"title\" desc=\"The user's title.\" other:isUpdateable=\"true\" other:filtername=\"title\" other:aggregateUpdate=\"profile\" />");
        // The UserId and IncludeLabels inputs are filterable but carry no write flags.
        script.append(
            "<input name=\"UserId\" xs:type=\"string\" desc=\"User Id to retrieve profile info for.\" other:filtername=\"user\" other:filterable=\"true\" />");
        script.append(
            "<input name=\"IncludeLabels\" xs:type=\"string\" desc=\"Include labels for each ID in custom profile fields. Using this parameter will heavily rate-limit your requests and is not recommended. Default value is False\" other:filtername=\"include_labels\" other:filterable=\"true\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"RepeatElementXPath\" value=\"/json/profile\" />");
        script.append("<rsb:script method=\"GET\">");
        script.append("<rsb:call op=\"slackadoSelect\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("<rsb:script method=\"MERGE\">");
        script.append("<rsb:call op=\"slackadoUpdate\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("</rsb:script>");
        connectionScripts.put("USERPROFILE.RSD", script.toString());
        script.setLength(0);

        // Users.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"Users\" description=\"Update and query all users for a Slack team.\" other:supportsCursorPagination=\"true\">");
        // Id is the key and filters as user. It is the target of the reference="Users.Id"
        // attributes in Channels, Files, MessageReplies, Messages, Pins, Reminders and UserGroups,
        // so renaming it requires changing all of those.
        script.append(
            "<attr name=\"Id\" xs:type=\"string\" readonly=\"true\" key=\"true\" other:filtername=\"user\" other:filterable=\"true\" desc=\"The Id of the User.\" other:isUpdateable=\"false\" />");
        // FirstName, LastName, ProfileDisplayName and ProfileEmail are the writable columns. Each
        // reads a profile/ path and carries aggregateUpdate profile, the same word that
        // JsonUpdateElement sets below.
        script.append(
            "<attr name=\"FirstName\" xs:type=\"string\" readonly=\"false\" other:filtername=\"first_name\" desc=\"Fist name of the user.\" other:isUpdateable=\"true\" other:internalname=\"profile/first_name\" other:aggregateUpdate=\"profile\" />");
        script.append(
            "<attr name=\"LastName\" xs:type=\"string\" readonly=\"false\" other:filtername=\"last_name\" desc=\"Last name of the user.\" other:isUpdateable=\"true\" other:internalname=\"profile/last_name\" other:aggregateUpdate=\"profile\" />");
        script.append(
            "<attr name=\"FullName\" xs:type=\"string\" readonly=\"true\" desc=\"Full name of the user.\" other:isUpdateable=\"false\" other:internalname=\"real_name\" />");
        script.append(
            "<attr name=\"ProfileDisplayName\" xs:type=\"string\" readonly=\"false\" other:filtername=\"display_name\" desc=\"Display name of the user.\" other:isUpdateable=\"true\" other:internalname=\"profile/display_name\" other:aggregateUpdate=\"profile\" />");
        // ProfileEmail is the only writable column that is also filterable, filtered under email.
        script.append(
            "<attr name=\"ProfileEmail\" xs:type=\"string\" readonly=\"false\" other:filtername=\"email\" other:filterable=\"true\" desc=\"Email of the user.\" other:isUpdateable=\"true\" other:internalname=\"profile/email\" other:aggregateUpdate=\"profile\" />");
        script.append(
            "<attr name=\"ProfileImage\" xs:type=\"string\" readonly=\"true\" desc=\"URLs to square, web-viewable image of a user's profile.\" other:isUpdateable=\"false\" other:internalname=\"profile/image_512\" />");
        script.append(
            "<attr name=\"Deleted\" xs:type=\"boolean\" readonly=\"true\" desc=\"Indicates if the user is deactivated.\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"TeamId\" xs:type=\"string\" readonly=\"true\" desc=\"Id of the Slack team the user belongs to.\" other:isUpdateable=\"false\" other:internalname=\"team_id\" />");
        script.append(
            "<attr name=\"IsAdmin\" xs:type=\"boolean\" readonly=\"true\" desc=\"Indicates whether the user administers this team.\" other:isUpdateable=\"false\" other:internalname=\"is_admin\" />");
        script.append(
            "<attr name=\"Color\" xs:type=\"string\" readonly=\"true\" desc=\"A field used in some clients to display a colored username.\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"Timezone\" xs:type=\"string\" readonly=\"true\" desc=\"String for the geographic region.\" other:isUpdateable=\"false\" other:internalname=\"tz\" />");
        script.append(
            "<attr name=\"TimezoneLabel\" xs:type=\"string\" readonly=\"true\" desc=\"String describing the name of that timezone.\" other:isUpdateable=\"false\" other:internalname=\"tz_label\" />");
        // TimezoneOffset is the only integer column here. Per its description it counts seconds of
        // offset from UTC, so five hours behind UTC reads as -5 × 3600 = -18000.
        script.append(
            "<attr name=\"TimezoneOffset\" xs:type=\"integer\" readonly=\"true\" desc=\"A signed integer indicating the number of seconds to offset UTC time by.\" other:isUpdateable=\"false\" other:internalname=\"tz_offset\" />");
        script.append(
            "<attr name=\"IsOwner\" xs:type=\"boolean\" readonly=\"true\" desc=\"Indicates whether this user is the owner of this team.\" other:isUpdateable=\"false\" other:internalname=\"is_owner\" />");
        script.append(
            "<attr name=\"IsPrimaryOwner\" xs:type=\"boolean\" readonly=\"true\" desc=\"Indicates whether this user is the primary owner of this team.\" other:isUpdateable=\"false\" other:internalname=\"is_primary_owner\" />");
        script.append(
            "<attr name=\"IsRestricted\" xs:type=\"boolean\" readonly=\"true\" desc=\"Indicates whether this user is restricted from the team .\" other:isUpdateable=\"false\" other:internalname=\"is_restricted\" />");
        script.append(
            "<attr name=\"IsUltraRestricted\" xs:type=\"boolean\" readonly=\"true\" desc=\"Indicates whether this user is forbidden from the team.\" other:isUpdateable=\"false\" other:internalname=\"is_ultra_restricted\" />");
        script.append(
            "<attr name=\"Updated\" xs:type=\"datetime\" readonly=\"true\" desc=\"A datetime that shows when the user was last updated.\" other:isUpdateable=\"false\" />");
        script.append(
            "<attr name=\"IsAppUser\" xs:type=\"boolean\" readonly=\"true\" desc=\"A boolean value indicating if the user uses the Slack App.\" other:isUpdateable=\"false\" other:internalname=\"is_app_user\" />");
        script.append(
            "<attr name=\"Has2fa\" xs:type=\"boolean\" readonly=\"true\" desc=\"A boolean value indicating if the user uses Two Factor Authentication.\" other:isUpdateable=\"false\" other:internalname=\"has_2fa\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"RepeatElementXPath\" value=\"/json/members\" />");
        // JsonUpdateElement appears only in this script. Its value, profile, matches the
        // aggregateUpdate value on the four writable columns and the profile/ prefix of their
        // internal names.
        script.append("<rsb:set attr=\"JsonUpdateElement\" value=\"profile\" />");
        script.append("<rsb:script method=\"GET\">");
        script.append("<rsb:call op=\"slackadoSelect\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("<rsb:script method=\"MERGE\">");
        script.append("<rsb:call op=\"slackadoUpdate\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("</rsb:script>");
        connectionScripts.put("USERS.RSD", script.toString());
        script.setLength(0);

        // UsersPresence.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"UsersPresence\" description=\"Query user's presence information. Defaults to the authed user.\">");
        // UserId is the key and is mirrored and filterable as user. The info description says the
        // authed user is used when none is given.
        script.append(
            "<attr name=\"UserId\" xs:type=\"string\" readonly=\"true\" key=\"true\" other:filtername=\"user\" other:filterable=\"true\" other:mirror=\"true\" desc=\"The Id of the User.\" />");
        script.append(
            "<attr name=\"Presence\" xs:type=\"string\" readonly=\"true\" other:internalname=\"presence\" desc=\"User's current presence (either active or away).\" />");
        script.append(
            "<attr name=\"Online\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"online\" desc=\"User's online status.\" />");
        script.append(
            "<attr name=\"AutoAway\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"auto_away\" desc=\"User status is away automatically.\" />");
        script.append(
            "<attr name=\"ManualAway\" xs:type=\"boolean\" readonly=\"true\" other:internalname=\"manual_away\" desc=\"User status is away manually.\" />");
        script.append(
            "<attr name=\"ConnectionCount\" xs:type=\"integer\" readonly=\"true\" other:internalname=\"connection_count\" desc=\"The connection count.\" />");
        script.append(
            "<attr name=\"LastActivity\" xs:type=\"datetime\" readonly=\"true\" other:internalname=\"last_activity\" desc=\"Last activity of the user.\" />");
        script.append("</rsb:info>");
        // Like Dnd and ConversationMembers, the repeat path is /json itself.
        script.append("<rsb:set attr=\"RepeatElementXPath\" value=\"/json\" />");
        script.append("<rsb:script method=\"GET\">");
        script.append("<rsb:call op=\"slackadoSelect\" output=\"out\">");
        script.append("<rsb:push item=\"out\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        script.append("</rsb:script>");
        connectionScripts.put("USERSPRESENCE.RSD", script.toString());
        script.setLength(0);

        // AddProfilePhoto.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // Procedure scripts (.RSB) differ from table scripts in shape: rsb:info holds input and
        // output elements, rsb:set lines choose the operation, and a single rsb:call to
        // slackadoExecuteOperation follows with no method blocks.
        script.append(
            "<rsb:info title=\"AddProfilePhoto\" description=\"Set the authenticated user's profile photo. Supported formats for Profile photo are jpeg, gif and png.\">");
        // FilePath is marked other:ispath and Content streaminput. Content's description says it
        // is used when no path is given.
        script.append(
            "<input name=\"FilePath\" desc=\"The full path to the image file to upload.\" other:ispath=\"true\" />");
        script.append(
            "<input name=\"Content\" desc=\"The content as InputStream to be uploaded when ImageFilePath is not specified.\" streaminput=\"true\" />");
        script.append("<output name=\"Success\" desc=\"The result of the procedure.\" />");
        script.append("</rsb:info>");
        // The operationName AddOrRemoveProfilePhoto is shared with RemoveProfilePhoto. The action
        // set on the next line, add here and remove there, is the only difference between their
        // rsb:set lines.
        script.append("<rsb:set attr=\"operationName\" value=\"AddOrRemoveProfilePhoto\" />");
        script.append("<rsb:set attr=\"action\" value=\"add\" />");
        // Procedure calls write their output with the attribute out and the name toout, while
        // table scripts use output with the name out. The nested push names toout, and the two
        // names must match.
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("ADDPROFILEPHOTO.RSB", script.toString());
        script.setLength(0);

        // CloseChannel.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"CloseChannel\" description=\"Closes a direct message or multiperson direct message.\">");
        // ChannelId is the only input and it is required. The script sets constraintType to
        // update,upsert.
        script.append(
            "<input name=\"ChannelId\" desc=\"Id of the conversation to close.\" required=\"true\" />");
        script.append("<output name=\"Success\" desc=\"The result of the procedure.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"operationName\" value=\"CloseChannel\" />");
        // Among the procedures, only CloseChannel, EndCall, InviteUser, JoinChannel, LeaveChannel
        // and OpenChannel set constraintType. Between them they use three distinct values:
        // update,upsert; delete; and insert,update,upsert.
        script.append("<rsb:set attr=\"constraintType\" value=\"update,upsert\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("CLOSECHANNEL.RSB", script.toString());
        script.setLength(0);

        // DisableUserGroup.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"DisableUserGroup\" description=\"Disable an existing User Group.\">");
        // UserGroup is the only required input. IncludeCount and TeamId are optional.
        script.append("<input name=\"UserGroup\" desc=\"The ID of the User Group to disable.\" required=\"true\" />");
        script.append("<input name=\"IncludeCount\" desc=\"Boolean value that represents whether to include the number of users in the User Group.\" />");
        script.append("<input name=\"TeamId\" desc=\"Target team id where the user group is, required if org token is used.\" />");
        script.append("<output name=\"Success\" desc=\"The result of the procedure.\" />");
        script.append("</rsb:info>");
        // EnableDisableUserGroup is shared with EnableUserGroup. The urlParam on the next line is
        // what tells them apart, disable here and enable there.
        script.append("<rsb:set attr=\"operationName\" value=\"EnableDisableUserGroup\" />");
        // The urlParam has one numbered placeholder, {0}, after usergroup=, which lines up with
        // UserGroup, the single required input.
        script.append("<rsb:set attr=\"urlParam\" value=\"usergroups.disable?usergroup={0}\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("DISABLEUSERGROUP.RSB", script.toString());
        script.setLength(0);

        // DownloadFile.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"DownloadFile\" description=\"Downloads a file.\">");
        // This script writes its descriptions with description= throughout, as LeaveChannel's
        // input and several OAuth inputs do, rather than desc=.
        script.append(
            "<input name=\"FileId\" required=\"true\" description=\"The Id of the file to be downloaded\" />");
        // FileLocation is marked other:ispath and FileStream streamoutput. The FileData output
        // description says it holds the content only when neither of these is given.
        script.append(
            "<input name=\"FileLocation\" description=\"The location where file is to be downloaded\" other:ispath=\"true\" />");
        script.append(
            "<input name=\"FileStream\" description=\"An instance of an output stream where file data is written to. Only used if FileLocation is not provided.\" streamoutput=\"true\" />");
        // Encoding allows NONE or BASE64 and defaults to BASE64.
        script.append("<input name=\"Encoding\" description=\"The FileData input encoding type.\" values=\"NONE,BASE64\" default=\"BASE64\" />");
        script.append(
            "<output name=\"FileData\" description=\"If the FileLocation and FileStream are not provided, this contains the content of the file.\" />");
        script.append("<output name=\"Success\" description=\"The result of the procedure.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"operationName\" value=\"DownloadFile\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("DOWNLOADFILE.RSB", script.toString());
        script.setLength(0);

        // EnableUserGroup.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"EnableUserGroup\" description=\"Enable a User Group.\">");
        script.append(
            "<input name=\"UserGroup\" desc=\"The ID of the User Group to enable.\" required=\"true\" />");
        script.append(
            "<input name=\"IncludeCount\" desc=\"Boolean value that represents whether to include the number of users in the User Group.\" />");
        script.append(
            "<input name=\"TeamId\" desc=\"Team id where the user group is, required if org token is used.\" />");
        script.append("<output name=\"Success\" desc=\"The result of the procedure.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"operationName\" value=\"EnableDisableUserGroup\" />");
        // Apart from enable in place of disable, this urlParam has the same single {0} placeholder
        // after usergroup= as DisableUserGroup's.
        script.append("<rsb:set attr=\"urlParam\" value=\"usergroups.enable?usergroup={0}\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("ENABLEUSERGROUP.RSB", script.toString());
        script.setLength(0);

        // EndCall.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"EndCall\" description=\"Ends a Call.\">");
        // CallId is required and Duration, in seconds per its description, is optional.
        script.append(
            "<input name=\"CallId\" desc=\"The Id returned when registering the call.\" required=\"true\" />");
        script.append(
            "<input name=\"Duration\" desc=\"Call duration in seconds.\" />");
        script.append("<output name=\"Success\" desc=\"The result of the procedure.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"operationName\" value=\"EndCall\" />");
        // delete appears as a constraintType only in this script.
        script.append("<rsb:set attr=\"constraintType\" value=\"delete\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("ENDCALL.RSB", script.toString());
        script.setLength(0);

        // EndDnd.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"EndDnd\" description=\"Ends the current user's Do Not Disturb session immediately.\">");
        // EndDnd declares no inputs; its info holds only the Success output.
        script.append("<output name=\"Success\" desc=\"The result of the procedure.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"operationName\" value=\"EndDnd\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("ENDDND.RSB", script.toString());
        script.setLength(0);

        // EndSnooze.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"EndSnooze\" description=\"Ends the current user's snooze mode immediately.\">");
        script.append("<output name=\"Success\" desc=\"The result of the procedure.\" />");
        // EndSnooze also takes no inputs. Only NextDndStartTime and NextDndEndTime among its
        // outputs are typed datetime; the others have no xs:type.
        script.append("<output name=\"DndEnabled\" desc=\"Indicates whether DND is enabled. \" />");
        script.append("<output name=\"NextDndStartTime\" xs:type=\"datetime\" desc=\"The next DND Start Time.\" />");
        script.append("<output name=\"NextDndEndTime\" xs:type=\"datetime\" desc=\"The next DND End Time.\" />");
        script.append("<output name=\"SnoozeEnabled\" desc=\"Indicates whether snooze is enabled.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"operationName\" value=\"EndSnooze\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("ENDSNOOZE.RSB", script.toString());
        script.setLength(0);

        // GetOAuthAccessToken.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"GetOAuthAccessToken\" description=\"Gets an authentication token from Slack.\">");
        // AuthMode allows APP or WEB and defaults to APP.
        script.append(
            "<input name=\"AuthMode\" description=\"The type of authentication mode to use. Select App for getting authentication tokens via a desktop app. Select Web for getting authentication tokens via a Web app.\" values=\"APP,WEB\" default=\"APP\" />");
        script.append(
            "<input name=\"Scope\" description=\"The list of permissions to request from the user. Please check the Slack API for a list of available permissions. If not provided then the default scopes will be passed. For v2 the default scopes are: 'channels:read, groups:read, im:read, mpim:read, channels:write, groups:write, im:write, mpim:write, channels:history, groups:history, im:history, mpim:history, search:read, files:read, pins:read, pins:write, usergroups:read, usergroups:write, reminders:read, reminders:write, users:read, users.profile:read, users.profile:write, team.billing:read' and for openid the default scopes are 'openid profile email'.\" />");
        script.append("<input name=\"CallbackURL\" description=\"Determines where the response is sent. The value of this parameter must exactly match one of the values registered in the settings for the app (including the HTTP or HTTPS schemes, capitalization, and trailing '/').\" />");
        script.append("<input name=\"Verifier\" description=\"The verifier returned from Slack after the user has authorized your app to have access to their data. This value will be returned as a parameter to the callback URL in GetOAuthAuthorizationURL.\" />");
        script.append("<input name=\"State\" description=\"This field indicates any state that may be useful to your application upon receipt of the response. Your application receives the same value it sent, as this parameter makes a round-trip to the Slack authorization server and back. Possible uses include redirecting the user to the correct resource in your site, using nonces, and mitigating cross-site request forgery.\" />");
        // An input named "*" appears only in this script, GetOAuthAuthorizationURL and
        // RefreshOAuthAccessToken.
        script.append("<input name=\"*\" />");
        // Five outputs follow: team name and id, user id, and the access and refresh tokens.
        script.append("<output name=\"TeamName\" description=\"The name of the current Slack team.\" />");
        script.append("<output name=\"OAuthAccessToken\" description=\"The access token used for communication with Slack.\" />");
        script.append("<output name=\"TeamId\" description=\"The ID of the current Slack team.\" />");
        script.append("<output name=\"UserId\" description=\"The ID of the current user.\" />");
        script.append("<output name=\"OAuthRefreshToken\" description=\"The refresh token used for communication with Slack.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"operationName\" value=\"GetOAuthAccessToken\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("GETOAUTHACCESSTOKEN.RSB", script.toString());
        script.setLength(0);

        // GetOAuthAuthorizationURL.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"GetOAuthAuthorizationURL\" description=\"Gets the authorization URL that must be opened separately by the user to grant access to your application. Only needed when developing Web apps. You will request the auth token from this URL.\">");
        script.append("<input name=\"CallbackUrl\" desc=\"The URL the user will be redirected to after authorizing your application. This value must match the Redirect URL in the Slack app settings.\" />");
        script.append("<input name=\"Scope\" desc=\"A comma-separated list of permissions to request from the user. Please check the Slack API for a list of available permissions. If not provided then the default scopes will be passed. For v2 the default scopes are: 'users.profile:read, channels:read, groups:read, im:read, mpim:read, channels:write, groups:write, im:write, mpim:write, channels:history, groups:history, im:history, mpim:history, search:read, files:read, pins:read, pins:write, usergroups:read, usergroups:write, reminders:read, reminders:write, users:read, users.profile:write, team.billing:read' and for openid the default scopes are 'openid profile email'.\" />");
        script.append("<input name=\"State\" desc=\"This field indicates any state that may be useful to your application upon receipt of the response. Your application receives the same value it sent, as this parameter makes a round-trip to the Slack authorization server and back. Possible uses include redirecting the user to the correct resource in your site, using nonces, and mitigating cross-site request forgery.\" />");
        script.append("<input name=\"*\" />");
        // URL is the only output of this procedure.
        script.append("<output name=\"URL\" desc=\"The authorization URL, entered into a Web browser to obtain the verifier token and authorize your app.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"operationName\" value=\"GetOAuthAuthorizationURL\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("GETOAUTHAUTHORIZATIONURL.RSB", script.toString());
        script.setLength(0);

        // GetPermaLink.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"GetPermaLink\" description=\"Retrieve a permalink URL for a specific extant message.\">");
        // ChannelId and MessageId are both required. ChannelId is declared again as an output
        // under the same name.
        script.append("<input name=\"ChannelId\" desc=\"The Id of the conversation or channel containing the message.\" required=\"true\" />");
        script.append("<input name=\"MessageId\" desc=\"A message's timestamp (ts) value, uniquely identifying it within a channel.\" required=\"true\" />");
        script.append("<output name=\"Success\" desc=\"The result of the procedure.\" />");
        script.append("<output name=\"ChannelId\" desc=\"The Id of the Channel.\" />");
        script.append("<output name=\"PermaLink\" desc=\"The PermaLink URL of the message.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"operationName\" value=\"GetPermaLink\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("GETPERMALINK.RSB", script.toString());
        script.setLength(0);

        // GetTeamBillingInfo.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"GetTeamBillingInfo\" description=\"Reads a workspace's billing plan information.\">");
        // GetTeamBillingInfo takes no inputs and declares two outputs, Success and Plan.
        script.append("<output name=\"Success\" desc=\"Indicates whether the procedure executed successfully.\" />");
        script.append("<output name=\"Plan\" desc=\"The workspace's billing plan.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"operationName\" value=\"GetTeamBillingInfo\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("GETTEAMBILLINGINFO.RSB", script.toString());
        script.setLength(0);

        // InviteUser.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"InviteUser\" description=\"Invites users to a channel.\">");
        script.append(
            "<input name=\"ChannelId\" desc=\"The Id of the public or private channel to invite user(s) to.\" required=\"true\" />");
        // Users takes a comma-separated list; its description gives the cap as 1000 ids.
        script.append(
            "<input name=\"Users\" desc=\"A comma separated list of user Ids. Up to 1000 users may be listed.\" required=\"true\" />");
        script.append("<output name=\"Success\" desc=\"The result of the procedure.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"operationName\" value=\"InviteUser\" />");
        script.append("<rsb:set attr=\"constraintType\" value=\"insert,update,upsert\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("INVITEUSER.RSB", script.toString());
        script.setLength(0);

        // JoinChannel.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"JoinChannel\" description=\"Joins an existing conversation.\">");
        script.append("<input name=\"ChannelId\" desc=\"The Id of the channel to join.\" required=\"true\" />");
        script.append("<output name=\"Success\" desc=\"The result of the procedure.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"operationName\" value=\"JoinChannel\" />");
        script.append("<rsb:set attr=\"constraintType\" value=\"insert,update,upsert\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("JOINCHANNEL.RSB", script.toString());
        script.setLength(0);

        // JoinMultipleChannels.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"JoinMultipleChannels\" description=\"Joins the existing muliple channels.\">");
        // Channels is optional. Its description says that when it is missing, every channel not
        // yet joined is joined.
        script.append("<input name=\"Channels\" desc=\"The comma-separated names of the channels to join. If not provided, by default, the user will join all the channels in which he has not yet joined.\" />");
        script.append("<output name=\"Success\" desc=\"The result of the procedure.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"operationName\" value=\"JoinMultipleChannels\" />");
        // The single placeholder {0} follows channel= in the urlParam.
        script.append("<rsb:set attr=\"urlParam\" value=\"conversations.join?channel={0}\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("JOINMULTIPLECHANNELS.RSB", script.toString());
        script.setLength(0);

        // LeaveChannel.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"LeaveChannel\" description=\"Leaves a conversation.\">");
        // ChannelId is required and is described with description= rather than desc=.
        script.append("<input name=\"ChannelId\" description=\"Id of the conversation to leave.\" required=\"true\" />");
        script.append("<output name=\"Success\" desc=\"The result of the procedure.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"operationName\" value=\"LeaveChannel\" />");
        script.append("<rsb:set attr=\"constraintType\" value=\"insert,update,upsert\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("LEAVECHANNEL.RSB", script.toString());
        script.setLength(0);

        // OpenChannel.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"OpenChannel\" description=\"Opens or resumes a direct message or multiperson direct message.\">");
        // Neither input is required. The descriptions say one of ChannelId or Users should be
        // given.
        script.append("<input name=\"ChannelId\" desc=\"Resume a conversation by supplying an im or mpim's Id. Or, provide the Users field instead.\" />");
        script.append("<input name=\"Users\" desc=\"Comma-separated lists of users. If only one user is included, this creates a 1:1 DM. Supply a channel when not supplying users.\" />");
        script.append("<output name=\"Success\" desc=\"The result of the procedure.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"operationName\" value=\"OpenChannel\" />");
        script.append("<rsb:set attr=\"constraintType\" value=\"insert,update,upsert\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("OPENCHANNEL.RSB", script.toString());
        script.setLength(0);

        // RefreshOAuthAccessToken.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"RefreshOAuthAccessToken\" description=\"Refresh an authentication token from Slack.\">");
        script.append("<input name=\"OAuthRefreshToken\" description=\"The refresh token returned from Slack after the user has authorized your app to have access to their data..\" />");
        script.append("<input name=\"*\" />");
        script.append("<output name=\"OAuthAccessToken\" description=\"The access token used for communication with Slack.\" />");
        script.append("<output name=\"OAuthRefreshToken\" description=\"The refresh token used for communication with Slack.\" />");
        script.append("<output name=\"ExpiresIn\" description=\"The time in which access token will expire.\" />");
        script.append("<output name=\"TeamId\" desc=\"The ID of the current Slack team.\" />");
        // These two outputs quote their description in single quotes. XML allows that, and it
        // spares the escaped double quotes used elsewhere.
        script.append("<output name=\"TeamName\" description='The name of the current Slack team.' />");
        script.append("<output name=\"UserId\" description='The ID of the current user.' />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"operationName\" value=\"RefreshOAuthAccessToken\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("REFRESHOAUTHACCESSTOKEN.RSB", script.toString());
        script.setLength(0);

        // RemoveProfilePhoto.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"RemoveProfilePhoto\" description=\"Deletes the authenticated user's profile photo.\">");
        script.append("<output name=\"Success\" desc=\"The result of the procedure.\" />");
        script.append("</rsb:info>");
        // This script shares the operationName AddOrRemoveProfilePhoto with AddProfilePhoto and
        // differs only in action remove. It declares no inputs.
        script.append("<rsb:set attr=\"operationName\" value=\"AddOrRemoveProfilePhoto\" />");
        script.append("<rsb:set attr=\"action\" value=\"remove\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("REMOVEPROFILEPHOTO.RSB", script.toString());
        script.setLength(0);

        // SendEphemeralMessage.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"SendEphemeralMessage\" description=\"Sends an ephemeral message to a user in a channel.\">");
        // ChannelId and UserId are required and carry no other:xpath. They match the two
        // placeholders in the urlParam below, while every optional input names an other:xpath key
        // such as text or thread_ts.
        script.append(
            "<input name=\"ChannelId\" desc=\"The Id of the conversation or channel containing the message.\" xs:type=\"string\" required=\"true\" />");
        script.append(
            "<input name=\"UserId\" desc=\"The Id of the user who will receive the ephemeral message.\" xs:type=\"string\" required=\"true\" />");
        script.append("<input name=\"Text\" desc=\"The message that you want to send.\" xs:type=\"string\" other:xpath=\"text\" />");
        script.append(
            "<input name=\"Attachments\" desc=\"A JSON-based array of structured attachments, presented as a URL-encoded string.\" xs:type=\"string\" other:xpath=\"attachments\" />");
        script.append(
            "<input name=\"Blocks\" desc=\"A JSON-based array of structured blocks, presented as a URL-encoded string.\" xs:type=\"string\" other:xpath=\"blocks\" />");
        script.append("<input name=\"AsUser\" desc=\"Set to true to post the message as the authed user, instead of as a bot. Defaults to false. Cannot be used by new Slack apps.\" xs:type=\"boolean\" other:xpath=\"as_user\" />");
        script.append("<input name=\"IconEmoji\" desc=\"The emoji to use as the icon from this message. This overrides IconUrl.\" xs:type=\"string\" other:xpath=\"icon_emoji\" />");
        script.append("<input name=\"IconUrl\" desc=\"The URL to an image to use as the icon for this message.\" xs:type=\"string\" other:xpath=\"icon_url\" />");
        script.append("<input name=\"LinkNames\" desc=\"Find and link user groups. No longer supports linking individual users; use syntax shown in Mentioning Users instead.\" xs:type=\"boolean\" other:xpath=\"link_names\" />");
        script.append(
            "<input name=\"Parse\" desc=\"Change how messages are treated. Value should be either none or full.\" xs:type=\"string\" other:xpath=\"parse\" Values=\"none,full\" />");
        script.append("<input name=\"ParentMessageId\" desc=\"Provide another message's Id value to make this message a reply. Avoid using a reply's Id value; use its parent instead.\" xs:type=\"string\" other:xpath=\"thread_ts\" />");
        script.append("<input name=\"Username\" desc=\"The username of your bot.\" xs:type=\"string\" other:xpath=\"username\" />");
        script.append("<output name=\"Success\" desc=\"The result of the procedure.\" />");
        script.append("<output name=\"MessageId\" desc=\"The Id of the message sent.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"operationName\" value=\"SendEphemeralMessage\" />");
        // A bare & inside an XML attribute value would make the script malformed, so the separator
        // is written &amp;. The two placeholders follow channel= and user=, matching the two
        // required inputs.
        script.append("<rsb:set attr=\"urlParam\" value=\"chat.postEphemeral?channel={0}&amp;user={1}\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("SENDEPHEMERALMESSAGE.RSB", script.toString());
        script.setLength(0);

        // SendScheduleMessage.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append("<rsb:info title=\"SendScheduleMessage\" description=\"Schedules a message to be sent to a channel.\">");
        // Channel, PostAt and Text are the required inputs and carry no other:xpath. They appear
        // in the same order as the three placeholders in the urlParam below.
        script.append("<input name=\"Channel\" desc=\"Channel, private group, or DM channel to send message to. Can be an encoded ID, or a name.\" xs:type=\"string\" required=\"true\" />");
        script.append("<input name=\"PostAt\" desc=\"The datetime representing the future time the message should post to Slack.\" xs:type=\"datetime\" required=\"true\" />");
        script.append("<input name=\"Text\" desc=\"The message that you want to send.\" xs:type=\"string\" required=\"true\" />");
        script.append("<input name=\"Attachments\" desc=\"A JSON-based array of structured attachments, presented as a URL-encoded string.\" xs:type=\"string\" other:xpath=\"attachments\" />");
        script.append("<input name=\"Blocks\" desc=\"A JSON-based array of structured blocks, presented as a URL-encoded string.\" xs:type=\"string\" other:xpath=\"blocks\" />");
        script.append("<input name=\"AsUser\" desc=\"Set to true to post the message as the authed user, instead of as a bot. Defaults to false. Cannot be used by new Slack apps.\" xs:type=\"boolean\" other:xpath=\"as_user\" />");
        script.append("<input name=\"LinkNames\" desc=\"Find and link user groups. No longer supports linking individual users; use syntax shown in Mentioning Users instead.\" xs:type=\"boolean\" other:xpath=\"link_names\" />");
        script.append("<input name=\"Metadata\" desc=\"JSON object with event_type and event_payload fields, presented as a URL-encoded string. Metadata you post to Slack is accessible to any app or user who is a member of that workspace.\" xs:type=\"string\" other:xpath=\"metadata\" />");
        script.append("<input name=\"Parse\" desc=\"Change how messages are treated. Value should be one of none or full.\" xs:type=\"string\" other:xpath=\"parse\" Values=\"none,full\" />");
        script.append("<input name=\"ReplyBroadCast\" desc=\"Used in conjunction with thread_ts and indicates whether reply should be made visible to everyone in the channel or conversation. Defaults to false.\" xs:type=\"boolean\" other:xpath=\"reply_broadcast\" />");
        script.append("<input name=\"ParentMessageId\" desc=\"Provide another message's id value to make this message a reply. Avoid using a reply's id value; use its parent instead.\" xs:type=\"string\" other:xpath=\"thread_ts\" />");
        script.append("<input name=\"UnfurlLinks\" desc=\"Pass true to enable unfurling of primarily text-based content.\" xs:type=\"boolean\" other:xpath=\"unfurl_links\" />");
        script.append("<input name=\"UnfurlMedia\" desc=\"Pass false to disable unfurling of media content.\" xs:type=\"boolean\" other:xpath=\"unfurl_media\" />");
        script.append("<output name=\"Success\" desc=\"The result of the procedure.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"operationName\" value=\"SendScheduleMessage\" />");
        // The placeholders {0}, {1} and {2} follow channel, post_at and text, joined by escaped
        // &amp; separators as in SendEphemeralMessage.
        script.append("<rsb:set attr=\"urlParam\" value=\"chat.scheduleMessage?channel={0}&amp;post_at={1}&amp;text={2}\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("SENDSCHEDULEMESSAGE.RSB", script.toString());
        script.setLength(0);

        // SetReadCursor.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"SetReadCursor\" description=\"Sets the read cursor in a channel.\">");
        // ChannelId and MessageId are both required; Success is the only output.
        script.append("<input name=\"ChannelId\" desc=\"Channel or conversation to set the read cursor for.\" required=\"true\" />");
        script.append("<input name=\"MessageId\" desc=\"Unique identifier of message you want marked as most recently seen in this conversation.\" required=\"true\" />");
        script.append("<output name=\"Success\" desc=\"The result of the procedure.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"operationName\" value=\"SetReadCursor\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("SETREADCURSOR.RSB", script.toString());
        script.setLength(0);

        // SetSnooze.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"SetSnooze\" description=\"Turns on Do Not Disturb mode for the current user, or changes its duration.\">");
        // NumOfMinutes is the only input and is required. The SnoozeRemaining output below is
        // described in seconds, not minutes.
        script.append("<input name=\"NumOfMinutes\" desc=\"The number of minutes to snooze, starting now.\" required=\"true\" />");
        script.append("<output name=\"Success\" desc=\"The result of the procedure.\" />");
        script.append("<output name=\"SnoozeEnabled\" desc=\"Status whether snooze is enabled or not.\" />");
        script.append("<output name=\"SnoozeEndTime\" xs:type=\"datetime\" desc=\"The snooze End Time.\" />");
        script.append("<output name=\"SnoozeRemaining\" desc=\"The remaining time of snooze, expressed in seconds.\" />");
        script.append("<output name=\"SnoozeIsIndefinite\" desc=\"Indicates whether snooze is indefinite.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"operationName\" value=\"SetSnooze\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("SETSNOOZE.RSB", script.toString());
        script.setLength(0);

        // ShareMeMessage.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"ShareMeMessage\" description=\"Share a me message into a channel.\">");
        // Channel and Text are both required. ChannelId and MessageId come back as outputs along
        // with Success.
        script.append("<input name=\"Channel\" desc=\"Channel to send message to. Can be a public channel, private group or IM channel. This value can be an encoded ID or a name.\" required=\"true\" />");
        script.append("<input name=\"Text\" desc=\"Text of the message to send.\" required=\"true\" />");
        script.append("<output name=\"Success\" desc=\"The result of the procedure.\" />");
        script.append("<output name=\"ChannelId\" desc=\"Id of the Channel.\" />");
        script.append("<output name=\"MessageId\" desc=\"Id of the Message\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"operationName\" value=\"ShareMeMessage\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("SHAREMEMESSAGE.RSB", script.toString());
        script.setLength(0);

        // UploadFile.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"UploadFile\" description=\"To upload a file.\">");
        script.append("<input name=\"FileName\" desc=\"Name of the file being uploaded.\" />");
        script.append("<input name=\"FullPath\" desc=\"The full path to the file to upload.\" other:ispath=\"true\" />");
        // Size is the only input in the class typed long. The urlParam below has two placeholders,
        // after filename and length.
        script.append("<input name=\"Size\" xs:type=\"long\" desc=\"Size in bytes of the file being uploaded.\" />");
        script.append("<input name=\"AltTxt\" desc=\"Description of image for screen-reader.\" />");
        script.append("<input name=\"SnippetType\" desc=\"Syntax type of the snippet being uploaded.\" />");
        script.append("<input name=\"Title\" desc=\"Title of the file.\" />");
        script.append("<input name=\"ChannelId\" desc=\"Channel ID where the file will be shared. If not specified the file will be private.\" />");
        script.append("<input name=\"InitialComment\" desc=\"The message text introducing the file in specified channels.\" />");
        script.append("<input name=\"ThreadTs\" desc=\"Provide another message's timestamp (ts) value to upload this file as a reply. Never use a reply's ts value; use its parent instead.\" />");
        // Content is marked streaminput. Its description says it is used when FullPath is not
        // given, the same pairing AddProfilePhoto has with FilePath.
        script.append("<input name=\"Content\" desc=\"The content as InputStream to be uploaded when FullPath is not specified.\" streaminput=\"true\" />");
        script.append("<output name=\"Success\" desc=\"The result of the procedure.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:set attr=\"operationName\" value=\"UploadFile\" />");
        // The ampersand between the two query parts is written &amp; for the same XML reason as in
        // SendEphemeralMessage.
        script.append("<rsb:set attr=\"urlParam\" value=\"files.getUploadURLExternal?filename={0}&amp;length={1}\" />");
        script.append("<rsb:call op=\"slackadoExecuteOperation\" out=\"toout\">");
        script.append("<rsb:push item=\"toout\" />");
        script.append("</rsb:call>");
        script.append("</rsb:script>");
        connectionScripts.put("UPLOADFILE.RSB", script.toString());
        script.setLength(0);

        // SYS_ACTIVATELICENSE.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // The three SYS_ procedure scripts are each marked other:ishidden. Each pushes a core op
        // directly, with no rsb:set and no slackadoExecuteOperation call.
        script.append(
            "<rsb:info title=\"SYS_ACTIVATELICENSE\" description=\"\" other:ishidden=\"true\">");
        script.append("<input name=\"ProductKey\" required=\"true\" desc=\"The product key to be activated.\" />");
        script.append("<input name=\"FileLocation\" required=\"true\" desc=\"The location to store the license file.\" />");
        script.append("</rsb:info>");
        // This script and SYS_INSTALLTRIALLICENSE push the same coreInstallLicense op but declare
        // different required inputs, ProductKey here and Name and Email there. Both also require
        // FileLocation.
        script.append("<rsb:push op=\"coreInstallLicense\" />");
        script.append("</rsb:script>");
        connectionScripts.put("SYS_ACTIVATELICENSE.RSB", script.toString());
        script.setLength(0);

        // SYS_CLEARMETADATACACHE.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"SYS_CLEARMETADATACACHE\" description=\"\" other:ishidden=\"true\">");
        // CacheType allows six values, All plus five specific kinds, and declares no default.
        script.append("<input name=\"CacheType\" desc=\"The cache type.\" values=\"All,Tables,Views,TableColumns,Procedures,ProcedureParameters\" />");
        script.append("<input name=\"Name\" desc=\"The table or procedure name.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:push op=\"coreClearMetadataCache\" />");
        script.append("</rsb:script>");
        connectionScripts.put("SYS_CLEARMETADATACACHE.RSB", script.toString());
        script.setLength(0);

        // SYS_INSTALLTRIALLICENSE.RSB
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        script.append(
            "<rsb:info title=\"SYS_INSTALLTRIALLICENSE\" description=\"\" other:ishidden=\"true\">");
        script.append("<input name=\"Name\" required=\"true\" desc=\"The user name.\" />");
        script.append("<input name=\"Email\" required=\"true\" desc=\"The user email address.\" />");
        script.append("<input name=\"FileLocation\" required=\"true\" desc=\"The location to store the license file.\" />");
        script.append("</rsb:info>");
        script.append("<rsb:push op=\"coreInstallLicense\" />");
        script.append("</rsb:script>");
        connectionScripts.put("SYS_INSTALLTRIALLICENSE.RSB", script.toString());
        script.setLength(0);

        // sys_extensionColumns.RSD
        script = new StringBuilder();
        script.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">");
        // Marked other:isinternal. It has no rsb:set and no method or call. Its only column,
        // NextPageToken, declares columnsize 255 and other:extension api_call.
        script.append(
            "<rsb:info title=\"sys_extensionColumns\" description=\"A list of extension columns\" other:isinternal=\"true\">");
        script.append(
            "<attr name=\"NextPageToken\" xs:type=\"string\" columnsize=\"255\" description=\"The token of the next page data.\" other:extension=\"api_call\" />");
        script.append("</rsb:info>");
        script.append("</rsb:script>");
        // The title is mixed case, but the key is written upper case like every other key, so
        // getScript finds it under "sys_extensionColumns.rsd" or any other casing.
        connectionScripts.put("SYS_EXTENSIONCOLUMNS.RSD", script.toString());
        script.setLength(0);
    }

    /**
     * Private, so instances come only from forName and getDefault. A bare instance would start
     * with the empty scripts table and the empty row list.
     */
    private SlackSchema() {}

    /**
     * Gets the script for the given table or procedure.
     * @param fileName a fully qualified name or table name along with extension.
     * @return The appropriate script, null if no script.
     */
    public String getScript(String fileName) {
        // The null and length check keeps toUpperCase and Hashtable.get, which throws
        // NullPointerException on a null key, from being reached with null. No stored key is
        // empty, so an empty name could only miss anyway.
        if (fileName != null && fileName.length() > 0) {
            // Upper-cased to match how keys are stored, so "messages.rsd" finds MESSAGES.RSD.
            // The name has to include the extension. "Messages" alone finds nothing, because keys
            // end in .RSD or .RSB.
            return scripts.get(fileName.toUpperCase());
        }
        // Returned for null or empty input, the same value an unknown name gets from the lookup,
        // so callers cannot tell the two cases apart.
        return null;
    }

    /**
     * Returns the table info metadata.
     * @return the table info rows
     */
    public List<String[]> getTableInfo() {
        // Returns the list object itself, not a copy. For a known connection that is the list
        // stored in tableInfoByName and shared by every instance forName builds, so a caller that
        // adds or removes rows changes what every later instance sees. Each row is a String[] made
        // of a kind followed by name and value pairs.
        return tableInfo;
    }

    /**
     * Uses the same normalisation as getScript, so "pins.rsd" returns true while null, "" and
     * "Pins" without its extension return false.
     */
    public boolean hasScript(String fileName) {
        return getScript(fileName) != null;
    }

    /**
     * Returns a list of all the table and procedure names.
     * @return the script names
     */
    public String[] getScriptNames() {
        // Sizes the array from scripts.size() and then walks the key enumeration. Hashtable gives
        // keys in no fixed order, so the result does not follow the order in which scripts were
        // registered. For "Slack" it holds 53 upper-case names, 25 ending in .RSD and 28 in .RSB;
        // for an unknown connection it is empty.
        Enumeration<String> en = scripts.keys();
        String[] result = new String[scripts.size()];
        int i = 0;
        while (en.hasMoreElements()) {
            // The index stays inside the array because no method writes to the script table after
            // class initialization, so the enumeration yields exactly as many keys as size()
            // reported.
            result[i++] = en.nextElement();
        }
        return result;
    }

    /**
     * Gets the default schema.
     * @return the default schema.
     */
    public static SlackSchema getDefault() throws SchemaException {
        // Passes the same "Slack" literal the static block registered under, so the instance
        // returned always has the 53 scripts and the 22 metadata rows.
        return forName("Slack");
    }

    /**
     * Checks whether scripts exist for the given connection name.
     * @return true if the name is found, false if the name is not found
     */
    public static boolean hasConnection(String connName) {
        // Upper-cases before the lookup, so any casing of "slack" returns true. A null name throws
        // NullPointerException from toUpperCase.
        return SlackSchema.resourceScripts.containsKey(connName.toUpperCase());
    }

    /**
     * Gets the schema for a connection.
     * @return the schema for the given connection name
     */
    public static SlackSchema forName(String connName) throws SchemaException {
        // A null connName throws NullPointerException here, before any instance is created.
        String key = connName.toUpperCase();
        // A new instance is created on every call, but the script table and row list assigned
        // below are shared references, so every instance for SLACK reads the same objects.
        SlackSchema result = new SlackSchema();
        // For an unknown name the instance keeps its empty defaults, and no exception is thrown.
        // For example, forName("Teams") gives an instance whose getScript("TEAM.RSD") is null and
        // whose getTableInfo() is empty.
        if (SlackSchema.resourceScripts.containsKey(key)) {
            result.scripts = SlackSchema.resourceScripts.get(key);
            result.tableInfo = SlackSchema.tableInfoByName.get(key);
        }
        return result;
    }

    /**
     * Registers the row list under "SLACK" before filling it, the same pattern the static block
     * uses for the script table. The filled rows are visible through tableInfoByName because only
     * the reference is stored.
     */
    private static void initTableInfo() {
        List<String[]> tables = new ArrayList<String[]>();
        SlackSchema.tableInfoByName.put("Slack".toUpperCase(), tables);
        SlackSchema.populateTableInfo(tables);
    }

    /**
     * Each row starts with its kind, TABLE or VIEW, followed by name and value pairs. title and
     * the description come first, then the other: attributes of the matching script's rsb:info in
     * the same order, then isInsertable, isUpdateable and isDeletable. The 22 rows follow the
     * script order: 14 TABLE and 8 VIEW, with no Sys_ or procedure entries.
     */
    private static void populateTableInfo(List<String[]> tables) {
        // The Bookmarks row has 19 elements: the kind plus nine pairs. It uses the key desc, as
        // its script's info element does, while every later row uses description.
        tables.add(new String[] { "TABLE", "title", "Bookmarks", "desc",
                "Retrieves the list of bookmarks for the channel.", "other:supportspostinsert", "true",
                "other:supportspostupdate", "true", "other:updaterequired", "channelid,id", "other:deleterequired",
                "channelid,id", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable",
                "true" });
        // The three trailing flags, true, true and false, match the POST and MERGE blocks and the
        // missing DELETE block in the Calls script.
        tables.add(new String[] { "TABLE", "title", "Calls", "description",
                "Register, update, or return information about a Call.", "other:updaterequired", "id",
                "other:supportspostinsert", "true", "other:supportspostupdate", "true", "other:isInsertable", "true",
                "other:isUpdateable", "true", "other:isDeletable", "false" });
        tables.add(new String[] { "TABLE", "title", "Channels", "description",
                "Create, update, and query the available channels in Slack.", "other:supportsCursorPagination", "true",
                "other:updaterequired", "id", "other:isInsertable", "true", "other:isUpdateable", "true",
                "other:isDeletable", "false" });
        // false, false, true matches ConversationMembers' script, which has only GET and DELETE
        // blocks.
        tables.add(new String[] { "TABLE", "title", "ConversationMembers", "description",
                "Retrieve members of a conversation.", "other:supportsCursorPagination", "true",
                "other:deleterequired", "channelid,memberid", "other:isInsertable", "false", "other:isUpdateable",
                "false", "other:isDeletable", "true" });
        // The Dnd script's info element has no other: attributes, so this VIEW row carries only
        // title, description and three false flags: 1 + 2 × 5 = 11 elements.
        tables.add(new String[] { "VIEW", "title", "Dnd", "description",
                "Retrieves a user's current Do Not Disturb status.", "other:isInsertable", "false", "other:isUpdateable",
                "false", "other:isDeletable", "false" });
        // isSupportsLimit false is copied from the Files info element, and the flags match its GET
        // and DELETE blocks.
        tables.add(new String[] { "TABLE", "title", "Files", "description", "Query and delete team files.",
                "other:isSupportsLimit", "false", "other:isInsertable", "false", "other:isUpdateable", "false",
                "other:isDeletable", "true" });
        // Every info attribute of MessageReplies appears here in script order, and all three flags
        // are true to match its four method blocks.
        tables.add(new String[] { "TABLE", "title", "MessageReplies", "description",
                "Create, update, delete, and query threads of messages posted to a conversation.",
                "other:supportsCursorPagination", "true", "other:updaterequired", "channelid,id",
                "other:deleterequired", "channelid,id", "other:supportspostinsert", "true", "other:supportspostupdate",
                "true", "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "true" });
        tables.add(new String[] { "TABLE", "title", "Messages", "description",
                "Create, update, delete, and query the available messages in Slack.", "other:supportsCursorPagination",
                "true", "other:updaterequired", "channelid,id", "other:supportspostinsert", "true",
                "other:supportspostupdate", "true", "other:isInsertable", "true", "other:isUpdateable", "true",
                "other:isDeletable", "true" });
        // isUpdateable false matches the missing MERGE block in the Pins script.
        tables.add(new String[] { "TABLE", "title", "Pins", "description",
                "Create, delete, and query all items pinned to a channel.", "other:supportspostinsert", "true",
                "other:isInsertable", "true", "other:isUpdateable", "false", "other:isDeletable", "true" });
        // deleterequired keeps the same three names, name,channelid,id, that the Reactions info
        // element lists.
        tables.add(new String[] { "TABLE", "title", "Reactions", "description",
                "Create, delete, and query reactions on items.", "other:supportsCursorPagination", "true",
                "other:supportspostinsert", "true", "other:deleterequired", "name,channelid,id", "other:isInsertable",
                "true", "other:isUpdateable", "false", "other:isDeletable", "true" });
        // The isSupportsLimit and supportspostinsert pairs are copied from the Reminders info
        // element, and the flags match its GET, POST and DELETE blocks.
        tables.add(new String[] { "TABLE", "title", "Reminders", "description",
                "Create, delete, and query all reminders by or for a given user.", "other:isSupportsLimit", "false",
                "other:supportspostinsert", "true", "other:isInsertable", "true", "other:isUpdateable", "false",
                "other:isDeletable", "true" });
        // Only cursor pagination is copied, and isDeletable true matches the ScheduledMessages
        // DELETE block.
        tables.add(new String[] { "TABLE", "title", "ScheduledMessages", "description", "Query all scheduled messages.",
                "other:supportsCursorPagination", "true", "other:isInsertable", "false", "other:isUpdateable", "false",
                "other:isDeletable", "true" });
        // Team and each VIEW row after it have all three flags false, matching scripts that
        // contain only a GET block.
        tables.add(new String[] { "VIEW", "title", "Team", "description", "Retrieves information about the current team.",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
        // Cursor pagination is the only other: attribute copied from the TeamAccessLogs info
        // element.
        tables.add(new String[] { "VIEW", "title", "TeamAccessLogs", "description",
                "Gets the access logs for the current team.", "other:supportsCursorPagination", "true",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
        // The TeamBillableInfo view copies cursor pagination from its script; all three write
        // flags are false.
        tables.add(new String[] { "VIEW", "title", "TeamBillableInfo", "description",
                "Returns per-user billing eligibility under Slack's Fair Billing policy for the current team.",
                "other:supportsCursorPagination", "true", "other:isInsertable", "false", "other:isUpdateable", "false",
                "other:isDeletable", "false" });
        // This description is the one the TeamInfo script's info element carries.
        tables.add(new String[] { "VIEW", "title", "TeamInfo", "description",
                "Retrieves the Do Not Disturb status for up to 50 users on a team.", "other:isInsertable", "false",
                "other:isUpdateable", "false", "other:isDeletable", "false" });
        tables.add(new String[] { "VIEW", "title", "TeamProfileFields", "description", "Retrieves a team profile's Fields",
                "other:isInsertable", "false", "other:isUpdateable", "false", "other:isDeletable", "false" });
        tables.add(new String[] { "VIEW", "title", "TeamProfileSections", "description",
                "Retrieves a team profile's Sections", "other:isInsertable", "false", "other:isUpdateable", "false",
                "other:isDeletable", "false" });
        // The UserGroups row copies updaterequired id; its flags match the POST and MERGE blocks
        // and the missing DELETE block.
        tables.add(new String[] { "TABLE", "title", "UserGroups", "description",
                "Create, update, and query all User Groups for a Slack team.", "other:updaterequired", "id",
                "other:isInsertable", "true", "other:isUpdateable", "true", "other:isDeletable", "false" });
        // UserProfile is a TABLE with only isUpdateable true, matching its GET and MERGE blocks.
        tables.add(new String[] { "TABLE", "title", "UserProfile", "description",
                "Retrieve a user's profile information, including their custom status. This table supports only Select and Update operations.",
                "other:isInsertable", "false", "other:isUpdateable", "true", "other:isDeletable", "false" });
        // Users copies cursor pagination, and isUpdateable true is its only write flag, matching
        // its single MERGE block.
        tables.add(new String[] { "TABLE", "title", "Users", "description", "Update and query all users for a Slack team.",
                "other:supportsCursorPagination", "true", "other:isInsertable", "false", "other:isUpdateable", "true",
                "other:isDeletable", "false" });
        // UsersPresence is the last row, a VIEW whose script has only a GET block; any new table
        // script needs its own row added here to appear in getTableInfo.
        tables.add(new String[] { "VIEW", "title", "UsersPresence", "description",
                "Query user's presence information. Defaults to the authed user.", "other:isInsertable", "false",
                "other:isUpdateable", "false", "other:isDeletable", "false" });
    }
}
