/*
 * Implements ShoppingListDao on top of Room. The constructor builds one insert adapter, one update
 * adapter and two reusable delete statements, all tied to the same RoomDatabase. The DAO methods
 * then either run one of these or run a SELECT through RoomSQLiteQuery and map each Cursor row
 * into a ShoppingList or an IngredientAndShoppingListTitle. Writes are bracketed by __db calls,
 * with the closing call in finally. Reads close the cursor and release the query in finally.
 * checked_time values pass through the shared DateConverter field, and updateShoppingLists wraps
 * the interface's default method instead of issuing SQL itself.
 */
package com.dalnorix.icook.shop.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalnorix.icook.shop.model.IngredientAndShoppingListTitle;
import com.dalnorix.icook.util.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShoppingListDao_Impl implements ShoppingListDao {
  // Every adapter and statement below is created against this database, and each method calls it
  // before running its SQL.
  private final RoomDatabase __db;

  // Writes a whole ShoppingList with INSERT OR IGNORE; within this class only insert uses it.
  private final EntityInsertionAdapter __insertionAdapterOfShoppingList;

  // Rewrites all five columns of the row matched by pk, with six values bound in its bind method.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfShoppingList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPk;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Turns the stored long in the checked_time column into a Date when ingredient rows are read.
  private final DateConverter __dateConverter = new DateConverter();

  public ShoppingListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in the SQL fixes bind indices 1 to 5 as pk, title, description, link_url,
    // cover_url. OR IGNORE means a row that violates a table constraint is skipped without raising
    // an error.
    this.__insertionAdapterOfShoppingList = new EntityInsertionAdapter<ShoppingList>(__db) {
      @Override
      public String e() {
        return "INSERT OR IGNORE INTO `shopping_list` (`pk`,`title`,`description`,`link_url`,`cover_url`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShoppingList value) {
        // Each nullable getter is bound as SQL NULL when it returns null, because bindString and
        // bindLong do not accept a null value.
        if (value.getPk() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPk());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getLinkUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLinkUrl());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCoverUrl());
        }
      }
    };
    // UPDATE OR REPLACE means that on a constraint conflict the conflicting row is deleted so the
    // update goes through, instead of the statement failing.
    this.__updateAdapterOfShoppingList = new EntityDeletionOrUpdateAdapter<ShoppingList>(__db) {
      @Override
      public String e() {
        return "UPDATE OR REPLACE `shopping_list` SET `pk` = ?,`title` = ?,`description` = ?,`link_url` = ?,`cover_url` = ? WHERE `pk` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShoppingList value) {
        if (value.getPk() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPk());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getLinkUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLinkUrl());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCoverUrl());
        }
        // Index 6 feeds the WHERE clause and holds the same getPk value as index 1, so the key is
        // written back unchanged. With a null pk the clause becomes pk = NULL, which matches no
        // row.
        if (value.getPk() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPk());
        }
      }
    };
    // The shared statements are built once here and reused across calls; deleteByPk and clear take
    // one and hand it back around each run.
    this.__preparedStmtOfDeleteByPk = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM shopping_list WHERE pk = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM shopping_list";
        return _query;
      }
    };
  }

  // Type converters this DAO needs from the database; none.
  public static List getRequiredConverters() {
    return Collections.EMPTY_LIST;
  }

  @Override
  public long insert(final ShoppingList shoppingList) {
    // The __db call after the adapter write is reached only if the write returns normally; the one
    // in finally runs either way, so a throwing insert still passes through it.
    __db.d();
    __db.e();
    try {
      // A row skipped by OR IGNORE does not throw; whatever long the adapter returns is passed
      // straight back.
      long _result = __insertionAdapterOfShoppingList.l(shoppingList);
      __db.A();
      return _result;
    } finally {
      __db.i();
    }
  }

  @Override
  public List<ShoppingList> getAll() {
    // The subquery groups ingredients by list and keeps each list's highest ingredient pk. A list
    // therefore appears once, and only if it has at least one ingredient row: with lists 1 and 2,
    // where only list 1 has ingredients 5 and 9, one row comes back, for list 1. The subquery's
    // own ORDER BY does not fix the output order. The outer ORDER BY sorts on a title comparison,
    // so rows where it is false (0) come before rows where it is true (1), and a NULL title,
    // giving NULL, sorts first in SQLite.
    final String _sql = "SELECT pk, title, description, link_url, cover_url FROM shopping_list, (SELECT shopping_list_pk, max(pk) as ingredient_pk FROM shopping_list_ingredients GROUP by shopping_list_pk ORDER by ingredient_pk DESC) WHERE shopping_list_pk = shopping_list.pk ORDER BY title = \"\"";
    // The 0 is the number of bind arguments; the query is released in finally, after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.d();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count so the list need not grow while rows are added.
      final List<ShoppingList> _result = new ArrayList<ShoppingList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShoppingList _item;
        // Columns are read by position 0 to 4, matching the SELECT list, so reordering the SQL
        // columns means changing these indices too.
        final Long _tmpPk;
        if (_cursor.isNull(0)) {
          _tmpPk = null;
        } else {
          _tmpPk = _cursor.getLong(0);
        }
        final String _tmpTitle;
        if (_cursor.isNull(1)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(1);
        }
        final String _tmpDescription;
        if (_cursor.isNull(2)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(2);
        }
        final String _tmpLinkUrl;
        if (_cursor.isNull(3)) {
          _tmpLinkUrl = null;
        } else {
          _tmpLinkUrl = _cursor.getString(3);
        }
        final String _tmpCoverUrl;
        if (_cursor.isNull(4)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(4);
        }
        _item = new ShoppingList(_tmpPk,_tmpTitle,_tmpDescription,_tmpLinkUrl,_tmpCoverUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByPk(final long pk) {
    __db.d();
    // The statement is taken from the shared holder and bound before the __db bracket starts.
    // finally hands it back through release even if execution throws, so the next call can reuse
    // it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPk.b();
    // Deleting a pk that no row has leaves the table unchanged and raises nothing.
    _stmt.bindLong(1, pk);
    __db.e();
    try {
      _stmt.x();
      __db.A();
    } finally {
      __db.i();
      __preparedStmtOfDeleteByPk.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.d();
    // There is no WHERE clause, so every shopping_list row is removed; this SQL does not touch
    // shopping_list_ingredients.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.b();
    __db.e();
    try {
      _stmt.x();
      __db.A();
    } finally {
      __db.i();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Runs the interface's default implementation inside a transaction.
  @Override
  public List updateShoppingLists(final int count) {
    // count goes to the default method unchanged. If that method throws, the call after it is
    // skipped while the call in finally still runs.
    __db.e();
    try {
      List _result = ShoppingListDao.super.updateShoppingLists(count);
      __db.A();
      return _result;
    } finally {
      __db.i();
    }
  }

  @Override
  public List<IngredientAndShoppingListTitle> getUncheckedIngredients(final long shoppingListPk) {
    // Returns every ingredient row of the given list, checked or not, each paired with the list
    // title from the join and sorted by name ascending. A list with no ingredients, or a pk with
    // no list, gives an empty result.
    final String _sql = "SELECT sli.*, sl.title FROM shopping_list AS sl, shopping_list_ingredients AS sli WHERE sli.shopping_list_pk = ? AND sl.pk = sli.shopping_list_pk ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The list pk fills the single placeholder.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shoppingListPk);
    __db.d();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The columns come from sli.*, so the SQL does not spell out their positions. Each index is
      // computed once from its column name before the loop and reused for every row.
      final int _cursorIndexOfPk = CursorUtil.e(_cursor, "pk");
      final int _cursorIndexOfShoppingListPk = CursorUtil.e(_cursor, "shopping_list_pk");
      final int _cursorIndexOfName = CursorUtil.e(_cursor, "name");
      final int _cursorIndexOfQuantity = CursorUtil.e(_cursor, "quantity");
      final int _cursorIndexOfCategory = CursorUtil.e(_cursor, "category");
      final int _cursorIndexOfCheckedTime = CursorUtil.e(_cursor, "checked_time");
      final int _cursorIndexOfTitle = CursorUtil.e(_cursor, "title");
      final List<IngredientAndShoppingListTitle> _result = new ArrayList<IngredientAndShoppingListTitle>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IngredientAndShoppingListTitle _item;
        final long _tmpPk;
        // pk and shopping_list_pk are read into primitive longs with no null check, unlike the
        // text columns.
        _tmpPk = _cursor.getLong(_cursorIndexOfPk);
        final long _tmpShoppingListPk;
        _tmpShoppingListPk = _cursor.getLong(_cursorIndexOfShoppingListPk);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final Long _tmp;
        // checked_time is first read as a nullable Long, so a NULL stays null until
        // DateConverter.toDate produces the Date.
        if (_cursor.isNull(_cursorIndexOfCheckedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCheckedTime);
        }
        final Date _tmpCheckedTime;
        _tmpCheckedTime = __dateConverter.toDate(_tmp);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item = new IngredientAndShoppingListTitle(_tmpPk,_tmpShoppingListPk,_tmpName,_tmpQuantity,_tmpCategory,_tmpCheckedTime,_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<IngredientAndShoppingListTitle> getCheckedIngredients(final long shoppingListPk) {
    // Same mapping as getUncheckedIngredients. The extra condition keeps only rows whose
    // checked_time is not NULL.
    final String _sql = "SELECT sli.*, sl.title FROM shopping_list AS sl, shopping_list_ingredients AS sli WHERE sli.shopping_list_pk = ? AND sl.pk = sli.shopping_list_pk AND sli.checked_time IS NOT NULL ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, shoppingListPk);
    __db.d();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPk = CursorUtil.e(_cursor, "pk");
      final int _cursorIndexOfShoppingListPk = CursorUtil.e(_cursor, "shopping_list_pk");
      final int _cursorIndexOfName = CursorUtil.e(_cursor, "name");
      final int _cursorIndexOfQuantity = CursorUtil.e(_cursor, "quantity");
      final int _cursorIndexOfCategory = CursorUtil.e(_cursor, "category");
      final int _cursorIndexOfCheckedTime = CursorUtil.e(_cursor, "checked_time");
      final int _cursorIndexOfTitle = CursorUtil.e(_cursor, "title");
      final List<IngredientAndShoppingListTitle> _result = new ArrayList<IngredientAndShoppingListTitle>(_cursor.getCount());
      // A list whose ingredients all have a NULL checked_time yields an empty result here.
      while(_cursor.moveToNext()) {
        final IngredientAndShoppingListTitle _item;
        final long _tmpPk;
        _tmpPk = _cursor.getLong(_cursorIndexOfPk);
        final long _tmpShoppingListPk;
        _tmpShoppingListPk = _cursor.getLong(_cursorIndexOfShoppingListPk);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCheckedTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCheckedTime);
        }
        final Date _tmpCheckedTime;
        _tmpCheckedTime = __dateConverter.toDate(_tmp);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item = new IngredientAndShoppingListTitle(_tmpPk,_tmpShoppingListPk,_tmpName,_tmpQuantity,_tmpCategory,_tmpCheckedTime,_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long findPkByTitleAndLink(final String title, final String sourceURL) {
    // The placeholder order is link_url then title, the reverse of the parameter order, so
    // sourceURL binds at 1 and title at 2.
    final String _sql = "SELECT pk FROM shopping_list WHERE link_url = ? AND title = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, and link_url = NULL or title = NULL is never true in SQL, so a
    // null title or URL always yields a null result.
    if (sourceURL == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceURL);
    }
    _argIndex = 2;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    __db.d();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // Only the first matching row is read. If several lists share the title and link, which pk
      // comes back is not fixed, because the query has no ORDER BY. No match gives null.
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
