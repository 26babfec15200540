// Stand-in for the B4J runtime's SQL: an SQLite database through sqlite-jdbc.
package anywheresoftware.b4j.objects;

import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

public class SQL extends AbsObjectWrapper<Connection> {
	private final ArrayList<Object[]> batch = new ArrayList<>();

	public static class ResultSetWrapper extends AbsObjectWrapper<ResultSet> {
		public boolean NextRow() throws SQLException {
			return getObject().next();
		}

		/** the text of the column (0-based) */
		public String GetString2(int index) throws SQLException {
			return getObject().getString(index + 1);
		}

		public byte[] GetBlob2(int index) throws SQLException {
			return getObject().getBytes(index + 1);
		}

		public void Close() throws SQLException {
			getObject().getStatement().close();
		}
	}

	public void InitializeSQLite(String dir, String file, boolean createIfNeeded) throws Exception {
		java.io.File f = File.toJavaFile(dir, file);
		if (!createIfNeeded && !f.exists())
			throw new FileNotFoundException("Database file not found: " + f);
		setObject(DriverManager.getConnection("jdbc:sqlite:" + f.getPath()));
	}

	private PreparedStatement prepare(String sql, List args) throws SQLException {
		PreparedStatement ps = getObject().prepareStatement(sql);
		if (args != null)
			for (int i = 0; i < args.getSize(); i++)
				ps.setObject(i + 1, args.Get(i));
		return ps;
	}

	public void ExecNonQuery(String sql) throws SQLException {
		ExecNonQuery2(sql, null);
	}

	public void ExecNonQuery2(String sql, List args) throws SQLException {
		try (PreparedStatement ps = prepare(sql, args)) {
			ps.executeUpdate();
		}
	}

	public ResultSetWrapper ExecQuery(String sql) throws SQLException {
		ResultSetWrapper r = new ResultSetWrapper();
		r.setObject(prepare(sql, null).executeQuery());
		return r;
	}

	public String ExecQuerySingleResult(String sql) throws SQLException {
		return ExecQuerySingleResult2(sql, null);
	}

	/** the first column of the first row, or null when there is no row */
	public String ExecQuerySingleResult2(String sql, List args) throws SQLException {
		try (PreparedStatement ps = prepare(sql, args); ResultSet rs = ps.executeQuery()) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	public void AddNonQueryToBatch(String sql, List args) {
		batch.add(new Object[] { sql, args });
	}

	/**
	 * Runs the queued statements in one transaction and raises prefix_NonQueryComplete(success)
	 * later on the loop, with the returned object as sender.
	 */
	public Object ExecNonQueryBatch(BA ba, String prefix) {
		// The queued statements run on the calling thread before this method returns, and only the
		// event is deferred, whereas jSQL's ExecNonQueryBatch executes the batch asynchronously.
		Object sender = new Object();
		boolean success = true;
		Connection c = getObject();
		try {
			c.setAutoCommit(false);
			for (Object[] q : batch)
				ExecNonQuery2((String) q[0], (List) q[1]);
			c.commit();
		} catch (SQLException e) {
			success = false;
			System.out.println("Batch failed: " + e);
			try {
				c.rollback();
			} catch (SQLException e2) {
				System.out.println("Rollback failed: " + e2);
			}
		} finally {
			batch.clear();
			try {
				c.setAutoCommit(true);
			} catch (SQLException e) {
				System.out.println(e);
			}
		}
		ba.raiseEventLater(sender, prefix + "_NonQueryComplete", success);
		return sender;
	}

	public void Close() throws SQLException {
		if (getObjectOrNull() != null)
			getObject().close();
		setObject(null);
	}
}
