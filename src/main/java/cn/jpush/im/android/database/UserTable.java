/*
 * Maps chat user profiles to and from rows of one SQLite table and keeps conversations and other
 * in-memory state in step with what gets written. Column names, the table name, SQL fragments and
 * log text all come from the STRINGS array, which the static block fills before any method runs.
 * Writes go through toContentValues. Each successful insert or update then passes the written
 * values to applyUserChanges, which pushes titles, avatars and profile fields to
 * ConversationManager and notifies AppKeyResolver. Reads build UserInfo2 objects with readUser and
 * a family of cursor helpers, and every helper closes its cursor. Most entry points first check a
 * FeatureSwitch and return a neutral value (false, 0 or null) when it is off.
 */
package cn.jpush.im.android.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.UnreadCounter;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.tasks.TaskContinuation;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.chat.UserInfo2;
import cn.jpush.im.android.utils.AppKeyResolver;
import cn.jpush.im.android.utils.FeatureSwitch;
import cn.jpush.im.android.utils.JsonParser;
import cn.jpush.im.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UserTable {
   /**
    * Every SQL identifier and message in this class is looked up here by index, so reordering
    * entries silently changes which column or table a query touches.
    */
   private static final String[] STRINGS;

   static {
      // every entry is XOR-encoded
      String[] encoded = {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", ""
      };
      // The array is filled in the static initializer, so the strings are ready before any static
      // method can use them.
      STRINGS = new String[encoded.length];
      for(int i = 0; i < encoded.length; i++) {
         STRINGS[i] = decode(encoded[i]);
      }
   }

   /**
    * Each character is XORed with a key chosen by its position modulo 5, so the keys repeat every
    * five characters; for example position 7 uses the same key as position 2.
    */
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for(int i = 0; i < chars.length; i++) {
         int key;
         switch(i % 5) {
            case 0:
               key = 92;
               break;
            case 1:
               key = 108;
               break;
            case 2:
               key = 57;
               break;
            case 3:
               key = 62;
               break;
            default:
               key = 124;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      // Interning lets equal decoded strings share one instance.
      return new String(chars).intern();
   }

   /**
    * Writes every column, including blacklist, no-disturb and friend fields, and resolves to the
    * new row ID. Side effects are applied only when that ID is positive, and the original task is
    * passed on unchanged.
    */
   protected static Task<Long> insertUser(final UserInfo2 user) {
      final ContentValues contentValues = toContentValues(user, true, true, true);
      return DbHelper.insertAsync(STRINGS[18], contentValues).continueWithTask(new TaskContinuation() {
         @Override
         public final Object then(Task task) throws Exception {
            if((Long)task.getResult() > 0L) {
               UserTable.applyUserChanges(user, contentValues);
            }

            return task;
         }
      });
   }

   /**
    * The row is matched on user name plus app key, not on user ID. The three include flags choose
    * which optional column groups are overwritten, so a partial profile does not reset those
    * columns.
    */
   protected static Task<Boolean> updateUser(final UserInfo2 user, final boolean applyChanges, boolean includeBlacklist, boolean includeNoDisturb, boolean includeFriendInfo) {
      if(!FeatureSwitch.isEnabled(STRINGS[20]) || user == null) {
         return Task.forResult(Boolean.valueOf(false));
      } else {
         final ContentValues values = toContentValues(user, includeBlacklist, includeNoDisturb, includeFriendInfo);
         return DbHelper.updateAsync(STRINGS[18], values, JsonParser.buildWhere(new String[]{STRINGS[3], STRINGS[2]}), new String[]{user.getUserName(), user.getAppKey()}).continueWith(new TaskContinuation() {
            @Override
            public final Object then(Task task) throws Exception {
               boolean updated = ((Boolean)task.getResult()).booleanValue();
               // With applyChanges false the row is still updated, but conversations and caches
               // are not told about it.
               if(updated && applyChanges) {
                  UserTable.applyUserChanges(user, values);
               }

               return Boolean.valueOf(updated);
            }
         });
      }
   }

   /**
    * If several rows share the ID, the last one the cursor returns wins.
    */
   protected static UserInfo2 getUserById(long userId) {
      String selection = JsonParser.buildWhere(new String[]{STRINGS[1]});
      String[] selectionArgs = new String[]{String.valueOf(userId)};
      return !FeatureSwitch.isEnabled(STRINGS[19])?null:readLastUser(DbHelper.query(STRINGS[18], (String[])null, selection, selectionArgs, (String)null, (String)null));
   }

   /**
    * Runs on the caller's database handle instead of DbHelper, so it can be used inside a
    * transaction the caller already holds. It filters on user name only, so with several app keys
    * the first matching row's ID is returned.
    */
   static long queryIdByUserName(SQLiteDatabase database, String userName) {
      if(!FeatureSwitch.isEnabled(STRINGS[30])) {
         return 0L;
      } else {
         String table = STRINGS[18];
         String[] columns = new String[]{STRINGS[1]};
         String[] whereColumns = new String[]{STRINGS[3]};
         String[] whereArgs = new String[]{userName};
         Cursor cursor = database.query(table, columns, JsonParser.buildWhere(whereColumns), whereArgs, (String)null, (String)null, (String)null);
         return readIdFromCursor(cursor);
      }
   }

   /**
    * Returns 0 when the switch is off or no row matches, so 0 cannot be told apart from a missing
    * user.
    */
   static long queryIdByUserNameAndAppKey(String userName, String appKey) {
      if(!FeatureSwitch.isEnabled(STRINGS[33])) {
         return 0L;
      } else {
         String table = STRINGS[18];
         String[] columns = new String[]{STRINGS[1]};
         String[] whereColumns = new String[]{STRINGS[3], STRINGS[2]};
         String[] whereArgs = new String[]{userName, appKey};
         Cursor cursor = DbHelper.query(table, columns, JsonParser.buildWhere(whereColumns), whereArgs, (String)null, (String)null);
         return readIdFromCursor(cursor);
      }
   }

   /**
    * Reads only the first row. A null or empty cursor gives an empty string, and the cursor is
    * closed on both the normal and the failing path.
    */
   private static String getStringColumn(Cursor cursor, String column) {
      String value = "";
      if(cursor != null && cursor.getCount() > 0) {
         try {
            if(cursor.moveToNext()) {
               value = cursor.getString(cursor.getColumnIndex(column));
            }
         } catch (Throwable e) {
            cursor.close();
            throw e;
         }
      } else if(cursor == null) {
         return "";
      }

      // Also reached when the cursor is non-null but empty, so such a cursor is still closed.
      cursor.close();
      return value;
   }

   /**
    * Same first-row pattern as getStringColumn, but with 0 as the default for a null or empty
    * cursor.
    */
   private static int queryIntColumn(Cursor cursor, String column) {
      int value = 0;
      if(cursor != null && cursor.getCount() > 0) {
         try {
            if(cursor.moveToNext()) {
               value = cursor.getInt(cursor.getColumnIndex(column));
            }
         } catch (Throwable e) {
            cursor.close();
            throw e;
         }
      } else if(cursor == null) {
         return 0;
      }

      cursor.close();
      return value;
   }

   /**
    * The ID, name, profile, app key and timestamp columns are always written; the three flags add
    * optional groups on top of them.
    */
   private static ContentValues toContentValues(UserInfo2 user, boolean includeBlacklist, boolean includeNoDisturb, boolean includeFriendInfo) {
      ContentValues values = new ContentValues();
      values.put(STRINGS[1], Long.valueOf(user.getUserID()));
      values.put(STRINGS[3], user.getUserName());
      values.put(STRINGS[6], user.getNickname());
      values.put(STRINGS[5], user.getSignature());
      values.put(STRINGS[10], user.getGenderString());
      values.put(STRINGS[15], user.getBirthdayText());
      values.put(STRINGS[12], user.getRegion());
      values.put(STRINGS[8], user.getAvatar());
      values.put(STRINGS[2], user.getAppKey());
      values.put(STRINGS[14], Integer.valueOf(user.getStar()));
      values.put(STRINGS[17], user.getAddress());
      values.put(STRINGS[9], Integer.valueOf(user.getmTime()));
      values.put(STRINGS[13], user.getExtrasJson());
      // Leaving a group out means an update keeps whatever is stored for those columns.
      if(includeBlacklist) {
         values.put(STRINGS[7], Integer.valueOf(user.getBlacklist()));
      }

      if(includeNoDisturb) {
         values.put(STRINGS[4], Integer.valueOf(user.getNoDisturb()));
      }

      // Friendship is stored as 1 or 0. readUser treats only 1 as a friend.
      if(includeFriendInfo) {
         values.put(STRINGS[16], Integer.valueOf(user.isFriend() ? 1 : 0));
         values.put(STRINGS[11], user.getNotename());
         values.put(STRINGS[0], user.getNoteText());
      }

      return values;
   }

   /**
    * Reads the current row without moving the cursor, so callers must position it first. Every
    * column is looked up by name, so the query must select all columns.
    */
   private static UserInfo2 readUser(Cursor cursor) {
      if(cursor == null) {
         return null;
      }

      UserInfo2 user = new UserInfo2();
      user.setUserID(cursor.getLong(cursor.getColumnIndex(STRINGS[1])));
      user.setUserName(cursor.getString(cursor.getColumnIndex(STRINGS[3])));
      user.setNickname(cursor.getString(cursor.getColumnIndex(STRINGS[6])));
      user.setNotename(cursor.getString(cursor.getColumnIndex(STRINGS[11])));
      user.setNoteText(cursor.getString(cursor.getColumnIndex(STRINGS[0])));
      user.setSignature(cursor.getString(cursor.getColumnIndex(STRINGS[5])));
      user.setBirthdayText(cursor.getString(cursor.getColumnIndex(STRINGS[15])));
      user.setRegion(cursor.getString(cursor.getColumnIndex(STRINGS[12])));
      user.setAddress(cursor.getString(cursor.getColumnIndex(STRINGS[17])));
      user.setStar(cursor.getInt(cursor.getColumnIndex(STRINGS[14])));
      user.setBlacklist(cursor.getInt(cursor.getColumnIndex(STRINGS[7])));
      user.setNoDisturb(cursor.getInt(cursor.getColumnIndex(STRINGS[4])));
      // The gender text is read first, stored on the user, and then turned into the enum by
      // resolveGender.
      String gender = cursor.getString(cursor.getColumnIndex(STRINGS[10]));
      user.setFriend(cursor.getInt(cursor.getColumnIndex(STRINGS[16])) == 1);
      user.setExtrasJson(cursor.getString(cursor.getColumnIndex(STRINGS[13])));
      user.setGenderString(gender);
      resolveGender(user);
      user.setAvatar(cursor.getString(cursor.getColumnIndex(STRINGS[8])));
      user.setmTime(cursor.getInt(cursor.getColumnIndex(STRINGS[9])));
      String appKey = cursor.getString(cursor.getColumnIndex(STRINGS[2]));
      if(TextUtils.isEmpty(appKey)) {
         // a row without an app key takes the current one, which is also written back
         user.setAppKey(JCoreInterface.getAppKey());
         String userName = user.getUserName();
         // An empty stored app key is filled in from JCoreInterface. When the switch is on and a
         // user name exists, the key is also written back to every row with that name. The write
         // is asynchronous, so the user is returned before it finishes.
         if(FeatureSwitch.isEnabled(STRINGS[35])) {
            if(userName != null) {
               ContentValues values = new ContentValues();
               values.put(STRINGS[2], JCoreInterface.getAppKey());
               DbHelper.updateAsync(STRINGS[18], values, JsonParser.buildWhere(new String[]{STRINGS[3]}), new String[]{userName});
               return user;
            }

            Logger.info(STRINGS[23], STRINGS[36]);
         }

         Task.forResult(Boolean.valueOf(false));
         return user;
      }

      user.setAppKey(appKey);
      return user;
   }

   /**
    * Collects every row in cursor order. A null cursor gives an empty list, not null.
    */
   private static List<UserInfo> readUserList(Cursor cursor) {
      List<UserInfo> users = new ArrayList<>();
      if(cursor != null && cursor.getCount() > 0) {
         try {
            while(cursor.moveToNext()) {
               UserInfo2 user = readUser(cursor);
               users.add(user);
            }
         } catch (Throwable e) {
            cursor.close();
            throw e;
         }
      } else if(cursor == null) {
         return users;
      }

      cursor.close();
      return users;
   }

   /**
    * Returns a two-element array of user name then app key. Both stay null when no row is found.
    */
   private static String[] readUserKeyPair(Cursor cursor) {
      String[] keyPair = new String[2];
      if(cursor != null && cursor.getCount() > 0) {
         try {
            if(cursor.moveToNext()) {
               keyPair[0] = cursor.getString(cursor.getColumnIndex(STRINGS[3]));
               keyPair[1] = cursor.getString(cursor.getColumnIndex(STRINGS[2]));
            }
         } catch (Throwable e) {
            cursor.close();
            throw e;
         }
      } else if(cursor == null) {
         return keyPair;
      }

      cursor.close();
      return keyPair;
   }

   /**
    * First-row ID reader shared by the two ID lookups; it returns 0 on a null or empty cursor.
    */
   private static long readIdFromCursor(Cursor cursor) {
      long id = 0L;
      if(cursor != null && cursor.getCount() > 0) {
         try {
            if(cursor.moveToNext()) {
               id = cursor.getLong(cursor.getColumnIndex(STRINGS[1]));
            }
         } catch (Throwable e) {
            cursor.close();
            throw e;
         }
      } else if(cursor == null) {
         return 0L;
      }

      cursor.close();
      return id;
   }

   /**
    * Keeps only the last row read, so for a single-match query it returns that match, or null when
    * nothing matched.
    */
   private static UserInfo2 readLastUser(Cursor cursor) {
      UserInfo2 user = null;
      if(cursor != null && cursor.getCount() > 0) {
         try {
            while(cursor.moveToNext()) {
               user = readUser(cursor);
            }
         } catch (Throwable e) {
            cursor.close();
            throw e;
         }
      } else if(cursor == null) {
         return null;
      }

      cursor.close();
      return user;
   }

   /**
    * Appends the STRINGS[25] fragment to the column name to form the selection, and reads the
    * single requested column from the first matching row.
    */
   private static String queryStringWhere(String whereColumn, String[] whereArgs, String column) {
      Cursor cursor = DbHelper.query(STRINGS[18], new String[]{column}, whereColumn + STRINGS[25], whereArgs, (String)null, (String)null);
      return getStringColumn(cursor, column);
   }

   private static int queryIntWhere(String whereColumn, String[] whereArgs, String column) {
      Cursor cursor = DbHelper.query(STRINGS[18], new String[]{column}, whereColumn + STRINGS[25], whereArgs, (String)null, (String)null);
      return queryIntColumn(cursor, column);
   }

   /**
    * Both the blacklist and no-disturb getters give 0 when no row exists, the same as a stored 0.
    */
   static int getBlacklist(long userId) {
      return queryIntWhere(STRINGS[1], new String[]{String.valueOf(userId)}, STRINGS[7]);
   }

   static int getFriend(long userId) {
      return queryIntWhere(STRINGS[1], new String[]{String.valueOf(userId)}, STRINGS[16]);
   }

   static String getNotename(long userId) {
      return queryStringWhere(STRINGS[1], new String[]{String.valueOf(userId)}, STRINGS[11]);
   }

   static String getNoteText(long userId) {
      return queryStringWhere(STRINGS[1], new String[]{String.valueOf(userId)}, STRINGS[0]);
   }

   static int getNoDisturb(long userId) {
      return queryIntWhere(STRINGS[1], new String[]{String.valueOf(userId)}, STRINGS[4]);
   }

   /**
    * Returns null when the switch is off, but an array of two nulls when the switch is on and no
    * row matches.
    */
   static String[] getUserNameAndAppKey(long userId) {
      if(!FeatureSwitch.isEnabled(STRINGS[34])) {
         return null;
      } else {
         String table = STRINGS[18];
         String[] columns = new String[]{STRINGS[3], STRINGS[2]};
         String[] whereColumns = new String[]{STRINGS[1]};
         String[] whereArgs = new String[]{String.valueOf(userId)};
         Cursor cursor = DbHelper.query(table, columns, JsonParser.buildWhere(whereColumns), whereArgs, (String)null, (String)null);
         return readUserKeyPair(cursor);
      }
   }

   /**
    * After a successful update, the user cached in GroupDataCache for that ID gets the same
    * values. A missing cache entry is fine because applyUserChanges ignores a null user.
    */
   static Task<Boolean> updateUserById(final ContentValues values, final long userId) {
      return !FeatureSwitch.isEnabled(STRINGS[20])?Task.forResult(Boolean.valueOf(false)):DbHelper.updateAsync(STRINGS[18], values, JsonParser.buildWhere(new String[]{STRINGS[1]}), new String[]{String.valueOf(userId)}).continueWith(new TaskContinuation() {
         @Override
         public final Object then(Task task) throws Exception {
            boolean updated = ((Boolean)task.getResult()).booleanValue();
            if(updated) {
               UserInfo2 user = GroupDataCache.getInstance().getUser(userId);
               UserTable.applyUserChanges(user, values);
            }

            return Boolean.valueOf(updated);
         }
      });
   }

   /**
    * Upsert in two asynchronous steps: first check whether a row exists for the name and app key,
    * then update every column group or insert a full row. The result is true only when the write
    * changed or created a row.
    */
   public static Task<Boolean> saveUser(final UserInfo2 user) {
      if(user == null) {
         Logger.error(STRINGS[23], STRINGS[24]);
         return Task.forResult(Boolean.valueOf(false));
      } else {
         resolveGender(user);
         String userName = user.getUserName();
         String appKey = user.getAppKey();
         // When the switch is off, the first step gives false, so the chain goes on to insert
         // rather than skipping the save.
         return (!FeatureSwitch.isEnabled(STRINGS[19]) ? Task.forResult(Boolean.valueOf(false))
               : DbHelper.rawQueryAsync(new StringBuilder(STRINGS[21]).append(JsonParser.buildWhere(new String[]{STRINGS[3], STRINGS[2]})).toString(), new String[]{userName, appKey}).continueWith(new TaskContinuation() {
            @Override
            public final Object then(Task task) throws Exception {
               return Boolean.valueOf(existsRow((Cursor)task.getResult()));
            }
         })).continueWithTask(new TaskContinuation() {
            @Override
            public final Object then(Task task) throws Exception {
               if(((Boolean)task.getResult()).booleanValue()) {
                  return updateUser(user, true, true, true, true);
               }

               // Turns the inserted row ID into a boolean so both branches resolve to the same
               // result type.
               return insertUser(user).continueWith(new TaskContinuation() {
                  @Override
                  public final Object then(Task inserted) throws Exception {
                     return Boolean.valueOf((Long)inserted.getResult() > 0L);
                  }
               });
            }
         });
      }
   }

   /**
    * Builds one IN clause over all IDs with no bound arguments. An empty or null collection
    * returns false without touching the database.
    */
   static Task<Boolean> updateUsersByIds(final Collection<Long> ids, final ContentValues values) {
      if(FeatureSwitch.isEnabled(STRINGS[20]) && ids != null && !ids.isEmpty()) {
         String selection = JsonParser.buildInClause(STRINGS[1], ids);
         return DbHelper.updateAsync(STRINGS[18], values, selection, (String[])null).continueWith(new TaskContinuation() {
            @Override
            public final Object then(Task task) throws Exception {
               // Only IDs whose user is in GroupDataCache get their changes applied; the rest are
               // skipped inside applyUserChanges.
               if(((Boolean)task.getResult()).booleanValue()) {
                  for(Long id : ids) {
                     UserInfo2 user = GroupDataCache.getInstance().getUser(id);
                     UserTable.applyUserChanges(user, values);
                  }
               }

               return (Boolean)task.getResult();
            }
         });
      } else {
         return Task.forResult(Boolean.valueOf(false));
      }
   }

   /**
    * Synchronous version of saveUser's upsert. The flags control the update branch only; a missing
    * row is always inserted with every column. The return value tells whether the write succeeded,
    * not whether the row already existed.
    */
   static boolean existsRowForUser(UserInfo2 user, boolean applyChanges, boolean includeBlacklist, boolean includeNoDisturb, boolean includeFriendInfo) {
      if(user == null) {
         Logger.error(STRINGS[23], STRINGS[22]);
         return false;
      } else {
         resolveGender(user);
         String userName = user.getUserName();
         String appKey = user.getAppKey();
         boolean exists;
         // With the switch off, the row is treated as missing, which leads to an insert.
         if(!FeatureSwitch.isEnabled(STRINGS[19])) {
            exists = false;
         } else {
            String sql = STRINGS[21];
            String[] whereColumns = new String[]{STRINGS[3], STRINGS[2]};
            Cursor cursor = DbHelper.rawQuery((new StringBuilder(sql)).append(JsonParser.buildWhere(whereColumns)).toString(), new String[]{userName, appKey});
            exists = existsRow(cursor);
         }

         if(exists) {
            boolean updated = false;
            if(!FeatureSwitch.isEnabled(STRINGS[20])) {
               return updated;
            } else if(user == null) {
               return updated;
            } else {
               ContentValues values = toContentValues(user, includeBlacklist, includeNoDisturb, includeFriendInfo);
               String table = STRINGS[18];
               String[] whereColumns = new String[]{STRINGS[3], STRINGS[2]};
               String[] whereArgs = new String[]{user.getUserName(), user.getAppKey()};
               if(DbHelper.update(table, values, JsonParser.buildWhere(whereColumns), whereArgs)) {
                  updated = true;
                  if(applyChanges) {
                     applyUserChanges(user, values);
                  }
               } else {
                  updated = false;
               }

               return updated;
            }
         } else {
            // Insert success means a positive row ID; in that case side effects are always
            // applied, whatever applyChanges says.
            ContentValues values = toContentValues(user, true, true, true);
            long rowId = DbHelper.insert(STRINGS[18], values);
            if(rowId > 0L) {
               applyUserChanges(user, values);
            }

            return rowId > 0L;
         }
      }
   }

   /**
    * Puts each row into the map keyed by its user ID, replacing any entry with that key. Rows with
    * no matching key still get added, and keys with no row keep their old value.
    */
   private static void fillUsersFromCursor(Cursor cursor, Map<Long, UserInfo2> users) {
      if(cursor != null && cursor.getCount() > 0) {
         try {
            while(cursor.moveToNext()) {
               UserInfo2 user = readUser(cursor);
               users.put(Long.valueOf(user.getUserID()), user);
            }
         } catch (Throwable e) {
            cursor.close();
            throw e;
         }

         cursor.close();
      } else if(cursor != null) {
         cursor.close();
      }

      users.values();
   }

   /**
    * Passes STRINGS[31] as the selection with no arguments, and returns null instead of an empty
    * list when the switch is off.
    */
   static List<UserInfo> getAllUsers() {
      return !FeatureSwitch.isEnabled(STRINGS[32])?null:readUserList(DbHelper.query(STRINGS[18], (String[])null, STRINGS[31], (String[])null, (String)null, (String)null));
   }

   /**
    * The map's keys choose which rows to load, and the map itself receives the results, so callers
    * pre-fill it with the IDs they want.
    */
   static void loadUsersInto(Map<Long, UserInfo2> users) {
      if(FeatureSwitch.isEnabled(STRINGS[29])) {
         Set<Long> ids = users.keySet();
         String inClause = JsonParser.buildInClause(STRINGS[1], ids);
         String sql;
         // An empty IN clause, for example from an empty map, skips the query so no malformed SQL
         // is run.
         if(TextUtils.isEmpty(inClause)) {
            Logger.debug(STRINGS[23], STRINGS[28]);
            sql = null;
         } else {
            sql = (new StringBuilder(STRINGS[27])).append(inClause).toString();
         }

         if(sql == null) {
            Logger.warn(STRINGS[23], STRINGS[26]);
         } else {
            fillUsersFromCursor(DbHelper.rawQuery(sql, (String[])null), users);
         }
      }
   }

   /**
    * Pushes a completed write out to the rest of the client. It picks the single-conversation
    * title, refreshes the avatar extra and profile fields, clears unread counts when the
    * no-disturb setting was written, and reports the saved user to AppKeyResolver. A null user
    * does nothing.
    */
   private static void applyUserChanges(UserInfo2 user, ContentValues values) {
      if(user == null) {
         return;
      }

      String userName = user.getUserName();
      String appKey = user.getAppKey();
      long userId = user.getUserID();
      String nickname = values.getAsString(STRINGS[6]);
      String title = values.getAsString(STRINGS[11]);
      // An empty note name in the values means the title must come from the nickname, or stay as
      // it is.
      boolean noteNameEmpty = TextUtils.isEmpty(title);
      boolean updateTitle = true;
      // a note name wins; otherwise a new nickname is used while no note name is stored,
      // and a cleared note name falls back to the stored nickname
      if(noteNameEmpty) {
         if(!TextUtils.isEmpty(nickname)) {
            // Example: the values carry nickname "Ann" and no note name. If the stored note name
            // is empty, the title becomes "Ann"; otherwise the stored note name stays and the
            // title is not touched.
            if(TextUtils.isEmpty(queryStringWhere(STRINGS[1], new String[]{String.valueOf(userId)}, STRINGS[11]))) {
               Logger.debug(STRINGS[23], STRINGS[38]);
               title = nickname;
            } else {
               title = null;
               updateTitle = false;
            }
         } else if(title != null
               && !TextUtils.isEmpty(title = queryStringWhere(STRINGS[1], new String[]{String.valueOf(userId)}, STRINGS[6]))) {
            // Reached when the values hold an empty, non-null note name and no nickname. The title
            // then falls back to the stored nickname, and it is left alone when that is empty too.
            Logger.debug(STRINGS[23], STRINGS[40]);
         } else {
            title = null;
            updateTitle = false;
         }
      } else {
         Logger.debug(STRINGS[23], STRINGS[41]);
      }

      // Only the chosen title is sent. When updateTitle is false, the conversation keeps its
      // current title.
      if(updateTitle) {
         Logger.debug(STRINGS[23], STRINGS[37] + title);
         ConversationManager.getInstance().updateTitle(ConversationType.single, userName, appKey, title);
      }

      // The avatar's absolute path is stored as the conversation extra only when the user object
      // has a local avatar file.
      if(user.getAvatarFile() != null) {
         Logger.debug(STRINGS[23], STRINGS[39] + user.getAvatarFile());
         ConversationManager.getInstance().updateExtra(ConversationType.single, userName, appKey, user.getAvatarFile().getAbsolutePath());
      }

      // Always forwards the full written values, even when no title or avatar changed.
      ConversationManager.getInstance().updateUserInfo(userName, appKey, values);
      // The check is on the key being present, not on its value, so any write that includes the
      // no-disturb column clears the unread counter.
      if(values.containsKey(STRINGS[4])) {
         UnreadCounter.clear();
      }

      AppKeyResolver.onUserSaved(userName, appKey, userId);
   }

   /**
    * A gender string that matches none of the checks leaves the user's gender enum unchanged. A
    * null string would throw on equals, so callers need a non-null value.
    */
   private static void resolveGender(UserInfo2 user) {
      String gender = user.getGenderString();
      if(gender.equals("")) {
         user.setGender(UserInfo.Gender.unknown);
      } else if(gender.equals("")) {
         user.setGender(UserInfo.Gender.male);
      } else if(gender.equals("")) {
         user.setGender(UserInfo.Gender.female);
      }

   }

   /**
    * Reads the STRINGS[42] column as a count from each row and keeps the last one. The finally
    * block closes the cursor even when a read throws.
    */
   private static boolean existsRow(Cursor cursor) {
      int count = 0;
      if(cursor != null && cursor.getCount() > 0) {
         try {
            while(cursor.moveToNext()) {
               count = cursor.getInt(cursor.getColumnIndex(STRINGS[42]));
            }
         } finally {
            cursor.close();
         }
      } else if(cursor != null) {
         cursor.close();
      }

      // A null or empty cursor leaves the count at 0, so it reports that no row exists.
      return count > 0;
   }
}
