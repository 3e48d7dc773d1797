package unnamed;

/**
 * The text of a lookup packet: version 1 is the encrypted body alone, version 2 adds the version
 * and the server address it is meant for.
 */
public class PacketFormat {

    public static String wrapV1(String body, String address) {
        return body;
    }

    public static String wrapV2(String body, String address) {
        return "2|" + address + "|" + body;
    }
}
