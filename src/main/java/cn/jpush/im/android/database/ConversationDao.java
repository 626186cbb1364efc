/*
 * Maps conversation objects to rows of a database table through DbHelper and back, matching rows
 * by conversation type, target id and, except for groups and chatrooms, target app key.
 * createConversation is the creation path. Under a shared lock it first asks ConversationManager
 * for a conversation. Only when that returns null does it build a new object, create its
 * per-conversation tables, fill title and avatar through fillTitle, and then insert or update a
 * row depending on whether a matching row is counted. Every read helper closes the cursor it is
 * given. The update and delete methods build their selection from buildTypeWhere and
 * buildWhereArgs, whose columns and arguments line up by position.
 */
package cn.jpush.im.android.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.chat.ChatConversation;
import cn.jpush.im.android.chat.ChatMessage;
import cn.jpush.im.android.chat.Conversation2;
import cn.jpush.im.android.chat.GroupInfo2;
import cn.jpush.im.android.database.table.MessageIdHelper;
import cn.jpush.im.android.utils.ConversationNotifier;
import cn.jpush.im.android.utils.FeatureSwitch;
import cn.jpush.im.android.utils.JsonParser;
import cn.jpush.im.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 跟 conversation 表相关的操作集合。
 */
public final class ConversationDao {

    /**
     * Column keys, table names, query fragments and log text, all reached by fixed index.
     * Reordering the encoded array therefore changes the meaning of every strings[n] reference in
     * the class.
     */
    private static final String[] strings;

    /**
     * Held in createConversation so that the ConversationManager lookup and the creation of tables
     * and rows happen as one step for each caller.
     */
    private static final Object lock = new Object();

    static {
        // Decoded once, when the class loads; position n here becomes strings[n].
        String[] encoded = new String[]{
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                ""
        };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        strings = decoded;
    }

    // 按字符位置循环异或还原字符串
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            // The mask repeats every five characters, so index 5 uses the same mask as index 0.
            // Applying XOR again with the same mask restores the input character.
            switch (index % 5) {
                case 0:
                    mask = 43;
                    break;
                case 1:
                    mask = 14;
                    break;
                case 2:
                    mask = 93;
                    break;
                case 3:
                    mask = 50;
                    break;
                default:
                    mask = 58;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        // Interning returns the canonical shared instance, so equal decoded keys are the same
        // String object.
        return new String(chars).intern();
    }

    /**
     * 将 Conversation 中所有相关数据转换为 ContentValues
     */
    private static ContentValues toContentValues(Conversation2 conver) {
        ContentValues conversationValues = new ContentValues();

        conversationValues.put(strings[25], conver.getId());
        conversationValues.put(strings[5], conver.getType().toString());
        conversationValues.put(strings[7], conver.getTargetId());
        conversationValues.put(strings[3], conver.getUnReadMsgCnt());
        conversationValues.put(strings[29], conver.getTableName());
        conversationValues.put(strings[28], conver.getTitle());

        conversationValues.put(strings[6], conver.getTargetAppKey());
        conversationValues.put(strings[21], conver.getSortTime());
        conversationValues.put(strings[23], conver.getExtra());

        // The avatar key is only put when the file exists on disk, so a conversation without a
        // readable avatar contributes no value for that column.
        File avatar = conver.getAvatarFile();

        // 如果 Conversation 中封装了 avatar file ，并且这个文件存在于磁盘中
        if (null != avatar && avatar.exists()) {
            conversationValues.put(strings[0], avatar.getAbsolutePath());
        }

        // 添加 message 内容相关信息
        ChatMessage lastMsg = (ChatMessage) conver.getLatestMessage();
        // With a latest message, the row takes its content type and create time. Without one, it
        // falls back to text type, empty text and the conversation's own last-message date.
        if (null != lastMsg) {
            conversationValues.put(strings[24], lastMsg.getContentType().toString());
            // Only text messages store their text here; every other content type stores an empty
            // string.
            if (lastMsg.getContentType().compareTo(ContentType.text) == 0) {
                TextContent text = (TextContent) lastMsg.getContent();
                conversationValues.put(strings[22], text.getText());
            } else {
                conversationValues.put(strings[22], "");
            }
            conversationValues.put(strings[26], lastMsg.getCreateTime());
        } else {
            conversationValues.put(strings[24], ContentType.text.toString());
            conversationValues.put(strings[22], "");
            conversationValues.put(strings[26], conver.getLastMsgDate());
        }

        return conversationValues;
    }

