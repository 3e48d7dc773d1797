/*
 * Adds equipment details, like, share, delete and follow controls to the video card holder, bound
 * from a VideoInfoData item. initViews first sets up the base holder, then gets the title, like,
 * delete and follow TextViews from the subclass through the abstract factory methods. bindData
 * calls bindDesc, bindLike, bindCount and bindShare, then handles the title and follow row.
 * bindDesc hands the equipmentAttributes JSON to bindRunes, which fills three sections: rune rows
 * with a grid, a base attribute grid, and a list of HTML passive texts. Click listeners receive
 * this card and the item, and FollowCallback2 calls back into setFollowText.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.mna.lib.ui.GridDividerItemDecoration;
import com.tencent.mna.lib.ui.touchregion.ViewExtKt;
import com.tencent.mna.lib.utils.text.TextViewExtKt;
import com.tencent.mna.report.MnaReportHelper;
import com.tencent.mna.router.MnaRouter;
import com.tencent.mocmna.base.card.CardItem;
import com.tencent.mocmna.base.card.R;
import com.tencent.mocmna.framework.MnaContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class EquipmentCard extends VideoCardHolder {

    /**
     * expandLayout and detailView must be assigned before bindData runs, because bindDesc uses
     * both without a null check.
     */
    protected LinearLayout expandLayout;
    protected TextView detailView;
    TextView titleView2;
    TextView followView;
    TextView likeView;
    TextView shareView2;
    /**
     * Tracks whether expandLayout is showing; bindDesc sets it from the item's hidden flag and
     * bindSubtitle resets it to false.
     */
    boolean expanded = false;
    View rootView2;

    public EquipmentCard(View rootView, Context context) {
        super(rootView, context);
        rootView2 = rootView;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The subclass factories run only after super.initViews, so the base holder's own views
        // are set up first.
        titleView2 = createTitleView();
        likeView = createLikeView();
        shareView2 = createShareView();
        // createFollowView may return null; bindData checks followView before each use.
        followView = createFollowView();
    }

    @Override
    public void bindData(CardItem item) {
        // The shared video fields are bound first; the cast below throws ClassCastException for
        // any item that is not a VideoInfoData.
        super.bindData(item);

        VideoInfoData videoCard = (VideoInfoData) item;

        bindDesc(videoCard);

        bindLike(videoCard);

        bindCount(videoCard);

        bindShare(videoCard);

        // The title and follow label appear only when extraText is non-empty; otherwise both are
        // set to GONE so a recycled holder does not keep the previous item's title.
        if (!TextUtils.isEmpty(videoCard.extraText)){
            titleView2.setVisibility(View.VISIBLE);
            if (null != followView) {
                // The label reflects the current isPinned value; FollowClickListener2 gets this
                // card so the request's callback can redraw the label.
                setFollowText(videoCard.isPinned);
                followView.setVisibility(View.VISIBLE);
                followView.setOnClickListener(new FollowClickListener2(this, videoCard));
            }
            titleView2.setText(videoCard.extraText);
            titleView2.setOnClickListener(new VideoItemClickListener(this, videoCard));
        } else {
            titleView2.setVisibility(View.GONE);
            if (null != followView) {
                followView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A true flag selects the pinned label and false the unpinned one; FollowCallback2 calls this
     * with the flipped value after success and with the unchanged value after failure.
     */
    protected void setFollowText(boolean videoCard) {
        if (videoCard) {
            followView.setText("  | 已关注");
        } else {
            followView.setText("  | 关注");
        }
    }

    /**
     * Reports the click with the author suffixed by "zhubo" and the adapter position, collapses
     * the detail panel, then calls openKOLPage with shareText, extraText and channelId.
     */
    protected void bindSubtitle(VideoCardData videoCard) {
        MnaReportHelper.reportVideoClick(videoCard.author + "zhubo", videoCard.channelId, videoCard.videoId,
                String.valueOf(getAdapterPosition()), "0", "");
        expandLayout.setVisibility(View.GONE);
        expanded = false;
        MnaRouter.INSTANCE.openKOLPage(videoCard.shareText, videoCard.extraText, videoCard.channelId);
    }

    /**
     * 点击详情逻辑
     */
    void bindDesc(VideoInfoData videoCard) {
        // bindRunes returns at once in the same empty cases tested below, so the section views are
        // rebuilt only when there is data.
        bindRunes(videoCard.equipmentAttributes);

        // Null, empty, or "None" in any letter case counts as no detail; INVISIBLE keeps
        // detailView's space in the row, unlike GONE.
        if ((null == videoCard.equipmentAttributes) || videoCard.equipmentAttributes.length() <= 0
                || videoCard.equipmentAttributes.equalsIgnoreCase("None")) {
            detailView.setVisibility(View.INVISIBLE);
            expandLayout.setVisibility(View.GONE);
        } else {
            detailView.setVisibility(View.VISIBLE);
            ViewExtKt.expandTouchRegionWithdp(detailView, 16f);
            // A true hidden flag opens the panel on bind, and false keeps it collapsed.
            if (videoCard.hidden) {
                expandLayout.setVisibility(View.VISIBLE);
                expanded = true;
            } else {
                expandLayout.setVisibility(View.GONE);
                expanded = false;
            }
        }
        // The listener is attached in both branches and replaces any listener left from a
        // previously bound item.
        detailView.setOnClickListener(new ToggleDetailClickListener(this, videoCard));
    }

    /**
     * The like count and the liked or unliked icon appear only when likeable is true;
     * LikeClickListener receives this card and the item.
     */
    private void bindLike(VideoInfoData videoCard) {
        if (videoCard.likeable) {
            likeView.setVisibility(View.VISIBLE);
            likeView.setText(String.valueOf(videoCard.likeNum));
            setLikeIcon(videoCard.liked);
            ViewExtKt.expandTouchRegionWithdp(likeView, 16f);
            likeView.setOnClickListener(new LikeClickListener(this, videoCard));
        } else {
            likeView.setVisibility(View.GONE);
        }
    }

    void setLikeIcon(boolean liked) {
        if (liked) {
            TextViewExtKt.setDrawableLeft(likeView, R.mipmap.video_liked);
        } else {
            TextViewExtKt.setDrawableLeft(likeView, R.mipmap.video_like);
        }
    }

    /**
     * Binds the base holder's shareView: when visible is true it shows shareNum, widens the tap
     * area and attaches ShareClickListener2; otherwise the view is GONE.
     */
    private void bindCount(VideoInfoData videoCard) {
        if (videoCard.visible) {
            shareView.setVisibility(View.VISIBLE);
            shareView.setText(String.valueOf(videoCard.shareNum));
            ViewExtKt.expandTouchRegionWithdp(shareView, 16f);
            shareView.setOnClickListener(new ShareClickListener2(this, videoCard));
        } else {
            shareView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds shareView2, the view from createShareView, to DeleteClickListener when deletable is
     * true; no count is shown on it.
     */
    private void bindShare(VideoInfoData videoCard) {
        if (videoCard.deletable) {
            shareView2.setVisibility(View.VISIBLE);
            ViewExtKt.expandTouchRegionWithdp(shareView2, 16F);
            shareView2.setOnClickListener(new DeleteClickListener(this, videoCard));
        } else {
            shareView2.setVisibility(View.GONE);
        }
    }

    //----------  装备详情 ----------------------

    protected LinearLayout runeSection;// 铭文根布局
    protected LinearLayout runeContainer;// 铭文装备item父布局
    protected RecyclerView runeGrid;// 镶嵌铭文
    protected LinearLayout baseSection;// 基础属性根布局
    protected RecyclerView baseGrid;// 基础属性
    protected LinearLayout passiveSection; // 装备更多根布局
    protected LinearLayout passiveContainer;// 装备更多父布局

    /**
     * Reads four keys: mengwen_base_val, an array of objects, and mengwen_passive_effect, base_val
     * and passive_effect, which are strings. A missing key is logged and leaves its section empty.
     */
    private void bindRunes(String equipmentAttributes) {
        if ((null == equipmentAttributes) || equipmentAttributes.length() <= 0
                || equipmentAttributes.equalsIgnoreCase("None")) {
            return;
        }
        String mengwen_passive_effect = ""; // 镶嵌铭文
        String base_val = "";// 基础属性
        String passive_effect = "";// 装备更多
        List<LabelEntry> runeList = null;

        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(equipmentAttributes);
            // If this key is missing, getJSONArray throws before runeList is created, so runeList
            // stays null and no rune rows are built.
            JSONArray array = jsonObj.getJSONArray("mengwen_base_val");
            // The list is created before the loop, so if a later element lacks a field, the
            // entries already added are kept.
            runeList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = (JSONObject) array.get(i);
                LabelEntry entry = new LabelEntry();
                // ch_name becomes the label, count the index, name the sub-label and icon the
                // detail; for example, a count of 3 is shown as "x3".
                entry.setLabel(obj.getString("ch_name"));
                entry.setIndex(obj.getInt("count"));
                entry.setSubLabel(obj.getString("name"));
                entry.setDetail(obj.getString("icon"));
                runeList.add(entry);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        // If the JSON itself failed to parse, an empty object stands in so every section is hidden.
        if (null == jsonObj) {
            jsonObj = new JSONObject();
        }
        try {
            // Expected to hold object text such as {"k":"v"}, which parseAttributes splits into
            // key/value pairs.
            mengwen_passive_effect = jsonObj.getString("mengwen_passive_effect");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        LayoutInflater inflater = LayoutInflater.from(MnaContext.INSTANCE.getApplicationContext());
        // ----------铭文装备 mengwen_base_val,mengwen_passive_effect ----------
        if ((null != runeList && runeList.size() > 0)
                || (null != mengwen_passive_effect && mengwen_passive_effect.length() > 0)) {
            runeSection.setVisibility(View.VISIBLE);
            // Holders are recycled, so old rows are removed before this item's rows are added.
            runeContainer.removeAllViews();
            if (null != runeList && runeList.size() > 0) {
                for (int i = 0; i < runeList.size(); i++) {
                    View itemView = inflater.inflate(R.layout.equipment_mingwen_item, null);
                    ImageView iconView = itemView.findViewById(R.id.equip_item_icon);
                    TextView countView = itemView.findViewById(R.id.equip_item_count);
                    TextView nameView = itemView.findViewById(R.id.equip_item_name);
                    // The icon field is loaded as the image source by Glide, tied to this card's
                    // context.
                    Glide.with(getContext()).load(runeList.get(i).getDetail()).into(iconView);
                    countView.setText("x"+runeList.get(i).getIndex());
                    nameView.setText(runeList.get(i).getLabel());
                    runeContainer.addView(itemView);
                }
            }
            if (null != mengwen_passive_effect && mengwen_passive_effect.length() > 0) {
                List<NamePair> list = parseAttributes(mengwen_passive_effect);
                // Two columns, so the attribute pairs are laid out side by side.
                GridLayoutManager manager = new GridLayoutManager(MnaContext.INSTANCE.getApplicationContext(), 2);
                new GridDividerItemDecoration.Builder(MnaContext.INSTANCE.getApplicationContext())
                        .setHorizontalSpan(6f)
                        .setVerticalSpan(6f)
                        .setColorResource(R.color.transparent)
                        .setShowLastLine(true)
                        .build();
                runeGrid.setLayoutManager(manager);
                runeGrid.setHasFixedSize(true);
                AttributeAdapter runeAdapter = new AttributeAdapter();
                runeAdapter.setItems(list);
                runeGrid.setAdapter(runeAdapter);
            } else {
                // Clearing the adapter stops the previous item's grid from staying on screen when
                // this item has no passive effect.
                runeGrid.setAdapter(null);
            }
        } else {
            runeSection.setVisibility(View.GONE);
        }
        // ----------基础属性 base_val ----------
        try {
            // Uses the same object text format as mengwen_passive_effect and is parsed the same
            // way.
            base_val = jsonObj.getString("base_val");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (null != base_val && base_val.length() > 0) {
            baseSection.setVisibility(View.VISIBLE);
            List<NamePair> list = parseAttributes(base_val);
            GridLayoutManager manager = new GridLayoutManager(MnaContext.INSTANCE.getApplicationContext(), 2);
            new GridDividerItemDecoration.Builder(MnaContext.INSTANCE.getApplicationContext())
                    .setHorizontalSpan(6f)
                    .setVerticalSpan(6f)
                    .setColorResource(R.color.transparent)
                    .setShowLastLine(true)
                    .build();
            baseGrid.setLayoutManager(manager);
            baseGrid.setHasFixedSize(true);
            AttributeAdapter baseAdapter = new AttributeAdapter();
            baseAdapter.setItems(list);
            baseGrid.setAdapter(baseAdapter);
        } else {
            baseSection.setVisibility(View.GONE);
        }

        // ---------- 装备更多 passive_effect ----------
        try {
            passive_effect = jsonObj.getString("passive_effect");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (null != passive_effect && passive_effect.length() > 0) {
            passiveSection.setVisibility(View.VISIBLE);
            // The passive_effect text is an array of strings; each non-empty entry gets its own
            // row.
            List<String> list = parseTexts(passive_effect);
            passiveContainer.removeAllViews();
            if (null != list && list.size() > 0) {
                for (String str : list) {
                    if (null != str && str.length() > 0) {
                        View moreView = inflater.inflate(R.layout.equipment_more_item, null);
                        TextView textView = moreView.findViewById(R.id.equip_item_more);
                        // Tags inside each entry are rendered as styled text, not shown literally.
                        textView.setText(Html.fromHtml(str));
                        passiveContainer.addView(moreView);
                    }
                }
            }

        } else {
            passiveSection.setVisibility(View.GONE);
        }

    }

    /**
     * Strips braces and quotes, then splits on commas and colons: {"atk":"+10","spd":"5%"} becomes
     * atk:+10,spd:5%, which gives the pairs (atk, +10) and (spd, 5%).
     */
    private List<NamePair> parseAttributes(String string) {
        String str = string.replace("{", "");
        str = str.replace("}", "");
        str = str.replace("\"", "");
        List<NamePair> list = new ArrayList<>();
        if (null == str || str.length() < 0) {
            return list;
        }
        String[] arr = str.split(",");
        if (null == arr || arr.length < 0) {
            return list;
        }
        for (String subStr : arr) {
            // An entry without a colon is skipped; only the first two pieces are kept, so
            // "cd:1:30" gives the value "1", and a comma inside a value splits the entry.
            String[] subArr = subStr.split(":");
            if (null == subArr || subArr.length <= 1) {
                continue;
            }
            NamePair pair = new NamePair();
            pair.setName(subArr[0]);
            pair.setValue(subArr[1]);
            list.add(pair);
        }
        return list;
    }

    /**
     * Strips brackets and quotes, then splits on commas: ["a","b"] gives [a, b]; a comma inside
     * any text splits it too, and bindRunes skips the empty pieces.
     */
    private List<String> parseTexts(String string) {
        String str = string.replace("[", "");
        str = str.replace("]", "");
        str = str.replace("\"", "");
        List<String> list = new ArrayList<>();
        if (null == str || str.length() <= 0) {
            return list;
        }
        String[] arr = str.split(",");
        if (null == arr || arr.length < 0) {
            return list;
        }
        for (String subStr : arr) {
            list.add(subStr);
        }
        return list;
    }

    /**
     * Each subclass supplies its own views; createFollowView may return null.
     */
    protected abstract TextView createTitleView();

    protected abstract TextView createFollowView();

    protected abstract TextView createLikeView();

    protected abstract TextView createShareView();

    /**
     * Shows each NamePair as a key/value row inflated from equipment_mingwen_passive_item.
     */
    class AttributeAdapter extends RecyclerView.Adapter {
        private List<NamePair> items = new ArrayList<>();
        private Context context;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindHolder((AttributeViewHolder) viewHolder, i);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return inflateHolder(viewGroup, i);
        }

        public AttributeViewHolder inflateHolder(ViewGroup parent, int viewTypee) {
            // Inflating with the parent but without attaching applies the parent's layout params
            // and leaves attaching to RecyclerView.
            View itemView = LayoutInflater.from(MnaContext.INSTANCE.getApplicationContext()).inflate(R.layout.equipment_mingwen_passive_item, parent, false);
            return this.new AttributeViewHolder(itemView);
        }

        public void bindHolder(AttributeViewHolder holder, int position) {
            // A null entry is skipped, so that row keeps the text from its previous binding.
            if (null != items && null != items.get(position)) {
                holder.keyView.setText(items.get(position).getName());
                holder.valueView.setText(items.get(position).getValue());
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Copies the list's contents into the adapter's own list, and a null list keeps the
         * current items; bindRunes calls this before setAdapter, so no change notification is
         * needed.
         */
        public void setItems(List<NamePair> list) {
            if (null != list) {
                items.clear();
                items.addAll(list);
            }

        }

        /**
         * Looks up the key and value views once per holder so binding does not repeat
         * findViewById.
         */
        class AttributeViewHolder extends RecyclerView.ViewHolder {
            TextView keyView;
            TextView valueView;
            public AttributeViewHolder(View itemView) {
                super(itemView);
                keyView = itemView.findViewById(R.id.equip_passive_item_key);
                valueView = itemView.findViewById(R.id.equip_item_passive_value);
            }
        }

    }
}
