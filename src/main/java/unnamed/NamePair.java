/*
 * Mutable name/value string pair with getters and setters. Both fields start as null and can be
 * set directly from inside the package.
 */
package unnamed;

/**
 * 名称和值组成的数据对
 */
public class NamePair {

    /**
     * 名称对内的名称
     */
    String name;

    /**
     * 名称对内名称对应的值
     */
    String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