    /**
     * 异步更新一个会话的数据
     */
    protected static cn.jpush.im.android.a.e<Boolean> updateAsync(ConversationType type, String targetId,
    		String targetAppkey, ContentValues values) {
        // When FeatureSwitch.checkState rejects strings[11], the method returns before any query
        // is built.
        if (!FeatureSwitch.checkState(strings[11])) {
            return cn.jpush.im.android.a.e.a(false);
        }

        // A null target id would become a null selection argument, so the update is refused and
        // logged instead.
        if (targetId == null) {
            Logger.warn(strings[10], strings[8] + type + strings[9] + targetId);
            return cn.jpush.im.android.a.e.a(false);
        }
        
        // Groups and chatrooms match on type and target id only. Single chats also match the app
        // key, so the same user id under two app keys keeps two rows.
        String where = buildTypeWhere(type);
        String[] whereArgs = buildWhereArgs(type, targetId, targetAppkey);

        cn.jpush.im.android.a.e<Boolean> updateResult = DbHelper.updateAsync(strings[4], values, where, whereArgs);

        return updateResult;
    }

    /**
     * 用消息内容更新会话的最后一条消息信息
     */
    protected static cn.jpush.im.android.a.e<Boolean> updateFromMessage(ConversationType type, String targetId,
    		String targetAppkey, Message message) {
        ContentValues values = new ContentValues();
        // Text messages contribute getText and prompt messages contribute getPromptText; other
        // types store empty text. A null message puts no time key, so only type and text are sent
        // to the update.
        if (message != null) {
            values.put(strings[24], message.getContentType().toString());
            String content = "";
            if(ContentType.text == message.getContentType()) {
                TextContent text = (TextContent) message.getContent();
                content = text.getText();
            } else if(ContentType.prompt == message.getContentType()) {
                PromptContent promptContent = (PromptContent)message.getContent();
                content = promptContent.getPromptText();
            }
            values.put(strings[22], content);

            values.put(strings[26], message.getCreateTime());
        } else {
            values.put(strings[24], ContentType.text.toString());
            values.put(strings[22], "");
        }

        return updateAsync(type, targetId, targetAppkey, values);
    }

    /**
     * Shorthand for createConversation with no title, the current time as sort time, and the
     * asynchronous existence check.
     */
    protected static Conversation2 getOrCreateConversation(ConversationType type, String targetId,
                                                           String targetAppKey) {
        return createConversation(type, targetId, targetAppKey, null, FeatureSwitch.getCurrentTime(), true);
    }

