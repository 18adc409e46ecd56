/*
 * send writes one text file into a crash subfolder of the app's files folder. The file is named
 * from the type and the current time in milliseconds and holds the type name, then the stack trace
 * when there is one. A failure to write is only logged.
 */
package report;

import android.util.Log;

import com.pridalia.playx.topx.app.TopyApplicationk;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/** One caught failure, kept as a file in the app's crash folder. */
public final class CrashReport {
    public enum CrashType { CrashShield }

    private final Throwable throwable;
    private final CrashType type;

    public CrashReport(Throwable throwable, CrashType type) {
        this.throwable = throwable;
        this.type = type;
    }

    public void send() {
        File dir = new File(TopyApplicationk.appInstance.getFilesDir(), "crash");
        dir.mkdirs();
        // Only the FileWriter constructor can throw here, because PrintWriter swallows later write
        // errors; try-with-resources closes the file either way.
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, type + "_" + System.currentTimeMillis() + ".txt")))) {
            out.println(type);
            if (throwable != null) {
                throwable.printStackTrace(out);
            }
        } catch (IOException e) {
            Log.w("CrashShield", "Report not written", e);
        }
    }
}
