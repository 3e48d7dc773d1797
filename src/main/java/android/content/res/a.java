/*
 * Reads a whole compiled XML stream into a little-endian buffer and walks its chunks, returning
 * one XmlPullParser event code per next() call. A string-pool chunk fills the table that every
 * name, text and attribute index is looked up in, so it must come before the chunks that use it.
 * Namespace declarations go onto a list, and each element depth records how long that list was
 * when the element started, so the list can be cut back when the element ends. a(InputStream) must
 * run first, the getters describe the latest event until next() runs again, and close() makes
 * next() throw.
 */
package android.content.res;

import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import unnamed.ArscParser;

/**
 * Pull parser over a compiled (binary) XML file such as an APK's AndroidManifest.xml: a(InputStream)
 * opens it, next() walks its elements and text.
 */
public class a {

    /**
     * next() acts only on the chunk types it tests, and CHUNK_END_NAMESPACE is not one of them, so
     * such chunks, like any other type, are stepped over without effect.
     */
    private static final int CHUNK_START_NAMESPACE = 0x0100;
    private static final int CHUNK_END_NAMESPACE = 0x0101;
    private static final int CHUNK_START_TAG = 0x0102;
    private static final int CHUNK_END_TAG = 0x0103;
    private static final int CHUNK_TEXT = 0x0104;

    private ByteBuffer buffer;
    private String[] strings = new String[0];
    /**
     * Stays -1 until the first next(), which reports START_DOCUMENT without reading any bytes.
     */
    private int event = -1;
    private int depth;
    /**
     * Set on END_TAG so that the depth and namespaces are popped only at the start of the
     * following next(); until then getDepth() and the prefix lookups still see the closing
     * element.
     */
    private boolean popAfterEndTag;
    /**
     * Declared (prefix, uri) pairs in document order, with the innermost last.
     */
    private final ArrayList<String[]> namespaces = new ArrayList<String[]>();
    /**
     * Index d holds namespaces.size() as it was when the element at depth d started; index 0 is
     * never written and stays 0.
     */
    private int[] namespaceCounts = new int[8];
    private String name;
    private String namespace;
    private String text;
    /**
     * Five ints per attribute of the current start tag: the namespace, name and raw-value string
     * indexes, then the value type and the value data.
     */
    private int[] attributes = new int[0];