    /**
     * 这是一个创建唯一会话的方法。
     * @param type - 会话类型
     * @param targetId - 用户 id 或者是群组 id
     * @param targetAppKey - 单聊为空时使用当前 appKey
     * @param title - 会话标题，选填
     * @param sortTime - 新建会话的时间
     * @param useCache - 为 true 时异步写入数据库，否则同步写入
     * @return 返回会话对象，失败时返回 null
     */
    protected static Conversation2 createConversation(ConversationType type, String targetId,
                   String targetAppKey, String title, long sortTime, boolean useCache) {
        Conversation2 conver = null;
        // When the feature check fails, null is returned before any validation or database work.
        if (!FeatureSwitch.checkStateWithCallback(strings[57], null)) {
            return conver;
        }

        // A null type or an empty target id yields null; an empty app key is allowed.
        if (type == null || TextUtils.isEmpty(targetId)) {
            Logger.info(strings[10], strings[53] + type + strings[15] + targetId);
            return conver;
        }

        // Group and chatroom ids must parse as a long. For example, "123" passes, while "abc" is
        // logged and returns null. fillTitle later calls Long.parseLong on group ids, and this
        // check keeps that call from throwing for new conversations.
        if (type == ConversationType.group || type == ConversationType.chatroom) {
            try {
                Long.parseLong(targetId);
            } catch (NumberFormatException e) {
                Logger.error(strings[10], strings[52], e);
                return conver;
            }
        }

        // A single chat with no app key takes the current app key, so its where arguments and
        // generated id match rows stored with that key.
        if (ConversationType.single == type && TextUtils.isEmpty(targetAppKey)) {
            targetAppKey = JCoreInterface.getAppKey();
        }

        synchronized (lock) {
            // A non-null result from ConversationManager is returned as is, without touching the
            // tables or the row.
            conver = ConversationManager.getInstance().findOrCreateConversation(type, targetId, targetAppKey);
            
            if (null == conver) {
                // Single and group conversations get a Conversation2 and two tables. Chatrooms get
                // a ChatConversation with no table names and no tables created.
                if (type == ConversationType.single || type == ConversationType.group) {
                    conver = new Conversation2();
                    conver.setType(type);
                    conver.setTargetId(targetId);
                    conver.setLastMsgDate(sortTime);
                    conver.setTargetAppKey(targetAppKey);
                    
                    // Both names come from generateId on the same target id and app key. For
                    // example, target "a" with app key "b" hashes "ab" to 3105, so both tables end
                    // in "3105".
                    String id = ConversationDao.generateId(conver.getTargetId(), conver.getTargetAppKey());
                    String contentTableId = ConversationDao.generateId(conver.getTargetId(), conver.getTargetAppKey());

                    conver.setTableName(strings[47] +
                            id);
                    conver.setContentTableName(strings[19]
                            + contentTableId);
                    
                    Logger.debug(strings[10], strings[56] + conver.getContentTableName());
                    
                    String tableName = conver.getTableName();
                    // The create statement is assembled by placing the table name between two
                    // fixed fragments.
                    DbHelper.execSQL(strings[55] + tableName + strings[50]);
                    DbHelper.execSQL(MessageIdHelper.createTableSql(conver.getContentTableName()));
                }
                else if (type == ConversationType.chatroom) {
                    conver = new ChatConversation();
                    conver.setType(type);
                    conver.setTargetId(targetId);
                    conver.setLastMsgDate(sortTime);
                }

                fillTitle(conver, title);

                if (useCache) {
                    // 异步查询数据库内是否已有这个会话，再决定插入还是更新
                    final ContentValues values = toContentValues(conver);

                    ConversationType conType = conver.getType();
                    String cId = conver.getTargetId();
                    String appKey = conver.getTargetAppKey();
                    cn.jpush.im.android.a.e queryTask;

                    // A failed feature check yields false, which the continuation below treats as
                    // "no row yet" and answers with an insert.
                    if (!FeatureSwitch.checkState(strings[49])) {
                        queryTask = cn.jpush.im.android.a.e.a(false);
                    } else if (null != conType && null != cId) {
                        String where = buildTypeWhere(conType);
                        String[] whereArgs = buildWhereArgs(conType, cId, appKey);
                        String table = strings[1];
                        // The where fragment is appended after strings[2] only when it is
                        // non-empty; otherwise the bare query text runs.
                        queryTask = DbHelper.rawQueryAsync(
                                !TextUtils.isEmpty(where) ? table + strings[2] + where : table, whereArgs)
                                .c(new cn.jpush.im.android.a.d() {
                                    @Override
                                    public final Object then(cn.jpush.im.android.a.e task) throws Exception {
                                        // Turns the query cursor into a row count through
                                        // readCount, which also closes the cursor.
                                        return readCount((Cursor) task.c());
                                    }
                                })
                                .c(new cn.jpush.im.android.a.d() {
                                    @Override
                                    public final Object then(cn.jpush.im.android.a.e task) throws Exception {
                                        // A count of 1 or more becomes true, meaning a matching
                                        // row already exists.
                                        return (Integer) task.c() > 0;
                                    }
                                });
                    } else {
                        Logger.warn(strings[10], strings[54] +
                                conType + strings[15] + cId + strings[14] + appKey);
                        queryTask = cn.jpush.im.android.a.e.a(false);
                    }

                    // A final copy lets the anonymous continuation read the conversation's id.
                    final Conversation2 newConversation = conver;
                    queryTask.d(new cn.jpush.im.android.a.d() {
                        @Override
                        public final Object then(cn.jpush.im.android.a.e task) throws Exception {
                            // Boolean.TRUE.equals treats a null or false result alike, so any
                            // outcome other than a confirmed row leads to an insert.
                            if (Boolean.TRUE.equals(task.c())) {
                                DbHelper.update(strings[4], values, strings[51],
                                        new String[] { newConversation.getId() });
                            } else {
                                DbHelper.insert(strings[4], values);
                            }
                            return null;
                        }
                    });
                }
                else {
                    // The synchronous path makes the same decision inline. hasExisted stays false
                    // when the feature check fails or the type or id is null, so those cases
                    // insert.
                    ContentValues values = toContentValues(conver);

                    ConversationType conType = conver.getType();
                    String cId = conver.getTargetId();
                    String appKey = conver.getTargetAppKey();
                    boolean hasExisted = false;

                    if (FeatureSwitch.checkState(strings[48])) {
                        if (null != conType && null != cId) {
                            int cnt = countRows(buildTypeWhere(conType), buildWhereArgs(conType, cId, appKey));
                            if (cnt > 0) { // 数据库内存在这个会话
                                hasExisted = true;
                            }
                        } else {
                            Logger.warn(strings[10], strings[46] +
                                    conType + strings[15] + cId + strings[14] + appKey);
                        }
                    }

                    if (!hasExisted) {
                        DbHelper.insert(strings[4], values);
                    }
                    else {
                        DbHelper.update(strings[4], values, strings[51],
                                new String[] { conver.getId() });
                    }
                }
            }
        }

        return conver;
    }

