/*
 * Shows or hides both team columns of a VideoTeamCard together. The left column's visibility
 * stands for the state of both. The info text flips between "show" and "hide" match results to
 * match.
 */
package unnamed;

import android.view.View;

class TeamToggleListener implements View.OnClickListener {

    final VideoTeamCard holder;

    TeamToggleListener(VideoTeamCard VideoTeamCard) {
        this.holder = VideoTeamCard;
    }

    @Override
    public void onClick(View v) {
        // Only the left layout is checked. If the two columns were set to different visibilities
        // elsewhere, this click makes them match again.
        if (holder.leftTeamLayout.getVisibility() == View.VISIBLE) {
            holder.leftTeamLayout.setVisibility(View.GONE);
            holder.rightTeamLayout.setVisibility(View.GONE);
            holder.infoView.setText("显示战况");
        } else {
            holder.leftTeamLayout.setVisibility(View.VISIBLE);
            holder.rightTeamLayout.setVisibility(View.VISIBLE);
            holder.infoView.setText("隐藏战况");
        }
    }
}
