/*
 * Plain data bean for one LabelList entry. It holds an index, a main label, a sub label and detail
 * text. Until a setter is called, index is 0 and the strings are null.
 */
package unnamed;

/**
 * LabelList中的单条数据
 */
public class LabelEntry {

    /**
     * 序号
     */
    private int index;

    /**
     * 主标签
     */
    private String label;

    /**
     * 辅标签
     */
    private String subLabel;

    /**
     * 详细文本信息
     */
    private String detail;

    public LabelEntry() {


    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setSubLabel(String subLabel) {
        this.subLabel = subLabel;
    }

    public String getSubLabel() {
        return subLabel;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }
}