    /**
     * 逻辑处理过程中的数据库查询 where 子句，需要做一些分支
     */
    private static String buildTypeWhere(ConversationType type) {
        // Groups and chatrooms select on the two columns strings[5] and strings[7]; other types
        // add strings[6]. This column order must match the argument order in buildWhereArgs, which
        // is type, target id, then app key.
        String where;

        // 群组和聊天室不按 appKey 区分
        if (ConversationType.group == type || ConversationType.chatroom == type) {
            where = JsonParser.buildWhereClause(new String[]{strings[5],
                    strings[7]});
        } else {
            where = JsonParser.buildWhereClause(new String[]{strings[5],
                    strings[7], strings[6]});
        }

        return where;
    }

    /**
     * 处理过程中的数据库查询条件参数，同上也需要做一些分支
     */
    private static String[] buildWhereArgs(ConversationType type, String targetId,
                                           String targetAppKey) {
        String[] whereArgs;

        // 群组
        if(ConversationType.group == type || ConversationType.chatroom == type) {
            // Two arguments for groups and chatrooms, matching the two-column clause; the app key
            // is ignored even when given.
            whereArgs = new String[] { type.toString(), targetId };
        }
        else {
            // The type is compared as its toString text, which is the same text toContentValues
            // stores, so stored rows match.
            whereArgs = new String[] { type.toString(), targetId, targetAppKey };
        }

        return whereArgs;
    }

    /**
     * 统计符合条件的会话数
     */
    public static int countRows(String selection, String[] selectionArgs) {
        // The selection is appended after strings[2] only when non-empty, so a null or empty
        // selection counts without a where clause. The result is read from column strings[30], so
        // the query text must produce that column.
        String table = strings[1];
        return readCount(
                DbHelper.rawQuery(!TextUtils.isEmpty(selection) ? table + strings[2] + selection : table, selectionArgs)
        );
    }

    /**
     * 读取所有的 conversation
     * @param cursor - 查询条件
     * @param conversations - 将内容读取到本变量
     */
    private static <T extends Conversation> List<T> readAll(Cursor cursor, List<T> conversations) {
        // A null or empty cursor returns the caller's list unchanged; a non-null empty cursor is
        // still closed.
        if (null == cursor || cursor.getCount() <= 0) {
            if (null != cursor) {
                cursor.close();
            }
            return conversations;
        }

        try {
            while (cursor.moveToNext()) {
                // Each row is converted by cursorToConversation and added with an unchecked cast
                // to the caller's element type.
                conversations.add((T) cursorToConversation(cursor));
            }
        }
        finally {
            // The cursor is closed even when converting a row throws.
            cursor.close();
        }

        return conversations;
    }

