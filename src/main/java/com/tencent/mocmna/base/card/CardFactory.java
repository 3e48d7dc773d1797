package com.tencent.mocmna.base.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.FeatureLabViewHolder;
import unnamed.GoldBillViewHolder;
import unnamed.HappyVideoCard;
import unnamed.ImageCardViewHolder;
import unnamed.ProfileNormalTaskCard;
import unnamed.ProfileRightCard;
import unnamed.SettingsViewHolder;
import unnamed.VideoEquipmentHolder;
import unnamed.VideoHiddenInfoHolder;
import unnamed.VideoStarHolder;
import unnamed.VideoTeamCard;

/**
 * The card types, and for each type the layout and the holder that shows it. The CardType values
 * are the same constants.
 */
public class CardFactory implements CardType {

    public static final int SETTINGS = 1;
    /** The side menu's rows are settings rows. */
    public static final int TYPE_NAVIGATION_ITEM = SETTINGS;
    public static final int FEATURE_LAB = 2;
    public static final int HELPER = 3;
    public static final int IMAGE = 4;
    public static final int GAME_DOWNLOAD = 5;
    public static final int KOL = 6;
    public static final int SPACER = 7;
    /** The task list's section headers are ProfileItemData rows. */
    public static final int PROFILE_TASK_HEADER = PROFILE_ITEM;
    public static final int PROFILE_RIGHT_LIST = 106;
    public static final int PROFILE_DIVIDER = 107;
    public static final int PROFILE_FOOTER = 108;
    public static final int PROFILE_GOLD_BILL = 109;

    public static final int TYPE_VIDEO_INFO = 201;
    public static final int TYPE_VIDEO_INFO_K = 202;
    public static final int TYPE_VIDEO_J = 203;
    public static final int TYPE_VIDEO_T = 204;
    public static final int TYPE_HAPPY_VIDEO = 205;
    public static final int TYPE_TEAM_VIDEO = 206;
    public static final int TYPE_VIDEO_SECTION = 207;
    public static final int TYPE_NAME = 208;
    public static final int VIDEO_INFO_CARD = 209;
    public static final int VIDEO_LIST_CARD = 210;
    public static final int VIDEO_TEACH_CARD = 211;
    public static final int VIDEO_BANNER_CARD = 212;
    public static final int VIDEO_TOPIC_CARD = 213;
    public static final int VIDEO_EMPTY_CARD = 214;

    /** Makes the holder of a card type with its views looked up. */
    public static CardViewHolder createCard(Context context, ViewGroup parent, int type) {
        CardViewHolder card;
        switch (type) {
            case SETTINGS:
                card = new SettingsViewHolder(inflate(parent, R.layout.card_settings), context);
                break;
            case FEATURE_LAB:
                card = new FeatureLabViewHolder(inflate(parent, R.layout.card_feature_lab), context);
                break;
            case IMAGE:
                card = new ImageCardViewHolder(inflate(parent, R.layout.card_image), context);
                break;
            case SPACER:
                card = new SpacerCard(inflate(parent, R.layout.card_spacer), context);
                break;
            case PROFILE_NORMAL_TASK:
                card = new ProfileNormalTaskCard(inflate(parent, R.layout.card_profile_normal_task), context);
                break;
            case PROFILE_RIGHT:
                card = new ProfileRightCard(inflate(parent, R.layout.card_profile_right), context);
                break;
            case PROFILE_GOLD_BILL:
                card = new GoldBillViewHolder(inflate(parent, R.layout.card_gold_bill), context);
                break;
            case TYPE_VIDEO_INFO:
                card = new VideoStarHolder(inflate(parent, R.layout.card_video_star), context);
                break;
            case TYPE_VIDEO_J:
                card = new VideoHiddenInfoHolder(inflate(parent, R.layout.card_video_star), context);
                break;
            case TYPE_VIDEO_INFO_K:
            case TYPE_VIDEO_T:
                card = new VideoEquipmentHolder(inflate(parent, R.layout.card_video_equipment), context);
                break;
            case TYPE_HAPPY_VIDEO:
                card = new HappyVideoCard(inflate(parent, R.layout.card_video_happy), context);
                break;
            case TYPE_TEAM_VIDEO:
                card = new VideoTeamCard(inflate(parent, R.layout.card_video_team), context);
                break;
            default:
                throw new IllegalArgumentException("no card for type " + type);
        }
        card.initViews();
        return card;
    }

    private static View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /** A blank row that only keeps space between cards. */
    static class SpacerCard extends CardViewHolder {
        SpacerCard(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void initViews() {
        }

        @Override
        public void bindData(CardItem data) {
        }
    }
}
