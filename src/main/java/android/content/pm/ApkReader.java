/*
 * Reads an APK as a zip stream in one pass. AndroidManifest.xml is handed to ManifestParser, and
 * resources.arsc is buffered in memory when FLAG_READ_ARSC is set. After the stream closes,
 * ResourceTableUtils resolves references against the buffered table only if it reports a reference
 * in the ApkInfo, and entryFileName is derived from entryName. extractEntry then reopens the zip
 * to copy the bytes of entryName into iconBytes. Errors are printed and swallowed, so callers get
 * a partly filled ApkInfo or null rather than an exception.
 */
package android.content.pm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.ResourceTableUtils;

public class ApkReader {



	/**
	 * use to read arsc assets
	 */
	public final static int FLAG_READ_ARSC = 0x1;

	/**
	 * Bit 1, tested by ManifestParser to fill metaData; flags combine with |, so FLAG_READ_ARSC |
	 * FLAG_READ_META is 3.
	 */
	public final static int FLAG_READ_META = 0x1 << 1;


	public static void main(String[] args){
		File file = new File("E://orkspace_java/mms.apk");
		// Runs the two-pass sequence: parseApk resolves entryName, then extractEntry reads that
		// entry's bytes.
		ApkInfo apkInfo = parseApk(file, ApkReader.FLAG_READ_ARSC);
		extractEntry(file, apkInfo);
		System.out.println(apkInfo.entryName + " >>" + apkInfo.entryFileName + " :" + apkInfo.iconBytes.length);


	}

