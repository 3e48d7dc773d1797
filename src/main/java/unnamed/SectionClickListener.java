/*
 * Click handler for a video section tile. sectionType picks the target page: KOL sections open the
 * KOL page and hero sections open the hero page. Each then sends a click report whose first
 * argument is sourceTag plus a per-type suffix. Any other type only shows an error toast.
 */
package unnamed;

import android.view.View;

import com.tencent.mna.lib.ui.utils.ToastUtil;
import com.tencent.mna.report.MnaReportHelper;
import com.tencent.mna.router.MnaRouter;

class SectionClickListener implements View.OnClickListener {

    final VideoSectionHolder holder;
    final VideoSectionData sectionData;

    SectionClickListener(VideoSectionHolder VideoSectionHolder, VideoSectionData sectionData) {
        this.holder = VideoSectionHolder;
        this.sectionData = sectionData;
    }

    @Override
    public void onClick(View v) {

        if(sectionData.sectionType==VideoSectionData.TYPE_KOL){
            MnaRouter.INSTANCE.openKOLPage(sectionData.targetId, sectionData.sectionName, sectionData.reportId);
            // For example, sourceTag "home_" gives "home_hot_zb" here and "home_hot_yx" for
            // heroes. The position is read from getAdapterPosition when the click happens, not
            // when the card was bound.
            MnaReportHelper.reportVideoClick(sectionData.sourceTag + "hot_zb", sectionData.reportId,"", String.valueOf(holder.getAdapterPosition()), "-1000", sectionData.targetId);
        }else if (sectionData.sectionType==VideoSectionData.TYPE_HERO){
            MnaRouter.INSTANCE.openHeroPage(sectionData.targetId, sectionData.sectionName, sectionData.reportId);
            MnaReportHelper.reportVideoClick(sectionData.sourceTag + "hot_yx", sectionData.reportId,"", String.valueOf(holder.getAdapterPosition()), "-1000", sectionData.targetId);
        }else {
            //未知的分区类型
            ToastUtil.showShort(holder.getContext(),"类型错误");
        }

    }
}