    /**
     * 获取所有的 conversation，会扫描数据库
     * @param conversations - 读取到本变量
     */
    protected static <T extends Conversation> List<T> queryAll(List<T> conversations) {
        // No selection is passed, so every row is read, in the order given by strings[16].
        return readAll(
                DbHelper.query(strings[4], null, null, null, strings[16], null),
                conversations
        );
    }

    /**
     * 从缓存中获取用户信息等，填入标题和头像路径
     */
    private static void fillTitle(Conversation2 conversation,  String title) {
        // For single chats, the title comes first from the given title, then the note name, then
        // the nickname, then the target id. With no cached user info, it is the given title, else
        // the target id. The avatar is taken from the user info whichever title wins.
        File avatarFile = null;
        ConversationType type = conversation.getType();
        String targetId = conversation.getTargetId();
        String appKey = conversation.getTargetAppKey();

        if (ConversationType.single == type) {
            UserInfo info = GroupDataCache.getInstance().getUserInfo(targetId, appKey);
            if (null != info) {
                avatarFile = info.getAvatarFile();
                if (!TextUtils.isEmpty(title)) {
                    Logger.debug(strings[10], strings[42] + title);
                    conversation.setTitle(title);
                } else if (!TextUtils.isEmpty(info.getNotename())) {
                    Logger.debug(strings[10], strings[40] + info.getNotename());
                    conversation.setTitle(info.getNotename());
                } else if (!TextUtils.isEmpty(info.getNickname())) {
                    Logger.debug(strings[10], strings[43] + info.getNickname());
                    conversation.setTitle(info.getNickname());
                } else {
                    Logger.debug(strings[10], strings[37]);
                    conversation.setTitle(targetId);
                }
            } else {
                if (!TextUtils.isEmpty(title)) {
                    Logger.debug(strings[10], strings[42] + title);
                    conversation.setTitle(title);
                } else {
                    Logger.debug(strings[10], strings[35]);
                    conversation.setTitle(targetId);
                }
            }
        } else if (ConversationType.group == type) {
            // Group target ids are parsed as a long here. createConversation validates this for
            // new conversations; rows read back rely on the stored id.
            long groupId = Long.parseLong(conversation.getTargetId());
            GroupInfo2 group = GroupDao.getInstance().getGroupInfo(groupId);
            if (group != null) {
                avatarFile = group.getAvatarFile();
            }

            // For groups, a given title wins, then a non-empty group name. A missing group gives
            // the target id, and a group with an empty name falls back to getDisplayTitle.
            if (!TextUtils.isEmpty(title)) {
                Logger.debug(strings[10], strings[42] + title);
                conversation.setTitle(title);
            } else if (null == group || TextUtils.isEmpty(group.getGroupName())) {
                if (null == group) {
                    Logger.debug(strings[10], strings[41]);
                    conversation.setTitle(targetId);
                } else {
                    Logger.debug(strings[10], strings[39]);
                    // Reached only when the given title is empty, so getDisplayTitle receives that
                    // empty or null title.
                    conversation.setTitle(group.getDisplayTitle(title));
                }
            } else {
                Logger.debug(strings[10], strings[36] + group.getGroupName());
                conversation.setTitle(String.valueOf(group.getGroupName()));
            }
        }
        else if (ConversationType.chatroom == type){
            // 聊天室未指定 title 时使用 targetId
            if (TextUtils.isEmpty(title)) {
                conversation.setTitle(targetId);
            }
            else {
                Logger.debug(strings[10], strings[42] + title);
                conversation.setTitle(title);
            }
        }

        // The avatar path is set only for an existing file. Chatrooms never set avatarFile, so
        // they never get a path here.
        if (avatarFile != null && avatarFile.exists()) {
            Logger.debug(strings[10], strings[38] + avatarFile.getAbsolutePath());
            conversation.setAvatarPath(avatarFile.getAbsolutePath());
        }
    }

