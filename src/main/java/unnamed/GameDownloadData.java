/*
 * Card item for a downloadable game. Its name and icon URL are for display; the URL, file name,
 * path and MD5 feed the download. The installed and visible flags decide what the state button
 * shows. It reports the GAME_DOWNLOAD type.
 */
package unnamed;

import com.tencent.mocmna.base.card.CardFactory;
import com.tencent.mocmna.base.card.CardItem;

public class GameDownloadData extends CardItem {
    public String gameId = "";
    public String name = "";
    public String iconUrl = "";
    public String downloadUrl = "";
    public String fileName = "";
    public String filePath = "";
    public String fileMd5 = "";
    public boolean installed = false;
    public boolean visible = false;

    @Override
    public int getType() {
        return CardFactory.GAME_DOWNLOAD;
    }
}
