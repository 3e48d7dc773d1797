/*
 * A plain mutable holder filled in by the caller; T is the type of the server entry in dispatcher.
 */
package unnamed;

/** One lookup request: body, timeout in ms, the server, the report fields and the network to use. */
public class LookupParam<T> {
    public String body;
    public int timeout;
    public T dispatcher;
    public String reportA0;
    public String reportA3;
    /** 0 is the default network; else the id of the android.net.Network to bind to. */
    public int networkId;
    public String netType;
}