    /**
     * 更新 conversation 内部的 extra 值
     */
    protected static boolean updateExtra(ConversationType type, String targetId,
            String targetAppKey, String extra){

        // Unlike the asynchronous updaters, this goes through updateValues and returns the
        // update's boolean directly.
        ContentValues values = new ContentValues();
        values.put(strings[23], extra);

        return updateValues(type, targetId, targetAppKey, values);
    }

    /**
     * 读取未读数
     */
    protected static int countUnread(ConversationType type, String targetId, String targetAppKey){
        // Only the unread column is fetched, for the row matching type, target id and, for single
        // chats, app key.
        String[] columns = new String[] { strings[3] };
        String selection = buildTypeWhere(type);
        String[] selectionArgs = buildWhereArgs(type, targetId, targetAppKey);

        Cursor cursor = DbHelper.query(strings[4], columns, selection, selectionArgs, null, null);

        // Yields 0 when no row matches.
        return readUnreadCount(cursor);
    }

    /**
     * 更新一个会话的头像
     */
    protected static cn.jpush.im.android.a.e<Boolean> updateAvatar(ConversationType type, String targetId,
                                                String targetAppKey, String avatar) {
        // The path is stored as given, without the existence check that toContentValues applies.
        ContentValues values = new ContentValues();
        values.put(strings[0], avatar);
        return updateAsync(type, targetId, targetAppKey, values);
    }

    /**
     * 将一行数据转换为一个 {@link Conversation} 对象
     */
    private static Conversation2 cursorToConversation(Cursor conversationCursor) {
        // A null cursor gives null; a valid cursor must already be positioned on a row by the
        // caller.
        if (null == conversationCursor) {
            return null;
        }

        String targetId = conversationCursor.getString(conversationCursor.getColumnIndex(strings[7]));
        // The stored type text is turned back into the enum with valueOf, so it must be the name
        // of a ConversationType constant or valueOf throws.
        ConversationType type = ConversationType.valueOf(conversationCursor.getString(conversationCursor.getColumnIndex(strings[5])));

        Conversation2 conversation = null;

        String title = null;

        if (type == ConversationType.single || type == ConversationType.group) {
            conversation = new Conversation2();
        }
        else if (type == ConversationType.chatroom) {
            conversation = new ChatConversation();

            // Only chatrooms keep their stored title. Single and group titles are rebuilt by
            // fillTitle from the user and group caches, because title stays null for them.
            title = conversationCursor.getString(conversationCursor.getColumnIndex(strings[28]));
        }

        conversation.setId(conversationCursor.getString(conversationCursor.getColumnIndex(strings[25])));
        conversation.setTargetId(targetId);
        conversation.setType(type);

        // 加入聊天信息的相关内容
        ContentType msgType = ContentType.valueOf(conversationCursor.getString(conversationCursor.getColumnIndex(strings[24])));
        conversation.setLatestType(msgType);
        conversation.setLatestText(conversationCursor.getString(conversationCursor.getColumnIndex(strings[22])));
        long msgTime = conversationCursor.getLong(conversationCursor.getColumnIndex(strings[26]));
        conversation.setLastMsgDate(msgTime);

        conversation.setUnReadMsgCnt(conversationCursor.getInt(conversationCursor.getColumnIndex(strings[3])));

        conversation.setTableName(conversationCursor.getString(conversationCursor.getColumnIndex(strings[29])));
        conversation.setExtra(conversationCursor.getString(conversationCursor.getColumnIndex(strings[23])));

        // 单聊会话的 targetAppKey 为空时，使用当前 appKey 并回写数据库
        String targetAppKey = conversationCursor.getString(conversationCursor.getColumnIndex(strings[6]));
        if (TextUtils.isEmpty(targetAppKey) && type == ConversationType.single) { // 单聊才走这里，其他类型直接填上 appKey
            JCoreInterface.getAppKey();
            conversation.setTargetAppKey(JCoreInterface.getAppKey());

            // 需要将数据库内的这行 appKey 修改掉
            if (FeatureSwitch.checkState(strings[17])) {
                if (null != targetId) {
                    // 触发更新行为
                    ContentValues values = new ContentValues();
                    // The current app key is written back to this single chat's row, selected by
                    // type and target id without the app-key column, since that column is the
                    // empty one being filled.
                    values.put(strings[6], JCoreInterface.getAppKey());
                    DbHelper.updateAsync(strings[4], values,
                            JsonParser.buildWhereClause(
                                    new String[]{
                                            strings[5],
                                            strings[7]
                                    }),
                            new String[] { ConversationType.single.toString(), targetId });
                }
                else {
                    Logger.warn(strings[10], strings[27]);
                    cn.jpush.im.android.a.e.a(false);
                }
            } else {
                cn.jpush.im.android.a.e.a(false);
            }
        } else { // 对其他数据结构都是直接填上
            // Group and chatroom rows, and single rows that already have an app key, keep the
            // stored value.
            conversation.setTargetAppKey(targetAppKey);
        }

        fillTitle(conversation, title);

        String targetId2 = conversation.getTargetId();
        String appKey2 = conversation.getTargetAppKey();
        // The content table name is recomputed from target id and app key rather than read from
        // the row. It matches the name created in createConversation because generateId hashes the
        // same text.
        String id2 = ConversationDao.generateId(targetId2, appKey2);
        conversation.setContentTableName(strings[19]
                + id2);
        // The sort time is read from its own column strings[21], separately from the last-message
        // time read from strings[26] above.
        conversation.setSortTime(conversationCursor.getLong(conversationCursor.getColumnIndex(strings[21])));

        Logger.debug(strings[10], strings[18] + conversation.getContentTableName());
        Logger.debug(strings[10], strings[20] + conversation);

        return conversation;
    }

