package unnamed;

import java.io.FileInputStream;
import java.io.InputStream;

import org.opencv.R;

public class ResourceTableUtils {

	public static boolean hasResourceReference(android.content.pm.a resEntry) {
		if (null == resEntry)
			return false;
		if (null != resEntry.v && resEntry.v.startsWith("@"))
			return true;
		if (null != resEntry.m && resEntry.m.startsWith("@"))
			return true;
		if (null != resEntry.q && resEntry.q.startsWith("@"))
			return true;
		return false;
	}

	public static void resolveReferences(android.content.pm.a entry, InputStream is) {

		ArscParser ft = new ArscParser(is); 
		int id1 = 0;
		int id2 = 0;
		int id3 = 0;
		try {
			if (entry.v != null && entry.v.startsWith("@")) { // resource ID
				id1 = Integer.parseInt(entry.v.substring(1), 10);
				ft.addId(id1);
			}
			if (entry.m != null && entry.m.startsWith("@")) { // resource ID
				id2 = Integer.parseInt(entry.m.substring(1), 10);
				ft.addId(id2);
			}
			if (entry.q != null && entry.q.startsWith("@")) { // resource ID
				id3 = Integer.parseInt(entry.q.substring(1), 10);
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

		for (int i = 0; i < ft.table.entries.length; i++) {
			if (ft.table.entries[i].id == id1)
				entry.w = ft.table.entries[i].value;
			else if (ft.table.entries[i].id == id3)
				entry.r = ft.table.entries[i].value;
			else if (ft.table.entries[i].id == id2)
				entry.m = ft.table.entries[i].value;
		}

	}

	public static void main(String[] args) {
		dumpResourceTable("e:/resources.arsc");
	}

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
