package in.co.brabevan.subway2;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

/**
 * I/O helper functions.
 */
public class IO {

    /**
     * A shared zero-length array that callers can use instead of allocating new ones.
     */
    public static final byte[] EMPTY_BYTES = {};

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * All members are static, so instances are prevented.
     */
    private IO() {
    }

    /**
     * Closes the given closeable. Does nothing if it is null. Ignores thrown exceptions.
     */
    public static void close(Closeable closable) {
        try {
            if (closable != null) {
                closable.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Reads data from the given stream, closing the stream afterwards.
     */
    public static byte[] readData(InputStream in) {
        // Returns null for a null stream or on a read error. An empty stream gives a zero-length
        // array.
        byte[] data = null;
        if (in != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            try {
                // read returns -1 only at end of stream. Any other count, including zero, is
                // appended.
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                data = out.toByteArray();
            } catch (IOException ignored) {
            } finally {
                close(in);
            }
        }
        return data;
    }

    /**
     * Reads data from the given stream, closing the stream afterwards.
     */
    public static String readString(InputStream in) {
        // Always decodes as UTF-8, whatever the platform default charset is.
        return in == null ? null : readString(new InputStreamReader(in, UTF_8));
    }

    /**
     * Reads data from the given stream, closing the stream afterwards.
     */
    public static String readString(Reader reader) {
        // Returns null for a null reader or on a read error. Partially read text is discarded.
        String string = null;
        if (reader != null) {
            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[1024];
            int length;
            try {
                while ((length = reader.read(buffer)) != -1) {
                    sb.append(buffer, 0, length);
                }
                string = sb.toString();
            } catch (IOException ignored) {
            } finally {
                close(reader);
            }
        }
        return string;
    }

    /**
     * Reads a bitmap from the given stream, closing the stream afterwards.
     */
    public static Bitmap readBitmap(InputStream in) {
        Bitmap bitmap = null;
        if (in != null) {
            try {
                // Any decode exception leaves bitmap null. The stream is closed either way.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            } finally {
                close(in);
            }
        }
        return bitmap;
    }

    /**
     * Reads a bitmap from the assets, closing the stream afterwards.
     */
    public static Bitmap readBitmap(AssetManager assets, String name) {
        Bitmap bitmap = null;
        try {
            // A missing asset makes open throw IOException, so the method returns null.
            bitmap = readBitmap(assets.open(name));
        } catch (IOException ignored) {
        }
        return bitmap;
    }

}