    /**
     * 复杂的 conversations 更新
     */
    protected static boolean updateValues(ConversationType type, String targetId,
                                               String targetAppKey, ContentValues values) {
        // Synchronous counterpart of updateAsync, with the same null-id refusal and the same where
        // clause, but gated by a different feature key.
        if (!FeatureSwitch.checkState(strings[34])) {
            return false;
        }

        if (targetId == null) {
            Logger.warn(strings[10], strings[32] + type + strings[9] + targetId);
            return false;
        }

        Logger.debug(strings[10], strings[33] + values);
        String where = buildTypeWhere(type);
        String[] whereArgs = buildWhereArgs(type, targetId, targetAppKey);

        boolean updateRows = DbHelper.update(strings[4], values, where, whereArgs);

        return updateRows;
    }

    /**
     * With several matching rows, the loop leaves the last row's unread count. A null or empty
     * cursor gives 0, and an empty cursor is closed first.
     */
    private static int readUnreadCount(Cursor cursor) {
        int unReadCount = 0;
        if (null == cursor || cursor.getCount() <= 0) {
            if (null == cursor) {
                return unReadCount;
            }
            else {
                cursor.close();
                return unReadCount;
            }
        }

        try {
            while (cursor.moveToNext()) {
                unReadCount = cursor.getInt(cursor.getColumnIndex(strings[3]));
            }
        }
        finally {
            cursor.close();
        }

        return unReadCount;
    }

    /**
     * 清除未读标记
     */
    protected static cn.jpush.im.android.a.e<Boolean> clearUnreadCount(ConversationType type, String targetId, String targetAppkey) {
        ContentValues cv = new ContentValues();
        // Writing 0 to the unread column resets the count; the row is matched as in updateAsync.
        cv.put(strings[3], 0);

        return updateAsync(type, targetId, targetAppkey, cv);
    }

    /**
     * 更新会话标题
     */
    protected static cn.jpush.im.android.a.e<Boolean> updateTitle(ConversationType type, String targetId, String targetAppKey, String name) {
        ContentValues values = new ContentValues();
        values.put(strings[28], name);
        return updateAsync(type, targetId, targetAppKey, values);
    }

