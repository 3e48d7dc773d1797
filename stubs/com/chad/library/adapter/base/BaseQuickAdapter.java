// Working replacement for the BaseRecyclerViewAdapterHelper library (not the original): a
// RecyclerView.Adapter over a data list with header, empty view, load-more footer, item clicks and
// child-view clicks. The code calls it by obfuscated method names (q, t, h, c, e, m, n, ...).
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends m> extends RecyclerView.Adapter<K> {

    /** Item click listener: the item's view and its position in the data list. */
    @SuppressWarnings("rawtypes")
    public interface c_2 {
        void a(BaseQuickAdapter adapter, View view, int position);
    }

    /** Child view click listener (views registered with m.addOnClickListener). */
    @SuppressWarnings("rawtypes")
    public interface a {
        void a(BaseQuickAdapter adapter, View view, int position);
    }

    /** Asked for the next page when the bound RecyclerView reaches its end. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int HEADER_VIEW = 0x7ff00111;
    private static final int LOADING_VIEW = 0x7ff00222;
    private static final int EMPTY_VIEW = 0x7ff00555;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_END = 2;

    private final int layoutResId;
    private final List<T> data;

    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;
    private boolean headerWithEmpty;
    private boolean footerWithEmpty;

    private c_2 itemClickListener;
    private a childClickListener;

    private OnLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private int loadState = LOAD_IDLE;
    private boolean showLoadMoreFooter;
    private boolean loadOnlyWhenFull;
    private TextView loadMoreView;

    private boolean animateItems;
    private int lastAnimatedPosition = -1;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            checkLoadMore(rv);
        }
    };

    /** The list is kept (not copied): changing it and calling notify... updates the view. */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Binds one data item to its holder. */
    protected abstract void convert(K helper, T item);

    /** View type of the data item at this data-list position (0 unless overridden). */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** Creates the holder of a data item; by default inflates layoutResId into an m. */
    @SuppressWarnings("unchecked")
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return (K) new m(view);
    }

    // ---- data -----------------------------------------------------------------------------

    /** The data list (same list as getData()). */
    public List<T> q() {
        return data;
    }

    public List<T> getData() {
        return data;
    }

    // ---- header / empty view ------------------------------------------------------------

    /** Number of header rows ahead of the data: 1 once a header view was added, else 0. */
    public int t() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** Adds a header view; all header views are stacked in one row above the data. */
    public void c(View header) {
        boolean hadHeader = t() == 1;
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        detach(header);
        headerLayout.addView(header);
        if (!hadHeader) {
            notifyDataSetChanged();
        }
    }

    /** Sets the view shown instead of the items while the data list is empty. */
    public void h(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        detach(emptyView);
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** Whether the header row and the load-more footer still show next to the empty view. */
    public void a(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
        headerWithEmpty = isHeadAndEmpty;
        footerWithEmpty = isFootAndEmpty;
        notifyDataSetChanged();
    }

    // ---- clicks ---------------------------------------------------------------------------

    public void setOnItemClickListener(c_2 listener) {
        itemClickListener = listener;
    }

    /** Sets the listener for clicks on child views registered with m.addOnClickListener. */
    public void a(a listener) {
        childClickListener = listener;
    }

    void dispatchChildClick(m holder, View view) {
        int position = holder.getAdapterPosition();
        if (childClickListener != null && position != RecyclerView.NO_POSITION) {
            childClickListener.a(this, view, position - t());
        }
    }

    // ---- load more ------------------------------------------------------------------------

    /** Binds to the RecyclerView whose scrolling drives load-more (may be null). */
    public void a(RecyclerView rv) {
        if (recyclerView == rv) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        recyclerView = rv;
        if (rv != null) {
            rv.addOnScrollListener(scrollListener);
        }
    }

    /** The listener is called when rv is scrolled to its end, until m() or n() is called. */
    public void setOnLoadMoreListener(OnLoadMoreListener listener, RecyclerView rv) {
        // In the library, setting this listener also turns the load-more row on. Here the footer
        // row stays hidden until e(true) is called.
        loadMoreListener = listener;
        loadState = LOAD_IDLE;
        a(rv);
    }

    /** Load-more is not triggered while the items do not fill the RecyclerView. */
    public void g() {
        loadOnlyWhenFull = true;
    }

    /** The current page has been loaded; the next end-of-list reach loads again. */
    public void m() {
        loadState = LOAD_IDLE;
        updateLoadMoreView();
    }

    /** There is nothing more to load; load-more stops and the footer says so. */
    public void n() {
        loadState = LOAD_END;
        updateLoadMoreView();
    }

    /** Shows or hides the load-more footer row below the items. */
    public void e(boolean show) {
        if (showLoadMoreFooter != show) {
            showLoadMoreFooter = show;
            notifyDataSetChanged();
        }
    }

    /** Whether items fade in the first time they are shown. */
    public void b(boolean animate) {
        animateItems = animate;
    }

    /**
     * This stub asks for more only when the bound RecyclerView reports a scroll at its end, so a
     * list that never scrolls never loads more. The library asks for more while binding the rows
     * near the end of the adapter.
     */
    private void checkLoadMore(RecyclerView rv) {
        if (loadMoreListener == null || loadState != LOAD_IDLE || data.isEmpty()) {
            return;
        }
        if (rv.canScrollVertically(1)) {
            return;
        }
        if (loadOnlyWhenFull && !rv.canScrollVertically(-1)) {
            return;
        }
        loadState = LOAD_LOADING;
        updateLoadMoreView();
        final OnLoadMoreListener listener = loadMoreListener;
        // Posted: onScrolled can arrive during a layout pass, where the listener must not change data.
        rv.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadMore();
            }
        });
    }

    private void updateLoadMoreView() {
        if (loadMoreView == null) {
            return;
        }
        switch (loadState) {
            case LOAD_LOADING:
                loadMoreView.setText("加载中...");
                break;
            case LOAD_END:
                loadMoreView.setText("没有更多了");
                break;
            default:
                loadMoreView.setText("上拉加载更多");
                break;
        }
    }

    // ---- RecyclerView.Adapter ---------------------------------------------------------------

    private boolean showingEmpty() {
        return emptyLayout != null && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (showingEmpty()) {
            return (headerWithEmpty ? t() : 0) + 1 + (footerWithEmpty && showLoadMoreFooter ? 1 : 0);
        }
        return t() + data.size() + (showLoadMoreFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showingEmpty()) {
            int header = headerWithEmpty ? t() : 0;
            if (position < header) {
                return HEADER_VIEW;
            }
            return position == header ? EMPTY_VIEW : LOADING_VIEW;
        }
        int header = t();
        if (position < header) {
            return HEADER_VIEW;
        }
        int dataPosition = position - header;
        if (dataPosition < data.size()) {
            return getDefItemViewType(dataPosition);
        }
        return LOADING_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = (K) new m(detach(headerLayout));
                break;
            case EMPTY_VIEW:
                holder = (K) new m(detach(emptyLayout));
                break;
            case LOADING_VIEW:
                TextView footer = new TextView(parent.getContext());
                footer.setGravity(Gravity.CENTER);
                footer.setTextColor(0xFF999999);
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                footer.setPadding(pad, pad, pad, pad);
                footer.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = (K) new m(footer);
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                final K itemHolder = holder;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = itemHolder.getAdapterPosition();
                        if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                            itemClickListener.a(BaseQuickAdapter.this, v, position - t());
                        }
                    }
                });
                break;
        }
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                loadMoreView = (TextView) holder.itemView;
                updateLoadMoreView();
                break;
            default:
                int dataPosition = position - t();
                convert(holder, data.get(dataPosition));
                if (animateItems && dataPosition > lastAnimatedPosition) {
                    lastAnimatedPosition = dataPosition;
                    holder.itemView.setAlpha(0f);
                    holder.itemView.animate().alpha(1f).setDuration(300).start();
                }
                break;
        }
    }

    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }
}
