/*
 * Star-card holder variant that binds as usual and then hides the nickname, star, share, comment,
 * like and equipment views.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tencent.mocmna.base.card.CardItem;
import com.tencent.mocmna.base.card.R;

public class VideoHiddenInfoHolder extends VideoStarHolder {

    public VideoHiddenInfoHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews() {
        super.initViews();

    }

    @Override
    public void bindData(CardItem data) {
        super.bindData(data);
        // Hiding must follow super.bindData, which makes the star view visible for starable items;
        // in the reverse order the star would reappear.
        itemView.findViewById(R.id.nick_name_layout).setVisibility(View.GONE);
        itemView.findViewById(R.id.video_star).setVisibility(View.GONE);
        itemView.findViewById(R.id.video_share).setVisibility(View.GONE);
        itemView.findViewById(R.id.video_comment).setVisibility(View.GONE);
        itemView.findViewById(R.id.video_like).setVisibility(View.GONE);
        itemView.findViewById(R.id.video_equipment).setVisibility(View.GONE);
    }
}