    /**
     * 删除一个会话，成功后删除 localPath 并发出通知
     */
    static cn.jpush.im.android.a.e<Boolean> deleteConversation(final ConversationType type, final String targetId, final String targetAppKey, final String localPath) {
        // A null type or target id is logged and the database is not touched.
        if (type == null || targetId == null) {
            Logger.warn(strings[10], strings[44] + type + strings[9] + targetId + strings[45] + targetAppKey);
            return cn.jpush.im.android.a.e.a(false);
        }

        // Only when the delete task's result is true does the continuation delete the avatar file
        // at localPath, when one is given, and notify listeners.
        cn.jpush.im.android.a.e<Boolean> result = DbHelper.deleteAsync(strings[4], buildTypeWhere(type), buildWhereArgs(type, targetId,
                targetAppKey)).c(new cn.jpush.im.android.a.d() {
            @Override
            public final Object then(cn.jpush.im.android.a.e task) throws Exception {
                // 这里需要配合上面的 Task 执行成功与否的结果
                if ((Boolean) task.c()) {
                    if (localPath != null) {
                        AvatarCache.delete(localPath);
                    }

                    // 删除成功以后发出通知
                    ConversationNotifier.notifyDeleted(type, targetId, targetAppKey);
                }
                return true;
            }
        });

        return result;
    }

    /**
     * Converts only the first row. Callers that order their query, such as findConversation,
     * therefore decide which row wins when several match.
     */
    private static Conversation2 readFirst(Cursor cursor) {
        Conversation2 conversation = null;
        if (null == cursor || cursor.getCount() <= 0) {
            if (null == cursor) {
                return conversation;
            }
            else {
                cursor.close();
                return conversation;
            }
        }
        try {
            if (cursor.moveToFirst()) {
                conversation = cursorToConversation(cursor);
            }
        }
        finally {
            cursor.close();
        }

        return conversation;
    }

    /**
     * 从数据库中查询会话，根据 targetId 和 appKey
     */
    protected static Conversation2 findConversation(ConversationType type, String targetId,
    		String targetAppkey) {
        // Null type or target id returns null before the feature check or any query.
        if (type == null || targetId == null) {
            Logger.warn(strings[10], strings[12] + type +
                    strings[15] + targetId + strings[14] + targetAppkey);
            return null;
        }

        String selection = buildTypeWhere(type);
        String[] selectionArgs = buildWhereArgs(type, targetId, targetAppkey);

        if (!FeatureSwitch.checkState(strings[13])) {
            return null;
        }
        // Rows are ordered by strings[16], the same ordering queryAll uses, and readFirst keeps
        // the first one.
        Cursor conCursor = DbHelper.query(strings[4], null, selection, selectionArgs, strings[16], null);

        return readFirst(conCursor);
    }

    /**
     * 获取 conversation 表格中所有会话的这一列
     */
    public static List<String> getAllTargetIds() {
        // Reads column strings[29], the column toContentValues fills from getTableName, for every
        // row.
        return readTargetIds(DbHelper.query(strings[4], new String[] {strings[29]}, null,
                null, null, null));
    }

    /**
     * Collects the strings[29] column of each row; a null or empty cursor yields an empty list,
     * and an empty cursor is closed.
     */
    private static List<String> readTargetIds(Cursor cursor) {
        List<String> IdList = new ArrayList<String>();
        if (null == cursor || cursor.getCount() <= 0) {
            if (null == cursor) {
                return IdList;
            }
            else {
                cursor.close();
                return IdList;
            }
        }

        try {
            while (cursor.moveToNext()) {
                IdList.add(cursor.getString(cursor.getColumnIndex(strings[29])));
            }
        }
        finally {
            cursor.close();
        }

        return IdList;
    }

    /**
     * 用 targetId 和 appKey 的哈希值生成 id
     */
    public static String generateId(String targetId, String appKey) {
        // Target id and app key are joined without a separator and hashed with String.hashCode,
        // and the absolute value is used. For example, "a" plus "b" hashes "ab" to 97*31+98 =
        // 3105. A null app key joins as the text "null".
        Logger.debug(strings[10], strings[59] + targetId + 
        		strings[58] + appKey);
        Logger.debug(strings[10], strings[60] + 
                String.valueOf(Math.abs((targetId + appKey).hashCode())));
        return String.valueOf(Math.abs((targetId + appKey).hashCode()));
    }

    /**
     * Returns the strings[30] column of the last row, or 0 for a null or empty cursor. Any
     * non-null cursor is closed on every path.
     */
    static int readCount(Cursor cursor) {
        int count = 0;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    count = cursor.getInt(cursor.getColumnIndex(strings[30]));
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }

        Logger.debug(strings[10], strings[31] + count);
        return count;
    }
}
