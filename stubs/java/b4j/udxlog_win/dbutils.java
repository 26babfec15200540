// Stand-in for the DBUtils library module: SQLite helpers (memory tables, first row as a map,
// table creation and column additions) on the SQL wrapper's JDBC connection.
package b4j.udxlog_win;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashSet;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import anywheresoftware.b4j.objects.SQL;

public class dbutils {
	public static String _db_text = "TEXT";
	public static String _db_integer = "INTEGER";

	private static PreparedStatement prepare(SQL sql, String query, String[] args) throws Exception {
		PreparedStatement ps = sql.getObject().prepareStatement(query);
		if (args != null)
			for (int i = 0; i < args.length; i++)
				ps.setString(i + 1, args[i]);
		return ps;
	}

	/** the rows as String arrays in column order; limit 0 means all rows */
	public static List _executememorytable(SQL sql, String query, String[] args, int limit) throws Exception {
		List l = new List();
		l.Initialize();
		_executememorytable_add(sql, query, args, limit, l);
		return l;
	}

	/** appends the rows (String arrays) to target */
	public static void _executememorytable_add(SQL sql, String query, String[] args, int limit, List target)
			throws Exception {
		try (PreparedStatement ps = prepare(sql, query, args); ResultSet rs = ps.executeQuery()) {
			int n = rs.getMetaData().getColumnCount();
			for (int count = 0; (limit <= 0 || count < limit) && rs.next(); count++) {
				String[] row = new String[n];
				for (int i = 0; i < n; i++)
					row[i] = rs.getString(i + 1);
				target.Add(row);
			}
		}
	}

	/** the first row: lower-case column name -> text; an uninitialized Map when there is no row */
	public static Map _executemap(SQL sql, String query, String[] args) throws Exception {
		Map m = new Map();
		try (PreparedStatement ps = prepare(sql, query, args); ResultSet rs = ps.executeQuery()) {
			// With no row this stub returns the uninitialized Map silently; DBUtils returns the
			// same uninitialized Map but also logs that no records were found.
			if (!rs.next())
				return m;
			m.Initialize();
			ResultSetMetaData md = rs.getMetaData();
			for (int i = 1; i <= md.getColumnCount(); i++)
				m.Put(md.getColumnLabel(i).toLowerCase(), rs.getString(i));
		}
		return m;
	}

	/** CREATE TABLE with the fields (name -> SQL type) in map order */
	public static void _createtable(SQL sql, String table, Map fields, String primaryKey) throws Exception {
		StringBuilder sb = new StringBuilder("CREATE TABLE [" + table + "] (");
		int i = 0;
		for (java.util.Map.Entry<Object, Object> e : fields.getObject().entrySet()) {
			String name = String.valueOf(e.getKey());
			sb.append(i++ > 0 ? ", " : "").append("[").append(name).append("] ").append(e.getValue());
			if (name.equalsIgnoreCase(primaryKey))
				sb.append(" PRIMARY KEY");
		}
		sql.ExecNonQuery(sb.append(")").toString());
	}

	/** adds the columns (name -> SQL type) that the table lacks */
	public static void _addcolumnstotable(SQL sql, String table, Map columns) throws Exception {
		HashSet<String> have = new HashSet<>();
		try (PreparedStatement ps = prepare(sql, "PRAGMA table_info([" + table + "])", null);
				ResultSet rs = ps.executeQuery()) {
			while (rs.next())
				have.add(rs.getString("name").toLowerCase());
		}
		for (java.util.Map.Entry<Object, Object> e : columns.getObject().entrySet())
			if (!have.contains(String.valueOf(e.getKey()).toLowerCase()))
				sql.ExecNonQuery("ALTER TABLE [" + table + "] ADD COLUMN [" + e.getKey() + "] " + e.getValue());
	}
}
