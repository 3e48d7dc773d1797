/*
 * Turns binary XML into values and text. parseManifest feeds the input to an android.content.res.a
 * instance, walks the events from its next(), and copies chosen attribute values into an ApkInfo.
 * It fills meta-data pairs only when FLAG_READ_META is set. dumpXml prints a binary XML file as
 * indented text, using formatAttributeValue and the dimension helpers to render typed attribute
 * values. Parse errors are printed and end the walk, leaving whatever was already set.
 */
package android.content.pm;

import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class ManifestParser {


	/**
	 * package, versionCode, versionName and minSdkVersion are matched by attribute name on any
	 * tag, so a later tag carrying the same attribute name overwrites the earlier value.
	 */
	public static void parseManifest(InputStream input,ApkInfo apkInfo,int flag){

		android.content.res.a parser = new  android.content.res.a();
		parser.a(input);


		boolean isReadMeta = false;
		if((flag & ApkReader.FLAG_READ_META) > 0){
			isReadMeta = true;
			apkInfo.metaData = new Bundle();
		}
		try{
			int type =-1;
			// The loop exits on END_DOCUMENT, so the END_DOCUMENT case inside the switch is never
			// reached.
			while((type =parser.next()) != XmlResourceParser.END_DOCUMENT){
				switch(type){
					case XmlResourceParser.START_DOCUMENT:
						break;

					case XmlResourceParser.END_DOCUMENT:

						break;
					case XmlResourceParser.START_TAG:

						String tag = parser.getName();
						int start=parser.getNamespaceCount(parser.getDepth()-1);
						int end=parser.getNamespaceCount(parser.getDepth());
						for(int i=start;i!=end;i++){

						}
						// key and value are reset on each start tag, so a meta-data pair is stored
						// once both name and value appear on the same tag, in either order; a tag
						// without a value attribute stores nothing.
						String key = null;
						String value = null;
						for(int i=0;i!=parser.getAttributeCount();i++){
							String val = parser.getAttributeValue(i);
							String attrName = parser.getAttributeName(i);
							if(attrName.equals(ApkInfo.TAG_PACKAGE)){
								apkInfo.packageName = val;
							}else if(attrName.equals(ApkInfo.TAG_VERSION_CODE)){
								try{
									apkInfo.versionCode = Integer.parseInt(val);
								}catch(Exception e){
									e.printStackTrace();
								}
							}else if(attrName.equals(ApkInfo.TAG_VERSION_NAME)){
								apkInfo.versionName = val;
							}else if(attrName.equals(ApkInfo.TAG_MIN_SDK_VERSION)){
								try{
									apkInfo.minSdkVersion = Integer.parseInt(val);
								}catch(Exception e){
									e.printStackTrace();
								}
							}else if(tag.equals(ApkInfo.TAG_USES_PERMISSION) && attrName.equals(ApkInfo.ATTR_NAME)){
								// The index must be above 0, so "android.permission.INTERNET"
								// (index 8) is kept, while names without "permission" are dropped;
								// duplicates are added again.
								if(val.indexOf("permission")>0){
									// The list is created on first use, so permissions stays null
									// when no permission is kept.
									if(apkInfo.permissions == null){
										apkInfo.permissions = new ArrayList<String>();
										apkInfo.permissions.add(val);
									}else{
										apkInfo.permissions.add(val);
									}
								}
							}else if(tag.equals(ApkInfo.TAG_APPLICATION) && attrName.equals(ApkInfo.TAG_ICON)){
								apkInfo.iconPath = val;

							}else if(tag.equals(ApkInfo.TAG_APPLICATION)
									&& attrName.equals(ApkInfo.TAG_LABEL)){
								apkInfo.labelRef = val;
								// A literal label is copied straight away; an "@" reference stays
								// only in labelRef.
								if(!apkInfo.labelRef.startsWith("@")){
									apkInfo.label = apkInfo.labelRef;
								}
							}else if(isReadMeta && tag.equals(ApkInfo.TAG_META_DATA)){
								if(attrName.equals(ApkInfo.ATTR_NAME)){
									key = val;
								}else if(attrName.equals(ApkInfo.ATTR_VALUE)){
									value = val;
								}
								if(key != null && value != null){
									apkInfo.metaData.putString(key, value);
									key = null;
									value = null;
								}
							}

						}

						break;
					case XmlResourceParser.END_TAG:
						break;
					default:
						break;
				}
			}

		}catch(Exception e){
			e.printStackTrace();
		}

	}
	/**
	 * args is ignored and a fixed path is read; each start tag adds one tab of indent, and each
	 * end tag removes it before printing.
	 */
	public static void dumpXml(String[] args) {

		try {
			String xml_path = "E:\\wifi_dialog.xml";
			android.content.res.a axml = new android.content.res.a();
			axml.a(new FileInputStream(
					xml_path));
			StringBuilder indent = new StringBuilder(10);
			final String indentStep = "\t";
			while (true) {
				int type = axml.next();
				if (type == XmlPullParser.START_DOCUMENT) {
					printFormatted("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
				} else if (type == XmlPullParser.START_TAG) {
					printFormatted("%s<%s%s", indent,
							namespacePrefix(axml.getPrefix()), axml.getName());
					indent.append(indentStep);

					int namespaceCountBefore = axml.getNamespaceCount(axml
							.getDepth() - 1);
					int namespaceCount = axml.getNamespaceCount(axml.getDepth());
					for (int ii = namespaceCountBefore; ii != namespaceCount; ++ii) {
						printFormatted("%sxmlns:%s=\"%s\"", indent,
								axml.getNamespacePrefix(ii),
								axml.getNamespaceUri(ii));
					}

					for (int ii = 0; ii != axml.getAttributeCount(); ++ii) {
						printFormatted("%s%s%s=\"%s\"", indent,
								namespacePrefix(axml.getAttributePrefix(ii)),
								axml.getAttributeName(ii),
								formatAttributeValue(axml, ii));
					}

					printFormatted("%s>", indent);
				} else if (type == XmlPullParser.END_TAG) {
					// Shrinks the indent before printing, so the closing tag lines up with its
					// opening tag.
					indent.setLength(indent.length() - indentStep.length());
					printFormatted("%s</%s%s>", indent,
							namespacePrefix(axml.getPrefix()), axml.getName());
				} else if (type == XmlPullParser.TEXT) {
					printFormatted("%s%s", indent, axml.getText());
				} else if (type == XmlPullParser.END_DOCUMENT) {
					System.out.println("xxx");
					break;
				}
			}
			axml.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static String namespacePrefix(String prefix) {
		if (prefix == null || prefix.length() == 0)
			return "";
		return prefix + ":";
	}

	public static String formatAttributeValue(android.content.res.a axml, int index) {
		int type = axml.a(index);
		int data = axml.b(index);
		if (type == TypedValue.TYPE_STRING) {
			return axml.getAttributeValue(index);
		}
		if (type == TypedValue.TYPE_ATTRIBUTE) {
			return String.format("?%s%08X", androidPrefix(data), data);
		}
		if (type == TypedValue.TYPE_REFERENCE) {
			return String.format("@%s%08X", androidPrefix(data), data);
		}
		if (type == TypedValue.TYPE_FLOAT) {
			return String.valueOf(Float.intBitsToFloat(data));
		}
		if (type == TypedValue.TYPE_INT_HEX) {
			return String.format("0x%08X", data);
		}
		if (type == TypedValue.TYPE_INT_BOOLEAN) {
			return data != 0 ? "true" : "false";
		}
		if (type == TypedValue.TYPE_DIMENSION) {
			return Float.toString(complexToFloat(data))
					+ DIMENSION_UNITS[data & TypedValue.COMPLEX_UNIT_MASK];
		}
		if (type == TypedValue.TYPE_FRACTION) {
			return Float.toString(complexToFloat(data))
					+ FRACTION_UNITS[data & TypedValue.COMPLEX_UNIT_MASK];
		}
		if (type >= TypedValue.TYPE_FIRST_COLOR_INT
				&& type <= TypedValue.TYPE_LAST_COLOR_INT) {
			return String.format("#%08X", data);
		}
		if (type >= TypedValue.TYPE_FIRST_INT
				&& type <= TypedValue.TYPE_LAST_INT) {
			return String.valueOf(data);
		}
		// Types not handled above are shown raw, such as "<0x5, type 0x07>".
		return String.format("<0x%X, type 0x%02X>", data, type);
	}

	public static String androidPrefix(int resourceId) {
		// Ids whose top byte is 1, such as 0x01010000, get the "android:" prefix.
		if (resourceId >>> 24 == 1)
			return "android:";
		return "";
	}

	public static void printFormatted(String format, Object... args) {
		System.out.printf(format, args);
		System.out.println();
	}

	/**
	 * The scales are 2^-8, 2^-15, 2^-23 and 2^-31, indexed by the two radix bits.
	 */
	public static final float[] RADIX_SCALES = { 0.00390625F, 3.051758E-005F,
			1.192093E-007F, 4.656613E-010F };
	public static final String[] DIMENSION_UNITS = { "px", "dip", "sp", "pt",
			"in", "mm", "", "" };
	public static final String[] FRACTION_UNITS = { "%", "%p", "", "", "", "",
			"", "" };

	/**
	 * Converts a complex data value holding a dimension to its float value. The
	 * first 24 bits are the significant bits of the value. The next 2 bits are
	 * the radix. The final 8 bits are the unit.
	 * 
	 * @param complex A complex data value.
	 * @return A float value.
	 */
	public static float complexToFloat(int complex) {
		// Example: 0x00001001 masks to 4096, radix bits (>>4 & 3) are 0, giving a scale of 1/256,
		// so the result is 16.0; its unit bits 1 give "16.0dip" in formatAttributeValue.
		return (complex & 0xFFFFFF00) * RADIX_SCALES[(complex >> 4) & 3];
	}

}
