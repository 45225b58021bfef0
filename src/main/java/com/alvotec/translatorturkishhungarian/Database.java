package com.alvotec.translatorturkishhungarian;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database: table dictionary holds the pairs that addtodictionary saves.
 */
public class Database extends SQLiteOpenHelper
{
    public Database(Context context)
    {
    super(context, "dictionary.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
    db.execSQL("CREATE TABLE dictionary (_id INTEGER PRIMARY KEY, lang1 TEXT, lang2 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}
