/*
 * Fills in an ApkInfo's icon, label and version fields that hold resource references, which are
 * strings of the form "@" plus a decimal ID. hasResourceReference tells whether any of those
 * fields needs resolving. resolveReferences registers each referenced ID with an ArscParser over
 * the given stream, parses it, resolves, then copies matching table values back into the entry.
 * dumpResourceTable reads a table file and prints every resolved id and value pair.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.InputStream;

import org.opencv.R;

public class ResourceTableUtils {

	public static boolean hasResourceReference(android.content.pm.ApkInfo resEntry) {
		if (null == resEntry)
			return false;
		if (null != resEntry.iconPath && resEntry.iconPath.startsWith("@"))
			return true;
		if (null != resEntry.labelRef && resEntry.labelRef.startsWith("@"))
			return true;
		if (null != resEntry.versionName && resEntry.versionName.startsWith("@"))
			return true;
		return false;
	}

	public static void resolveReferences(android.content.pm.ApkInfo entry, InputStream is) {

		ArscParser ft = new ArscParser(is); 
		int id1 = 0;
		int id2 = 0;
		int id3 = 0;
		try {
			if (entry.iconPath != null && entry.iconPath.startsWith("@")) { // resource ID
				// The text after "@" is parsed as base 10, so "@2130837504" registers 2130837504.
				// If a value does not parse, the exception skips the remaining fields, and their
				// IDs stay 0.
				id1 = Integer.parseInt(entry.iconPath.substring(1), 10);
				ft.addId(id1);
			}
			if (entry.labelRef != null && entry.labelRef.startsWith("@")) { // resource ID
				id2 = Integer.parseInt(entry.labelRef.substring(1), 10);
				ft.addId(id2);
			}
			if (entry.versionName != null && entry.versionName.startsWith("@")) { // resource ID
				id3 = Integer.parseInt(entry.versionName.substring(1), 10);
				ft.addId(id3);
			}       
		} catch (Exception e) {
			e.printStackTrace();
		}

		ft.parse();

		try {
			ft.resolve(entry, true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Copies resolved values back: the icon ID's value goes into entryName, the version ID's
		// into versionName, the label ID's into label. When IDs coincide, the earlier branch wins.
		for (int i = 0; i < ft.table.entries.length; i++) {
			if (ft.table.entries[i].id == id1)
				entry.entryName = ft.table.entries[i].value;
			else if (ft.table.entries[i].id == id3)
				entry.versionName = ft.table.entries[i].value;
			else if (ft.table.entries[i].id == id2)
				entry.label = ft.table.entries[i].value;
		}

	}

	public static void main(String[] args) {
		// Runs the dump against a fixed local file path.
		dumpResourceTable("e:/resources.arsc");
	}

	/**
	 * Registers one ID taken from org.opencv.R, parses, resolves the whole table, and prints each
	 * entry as "id = value". Any Throwable is printed and swallowed.
	 */
	public static void dumpResourceTable(String fileName) {
		try {
			InputStream is = new FileInputStream(fileName);
			ArscParser ft = new ArscParser(is);
			ft.addId(R.id.action_bar_spinner);
			ft.parse();
			ft.resolveAll(true);

			for (int i = 0; i < ft.table.entries.length; i++) {
				System.out.println(ft.table.entries[i].id + " = " + ft.table.entries[i].value);
			}
			is.close();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