    public void a(InputStream input) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = input.read(chunk)) != -1; ) {
                out.write(chunk, 0, n);
            }
            buffer = ByteBuffer.wrap(out.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
            // Reading starts at byte 8, past the file's own 8-byte header, so the first chunk
            // header comes next.
            buffer.position(8);
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure leaves the parser closed, and next() then throws.
            buffer = null;
        }
    }

    public void close() {
        buffer = null;
    }

    public int next() throws IOException {
        if (buffer == null) {
            throw new IOException("parser is not open");
        }
        if (event == -1) {
            return event = XmlPullParser.START_DOCUMENT;
        }
        if (popAfterEndTag) {
            popAfterEndTag = false;
            // Keeps only the declarations that were in force when the parent started; when the
            // root closes this is namespaceCounts[0], which is 0, so the list empties.
            namespaces.subList(namespaceCounts[depth - 1], namespaces.size()).clear();
            depth--;
        }
        // A chunk header takes eight bytes (type u16, header size u16, total size u32); with fewer
        // left, the document ends.
        while (buffer.remaining() >= 8) {
            int start = buffer.position();
            int type = buffer.getShort(start) & 0xFFFF;
            int headerSize = buffer.getShort(start + 2) & 0xFFFF;
            int size = buffer.getInt(start + 4);
            // Moves to the following chunk before this one's body is read, which uses absolute
            // offsets, so every branch, unknown types included, leaves the position ready.
            buffer.position(start + size);
            // ext is the first byte after this chunk's header, where the type-specific fields
            // begin.
            int ext = start + headerSize;
            if (type == 0x0001) {
                strings = ArscParser.readStringPool(buffer, start);
            } else if (type == CHUNK_START_NAMESPACE) {
                namespaces.add(new String[]{string(buffer.getInt(ext)), string(buffer.getInt(ext + 4))});
            } else if (type == CHUNK_START_TAG) {
                depth++;
                if (depth >= namespaceCounts.length) {
                    namespaceCounts = java.util.Arrays.copyOf(namespaceCounts, depth * 2);
                }
                // Records the list length after this element's own declarations, whose chunks come
                // before its start chunk.
                namespaceCounts[depth] = namespaces.size();
                namespace = string(buffer.getInt(ext));
                name = string(buffer.getInt(ext + 4));
                // attributeStart is counted from ext and attributeSize is the stride between
                // records; with 20 and 20, attribute 2 is read at ext + 60.
                int attributeStart = buffer.getShort(ext + 8) & 0xFFFF;
                int attributeSize = buffer.getShort(ext + 10) & 0xFFFF;
                int count = buffer.getShort(ext + 12) & 0xFFFF;
                attributes = new int[count * 5];
                for (int i = 0; i < count; i++) {
                    int at = ext + attributeStart + i * attributeSize;
                    attributes[i * 5] = buffer.getInt(at);
                    attributes[i * 5 + 1] = buffer.getInt(at + 4);
                    attributes[i * 5 + 2] = buffer.getInt(at + 8);
                    // Byte 15 of a record is the typed value's data type and bytes 16 to 19 are
                    // its data; bytes 12 to 14 are not read.
                    attributes[i * 5 + 3] = buffer.get(at + 15) & 0xFF;
                    attributes[i * 5 + 4] = buffer.getInt(at + 16);
                }
                return event = XmlPullParser.START_TAG;
            } else if (type == CHUNK_END_TAG) {
                namespace = string(buffer.getInt(ext));
                name = string(buffer.getInt(ext + 4));
                popAfterEndTag = true;
                return event = XmlPullParser.END_TAG;
            } else if (type == CHUNK_TEXT) {
                text = string(buffer.getInt(ext));
                return event = XmlPullParser.TEXT;
            }
        }
        return event = XmlPullParser.END_DOCUMENT;
    }

    private String string(int index) {
        // Any index below zero or past the pool gives null, so a -1 index reads as an absent name,
        // namespace or value.
        return index >= 0 && index < strings.length ? strings[index] : null;
    }

    private String prefixOf(String uri) {
        // Searches newest first, so an inner redeclaration of the same URI gives the inner prefix;
        // a null URI gives null.
        for (int i = namespaces.size() - 1; uri != null && i >= 0; i--) {
            if (uri.equals(namespaces.get(i)[1])) {
                return namespaces.get(i)[0];
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public String getPrefix() {
        return prefixOf(namespace);
    }

    public String getText() {
        return event == XmlPullParser.TEXT ? text : null;
    }

    public int getDepth() {
        return depth;
    }

    public int getNamespaceCount(int depth) {
        if (depth <= 0) {
            return 0;
        }
        // Depths at or beyond the current one report every declaration seen so far, and shallower
        // ones report the count recorded when that element started.
        return depth >= this.depth ? namespaces.size() : namespaceCounts[depth];
    }

    public String getNamespacePrefix(int pos) {
        return namespaces.get(pos)[0];
    }

    public String getNamespaceUri(int pos) {
        return namespaces.get(pos)[1];
    }

    public int getAttributeCount() {
        // Gives -1 outside a start tag; for three attributes the array holds 15 ints and this
        // gives 3.
        return event == XmlPullParser.START_TAG ? attributes.length / 5 : -1;
    }

    public String getAttributeName(int index) {
        return string(attributes[index * 5 + 1]);
    }

    public String getAttributePrefix(int index) {
        return prefixOf(string(attributes[index * 5]));
    }

    /** The attribute's raw string when it has one, else its typed value as text ("@" and the decimal id for a reference). */
    public String getAttributeValue(int index) {
        String raw = string(attributes[index * 5 + 2]);
        // A present raw string always wins, and an absent one of string type stays null; other
        // types are formatted, so TYPE_INT_DEC with data 5 gives "5".
        if (raw != null || a(index) == TypedValue.TYPE_STRING) {
            return raw;
        }
        return TypedValue.coerceToString(a(index), b(index));
    }

    /** The attribute value's type (a TypedValue.TYPE_ constant). */
    public int a(int index) {
        return attributes[index * 5 + 3];
    }

    /** The attribute value's data. */
    public int b(int index) {
        return attributes[index * 5 + 4];
    }
}
