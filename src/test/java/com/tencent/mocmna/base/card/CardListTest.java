/*
 * Checks that CardAdapter builds each item with the view holder registered for its card type, that
 * it refuses a type not registered, and that a MnaBaseListFragment subclass shows what its
 * CardLiveData posts. open() builds a started FragmentActivity and keeps its controller for
 * tearDown. show() attaches a RecyclerView and lays it out at a fixed size, so that view holders
 * exist for adapter positions as soon as it returns.
 */
package com.tencent.mocmna.base.card;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.GoldBillData;
import unnamed.GoldBillViewHolder;
import unnamed.ImageCardData;
import unnamed.SettingsData;
import unnamed.SettingsViewHolder;
import unnamed.SpacerCardData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardListTest {
    private ActivityController<FragmentActivity> screen;

    /** Closes the screen, so later tests see the app in the background. */
    @After
    public void tearDown() {
        // screen is set by open(), which every test calls first, so it is non-null here.
        screen.pause().stop().destroy();
    }

    private FragmentActivity open() {
        screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        return screen.get();
    }

    /**
     * Measure and layout are called directly at 480x1600, so findViewHolderForAdapterPosition can
     * find holders without waiting for a layout pass.
     */
    private static RecyclerView show(FragmentActivity activity, CardAdapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new FrameLayout.LayoutParams(480, 1600));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** Each item is shown by the holder of its card type (getType or getCardType), with its data bound. */
    @Test
    public void adapterShowsEachItemWithTheHolderOfItsType() {
        FragmentActivity activity = open();
        SettingsData settings = new SettingsData("设置");
        settings.tipsText = "新";
        GoldBillData bill = new GoldBillData();
        bill.title = "acc";
        bill.value = "10";
        // The list is settings, spacer, bill, so positions 0, 1 and 2 below map to those items.
        CardAdapter adapter = new CardAdapter(activity, new ArrayList<CardItem>(Arrays.asList(settings, new SpacerCardData(), bill)));
        // Every item's type must be registered with addCard before show(); otherwise the adapter
        // throws, as the next test shows.
        adapter.addCard(CardFactory.TYPE_NAVIGATION_ITEM);
        adapter.addCard(CardFactory.SPACER);
        adapter.addCard(CardFactory.PROFILE_GOLD_BILL);
        RecyclerView list = show(activity, adapter);

        SettingsViewHolder row = (SettingsViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("设置", row.titleText.getText().toString());
        // Setting tipsText makes the tips visible, and this test expects the go icon hidden
        // alongside it.
        assertEquals(View.VISIBLE, row.tipsText.getVisibility());
        assertEquals(View.GONE, row.goIcon.getVisibility());
        assertEquals(CardFactory.SpacerCard.class, list.findViewHolderForAdapterPosition(1).getClass());
        GoldBillViewHolder billRow = (GoldBillViewHolder) list.findViewHolderForAdapterPosition(2);
        // bill.value "10" must come out formatted as "+10金币".
        assertEquals("+10金币", ((TextView) billRow.itemView.findViewById(R.id.gold_bill_value)).getText().toString());
    }

    /** An item whose card type the adapter did not add is refused. */
    @Test
    public void typeNotAddedIsRefused() {
        FragmentActivity activity = open();
        CardAdapter adapter = new CardAdapter(activity, new ArrayList<CardItem>(Arrays.asList(new ImageCardData())));
        adapter.addCard(CardFactory.SETTINGS);
        try {
            // The refusal is expected while holders are created during layout; fail() runs only if
            // show() returns normally.
            show(activity, adapter);
            fail();
        } catch (IllegalStateException e) {
            // The message check tells this refusal apart from any other IllegalStateException.
            assertTrue(e.getMessage().contains("is not added"));
        }
    }

    /** A list fragment shows what its CardLiveData posts, through the fragment's adapter and observer. */
    @Test
    public void listFragmentShowsItsLiveData() {
        FragmentActivity activity = open();
        Page fragment = new Page();
        // commitNow attaches the fragment synchronously, so its view, adapter and observer exist
        // before data is loaded.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.mDataLiveData.loadData();
        // Idling the main looper runs any work the observer queued before the item count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fragment.mAdapter.getItemCount());
        // The fragment's own list is measured and laid out by hand, as in show(), so its holders
        // exist.
        RecyclerView list = fragment.getView().findViewById(R.id.mna_base_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // Position 1 is the second posted item, "关于".
        assertEquals("关于", ((SettingsViewHolder) list.findViewHolderForAdapterPosition(1)).titleText.getText().toString());
    }

    public static class Page extends MnaBaseListFragment {
        /**
         * loadData posts two SettingsData items at once with setValue; the paging methods do
         * nothing, because no paging is exercised.
         */
        private final CardLiveData data = new CardLiveData() {
            @Override
            public void loadData() {
                List<CardItem> items = new ArrayList<>();
                items.add(new SettingsData("设置"));
                items.add(new SettingsData("关于"));
                setValue(items);
            }

            @Override
            public void loadMore() {
            }

            @Override
            public void loadFirstPage() {
            }

            @Override
            public boolean hasMore() {
                return false;
            }

            @Override
            public boolean isLoadingMore() {
                return false;
            }

            @Override
            public String getPageName() {
                return "";
            }
        };

        @Override
        public CardLiveData getDataLiveData() {
            return data;
        }

        @Override
        public List<Integer> getCardList() {
            // Only SETTINGS is registered, which covers both posted items.
            return Arrays.asList(CardFactory.SETTINGS);
        }
    }
}
