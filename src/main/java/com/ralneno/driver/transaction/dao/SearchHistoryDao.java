/*
 * Keeps a history of search descriptions in the SQLite table t_q_history, whose rows are read back
 * as an id and a description. Every method gets the helper from ServiceSqliteHelper.getHelper with
 * the stored Context. It then opens a writable database, runs one statement and closes the
 * database before returning, so no connection is held between calls.
 */
package com.ralneno.driver.transaction.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralneno.driver.base.db.ServiceSqliteHelper;
import com.ralneno.driver.transaction.data.entity.QuestionHistory;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDao {
    private ServiceSqliteHelper helper;
    private Context context;
    public SearchHistoryDao(Context context) {
        this.context = context;
    }

    public void insert(QuestionHistory questionHistory){
        helper = ServiceSqliteHelper.getHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Only mdesc is written; the id value is left for the database to assign.
        db.execSQL("insert into t_q_history(mdesc) values(?)", new Object[]{questionHistory.getDesc()});
        db.close();
    }

    public void delete(int id){
        helper = ServiceSqliteHelper.getHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("delete from t_q_history where id="+id);
        db.close();
    }

    public Boolean checkExist(String desc){
        helper = ServiceSqliteHelper.getHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // desc is used as the LIKE pattern itself, so any % or _ in it acts as a wildcard.
        Cursor cursor = db.rawQuery("select * from t_q_history where mdesc like ?",new String[]{desc});
        try {
            if (cursor != null && cursor.getCount() > 0){
               return true;
            }else {
                return false;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
    }


    public List<QuestionHistory> getAllQuestions(){
        List<QuestionHistory> list = new ArrayList<QuestionHistory>();
        helper = ServiceSqliteHelper.getHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Returns the newest five rows first. Column 0 is read as the id and column 1 as the
        // description, so this relies on the table's column order.
        Cursor cursor = db.rawQuery("select * from t_q_history ORDER BY id DESC limit 5",null);
        if (cursor == null) {
            db.close();
            // Callers get null here, but an empty list when the table has no rows.
            return null;
        }
        while (cursor.moveToNext()){
            QuestionHistory q = new QuestionHistory(cursor.getInt(0), cursor.getString(1));
            Log.i("MYSQLITEHELPER",q.toString());
            list.add(q);
        }
        cursor.close();
        db.close();
        return list;
    }

}
