/*
 * Turns every SQL script at the assets root into a private database with the same base name. Each
 * script is replayed statement by statement inside one transaction. A database whose file already
 * exists is never touched, so changes made by the app survive later starts, and a changed script
 * does not reach an installed copy.
 */
package zentevik.com.pcm_dictionary.zentevik.com.quiz;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Creates the bundled databases: the SQL script NAME.sql in the assets makes the database NAME
 * the first time, so PCB_data.sql makes "PCB_data".
 */
public class DBHelper {

    private final Context context;

    public DBHelper(Context context) {
        this.context = context;
    }

    public void createDataBase() throws IOException {
        // Only the assets root is listed; scripts in subfolders are never seen.
        for (String asset : context.getAssets().list("")) {
            if (!asset.endsWith(".sql")) {
                continue;
            }
            String name = asset.substring(0, asset.length() - ".sql".length());
            // The existence of the database file is the only check, and it is what stops later
            // calls from replaying the script over stored progress.
            if (context.getDatabasePath(name).exists()) {
                continue;
            }
            SQLiteDatabase db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
            // One transaction makes the whole script a single commit. An exception from any
            // statement skips setTransactionSuccessful, so endTransaction rolls every statement
            // back.
            db.beginTransaction();
            try (BufferedReader script = new BufferedReader(new InputStreamReader(context.getAssets().open(asset), "UTF-8"))) {
                // A statement ends with the line that ends with ";".
                StringBuilder statement = new StringBuilder();
                for (String line = script.readLine(); line != null; line = script.readLine()) {
                    statement.append(line).append('\n');
                    // Lines are joined with newlines until one ends with ";". For example, "INSERT
                    // INTO t VALUES (1," followed by "2);" runs as one statement. A ";" inside a
                    // line does not split it, and any text after the last ";" is never executed.
                    if (line.trim().endsWith(";")) {
                        db.execSQL(statement.toString());
                        statement.setLength(0);
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                // endTransaction and close sit in finally, so the database is closed even when a
                // statement or the read throws.
                db.endTransaction();
                db.close();
            }
        }
    }
}
