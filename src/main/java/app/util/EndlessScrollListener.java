package app.util;

import android.widget.AbsListView;

/**
 * Scroll listener that asks for the next page once the end of the list
 * comes within the visible threshold.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

    /**
     * The next page is requested once the unseen items past the visible window number at most this
     * many.
     */
    public int visibleThreshold = 5;
    public int currentPage = 0;
    public int previousTotal = 0;
    /**
     * Starts true so the first batch of rows is treated as a completed load and moves currentPage
     * to 1.
     */
    public boolean loading = true;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // we don't need this
    }

    @Override
    public void onScroll(AbsListView view,
                         int firstVisibleItem,
                         int visibleItemCount,
                         int totalItemCount) {

        // if a new data load request, treat as if it's the first load and reset previousTotal
        if (totalItemCount < previousTotal) {
            currentPage = 0;
            previousTotal = totalItemCount;
            // An emptied list waits for new rows before paging can trigger again.
            if (totalItemCount == 0) {
                loading = true;
            }
        }

        if (loading) {
            // A grown total means the pending load finished, so the page count advances.
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
                currentPage++;
            }
        }

        // Example: 50 items, 10 visible, first visible at 36 gives 40 <= 41, so a load fires.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            // The return value becomes the new loading flag; returning false lets the next scroll
            // event call onLoadMore again.
            loading = onLoadMore(currentPage + 1, totalItemCount);
        }
    }

    public abstract boolean onLoadMore(int page, int totalItemsCount);
}
