/*
 * Handles a tap on a card's delete control by opening a confirmation dialog. The dialog's buttons
 * go to a DeleteDialogListener, which keeps this listener so later steps can reach the card and
 * video item.
 */
package unnamed;

import android.view.View;

import com.tencent.mna.lib.ui.dialog.CustomDialog;

class DeleteClickListener implements View.OnClickListener {

    final EquipmentCard holder;
    final VideoInfoData item;

    DeleteClickListener(EquipmentCard holder, VideoInfoData item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        CustomDialog dialog = new CustomDialog(this.holder.getContext());
        dialog.setTitle("温馨提示").setContent("确认删除录制视频 ？")
                .setPositive("确定").setNegtive("取消").setOnClickBottomListener(new DeleteDialogListener(this, dialog)).show();
    }
}
