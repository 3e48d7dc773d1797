/*
 * A plain holder for one lookup server's address and encryption key.
 */
package unnamed;

/** A lookup server: its "host:port" address and the key its packets are encrypted with. */
public class Dispatcher {
    public String address;
    public String cryptKey;
}
