/*
 * Ships a prebuilt SQLite file in the app assets and runs every query of the app against it.
 * Construction copies the asset into the files directory when no readable copy is there. Callers
 * then open one read-write connection with openDB, call query methods that all share the myDb
 * field, and release it with closeDb. Most methods build SQL text by concatenating their
 * arguments, read rows by column position into model objects, or add up numeric columns that are
 * read back as strings. Rows with source 0 are addressed by original_id and rows with source 1 by
 * id.
 */
package com.lanvenor.rajapindah.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lanvenor.rajapindah.model.order.ModelItemApi;
import com.lanvenor.rajapindah.model.order.ModelItemLocal;
import com.lanvenor.rajapindah.model.raja_packing.ModelCart;
import com.lanvenor.rajapindah.model.raja_packing.ModelSummary;
import com.lanvenor.rajapindah.model.raja_pindah.ModelMoveItem;
import com.lanvenor.rajapindah.model.raja_pindah.ModelPindah;
import com.lanvenor.rajapindah.model.raja_simpan.ModelAddStorage;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Used both as the asset name to copy from and as the file name under dbPath, so the two must
	 * stay identical.
	 */
	static String dbName = "rajapindah.db";
	/**
	 * Connection used by every query method; it stays null until openDB runs and is unusable after
	 * closeDb.
	 */
	SQLiteDatabase myDb;
	/**
	 * Absolute path under getFilesDir, filled in by the constructor; checkDataBase, copyDataBase
	 * and openDB all use this path rather than the helper's own database location.
	 */
	String dbPath = "";
	private Context ctx = null;

	public DatabaseHelper(Context ctx) {
		super(ctx, dbName, null, 1);
		this.ctx = ctx;
		// dbPath must be set before createDataBase runs, because both the existence check and the
		// copy read it.
		dbPath = ctx.getFilesDir().getAbsolutePath() + "/" + dbName;
		// The copy runs inside the constructor, so disk I/O happens on whatever thread creates
		// this helper.
		this.createDataBase();
	}

	/**
	 * Left empty because the tables come from the copied asset file, not from SQL run here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Copies only when checkDataBase reports no openable file, so an existing file at dbPath is
	 * kept even if the bundled asset changes.
	 */
	public void createDataBase() {

		boolean dbExist = checkDataBase();

		if(dbExist){
			//do nothing - database already exist
		}else{
			// Database file is missing: copy the bundled one from the assets
			this.getReadableDatabase();

			copyDataBase();

		}

	}

	/**
	 * Tests existence by trying a read-only open. A missing or unreadable file raises
	 * SQLiteException, which leaves checkDB null and yields false. A successful probe is closed at
	 * once, so no connection is kept.
	 */
	private boolean checkDataBase(){
		SQLiteDatabase checkDB = null;
		try{
			checkDB = SQLiteDatabase.openDatabase(
					dbPath, 
					null, 
					SQLiteDatabase.OPEN_READONLY);
		}catch(SQLiteException e){
			//database does't exist yet.
		}
		if(checkDB != null){
			checkDB.close();
		}
		return checkDB != null ? true : false;
	}

	/**
	 * Streams the asset into dbPath and overwrites any file already there. Exceptions from opening
	 * or copying are caught here and are not passed to the caller.
	 */
	public void copyDataBase() {

		try {
			InputStream myInput = ctx.getAssets().open(DatabaseHelper.dbName);
			OutputStream myOutput = new FileOutputStream(dbPath);
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream, so the loop stops on the first non-positive
			// length; each write copies only the bytes just read.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			// Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();

		} catch (Exception ex) {

		}

	}

	/**
	 * Runs the given SQL text as is on myDb, so openDB must have been called first.
	 */
	public void executeNonQuery(String query) {

		myDb.execSQL(query);
	}

	/**
	 * Returns an open Cursor that the caller must close.
	 */
	public Cursor executeQuery(String query) {
		return myDb.rawQuery(query, null);
	}

	/**
	 * Counts by fetching every row and reading Cursor.getCount, so the cost grows with the size of
	 * the table.
	 */
	public int getCount(String tableName, int paramID) {
		String countQuery = "SELECT * FROM " + tableName;
		Cursor cursor = myDb.rawQuery(countQuery, null);
		int cnt = cursor.getCount();
		cursor.close();
		return cnt;
	}

	/**
	 * Replaces myDb with a new read-write connection at dbPath; pair each call with closeDb.
	 */
	public void openDB() {
		myDb = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	public void closeDb() {
		myDb.close();
	}

	public void insertTable(String table, ContentValues initialValues) {
		myDb.insert(table, null, initialValues);
	}

	/**
	 * Builds the where clause as column=number, so dbParamName "id" with paramID 7 gives "id=7".
	 * Every matching row is updated.
	 */
	public void updateTable(String dbParamName, int paramID, String dbTableName,
			ContentValues cv) {
		myDb.update(dbTableName, cv, dbParamName + "=" + paramID, null);
	}

	/**
	 * Same where-clause form as updateTable; every row with a matching value is deleted.
	 */
	public void deleteData(String dbParamName, String dbTableName, int paramID){
		myDb.delete(dbTableName, dbParamName + "=" + paramID, null);
	}

	public void deleteAllData(String dbTableName){
		// A null where clause makes SQLite delete every row in the table.
		myDb.delete(dbTableName, null, null);
	}

	/**
	 * paramID goes into the SQL unquoted, so it compares as a number when it is numeric text. The
	 * returned cursor stays open for the caller.
	 */
	public Cursor getDetail(String dbTableName, String paramName, String paramID)
	{
		String query = "select * from " + dbTableName + " where "
				+ paramName + "=" + paramID;
		return myDb.rawQuery(query, null);
	}
	/**
	 * For each item_category row, column 0 becomes the id and column 1 the name. The total comes
	 * from getTotalVolumeperItem, which runs one extra query per category while this cursor is
	 * still open.
	 */
	public List<ModelMoveItem> getAllCategory() {
		List<ModelMoveItem> listCategory = new ArrayList<ModelMoveItem>();
		// Select All Query
		String selectQuery = "select * from item_category";
		Cursor cursor = myDb.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				ModelMoveItem ct = new ModelMoveItem();
				ct.setId(cursor.getString(0));
				ct.setName(cursor.getString(1));
				ct.setTotal(getTotalVolumeperItem(cursor.getString(0)));
				listCategory.add(ct);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// return list
		return listCategory;
	}


	/**
	 * Maps total_items by position: 1 name, 2 width, 3 length, 4 height, 5 cubic, 6 price, 7
	 * count, 8 photo, 9 original_id, 10 source, 11 category_id. The same layout is read by every
	 * method below that uses total_items or raja_simpan.
	 */
	public List<ModelPindah> getAllItemMoved(int category_id) {
		List<ModelPindah> allitem = new ArrayList<ModelPindah>();
		// Select All Query
		String selectQuery = "select * from total_items where category_id="+category_id;
		Cursor cursor = myDb.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				ModelPindah item = new ModelPindah();
				// The model id is taken from column 9 (original_id), not from row id column 0, so
				// callers get the source-0 key here.
				item.setId(cursor.getString(9));
				item.setName(cursor.getString(1));
				// Numeric columns are read as text and parsed; a null value or non-numeric text
				// throws from Double.parseDouble.
				item.setWidth(Double.parseDouble(cursor.getString(2)));
				item.setLength(Double.parseDouble(cursor.getString(3)));
				item.setHeight(Double.parseDouble(cursor.getString(4)));
				item.setCubic(Double.parseDouble(cursor.getString(5)));
				item.setPrice(Double.parseDouble(cursor.getString(6)));
				item.setCount(cursor.getInt(7));
				item.setPhoto(cursor.getString(8));
				item.setOriginal_id(cursor.getInt(9));
				item.setSource(cursor.getInt(10));
				item.setCategory_id(cursor.getInt(11));
				allitem.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// return list
		return allitem;
	}

	/**
	 * Returns only source-1 rows and sets the id from column 0, the row id, because those rows
	 * store an empty original_id. category_id is placed into the SQL text as given.
	 */
	public List<ModelPindah> getCustomeItemMoved(String category_id) {
		List<ModelPindah> allitem = new ArrayList<ModelPindah>();
		// Select All Query
		String selectQuery = "select * from total_items where source = 1 and category_id="+category_id;
		Cursor cursor = myDb.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				ModelPindah item = new ModelPindah();
				item.setId(cursor.getString(0));
				item.setName(cursor.getString(1));
				item.setWidth(Double.parseDouble(cursor.getString(2)));
				item.setLength(Double.parseDouble(cursor.getString(3)));
				item.setHeight(Double.parseDouble(cursor.getString(4)));
				item.setCubic(Double.parseDouble(cursor.getString(5)));
				item.setPrice(Double.parseDouble(cursor.getString(6)));
				item.setCount(cursor.getInt(7));
				item.setPhoto(cursor.getString(8));
				item.setOriginal_id(cursor.getInt(9));
				item.setSource(cursor.getInt(10));
				item.setCategory_id(cursor.getInt(11));
				allitem.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// return list
		return allitem;
	}

	/**
	 * Returns how many source-0 rows carry this original_id; 0 means no such row exists yet.
	 */
	public int checkdata(int original_id) {
		// Select All Query
		String selectQuery = "select * from total_items where source = 0 and original_id="+original_id;
		Cursor cursor = myDb.rawQuery(selectQuery, null);
		int count = cursor.getCount();
		cursor.close();


		return count;
	}

	/**
	 * Columns are named explicitly, so the width, height, length order of the parameters does not
	 * need to match the table. The result of insert is not checked, so true is returned whatever
	 * happens.
	 */
	public boolean insertItem(String name, double width, double height,double length, String cubic, double price, int count,String photo, int original_id, int source, int category_id) {
		ContentValues _value = new ContentValues();
		_value.put("name", name);
		_value.put("width", width);
		_value.put("length", length);
		_value.put("height", height);
		_value.put("cubic", cubic);
		_value.put("price", price);
		_value.put("count", count);
		_value.put("photo", photo);
		if(source==1){
			// Source-1 rows get an empty original_id, which is why they are later addressed by id
			// instead.
			_value.put("original_id", "");
		} else {
			_value.put("original_id", original_id);
		}
		_value.put("source", source);
		_value.put("category_id", category_id);
		this.myDb.insert("total_items", null, _value);
		return true;
	}

	/**
	 * The same parameter carries whichever key fits the source. For example, source 0 with 12
	 * updates original_id=12, and source 1 with 12 updates the row whose id is 12.
	 */
	public void updateCountHelper(int source, int original_id, int count,String cubic) {
		ContentValues _value = new ContentValues();
		_value.put("count", count);
		_value.put("cubic", cubic);
		if (source==0) {
			updateTable("original_id", original_id, "total_items", _value);
		} else {
			updateTable("id", original_id, "total_items", _value);
		}
	}

	/**
	 * Picks the key column the same way as updateCountHelper: original_id for source 0, id
	 * otherwise.
	 */
	public void deleteCountHelper(int source, int original_id) {
		if (source==0) {
			deleteData("original_id", "total_items", original_id);
		} else {
			deleteData("id", "total_items", original_id);
		}
	}


	/**
	 * Returns the count column of the first source-0 row with this original_id, or 0 when there is
	 * none; a stored 0 looks the same as a missing row.
	 */
	public int getCountitem(int original_id) {
		int _count = 0;
		String queryCount = "select count from total_items where source = 0 and original_id=" + original_id;
		Cursor cursor = myDb.rawQuery(queryCount, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				_count = cursor.getInt(0);
			}
		}
		cursor.close();

		return _count;
	}
	/**
	 * Same lookup as getCountitem but parses the cubic column from text, so an absent row gives
	 * 0.0.
	 */
	public double getCubicitem(int original_id) {
		double _cubic = 0;
		String queryCount = "select cubic from total_items where source = 0 and original_id=" + original_id;
		Cursor cursor = myDb.rawQuery(queryCount, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				_cubic = Double.parseDouble(cursor.getString(0));
			}
		}
		Log.d("count",""+_cubic);
		cursor.close();

		return _cubic;
	}

	/**
	 * Adds column 5 (cubic) over every row of the category, from both sources; cubic "0.5" and
	 * "1.25" give 1.75.
	 */
	public double getCountcubic(int category_id) {
		double _cubic = 0;
		String queryCount = "select * from total_items where category_id=" + category_id;
		Cursor cursor = myDb.rawQuery(queryCount, null);
		if (cursor.moveToFirst()) {
			do {
				_cubic += Double.parseDouble(cursor.getString(5));
			} while (cursor.moveToNext());
			}
		cursor.close();

		return _cubic;
	}

	/**
	 * Adds column 7 (count) as a double over the category, so counts 2 and 3 give 5.0.
	 */
	public double getCountAmount(int category_id) {
		double _count = 0;
		String queryCount = "select * from total_items where category_id=" + category_id;
		Cursor cursor = myDb.rawQuery(queryCount, null);
		if (cursor.moveToFirst()) {
			do {
				_count += Double.parseDouble(cursor.getString(7));
			} while (cursor.moveToNext());

		}
		cursor.close();

		return _count;
	}

	/**
	 * Adds price × count over source-0 rows; price 50000 with count 3 adds 150000.
	 */
	public double getPriceApi() {
		double _price = 0;
		String queryCount = "select * from total_items where source = 0";
		Cursor cursor = myDb.rawQuery(queryCount, null);
		if (cursor.moveToFirst()) {
			do {
				_price += Double.parseDouble(cursor.getString(6))*Double.parseDouble(cursor.getString(7));
			} while (cursor.moveToNext());

		}
		cursor.close();

		return _price;
	}

	/**
	 * For source-1 rows, multiplies price (column 6) by cubic (column 5) rather than by count;
	 * price 100 with cubic 2.5 adds 250.
	 */
	public double getPriceLocal() {
		double _price = 0;
		String queryCount = "select * from total_items where source = 1";
		Cursor cursor = myDb.rawQuery(queryCount, null);
		if (cursor.moveToFirst()) {
			do {
				_price += Double.parseDouble(cursor.getString(6))*Double.parseDouble(cursor.getString(5));
			} while (cursor.moveToNext());

		}
		cursor.close();

		return _price;
	}

	/**
	 * GROUP BY category_id yields one row per distinct category, and column 11 is read from each,
	 * so the list has no duplicate ids.
	 */
	public List<Integer> getAllidCategory() {
		List<Integer> category_id = new ArrayList<Integer>();
		// Select All Query
		String selectQuery = "SELECT * FROM total_items GROUP BY category_id";
		Cursor cursor = myDb.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				category_id.add(cursor.getInt(11));
			} while (cursor.moveToNext());
		}
		cursor.close();
		// return list
		return category_id;
	}

	/**
	 * Maps source-0 rows of one category; the item id comes from column 9 (original_id), and the
	 * total cubic is parsed from column 5.
	 */
	public List<ModelItemApi> getAllItemApi(int category_id) {
		List<ModelItemApi> allItem = new ArrayList<ModelItemApi>();

		//select all query
		String selectQuery = "SELECT * FROM total_items WHERE source = 0 AND category_id = "+category_id;

		Cursor cursor = myDb.rawQuery(selectQuery, null);
		Log.e("cubic",""+cursor.getCount());
		//looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				ModelItemApi m = new ModelItemApi();

				m.setId_item(cursor.getInt(9));
				m.setItem_name(cursor.getString(1));
				m.setAmount(cursor.getInt(7));
				m.setTotal_cubic(Double.parseDouble(cursor.getString(5)));

				allItem.add(m);
			} while (cursor.moveToNext());
		}
		cursor.close();

		//return list
		return allItem;
	}

	/**
	 * Keeps the dimensions as text from the row and also derives a per-unit volume from them;
	 * total cubic is copied as stored in column 5.
	 */
	public List<ModelItemLocal> getAllItemLocal(int category_id) {
		List<ModelItemLocal> allItem = new ArrayList<ModelItemLocal>();

		String selectQuery = "SELECT * FROM total_items WHERE source = 1 AND category_id = "+category_id;

		Cursor cursor = myDb.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				ModelItemLocal m = new ModelItemLocal();

				m.setItem_name(cursor.getString(1));
				m.setItem_length(cursor.getString(3));
				m.setItem_width(cursor.getString(2));
				m.setItem_height(cursor.getString(4));
				// Dimensions are in cm, cubic volume in m3
				String _cubic = String.valueOf(roundDecimals((Double.parseDouble(cursor.getString(3))/100 * (Double.parseDouble(cursor.getString(2))/100) * (Double.parseDouble(cursor.getString(4))/100))));
				m.setItem_cubic(_cubic);
				m.setItem_image(cursor.getString(8));
				m.setAmount(cursor.getString(7));
				m.setTotal_cubic(cursor.getString(5));

				allItem.add(m);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return allItem;
	}


	/**
	 * Formats to at most four fraction digits and parses the result back. English symbols make '.'
	 * the decimal separator, so Double.valueOf can read the text under any device locale. For
	 * example, 0.123456 becomes "0.1235", and 1.5 stays "1.5" because '#' drops trailing zeros.
	 */
	double roundDecimals(double x){
		DecimalFormat fourDForm = new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
		return Double.valueOf(fourDForm.format(x));
	}

	/**
	 * Writes the count into the volume column of item_moved; Integer.parseInt throws on a
	 * non-numeric id.
	 */
	public void updateItemCount(String id, int count) {
		ContentValues _value = new ContentValues();
		_value.put("volume", count);

		updateTable("id", Integer.parseInt(id), "item_moved", _value);
	}

	/**
	 * Adds column 5 over all total_items rows of both sources, and returns 0 for an empty table.
	 */
	public double getTotalCubic() {
		// Select All Query
		double _cubic = 0;
		String queryCount = "select * from total_items";
		Cursor cursor = myDb.rawQuery(queryCount, null);
		if (cursor.moveToFirst()) {
			do {
				_cubic += Double.parseDouble(cursor.getString(5));
			} while (cursor.moveToNext());
		}
		cursor.close();

		return _cubic;

	}

	/**
	 * For each item_moved row in the category, multiplies columns 5, 6 and 7 by the integer count
	 * in column 3, then adds the products. For example, 2 × 1 × 0.5 × 4 = 4.0. No rows gives 0.0.
	 */
	public Double getTotalVolumeperItem(String category) {
		// Select All Query
		List<Double> allTot = new ArrayList<Double>();
		String queryCount = "select * from item_moved where category="+category;
		Cursor cursor = myDb.rawQuery(queryCount, null);
		if (cursor.moveToFirst()) {
			do {
				double _height = Double.parseDouble(cursor.getString(5));
				double _width = Double.parseDouble(cursor.getString(6));
				double _length = Double.parseDouble(cursor.getString(7));
				double _count = cursor.getInt(3);

				double tot = (_height*_width*_length*_count);
				allTot.add(tot);
			} while (cursor.moveToNext());

		}
		cursor.close();
		double tot = 0.0;
		for (double m : allTot) {
			tot += m;
		}
		return tot;
	}

	/**
	 * The name argument is stored in the category column, which getDataSimpan later reads back as
	 * the name.
	 */
	public boolean insertStorage(String name, int count, String date) {
		ContentValues _value = new ContentValues();
		_value.put("category", name);
		_value.put("count", count);
		_value.put("date", date);
		this.myDb.insert("item_storage_simpan", null, _value);
		return true;
	}

	/**
	 * Reads columns 0 id, 1 category (as name), 2 count and 3 date from every item_storage_simpan
	 * row.
	 */
	public List<ModelAddStorage> getDataSimpan() {
		List<ModelAddStorage> allItem = new ArrayList<ModelAddStorage>();

		String selectQuery = "SELECT * FROM item_storage_simpan";

		Cursor cursor = myDb.rawQuery(selectQuery, null);

		//looping then adding to list
		if (cursor.moveToFirst()) {
			do {
				ModelAddStorage m = new ModelAddStorage();

				m.setId(cursor.getInt(0));
				m.setName(cursor.getString(1));
				m.setCount(cursor.getInt(2));
				m.setDate(cursor.getString(3));
				allItem.add(m);
			} while (cursor.moveToNext());
		}
		cursor.close();

		//return list
		return allItem;
	}

	/**
	 * Never returns null: when no row has this id, a model with unset fields comes back, so
	 * callers cannot tell a miss from a blank row.
	 */
	public ModelAddStorage getItemStorage(String id) {
		ModelAddStorage m = new ModelAddStorage();
		String queryCount = "SELECT * FROM item_storage_simpan WHERE id="+id;
		Cursor cursor = myDb.rawQuery(queryCount, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				m.setId(cursor.getInt(0));
				m.setName(cursor.getString(1));
				m.setCount(cursor.getInt(2));
				m.setDate(cursor.getString(3));
			}
		}
		cursor.close();
		return m;
	}

	/**
	 * Writes the same three columns as insertStorage to the row with this id; true is returned
	 * without checking how many rows changed.
	 */
	public boolean updateStorageSimpan(int id, String name, int count, String date) {
		ContentValues _value = new ContentValues();
		_value.put("category", name);
		_value.put("count", count);
		_value.put("date", date);
		updateTable("id", id, "item_storage_simpan", _value);
		return true;
	}

	public void dltStorageSimpan(int id){
		deleteData("id", "item_storage_simpan", id);
	}

	/**
	 * Reads raja_simpan, which shares total_items' column layout, with the same mapping as
	 * getAllItemMoved, including the id taken from column 9.
	 */
	public List<ModelPindah> getAllItemMovedSimpan(int category_id) {
		List<ModelPindah> allitem = new ArrayList<ModelPindah>();
		// Select All Query
		String selectQuery = "select * from raja_simpan where category_id="+category_id;
		Cursor cursor = myDb.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				ModelPindah item = new ModelPindah();
				item.setId(cursor.getString(9));
				item.setName(cursor.getString(1));
				item.setWidth(Double.parseDouble(cursor.getString(2)));
				item.setLength(Double.parseDouble(cursor.getString(3)));
				item.setHeight(Double.parseDouble(cursor.getString(4)));
				item.setCubic(Double.parseDouble(cursor.getString(5)));
				item.setPrice(Double.parseDouble(cursor.getString(6)));
				item.setCount(cursor.getInt(7));
				item.setPhoto(cursor.getString(8));
				item.setOriginal_id(cursor.getInt(9));
				item.setSource(cursor.getInt(10));
				item.setCategory_id(cursor.getInt(11));
				allitem.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// return list
		return allitem;
	}

	/**
	 * Adds the cubic column over all raja_simpan rows, as getTotalCubic does for total_items.
	 */
	public double getTotalCubicSimpan() {
		// Select All Query
		double _cubic = 0;
		String queryCount = "select * from raja_simpan";
		Cursor cursor = myDb.rawQuery(queryCount, null);
		if (cursor.moveToFirst()) {
			do {
				_cubic += Double.parseDouble(cursor.getString(5));
			} while (cursor.moveToNext());
		}
		cursor.close();

		return _cubic;

	}

	/**
	 * Counts source-0 raja_simpan rows for this original_id; 0 means none is stored yet.
	 */
	public int checkDataSimpan(int original_id) {
		// Select All Query
		String selectQuery = "select * from raja_simpan where source = 0 and original_id="+original_id;
		Cursor cursor = myDb.rawQuery(selectQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * Chooses original_id for source 0 and id otherwise, as deleteCountHelper does.
	 */
	public void deleteCountHelperSimpan(int source, int original_id) {
		if (source==0) {
			deleteData("original_id", "raja_simpan", original_id);
		} else {
			deleteData("id", "raja_simpan", original_id);
		}
	}

	/**
	 * Same column handling as insertItem, including the empty original_id for source 1, but
	 * inserts into raja_simpan.
	 */
	public boolean insertItemSimpan(String name, double width, double height,double length, String cubic, double price, int count,String photo, int original_id, int source, int category_id) {
		ContentValues _value = new ContentValues();
		_value.put("name", name);
		_value.put("width", width);
		_value.put("length", length);
		_value.put("height", height);
		_value.put("cubic", cubic);
		_value.put("price", price);
		_value.put("count", count);
		_value.put("photo", photo);
		if(source==1){
			_value.put("original_id", "");
		} else {
			_value.put("original_id", original_id);
		}
		_value.put("source", source);
		_value.put("category_id", category_id);
		this.myDb.insert("raja_simpan", null, _value);
		return true;
	}

	/**
	 * Same key choice as updateCountHelper, applied to raja_simpan.
	 */
	public void updateCountHelperSimpan(int source, int original_id, int count,String cubic) {
		ContentValues _value = new ContentValues();
		_value.put("count", count);
		_value.put("cubic", cubic);
		if (source==0) {
			updateTable("original_id", original_id, "raja_simpan", _value);
		} else {
			updateTable("id", original_id, "raja_simpan", _value);
		}
	}

	/**
	 * Source-1 raja_simpan rows, with the id taken from column 0 because their original_id is
	 * empty.
	 */
	public List<ModelPindah> getCustomeItemMovedSimpan(String category_id) {
		List<ModelPindah> allitem = new ArrayList<ModelPindah>();
		// Select All Query
		String selectQuery = "select * from raja_simpan where source = 1 and category_id="+category_id;
		Cursor cursor = myDb.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				ModelPindah item = new ModelPindah();
				item.setId(cursor.getString(0));
				item.setName(cursor.getString(1));
				item.setWidth(Double.parseDouble(cursor.getString(2)));
				item.setLength(Double.parseDouble(cursor.getString(3)));
				item.setHeight(Double.parseDouble(cursor.getString(4)));
				item.setCubic(Double.parseDouble(cursor.getString(5)));
				item.setPrice(Double.parseDouble(cursor.getString(6)));
				item.setCount(cursor.getInt(7));
				item.setPhoto(cursor.getString(8));
				item.setOriginal_id(cursor.getInt(9));
				item.setSource(cursor.getInt(10));
				item.setCategory_id(cursor.getInt(11));
				allitem.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();
		// return list
		return allitem;
	}

	/**
	 * Returns the cubic of the first matching source-0 row, or 0 when none exists.
	 */
	public double getCubicItemSimpan(int original_id) {
		double _cubic = 0;
		String queryCount = "select cubic from raja_simpan where source = 0 and original_id=" + original_id;
		Cursor cursor = myDb.rawQuery(queryCount, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				_cubic = Double.parseDouble(cursor.getString(0));
			}
		}
		cursor.close();
		return _cubic;
	}

	/**
	 * Returns the count of the first matching source-0 row, or 0 when none exists.
	 */
	public int getCountItemSimpan(int original_id) {
		int _count = 0;
		String queryCount = "select count from raja_simpan where source = 0 and original_id=" + original_id;
		Cursor cursor = myDb.rawQuery(queryCount, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				_count = cursor.getInt(0);
			}
		}
		cursor.close();
		return _count;
	}

	/**
	 * Adds cubic over one raja_simpan category, mixing both sources.
	 */
	public double getCountCubicSimpan(int category_id) {
		// Select All Query
		double _cubic = 0;
		String queryCount = "select * from raja_simpan where category_id=" + category_id;
		Cursor cursor = myDb.rawQuery(queryCount, null);
		if (cursor.moveToFirst()) {
			do {
				_cubic += Double.parseDouble(cursor.getString(5));
			} while (cursor.moveToNext());

		}
		cursor.close();
		return _cubic;
	}

	/**
	 * Price is stored as the given text; getTotalPriceCart parses it back, so it must hold a
	 * number.
	 */
	public boolean insertCart(String name, int count,String price,String image,String item_id,int stock) {
		ContentValues _value = new ContentValues();
		_value.put("name", name);
		_value.put("count", count);
		_value.put("price", price);
		_value.put("image", image);
		_value.put("item_id", item_id);
		_value.put("stock", stock);
		this.myDb.insert("cart_packing", null, _value);
		return true;
	}

	/**
	 * Fills only columns 0 to 4 (id, name, count, price, image); item_id and stock are not copied
	 * into ModelCart.
	 */
	public List<ModelCart> getDataCart() {
		List<ModelCart> allItem = new ArrayList<ModelCart>();

		String selectQuery = "SELECT * FROM cart_packing";

		Cursor cursor = myDb.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				ModelCart m = new ModelCart();

				m.setId(cursor.getInt(0));
				m.setName(cursor.getString(1));
				m.setCount(cursor.getInt(2));
				m.setPrice(cursor.getString(3));
				m.setImage(cursor.getString(4));
				allItem.add(m);
			} while (cursor.moveToNext());
		}
		cursor.close();

		//return list
		return allItem;
	}

	/**
	 * Deletes by item_id, so every cart row for that item is removed, not only one.
	 */
	public void dltCart_rp(int itemid){
		deleteData("item_id","cart_packing", itemid);
	}

	/**
	 * Multiplies count (column 2) by the parsed price (column 3) per row; count 2 with price
	 * "15000" adds 30000.
	 */
	public double getTotalPriceCart() {
		// Select All Query
		double _price = 0;
		String queryCount = "select * from cart_packing";
		Cursor cursor = myDb.rawQuery(queryCount, null);
		if (cursor.moveToFirst()) {
			do {
				_price += Double.parseDouble(cursor.getString(2))*Double.parseDouble(cursor.getString(3));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return _price;
	}

	/**
	 * Addresses rows by item_id, so every row for that item gets the new count.
	 */
	public void updateCountCart(int item_id, int count) {
		ContentValues _value = new ContentValues();
		_value.put("count", count);
		updateTable("item_id", item_id, "cart_packing", _value);
	}

	/**
	 * Addresses a single row by its id column instead of item_id.
	 */
	public void updateCountCartGlobal(int id, int count) {
		ContentValues _value = new ContentValues();
		_value.put("count", count);
		updateTable("id", id, "cart_packing", _value);
	}

	/**
	 * Returns the stored count of the first row for this item_id, or 0 when the item is not in the
	 * cart.
	 */
	public int checkCart(int item_id) {
		int _count = 0;
		String queryCount = "select * from cart_packing where item_id=" + item_id;
		Cursor cursor = myDb.rawQuery(queryCount, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				_count = Integer.parseInt(cursor.getString(2));
			}
		}
		cursor.close();

		return _count;
	}

	/**
	 * Unlike getDataCart, the id comes from column 5 (item_id), stock from column 6, and every
	 * entry is tagged type 1.
	 */
	public List<ModelSummary> getCartSummary() {
		List<ModelSummary> allItem = new ArrayList<ModelSummary>();

		String selectQuery = "SELECT * FROM cart_packing";

		Cursor cursor = myDb.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				ModelSummary m = new ModelSummary();

				m.setId(cursor.getInt(5));
				m.setName(cursor.getString(1));
				m.setCount(cursor.getInt(2));
				m.setPrice(cursor.getString(3));
				m.setImage(cursor.getString(4));
				m.setStock(cursor.getInt(6));
				m.setType(1);

				allItem.add(m);
			} while (cursor.moveToNext());
		}
		cursor.close();

		//return list
		return allItem;
	}

	/**
	 * Empties cart_packing through deleteAllData's null where clause.
	 */
	public void deleteCartRpack(){
		deleteAllData("cart_packing");
	}

}