	/**
	 * 从zip中读取 entryName 对应的条目到 iconBytes
	 */
	public static void extractEntry(File apkFile ,ApkInfo apkInfo){
		// Each early return leaves iconBytes as it was.
		if(apkInfo == null){
			return;
		}
		if(apkFile == null || !apkFile.exists() ){
			return;
		}
		if(apkInfo.entryName == null){
			return;
		}
		ZipInputStream zin = null;
		ByteArrayOutputStream bout = null;
		try{
			zin = new ZipInputStream(new FileInputStream(apkFile));

		} catch (FileNotFoundException e) {
			e.printStackTrace();

		}
		if(zin == null){
			return ;
		}
		try{

			ZipEntry ze = null;
			String name = null;
			while((ze = zin.getNextEntry()) != null){
				name = ze.getName();
				// 跳过包含 ../ 的条目名
				if(name!=null &&name.contains("../")){
					continue;
				}
				// The match is on the full path inside the archive, such as
				// "res/drawable/icon.png"; if the name occurs twice, the later entry replaces
				// bout.
				if(name.equals(apkInfo.entryName)){
					bout = new ByteArrayOutputStream();
					copyStream(zin,bout);

					zin.closeEntry();
				}else{
					zin.closeEntry();
				}

			}

		}catch(IOException e){
			e.printStackTrace();
		}
		try{
			zin.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if(bout == null){
			return;
		}


		// Only reached when a matching entry was copied; otherwise iconBytes keeps its old value.
		apkInfo.iconBytes = bout.toByteArray();

		try{
			bout.close();
		} catch (IOException e) {
			e.printStackTrace();
		}


	}

	/*
	 * 根据资源id从apk中读取对应资源文件的字节
	 */
	public static byte[] readResourceBytes(File apkFile,int read_flag,int resId){
		ApkInfo apkInfo = new ApkInfo();
		// The id is turned into the same "@"-prefixed form a manifest reference has, for example
		// 2130837504 becomes "@2130837504", so it can go through the same resolve path that
		// parseApk uses.
		apkInfo.iconPath = "@"+resId;

		if(apkFile == null || !apkFile.exists() ){
			return null;
		}
		boolean needRead = false;
		ZipInputStream zin = null;
		ByteArrayOutputStream bout = null;
		try{
			zin = new ZipInputStream(new FileInputStream(apkFile));

		} catch (FileNotFoundException e) {
			e.printStackTrace();

		}
		if(zin == null){
			return null;
		}
		// Without FLAG_READ_ARSC the table is never buffered, and the method falls through to
		// return null.
		if((read_flag & ApkReader.FLAG_READ_ARSC) > 0){
			needRead = true;
		}
		try{

			ZipEntry ze = null;
			String name = null;
			while((ze = zin.getNextEntry()) != null){
				name = ze.getName();

				if(name!=null &&name.contains("../")){
					continue;
				}
				// The whole resource table is copied into memory, because ZipInputStream cannot
				// return to an entry once it has moved past it.
				if(name.equals("resources.arsc")&& needRead){
					bout = new ByteArrayOutputStream();
					copyStream(zin,bout);
					bout.flush();
					zin.closeEntry();
				}else{

					try{
						zin.closeEntry();

					}catch(Exception e){
						e.printStackTrace();

					}
				}
			}

		}catch(Exception e){
			e.printStackTrace();
		}
		try{
			zin.close();
		} catch (Throwable e) {
			e.printStackTrace();
		}

		if(ResourceTableUtils.hasResourceReference(apkInfo)&&needRead){

			if(bout == null){
				return null;
			}

			ByteArrayInputStream bin = new ByteArrayInputStream(bout.toByteArray());
			try {
				bout.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			ResourceTableUtils.resolveReferences(apkInfo,bin);
			try {
				bin.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if(apkInfo.entryName!=null){
				// lastIndexOf gives -1 when there is no slash, so substring(0) keeps the whole
				// name; "res/drawable-hdpi/icon.png" gives "icon.png".
				int start = apkInfo.entryName.lastIndexOf('/');
				apkInfo.entryFileName = apkInfo.entryName.substring(start+1);
			}


			// Second pass over the zip to fetch the resolved entry's bytes; the result is null if
			// nothing matched.
			extractEntry(apkFile, apkInfo);

			return apkInfo.iconBytes;

		}
		if(bout!=null){
			try {
				bout.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}


	/**
	 * reads the manifest info of the apk; read_flag selects reading resources.arsc and meta-data
	 */
	public static ApkInfo parseApk(File apkFile,int read_flag){
		// Every return hands back this same object, even when the file is missing or cannot be
		// opened.
		ApkInfo apkInfo = new ApkInfo();
		if(apkFile == null || !apkFile.exists() ){
			return apkInfo;
		}
		boolean needRead = false;
		ZipInputStream zin = null;
		ByteArrayOutputStream bout = null;
		try{
			zin = new ZipInputStream(new FileInputStream(apkFile));

		} catch (FileNotFoundException e) {
			e.printStackTrace();

		}
		if(zin == null){
			return apkInfo;
		}
		if((read_flag & ApkReader.FLAG_READ_ARSC) > 0){
			needRead = true;
		}
		try{

			ZipEntry ze = null;
			String name = null;
			while((ze = zin.getNextEntry()) != null){
				name = ze.getName();

				if(name!=null &&name.contains("../")){
					continue;
				}
				// Entry order does not matter, because reference resolution waits until after the
				// loop, when both the manifest and the table have been seen.
				if(name.equals("resources.arsc")&& needRead){
					bout = new ByteArrayOutputStream();
					copyStream(zin,bout);
					bout.flush();
					zin.closeEntry();
				}else if(name.equals("AndroidManifest.xml")){
					// The parser reads straight from zin, which ends at the end of the current
					// entry, so only the manifest's bytes are consumed.
					ManifestParser.parseManifest(zin, apkInfo, read_flag);
					zin.closeEntry();

				}else{

					try{
						zin.closeEntry();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}

		}catch(Exception e){
			e.printStackTrace();
		}
		try{
			zin.close();
		} catch (Throwable e) {
			e.printStackTrace();
		}

		if(ResourceTableUtils.hasResourceReference(apkInfo)&&needRead){

			if(bout == null){
				return apkInfo;
			}

			ByteArrayInputStream bin = new ByteArrayInputStream(bout.toByteArray());
			try {
				bout.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			ResourceTableUtils.resolveReferences(apkInfo,bin);
			try {
				bin.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Unlike readResourceBytes, this sets only entryName and entryFileName; the caller
			// must call extractEntry to get iconBytes.
			if(apkInfo.entryName!=null){
				int start = apkInfo.entryName.lastIndexOf('/');
				apkInfo.entryFileName = apkInfo.entryName.substring(start+1);
			}


			return apkInfo;

		}
		if(bout!=null){
			try {
				bout.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return apkInfo;
	}

	/**
	 * Copies only the current zip entry, because ZipInputStream.read returns -1 at the entry's end
	 * and not the archive's; an IOException stops the copy and leaves partial data in bos.
	 */
	public static void copyStream(ZipInputStream zis,OutputStream bos){

		int size = 8192;
		int count = 1;
		byte[] buffer = new byte[size];
		while (count != -1) {
			try {

				count = zis.read(buffer);
				if (count > 0) {
					bos.write(buffer, 0, count);
				}
			} catch (IOException e) {

				e.printStackTrace();
				break;
			}
		}
	}
}
