/*
 * Reads the rows of the local SQLite table item_list through the database opened by
 * DatabaseHelper. Each row becomes a ModelPindah whose fields are read by column position: 0 gives
 * the name, 1 the count and 2 the length.
 */
package com.lanvenor.rajapindah.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanvenor.rajapindah.model.raja_pindah.ModelPindah;

import java.util.ArrayList;
import java.util.List;

public class LocalDb extends DatabaseHelper {

    public LocalDb(Context ctx) {
        super(ctx);
    }

    public List<ModelPindah> getAllData() {
        List<ModelPindah> dataList = new ArrayList<>();
        String selectQuery = "select * from item_list";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst returns false on an empty table, so the loop is skipped and an empty list is
        // returned rather than null.
        if (cursor.moveToFirst()) {
            do {
                ModelPindah pd = new ModelPindah();
                pd.setName(cursor.getString(0));
                pd.setCount(cursor.getInt(1));
                pd.setLength(cursor.getDouble(2));

                dataList.add(pd);
            } while (cursor.moveToNext());
        }
        // The cursor and the database are closed before returning, so the list is the only thing
        // left for the caller.
        cursor.close();
        db.close();
        return dataList;
    }
}
