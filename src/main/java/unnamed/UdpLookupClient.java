/*
 * Sends one encrypted lookup request over UDP and turns the reply into a LookupResponse carrying
 * statistics. The flow is: create a socket, bind it to a network if one is given, resolve the
 * dispatcher address, encrypt and wrap the body, resend until a reply or the timeout, then decrypt
 * and parse. Each failing step records an error code in StatInfo and ends the attempt. The finally
 * block always closes the socket and ends the timing.
 */
package unnamed;

import android.net.Network;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

/**
 * MNA APP UDP请求客户端
 */
public final class UdpLookupClient {

    /**
     * Size of the receive buffer. DatagramSocket discards any reply bytes beyond 1024, so a longer
     * reply is cut off before it is decrypted.
     */
    protected static final int BUFFER_SIZE = 1024;

    private final int mode;
    private final TransportInfo transport;

    public UdpLookupClient(int mode) {
        // Any mode other than 2 becomes 1; for example, 0 or 3 both give 1. This mode picks the
        // address resolution and the packet wrapping.
        this.mode = (2 != mode) ? 1 : mode;

        transport = new TransportInfo("udp", this.mode);
    }

    public TransportInfo getTransport() {
        return transport;
    }

    public LookupResponse lookup(LookupParam<Dispatcher> param) {
        if (null == param) throw new IllegalArgumentException("lookupParams" + " can not be null");

        final String requestBody = param.body;
        final int timeoutMs = param.timeout;
        final Dispatcher dispatcher = param.dispatcher;

        // 设置reportParam
        final StatReport.StatInfo statInfo = new StatReport.StatInfo();
        statInfo.reportA0 = param.reportA0;  // A0
        statInfo.reportA3 = param.reportA3;  // A3

        final int networkType = param.networkId;
        statInfo.netType = param.netType;//A10

        // reportParam - start
        statInfo.start();

        // udp发送数据并获取响应
        DatagramSocket socket = null;
        // The label lets steps that fail without an exception break straight to finally. Steps
        // that fail with an exception rethrow it into the empty catch, so both routes end with
        // errCode set and a response still returned.
        request:
        try {
            try {
                socket = new DatagramSocket();
            } catch (SocketException e) {
                statInfo.errCode = 1001;
                statInfo.errMsg = e.getMessage();
                throw e;
            }

            // A nonzero networkType is passed as an int to Network's hidden constructor through
            // reflection. The socket is bound only on API 23 and above; on older releases the
            // object is built but never used. Any reflection failure records 1003.
            if(networkType != 0
                    ){
                try {
                    Class<?> cls = Network.class;  
                    Constructor<?> constructor = cls.getDeclaredConstructor(new Class[]{int.class});  
                    constructor.setAccessible(true);  
                    Object obj = constructor.newInstance(networkType);
                    if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M) {
                        Network mNetwork = (Network)obj;
                        mNetwork.bindSocket(socket);
                    }
                } catch (Exception e) {  
                    statInfo.errCode = 1003;
                    statInfo.errMsg = e.getMessage();
                    throw e;
                }  
            }
            
            // 设置超时时间，200ms调用一次接收方法
            try {
                // Each receive blocks at most 200 ms, so the loop below can check the elapsed time
                // and resend well within timeoutMs.
                socket.setSoTimeout(200);
            } catch (SocketException e) {
                statInfo.errCode = 1002;
                statInfo.errMsg = e.getMessage();
                throw e;
            }
            // A null address is the only failure case here; errCode 1006 is recorded and no
            // exception is thrown.
            InetSocketAddress inetSocketAddress = AddressResolver.resolve(dispatcher.address, mode);
            if (null == inetSocketAddress) {
                statInfo.errCode = 1006;
    			break request;
            }

            // Encrypts with the dispatcher's key and wraps by mode. An empty result records 1007.
            String input = encodeRequest(requestBody, dispatcher);
            if (TextUtils.isEmpty(input)) {
                statInfo.errCode = 1007;
    			break request;
            }
            byte[] sendData = input.getBytes("UTF-8");

            // Elapsed time is measured from before the first send and covers every retry.
            long start = System.currentTimeMillis();
            final DatagramPacket send = new DatagramPacket(sendData, sendData.length, inetSocketAddress.getAddress(), inetSocketAddress.getPort());
            // One receive packet is reused across retries; only a successful receive fills it.
            final DatagramPacket receive = new DatagramPacket(new byte[BUFFER_SIZE], BUFFER_SIZE);
            
            long elapsed = 0L;
            // The loop ends on a received reply or by throwing 31001. For example, with timeoutMs
            // 1000, each 200 ms timeout resends until a timeout lands at or past 1000 ms.
            for(;;){
            	if (elapsed >= timeoutMs) {
            		break;
            	}
            	try{
            		socket.send(send);
            	}catch(Exception e){
            		// 21001
                    statInfo.errCode = 2 * 10000 + 1 * 1000 + 1;
                    statInfo.errMsg = e.getMessage();
                    throw e;
            	}
            	try {
            		socket.receive(receive);
            		break;
            	}catch (SocketTimeoutException e){
                    // 在超时时间内重发
                    elapsed = System.currentTimeMillis() - start;
                    // Within budget, the packet is sent here and then again at the top of the
                    // loop, so each timeout produces two sends.
                    if(elapsed < timeoutMs){
                    	socket.send(send);
                    }else{
                        // 31001
                        statInfo.errCode = 1 * 10000 + 3 * 1000 + 1;
                        statInfo.errMsg = e.getMessage();
                        throw e;
                    }
                } catch (Exception e) {
                    // 31001
                    statInfo.errCode = 1 * 10000 + 3 * 1000 + 1;
                    statInfo.errMsg = e.getMessage();
                    throw e;
                }
            }
            
            // 处理返回数据
            String responseBody = new String(receive.getData(), 0, receive.getLength());
            // The reply bytes become a string with the platform default charset, then are
            // decrypted with the same dispatcher key. An empty result records 41001.
            responseBody = AesCipher.decrypt(responseBody, dispatcher.cryptKey);
            if (TextUtils.isEmpty(responseBody)) {
                // 41001
                statInfo.errCode = 4 * 10000 + 1 * 1000 + 1;
                break request;
            }

            LookupResult result = ResponseParser.parse(dispatcher.address, mode, responseBody);
            // An EMPTY result, matched by identity, records 41002.
            if (LookupResult.EMPTY == result) {
                // 41002
                statInfo.errCode = 4 * 10000 + 1 * 1000 + 2;
    			break request;
            }

            statInfo.errCode = 0;
            statInfo.gatewayIps = result.gatewayIps;
            statInfo.srcIps = result.srcIps;
            statInfo.cryptionKey = result.cryptionKey;
        } catch (Exception e) {
        } finally {
            // Runs on every exit path, so the socket is released and the statistics timing is
            // closed even after a swallowed exception.
            if (null != socket) socket.close();
            //reportParam - end
            statInfo.end();
        }
        // cryptionKey is copied only on success; on failure it keeps whatever StatInfo started
        // with.
        return new LookupResponse<Dispatcher>(statInfo.cryptionKey, statInfo);
    }

    /**
     * Mode 1 uses wrapV1 and mode 2 uses wrapV2; the constructor guarantees no other mode reaches
     * here.
     */
    private String encodeRequest(String body, Dispatcher dispatcher) {
        String str = AesCipher.encrypt(body, dispatcher.cryptKey);
        str = 1 == mode ? PacketFormat.wrapV1(str, dispatcher.address) : PacketFormat.wrapV2(str, dispatcher.address);
        return str;
    }

}
