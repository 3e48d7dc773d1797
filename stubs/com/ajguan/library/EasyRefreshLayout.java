// Working replacement for the EasyRefreshLayout library (not the original): pull-to-refresh over
// SwipeRefreshLayout, plus load-more when the RecyclerView inside scrolls to its end.
package com.ajguan.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub builds on SwipeRefreshLayout, so a pull shows that widget's circular spinner. The
 * library's EasyRefreshLayout is a plain ViewGroup that lays out its own refresh header and
 * load-more view.
 */
public class EasyRefreshLayout extends SwipeRefreshLayout {

    /** Refresh / load-more listener: a() loads the next page, b() reloads after a pull. */
    public interface b {
        void a();

        void b();
    }

    private final List<b> events = new ArrayList<>();
    private LoadModel loadModel = LoadModel.COMMON_MODEL;
    private boolean loading;
    private RecyclerView recyclerView;
    private TextView loadView;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            // Scrolling down and nothing left below: the end of the list is on screen.
            if (dy > 0 && !rv.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                closeLoadView();
                for (b event : new ArrayList<>(events)) {
                    event.b();
                }
            }
        });
    }

    public void addEasyEvent(b event) {
        events.add(event);
    }

    public void setLoadMoreModel(LoadModel model) {
        loadModel = model;
        if (model != LoadModel.COMMON_MODEL) {
            closeLoadView();
        }
    }

    /** Ends the pull-to-refresh spinner. */
    public void refreshComplete() {
        setRefreshing(false);
    }

    /** Ends the current load-more: hides the "loading" bar and allows the next load-more. */
    public void closeLoadView() {
        loading = false;
        if (loadView != null) {
            loadView.setVisibility(View.GONE);
        }
    }

    private void startLoadMore() {
        if (loading || loadModel != LoadModel.COMMON_MODEL || isRefreshing() || events.isEmpty()) {
            return;
        }
        loading = true;
        if (loadView == null) {
            loadView = new TextView(getContext());
            loadView.setText("加载中...");
            loadView.setGravity(Gravity.CENTER);
            loadView.setBackgroundColor(0xCCFFFFFF);
            loadView.setTextColor(0xFF666666);
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            loadView.setPadding(pad, pad, pad, pad);
            // Added after the list, so SwipeRefreshLayout keeps the list as its scroll target.
            addView(loadView);
        }
        loadView.setVisibility(View.VISIBLE);
        for (b event : new ArrayList<>(events)) {
            event.a();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (loadView != null) {
            loadView.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (recyclerView == null) {
            recyclerView = findRecyclerView(this);
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(scrollListener);
            }
        }
        if (loadView != null) {
            int h = getMeasuredHeight();
            loadView.layout(0, h - loadView.getMeasuredHeight(), getMeasuredWidth(), h);
        }
    }

    private RecyclerView findRecyclerView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup && child != loadView) {
                RecyclerView found = findRecyclerView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
