/*
 * Holds the list of LabelEntry items. getItems returns null until setItems is called, and it hands
 * back the same list object that was passed in.
 */
package unnamed;

import java.util.List;

public class LabelList {

    /**
     * @brief 存储映射关系集合
     */
    private List<LabelEntry> items;

    public void setItems(List<LabelEntry> items) {
        this.items = items;
    }

    public List<LabelEntry> getItems() {
        return items;
    }
}
