/*
 * Manages the local SQLite database "tachan" at schema version 5 through SQLiteOpenHelper.
 * onCreate builds the tables, and onUpgrade drops a fixed list of tables and calls onCreate again
 * to rebuild them empty. Each query method opens its own readable or writable handle, runs its
 * statement, copies the result into plain values, lists or model objects, then closes the cursor
 * and the handle before returning. Lookups that match nothing return a default: "-", "All", an
 * empty string, an empty list, null or a no-argument model object. Several methods take a table
 * name from the caller, which selects which plan or topic table is read.
 */
package com.telmenia.tachan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DataBaseHelper extends SQLiteOpenHelper {

	private static String DB_PATH = "/data/data/com.telmenia.tachan/databases/";

	/**
	 * Passed to the superclass as the database file name, so every helper instance opens the same
	 * file.
	 */
	private static String DB_NAME = "tachan";

	private SQLiteDatabase myDataBase;

	/**
	 * Kept for resource lookups; getPlanListSubject reads the standards string array through it.
	 */
	private final Context myContext;

	public DataBaseHelper(Context context) {

		// Version 5 decides the callbacks: a missing database goes through onCreate, and an
		// installed one with a lower version goes through onUpgrade on its next open.
		super(context, DB_NAME, null, 5);
		this.myContext = context;
	}

	@Override
	public synchronized void close() {

		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {


		// No table declares a primary key or unique constraint, so inserting the same id twice
		// leaves two rows.
		db.execSQL("create table griditem ( id integer, cat text,name text,image text)");
		db.execSQL("create table technique ( id integer, tech text)");
		db.execSQL("create table subject ( id integer,priority integer, name text)");
		// Only this table uses "if not exists", and onUpgrade never drops it, so the teacher row
		// survives an upgrade and the rebuild does not fail on it.
		db.execSQL("create table if not exists teacher  ( id integer,firstname text, lastname text,school text,tal text,dist text,email text,phone text,gender text)");
		db.execSQL("create table material ( id integer,subject integer, name text)");
		db.execSQL("create table noti ( _id integer,name text,topic text,url text,date text,newsf integer)");
		// The two panchang tables differ only in the name of their last column (festival against
		// festival1). Both readers take column index 14 by position, so the name does not affect
		// them.
		db.execSQL("create table panchang2020 ( id integer,date " +
				"TEXT,date1 TEXT,day TEXT,marathi_months TEXT,tithi TEXT,nakshatra TEXT,yoga TEXT, karan TEXT,moonrashi TEXT,sunrise TEXT,sunset TEXT,bharatiya_saur_date TEXT,month TEXT,festival TEXT)");
		db.execSQL("create table panchang2019 ( id integer,date " +
				"TEXT,date1 TEXT,day TEXT,marathi_months TEXT,tithi TEXT,nakshatra TEXT,yoga TEXT, karan TEXT,moonrashi TEXT,sunrise TEXT,sunset TEXT,bharatiya_saur_date TEXT,month TEXT,festival1 TEXT)");

		db.execSQL("create table suvichar ( id integer,name text)");

		// date is an integer here, and the DINVISHESH lookups match it exactly.
		db.execSQL("create table DINVISHESH ( id integer,date integer,jd text,tg text,birth text, death text)");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// SQLiteOpenHelper calls onUpgrade only when the stored version is lower, so this
		// condition holds on every call.
		if (oldVersion < newVersion) {
			// IF EXISTS lets the list name tables that onCreate does not create, such as
			// panchang2018 and the *_topic and *_plan tables, without failing when they are
			// absent.
			db.execSQL("DROP TABLE IF EXISTS griditem");
			db.execSQL("DROP TABLE IF EXISTS technique");
			db.execSQL("DROP TABLE IF EXISTS subject");
			db.execSQL("DROP TABLE IF EXISTS material");
			db.execSQL("DROP TABLE IF EXISTS DINVISHESH");
			db.execSQL("DROP TABLE IF EXISTS panchang");
			db.execSQL("DROP TABLE IF EXISTS panchang2018");
			db.execSQL("DROP TABLE IF EXISTS panchang2019");
			db.execSQL("DROP TABLE IF EXISTS panchang2020");
			db.execSQL("DROP TABLE IF EXISTS first_topic");
			db.execSQL("DROP TABLE IF EXISTS first_plan");
			db.execSQL("DROP TABLE IF EXISTS second_topic");
			db.execSQL("DROP TABLE IF EXISTS second_plan");
			db.execSQL("DROP TABLE IF EXISTS third_topic");
			db.execSQL("DROP TABLE IF EXISTS third_plan");
			db.execSQL("DROP TABLE IF EXISTS fourth_topic");
			db.execSQL("DROP TABLE IF EXISTS fourth_plan");
			db.execSQL("DROP TABLE IF EXISTS five_topic");
			db.execSQL("DROP TABLE IF EXISTS five_plan");
			db.execSQL("DROP TABLE IF EXISTS six_topic");
			db.execSQL("DROP TABLE IF EXISTS six_plan");
			db.execSQL("DROP TABLE IF EXISTS seven_topic");
			db.execSQL("DROP TABLE IF EXISTS seven_plan");
			db.execSQL("DROP TABLE IF EXISTS eight_topic");
			db.execSQL("DROP TABLE IF EXISTS eight_plan");

			db.execSQL("DROP TABLE IF EXISTS noti");
			db.execSQL("DROP TABLE IF EXISTS suvichar");
			// Recreates the dropped tables with no rows; any reference data they held has to be
			// inserted again.
			onCreate(db);
		}
	}

	/**
	 * Returns the name of the first suvichar row with this id, or "" when there is none.
	 */
	public String getSuvichar(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT name FROM suvichar WHERE id = "
						+ id, null);
		String nQuote = "";
		cursor.moveToFirst();
		if (cursor.moveToFirst()) {
			nQuote = cursor.getString(0);
		}
		cursor.close();
		db.close();
		return nQuote;
	}


	/**
	 * True when the teacher table has at least one row, whatever its content.
	 */
	public boolean hasTeacher() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT id FROM teacher "  , null);
		boolean exist = false;
		if (cursor.moveToFirst()) {
			exist= true;
			cursor.close();
			db.close();
			return exist;
		}
		cursor.close();
		db.close();
		return exist;
	}
	/**
	 * Reads only the first row returned. The stored id in column 0 is not used, because the
	 * constant 1 is passed instead. Returns null when the table is empty.
	 */
	public Teacher getTeacherMain() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT id ,firstname , lastname ,school ,tal ,dist ,email ,phone,gender  FROM teacher "  , null);
		Teacher teacher = null;
		if (cursor.moveToFirst()) {
			teacher= new Teacher(1,cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),
					cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8));

		}
		cursor.close();
		db.close();
		return teacher;
	}


	/**
	 * Returns jd, tg, birth and death of the first DINVISHESH row whose date equals the argument.
	 * With no match it returns an empty DinvisheshPojo, never null.
	 */
	public DinvisheshPojo getSpecialDay(int date) {
		DinvisheshPojo dayDinvishesh=new DinvisheshPojo();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"SELECT jd,tg,birth,death" +
						" FROM DINVISHESH WHERE  date = " + date, null);
		if (cursor.moveToFirst()) {
			dayDinvishesh = new DinvisheshPojo(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3));
		}
		cursor.close();
		db.close();
		return dayDinvishesh;
	}

	/**
	 * Runs the same query as getSpecialDay, so both return the same result for a given date.
	 */
	public DinvisheshPojo getDayDinvishesh(int date) {
		DinvisheshPojo dayDinvishesh=new DinvisheshPojo();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"SELECT jd,tg,birth,death" +
						" FROM DINVISHESH WHERE  date = " + date, null);
		if (cursor.moveToFirst()) {
			dayDinvishesh = new DinvisheshPojo(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3));
		}
		cursor.close();
		db.close();
		return dayDinvishesh;
	}

	/**
	 * Fills all twelve constructor arguments with the same fixed text and does not open the
	 * database.
	 */
	public Panchangam getDateDatails(String date) {

		return new Panchangam(
				"Update Application","Update Application",
				"Update Application","Update Application",
				"Update Application","Update Application",
				"Update Application","Update Application",
				"Update Application","Update Application","Update Application","Update Application");
	}

	/**
	 * The date is bound as a parameter against date1. SELECT * makes the indexes follow the create
	 * order: 3 to 11 are day to sunset, 1 is date and 14 is festival. date1, bharatiya_saur_date
	 * and month are not passed. A missing row yields a no-argument Panchangam.
	 */
	public Panchangam getDateDatails2020(String date) {
		 Panchangam p=new Panchangam();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"SELECT *" +
						" FROM panchang2020 WHERE  date1 = ?", new String[]{String.valueOf(date)});
		if (cursor.moveToFirst()) {
			p = new Panchangam(cursor.getString(3),cursor.getString(4),cursor.getString(5)
					,cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9)
					,cursor.getString(10),cursor.getString(11),cursor.getString(1),cursor.getString(14));
		}
		cursor.close();
		db.close();
		return p;
	}


	/**
	 * Uses the same positional mapping as the 2020 reader; here index 14 is festival1.
	 */
	public Panchangam getDateDatails2019(String date) {
		Panchangam p=new Panchangam();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"SELECT *" +
						" FROM panchang2019 WHERE  date1 = ?", new String[]{String.valueOf(date)});
		if (cursor.moveToFirst()) {
			p = new Panchangam(cursor.getString(3),cursor.getString(4),cursor.getString(5)
					,cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9)
					,cursor.getString(10),cursor.getString(11),cursor.getString(1),cursor.getString(14));
		}
		cursor.close();
		db.close();
		return p;
	}


	/**
	 * Returns the new row id, or -1 if the insert fails. Earlier rows are not removed, and
	 * getTeacherMain reads only the first row, so replacing the profile needs deleteTeacher first.
	 */
	public long addMsgTeacher(Teacher msgOne) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("id", msgOne.getId());
		values.put("firstname", msgOne.getFirstname());
		values.put("lastname", msgOne.getLastname());
		values.put("school", msgOne.getSchool());
		values.put("tal", msgOne.getTal());
		values.put("dist", msgOne.getDist());
		values.put("email",  msgOne.getEmail());
		values.put("phone", msgOne.getPhone());
		values.put("gender", msgOne.getGender());
		long id= db.insert("teacher", null, values);
		db.close();
		return id;
	}

	/**
	 * A null where-clause deletes every teacher row; the return value is the number of rows
	 * removed.
	 */
	public long deleteTeacher() {
		SQLiteDatabase db = this.getWritableDatabase();
		long count= db.delete("teacher", null, null);
		db.close();
		return count;
	}

	/**
	 * cat is compared as quoted text. The loop overwrites on each row, so the last matching name
	 * wins; with no match the result is "All".
	 */
	public String getSubject(int cat) {
		String subject = "All";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("Select name from griditem where cat='" + cat
				+ "'", null);
		if (cursor.moveToFirst()) {
			do {
				subject = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return subject;
	}

	/**
	 * As with the other lookups, the last matching row wins, and "-" is returned when nothing
	 * matches.
	 */
	public String getPlanSubject(int sub) {
		String subject = "-";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("Select name from subject where id=" + sub,
				null);
		if (cursor.moveToFirst()) {
			do {
				subject = cursor.getString(0);


			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return subject;
	}

	/**
	 * sub is used directly as the table name, so it must be an existing table with id and name
	 * columns, for example a *_topic table.
	 */
	public String getPlanTopic(int top, String sub) {
		String subject = "-";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("Select name from " + sub + " where id=" + top,
				null);
		if (cursor.moveToFirst()) {
			do {
				subject = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return subject;
	}

	/**
	 * Sets m_wh to 2 on the row with this _id in table sub. It then also closes the helper itself.
	 */
	public void setWh(int id, String sub) {
		SQLiteDatabase simpleDbLite = this.getWritableDatabase();
		ContentValues updatePin = new ContentValues();
		updatePin.put("m_wh", 2);
		simpleDbLite.update(sub, updatePin, "_id = " + id, null);
		simpleDbLite.close();
		close();
	}

	/**
	 * Returns the tech text of the last row with this id, or "-" when none matches.
	 */
	public String getPlanTechnique(int tech) {
		String subject = "-";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("Select tech from technique where id="
				+ tech, null);
		if (cursor.moveToFirst()) {
			do {
				subject = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return subject;

	}

	/**
	 * Returns the material name of the last row with this id, or "-".
	 */
	public String getPlanMaterial(int mat) {
		String subject = "-";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("Select name from material where id=" + mat,
				null);
		if (cursor.moveToFirst()) {
			do {
				subject = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return subject;

	}

	/**
	 * subject names the plan table to read. Every row with the given integer date becomes a Plan,
	 * with the eleven columns passed in select order.
	 */
	public List<Plan> getPlanList(String subject, int date) {
		List<Plan> plans = new ArrayList<>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db
				.rawQuery(
						"Select _id,date,subject,topic,techniques,material,t_l_activity,m_type,m_wh,m_url,t_url from "
								+ subject + " where date=" + date, null);
		if (cursor.moveToFirst()) {
			do {
				plans.add(new Plan(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor.getInt(5),
						cursor.getString(6), cursor.getInt(7), cursor.getInt(8), cursor.getString(9), cursor.getString(10)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return plans;
	}

	/**
	 * Queries each table in sub on one shared handle, filtering by date and by the subject column
	 * equal to topic. topics.get(i) is paired with sub.get(i), so topics needs at least as many
	 * entries as sub.
	 */
	public List<Plan> getPlanListSubject(String subject, int date, int topic, ArrayList<String> sub, ArrayList<String> topics) {
		List<Plan> plans = new ArrayList<>();
		SQLiteDatabase db = this.getReadableDatabase();
		// Set only for five_plan to eight_plan (standards indexes 4 to 7) and never reset. Other
		// tables reuse the last value set, starting from "-". For example, with sub = [five_plan,
		// first_plan], first_plan rows get standards[4].
		String standard="-";
		for (int i = 0; i < sub.size(); i++) {
			Cursor cursor = db
					.rawQuery(
							"Select _id,date,subject,topic,techniques,material,t_l_activity,m_type,m_wh,m_url,t_url from "
									+ sub.get(i) + " where date=" + date +" and subject=" + topic, null);
			if (cursor.moveToFirst()) {
				do {
					if (sub.get(i).equals("five_plan")) {
						standard =myContext.getResources().getStringArray(
								R.array.standerds)[4];
					}else if (sub.get(i).equals("six_plan")){
						standard =myContext.getResources().getStringArray(
								R.array.standerds)[5];
					} else if (sub.get(i).equals("seven_plan")){
						standard =myContext.getResources().getStringArray(
								R.array.standerds)[6];
					}else if (sub.get(i).equals("eight_plan")){
						standard =myContext.getResources().getStringArray(
								R.array.standerds)[7];
					}
					plans.add(new Plan(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor.getInt(5),
							cursor.getString(6), cursor.getInt(7), cursor.getInt(8), cursor.getString(9), cursor.getString(10),topics.get(i),standard));
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
			db.close();
		return plans;
	}

	/**
	 * Maps each griditem row by position to id, cat, name and image, with 0 as the last argument.
	 * If the query throws, the handle is closed and the rows collected so far are returned.
	 */
	public List<GridItems> getMainGridItems() {
		SQLiteDatabase mDatabase = this.getReadableDatabase();
		List<GridItems> groupLists = new ArrayList<>();
		try {
			Cursor hdrCursor = mDatabase.rawQuery("SELECT * FROM griditem",
					null);
			if (hdrCursor.moveToFirst()) {
				do {
					groupLists.add(new GridItems(hdrCursor.getInt(0), hdrCursor.getString(1),
							hdrCursor.getString(2), hdrCursor.getString(3),0));
				} while (hdrCursor.moveToNext());
			}
			hdrCursor.close();
			mDatabase.close();
		} catch (Exception e) {
			mDatabase.close();
		}
		return groupLists;
	}


	/**
	 * Returns the name column of every griditem row in query order, or a partial or empty list if
	 * the query throws.
	 */
	public ArrayList<String> getMainGridItemsNames() {
		ArrayList<String> groupLists = new ArrayList<>();
		SQLiteDatabase mDatabase = this.getReadableDatabase();
		try {
			Cursor hdrCursor = mDatabase.rawQuery("SELECT name FROM griditem",
					null);
			if (hdrCursor.moveToFirst()) {
				do {
					groupLists.add(hdrCursor.getString(0));
				} while (hdrCursor.moveToNext());
			}
			hdrCursor.close();
			mDatabase.close();
		} catch (Exception e) {
			mDatabase.close();
		}
		return groupLists;
	}

	public ArrayList<String> getMainGridItemsNamesSubject() {
		ArrayList<String> groupLists = new ArrayList<>();
		SQLiteDatabase mDatabase = this.getReadableDatabase();
		try {
			// Both bounds are exclusive, so only ids 5, 6, 7 and 8 are returned.
			Cursor hdrCursor = mDatabase.rawQuery("SELECT name FROM griditem where id>4 and id<9",
					null);
			if (hdrCursor.moveToFirst()) {
				do {
					groupLists.add(hdrCursor.getString(0));
				} while (hdrCursor.moveToNext());
			}
			hdrCursor.close();
			mDatabase.close();
		} catch (Exception e) {
			mDatabase.close();
		}
		return groupLists;
	}

}
