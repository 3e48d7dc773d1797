package com.tencent.mocmna.base.profile;

import android.content.Context;

import com.tencent.mocmna.base.card.CardAdapter;
import com.tencent.mocmna.base.card.CardFactory;

import java.util.List;

/**
 * Registers the six card types the profile list can show; an item whose card type is not
 * registered here has no layout.
 */
public class ProfileCardAdapter extends CardAdapter {
    public ProfileCardAdapter(Context context, List list) {
        super(context, list);
        addCard(CardFactory.PROFILE_NORMAL_TASK);
        addCard(CardFactory.PROFILE_TASK_HEADER);
        addCard(CardFactory.PROFILE_RIGHT_LIST);
        addCard(CardFactory.PROFILE_DIVIDER);
        addCard(CardFactory.PROFILE_FOOTER);
        addCard(CardFactory.PROFILE_GOLD_BILL);
    }
}
