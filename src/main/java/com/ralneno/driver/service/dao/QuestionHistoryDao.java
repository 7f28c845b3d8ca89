/*
 * Stores and reads question history text in the SQLite table t_q_history. Every method takes the
 * helper from ServiceSqliteHelper.getHelper with the stored context, opens a writable database,
 * runs one statement and closes that database before returning, so no database handle is kept
 * between calls. The only shared state is the helper field, which each call overwrites.
 */
package com.ralneno.driver.service.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralneno.driver.base.db.ServiceSqliteHelper;
import com.ralneno.driver.service.data.QuestionHistory;

import java.util.ArrayList;
import java.util.List;

public class QuestionHistoryDao {

    private Context context;

    private ServiceSqliteHelper helper;

    public QuestionHistoryDao(Context context) {
        this.context = context;
    }

    /**
     * Writes only the description; the id column is left to the table, and duplicates are not
     * checked here because that is what checkExist is for.
     */
    public void insert(QuestionHistory q) {
        helper = ServiceSqliteHelper.getHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("insert into t_q_history(mdesc) values(?)", new Object[]{q.getDesc()});
        db.close();
    }

    public void delete(int id) {
        helper = ServiceSqliteHelper.getHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("delete from t_q_history where id=" + id);
        db.close();
    }

    public Boolean checkExist(String desc) {
        helper = ServiceSqliteHelper.getHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // desc is bound as a LIKE pattern, so any % or _ in it acts as a wildcard, and under
        // SQLite defaults ASCII letters match regardless of case.
        Cursor cursor = db.rawQuery("select * from t_q_history where mdesc like ?", new String[]{desc});
        try {
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
    }

    public List<QuestionHistory> getAllQuestions() {
        List<QuestionHistory> qList = new ArrayList<>();
        helper = ServiceSqliteHelper.getHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Returns the newest five rows first, with column 0 read as the int id and column 1 as the
        // description. An empty table gives an empty list; a null cursor gives null.
        Cursor cursor = db.rawQuery("select * from t_q_history ORDER BY id DESC limit 5", null);
        if (cursor == null) {
            db.close();
            return null;
        }
        while (cursor.moveToNext()) {
            QuestionHistory q = new QuestionHistory(cursor.getInt(0), cursor.getString(1));
            Log.i("MYSQLITEHELPER", q.toString());
            qList.add(q);
        }
        cursor.close();
        db.close();
        return qList;
    }
}
