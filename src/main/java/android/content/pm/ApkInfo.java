/*
 * Plain mutable holder for what ApkReader and ManifestParser pull out of an APK. The string
 * constants are the manifest tag and attribute names that ManifestParser compares against. Fields
 * left at null or -1 mean the value was not found or could not be read.
 */
package android.content.pm;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;

public class ApkInfo {

	public final static String TAG_PACKAGE = "package";
	public final static String TAG_VERSION_NAME = "versionName";
	public final static String TAG_VERSION_CODE = "versionCode";
	public final static String TAG_MIN_SDK_VERSION = "minSdkVersion";

	public final static String TAG_APPLICATION  = "application";
	public final static String TAG_ICON  = "icon";
	public final static String TAG_LABEL  = "label";


	public final static String TAG_USES_PERMISSION =  "uses-permission";

	public final static String TAG_META_DATA = "meta-data";
	public final static String ATTR_NAME = "name";
	public final static String ATTR_VALUE = "value";

	public String packageName = null;
	public String versionName = null;
	/**
	 * Stays -1 when the manifest has no versionCode or when Integer.parseInt rejects the text;
	 * minSdkVersion below follows the same rule.
	 */
	public int versionCode = -1;
	public int minSdkVersion = -1;

	public ArrayList<String> permissions = null;

	/**
	 * Raw application icon attribute text, which may be an "@" reference; readResourceBytes also
	 * sets it to "@" plus a numeric id.
	 */
	public String iconPath = null;

	public String entryName = null;
	public String entryFileName = null;
	public byte[] iconBytes = null;
	/**
	 * manifest 中的 meta-data, 里面的值是key,value类型
	 */
	public Bundle metaData = null;
	/**
	 * Raw application label text; label below is filled only when this text does not start with
	 * "@".
	 */
	public String labelRef = null;

	public String label = null;



	public HashSet<String> permissionSet = null;

}
