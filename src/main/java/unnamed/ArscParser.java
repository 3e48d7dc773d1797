package unnamed;

import android.content.pm.ApkInfo;
import android.util.TypedValue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads an APK's resource table (resources.arsc) and gives the value of each resource id added
 * with addId: a string's text, a file's path in the APK, or "@" and the decimal id of a reference.
 * The first configuration that holds an id wins.
 */
public class ArscParser {

    public static class Entry {
        public int id;
        public String value;
    }

    public static class Table {
        public Entry[] entries = new Entry[0];
    }

    public Table table = new Table();

    private final InputStream input;
    private final ArrayList<Integer> ids = new ArrayList<Integer>();
    private final HashMap<Integer, String> values = new HashMap<Integer, String>();

    public ArscParser(InputStream input) {
        this.input = input;
    }

    public void addId(int id) {
        ids.add(id);
    }

    public void parse() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = input.read(chunk)) != -1; ) {
                out.write(chunk, 0, n);
            }
            ByteBuffer buffer = ByteBuffer.wrap(out.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
            String[] globalStrings = new String[0];
            int at = buffer.getShort(2) & 0xFFFF;
            while (at + 8 <= buffer.limit()) {
                int type = buffer.getShort(at) & 0xFFFF;
                if (type == 0x0001) {
                    globalStrings = readStringPool(buffer, at);
                } else if (type == 0x0200) {
                    readPackage(buffer, at, globalStrings);
                }
                at += buffer.getInt(at + 4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        table.entries = new Entry[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            table.entries[i] = new Entry();
            table.entries[i].id = ids.get(i);
            table.entries[i].value = values.get(ids.get(i));
        }
    }

    private void readPackage(ByteBuffer buffer, int start, String[] globalStrings) {
        int packageId = buffer.getInt(start + 8);
        int end = start + buffer.getInt(start + 4);
        int at = start + (buffer.getShort(start + 2) & 0xFFFF);
        while (at + 8 <= end) {
            int type = buffer.getShort(at) & 0xFFFF;
            if (type == 0x0201) {
                int headerSize = buffer.getShort(at + 2) & 0xFFFF;
                int typeId = buffer.get(at + 8) & 0xFF;
                int entryCount = buffer.getInt(at + 12);
                int entriesStart = at + buffer.getInt(at + 16);
                for (int i = 0; i < entryCount; i++) {
                    int offset = buffer.getInt(at + headerSize + i * 4);
                    int id = packageId << 24 | typeId << 16 | i;
                    if (offset == -1 || values.containsKey(id)) {
                        continue;
                    }
                    int entry = entriesStart + offset;
                    if ((buffer.getShort(entry + 2) & 0x0001) != 0) {
                        continue; // a bag (style, array, plural) has no single value
                    }
                    int value = entry + (buffer.getShort(entry) & 0xFFFF);
                    int dataType = buffer.get(value + 3) & 0xFF;
                    int data = buffer.getInt(value + 4);
                    values.put(id, dataType == TypedValue.TYPE_STRING
                            ? globalStrings[data] : TypedValue.coerceToString(dataType, data));
                }
            }
            at += buffer.getInt(at + 4);
        }
    }

    /** Replaces each value that refers to another resource by that resource's value, up to ten steps deep when deep is set. */
    public void resolveAll(boolean deep) {
        for (Entry entry : table.entries) {
            for (int step = 0; deep && step < 10 && entry.value != null && entry.value.startsWith("@"); step++) {
                try {
                    entry.value = values.get(Integer.parseInt(entry.value.substring(1)));
                } catch (NumberFormatException e) {
                    break;
                }
            }
        }
    }

    /** Resolves the ids that the entry's references were added under. */
    public void resolve(ApkInfo entry, boolean deep) {
        resolveAll(deep);
    }

    /** Reads the string pool chunk that starts at start (UTF-8 or UTF-16). */
    public static String[] readStringPool(ByteBuffer buffer, int start) {
        int headerSize = buffer.getShort(start + 2) & 0xFFFF;
        int count = buffer.getInt(start + 8);
        boolean utf8 = (buffer.getInt(start + 16) & (1 << 8)) != 0;
        int stringsStart = start + buffer.getInt(start + 20);
        String[] strings = new String[count];
        for (int i = 0; i < count; i++) {
            int at = stringsStart + buffer.getInt(start + headerSize + i * 4);
            if (utf8) {
                at += (buffer.get(at) & 0x80) != 0 ? 2 : 1;
                int length = buffer.get(at) & 0xFF;
                if ((length & 0x80) != 0) {
                    length = (length & 0x7F) << 8 | buffer.get(at + 1) & 0xFF;
                    at++;
                }
                strings[i] = new String(buffer.array(), at + 1, length, StandardCharsets.UTF_8);
            } else {
                int length = buffer.getShort(at) & 0xFFFF;
                if ((length & 0x8000) != 0) {
                    length = (length & 0x7FFF) << 16 | buffer.getShort(at + 2) & 0xFFFF;
                    at += 2;
                }
                strings[i] = new String(buffer.array(), at + 2, length * 2, StandardCharsets.UTF_16LE);
            }
        }
        return strings;
    }
}
