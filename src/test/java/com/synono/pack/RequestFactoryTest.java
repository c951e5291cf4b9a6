package com.synono.pack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestFactoryTest {

    public static class Note {
        public long id;
        public String title;
        public int stars;
        public transient String draft;
    }

    public static class NoId {
        public String name;
    }

    public static class AllTypes {
        public long id;
        public boolean flag;
        public byte[] bytes;
        public byte b;
        public char c;
        public Date date;
        public double d;
        public float f;
        public int i;
        public short s;
        public java.sql.Date sqlDate;
        public String text;
        public Integer missing;
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Database db;

    @Before
    public void open() {
        db = Sdk.createRequest(new Database.DatabaseConfig().setFile(folder.getRoot()).setName("test.db"));
    }

    @After
    public void close() throws Exception {
        db.close();
    }

    private static Note note(String title, int stars) {
        Note note = new Note();
        note.title = title;
        note.stars = stars;
        return note;
    }

    interface Call {
        void run() throws Exception;
    }

    private static void assertSqliteError(Call call) throws Exception {
        try {
            call.run();
            fail();
        } catch (DatabaseException e) {
            assertTrue(e.getCause() instanceof SQLiteException);
        }
    }

    private List<QueryResult> rows() throws DatabaseException {
        return db.queryList(new SqlStatement("SELECT * FROM Note ORDER BY id"));
    }

    @Test
    public void createInsertFindDelete() throws Exception {
        assertSame(db, RequestFactory.create(new Database.DatabaseConfig().setFile(folder.getRoot()).setName("test.db")));
        assertNull("no table yet, so nothing to find", db.findFirst(Note.class));

        db.createTable(Note.class);
        QueryResult schema = db.queryOne(new SqlStatement("SELECT sql FROM sqlite_master WHERE name = ?", "Note"));
        assertEquals("CREATE TABLE \"Note\" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT,\"title\" TEXT ,\"stars\" INTEGER )",
                schema.values.get("sql"));

        Note first = note("first", 3);
        db.insert(first);
        Note second = note("it's", 5);
        db.insert(second);
        assertEquals(1, first.id);
        assertEquals(2, second.id);
        assertEquals("it's", rows().get(1).values.get("title"));

        // QueryBuilder's SQL keywords are hidden (""), so a find sends only the table name and its conditions.
        QueryBuilder<Note> query = db.getQueryBuilder(Note.class).whereEqual("id", "=", 2);
        assertEquals("Note\"id\" = 2", query.toString());
        assertSqliteError(() -> db.findById(Note.class, 2L));

        db.delete(first);
        assertEquals(1, rows().size());
        assertEquals("2", rows().get(0).values.get("id"));
    }

    @Test
    public void givenSqlWithHiddenKeywords() throws Exception {
        db.createTable(Note.class);
        assertEquals(0, db.getQueryBuilder(Note.class).count());
        db.insert(note("a", 1));
        // count selects the id column under the hidden alias "", which the row does not hold
        try {
            db.getQueryBuilder(Note.class).count();
            fail();
        } catch (NumberFormatException expected) {
        }
        assertSqliteError(() -> db.deleteByField(Note.class, "title"));
        assertSqliteError(() -> db.dropTable(Note.class));
        assertSqliteError(() -> db.dropAllTables());
        assertEquals(1, rows().size());
    }

    @Test
    public void everyColumnTypeComesBack() throws Throwable {
        AllTypes in = new AllTypes();
        in.flag = true;
        in.bytes = new byte[]{1, 2, 3};
        in.b = -7;
        in.c = 'z';
        in.date = new Date(1234567890123L);
        in.d = 2.5;
        in.f = 1.25f;
        in.i = 42;
        in.s = 300;
        in.sqlDate = new java.sql.Date(86400000L);
        in.text = "text";
        db.insert(in);

        Cursor cursor = db.queryCursor(new SqlStatement("SELECT * FROM AllTypes WHERE id = ?", in.id));
        assertTrue(cursor.moveToNext());
        AllTypes out = EntityMapper.fromCursor(db.getTableInfo(AllTypes.class), cursor);
        cursor.close();
        assertEquals(in.id, out.id);
        assertTrue(out.flag);
        assertArrayEquals(in.bytes, out.bytes);
        assertEquals(in.b, out.b);
        assertEquals(in.c, out.c);
        assertEquals(in.date, out.date);
        assertEquals(in.d, out.d, 0);
        assertEquals(in.f, out.f, 0);
        assertEquals(in.i, out.i);
        assertEquals(in.s, out.s);
        assertEquals(in.sqlDate, out.sqlDate);
        assertEquals(in.text, out.text);
        assertNull(out.missing);
    }

    @Test
    public void updatesAndDeletesByWhereClause() throws Exception {
        db.insert(note("a", 1));
        db.insert(note("o'b", 2));
        db.insert(note("c", 3));

        WhereClause where = WhereClause.create("title", "=", "o'b").orGroup(WhereClause.create("stars", ">", 2).and("title", "=", "c"));
        assertEquals("\"title\" = 'o''b' OR (\"stars\" > 2 AND \"title\" = 'c')", where.toString());
        assertEquals(2, db.updateRowColumns(Note.class, where, new NameValuePair("stars", 9)));
        assertEquals("1", rows().get(0).values.get("stars"));
        assertEquals("9", rows().get(2).values.get("stars"));

        Note first = new Note();
        first.id = 1;
        db.deleteColumns(first, "title");
        assertNull(rows().get(0).values.get("title"));

        assertEquals(2, db.updateRow(Note.class, WhereClause.create("stars", "=", 9)));
        assertEquals(1, rows().size());
    }

    @Test
    public void reopeningWithNewVersionCallsUpgradeListener() throws Exception {
        db.close();
        int[] seen = new int[2];
        db = RequestFactory.create(new Database.DatabaseConfig().setFile(folder.getRoot()).setName("test.db").setVersion(3)
                .setUpgradeListener((database, oldVersion, newVersion) -> {
                    seen[0] = oldVersion;
                    seen[1] = newVersion;
                }));
        assertArrayEquals(new int[]{1, 3}, seen);
        assertEquals(3, db.getWritableDatabase().getVersion());
    }

    @Test
    public void tableNeedsIdField() {
        try {
            db.createTable(NoId.class);
            fail();
        } catch (DatabaseException e) {
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }
    }
}
