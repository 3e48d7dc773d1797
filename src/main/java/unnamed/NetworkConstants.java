/*
 * Shared constants: transport type names, a version string, a retry count, -1 sentinels for
 * invalid values, and message suffixes meant to follow a field name. Examples are "index" +
 * MSG_NEGATIVE and one shared empty array.
 */
package unnamed;

/**
 * 定义相关常量类
 *
 */
public interface NetworkConstants {

    String LOCAL_TYPE = "local";

    String UDP_TYPE = "udp";

    String HTTP_TYPE = "http";

    String VERSION = "1";

    String OBSCURED_TEXT = ">srW/8;&";

    int RETRY_COUNT = 5;

    String EMPTY = "";
    String PLACEHOLDER = "";

    int INVALID_INDEX = -1;
    int INVALID_TYPE = -1;
    int INVALID_CODE = -1;

    String ZERO_TEXT = "0";
    int ZERO = 0;

    String MSG_NULL = " can not be null";
    String MSG_EMPTY = " can not be empty";
    String MSG_UNINITIALIZED = " is not initialized yet";
    String MSG_INVALID = " is invalid";
    String MSG_NEGATIVE = " can not less than 0";

    /**
     * TimedRecord compares against this exact instance to mean "no result yet", so it has to stay
     * a single shared object.
     */
    String[] EMPTY_ARRAY = new String[]{};
}
