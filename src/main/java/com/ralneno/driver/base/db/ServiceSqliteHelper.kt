/*
 * Opens the search history database at version 1 and creates its one table on first open; the
 * process shares one helper.
 */
package com.ralneno.driver.base.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * 搜索历史数据库：表 t_q_history(id, mdesc)
 */
class ServiceSqliteHelper private constructor(context: Context) :
    SQLiteOpenHelper(context, "service.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("create table t_q_history(id integer primary key autoincrement, mdesc text)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        private var helper: ServiceSqliteHelper? = null

        @JvmStatic
        @Synchronized
        fun getHelper(context: Context): ServiceSqliteHelper {
            // Keeps the application context so the shared helper holds no Activity; @Synchronized
            // stops two threads from making two helpers.
            return helper ?: ServiceSqliteHelper(context.applicationContext).also { helper = it }
        }
    }
}
