/*
 * Declares the native RTMP calls: open returns a long context, which write, read, close and
 * getIpAddr then take as ctx.
 */
package com.tencent.mnartmp.jni;

public class RtmpCommJni {
	public static native long open(String hostname, boolean verify);
	public static native int write(long ctx, byte[] data, int offset, int len, int flags);
	public static native int read(long ctx, byte[] data, int offset, int len);
	public static native int close(long ctx);
	public static native String getIpAddr(long ctx);
}
