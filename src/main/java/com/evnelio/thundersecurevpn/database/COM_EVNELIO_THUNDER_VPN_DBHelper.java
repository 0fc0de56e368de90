/*
 * Keeps the server list in one SQLite table and reads it back as Server objects. Each read goes
 * through query, which maps the seven SELECT columns, by index, onto the Server constructor. The
 * column order in SELECT and the constructor's argument order must therefore stay in step.
 * replaceServers clears and refills the table, and the read methods filter rows, group them by
 * country or pick one at random.
 */
package com.evnelio.thundersecurevpn.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evnelio.thundersecurevpn.model.COM_EVNELIO_THUNDER_VPN_Server;
import com.evnelio.thundersecurevpn.util.COM_SUPER_VPN_ConnectionQuality;

import java.util.ArrayList;
import java.util.List;

/**
 * The server list, kept in one table of an SQLite database on the device.
 */
public class COM_EVNELIO_THUNDER_VPN_DBHelper extends SQLiteOpenHelper {

	/**
	 * Column order matters: query reads index 0 as host name through index 6 as type.
	 */
	private static final String SELECT = "SELECT hostName, ip, city, countryLong, countryShort, quality, type FROM servers";

	public COM_EVNELIO_THUNDER_VPN_DBHelper(Context context) {
		// Raising the version runs onUpgrade, which drops the table and every row in it.
		super(context, "servers.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE servers (_id INTEGER PRIMARY KEY AUTOINCREMENT, hostName TEXT, ip TEXT, city TEXT, countryLong TEXT, countryShort TEXT, quality INTEGER, type INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading keeps no data; the rows come back only when the launcher loads the list from
		// assets again.
		db.execSQL("DROP TABLE IF EXISTS servers");
		onCreate(db);
	}

	/**
	 * Replaces every row with the given servers, in one transaction.
	 */
	public void replaceServers(List<COM_EVNELIO_THUNDER_VPN_Server> servers) {
		SQLiteDatabase db = getWritableDatabase();
		// Delete and inserts share one transaction. If anything throws before
		// setTransactionSuccessful, endTransaction rolls back and the old rows stay.
		db.beginTransaction();
		try {
			db.delete("servers", null, null);
			for (COM_EVNELIO_THUNDER_VPN_Server server : servers) {
				ContentValues values = new ContentValues();
				values.put("hostName", server.getHostName());
				values.put("ip", server.getIp());
				values.put("city", server.getCity());
				values.put("countryLong", server.getCountryLong());
				values.put("countryShort", server.getCountryShort());
				values.put("quality", server.getQuality());
				values.put("type", server.getType());
				db.insert("servers", null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * One server of each country, ordered by the country's long name.
	 */
	public List<COM_EVNELIO_THUNDER_VPN_Server> getUniqueCountries() {
		// Grouping by countryLong with non-aggregated columns makes SQLite take the other columns
		// from one arbitrary row of each group. Which server stands for a country is therefore not
		// fixed.
		return query(SELECT + " GROUP BY countryLong ORDER BY countryLong", new String[0]);
	}

	public List<COM_EVNELIO_THUNDER_VPN_Server> getServersByCountryCode(String countryShort) {
		return query(SELECT + " WHERE countryShort = ?", new String[]{countryShort});
	}

	/**
	 * A random server of good quality or better, of the given country code unless it is null.
	 * Returns null when no server matches.
	 */
	public COM_EVNELIO_THUNDER_VPN_Server getGoodRandomServer(String countryShort) {
		// Bound as text because rawQuery takes string arguments. The quality column has INTEGER
		// affinity, so SQLite compares the value as a number, and with GOOD = 2, rows of quality 2
		// and 3 match.
		String good = String.valueOf(COM_SUPER_VPN_ConnectionQuality.GOOD);
		// A null code selects the query without a country filter. ORDER BY RANDOM() with LIMIT 1
		// yields zero or one row.
		List<COM_EVNELIO_THUNDER_VPN_Server> servers = countryShort == null
				? query(SELECT + " WHERE quality >= ? ORDER BY RANDOM() LIMIT 1", new String[]{good})
				: query(SELECT + " WHERE quality >= ? AND countryShort = ? ORDER BY RANDOM() LIMIT 1", new String[]{good, countryShort});
		return servers.isEmpty() ? null : servers.get(0);
	}

	private List<COM_EVNELIO_THUNDER_VPN_Server> query(String sql, String[] args) {
		List<COM_EVNELIO_THUNDER_VPN_Server> servers = new ArrayList<COM_EVNELIO_THUNDER_VPN_Server>();
		Cursor cursor = getReadableDatabase().rawQuery(sql, args);
		// The cursor starts before the first row, so moveToNext visits every row; an empty result
		// gives an empty list.
		while (cursor.moveToNext()) {
			servers.add(new COM_EVNELIO_THUNDER_VPN_Server(cursor.getString(0), cursor.getString(1), cursor.getString(2),
					cursor.getString(3), cursor.getString(4), cursor.getInt(5), cursor.getInt(6)));
		}
		// Only the cursor is closed; the database handle stays with the helper.
		cursor.close();
		return servers;
	}
}
