// Stand-in for the support library's RecyclerView (android.support.v7.widget): only what the
// FloatingActionButton library refers to, so that its classes load.
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class RecyclerView extends ViewGroup {

	public abstract static class OnScrollListener {
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		}

		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		}
	}

	private OnScrollListener scrollListener;

	public RecyclerView(Context context) {
		super(context);
	}

	/**
	 * The listener is only stored and never called here, unlike the real RecyclerView, which calls
	 * it while scrolling.
	 */
	public void setOnScrollListener(OnScrollListener listener) {
		scrollListener = listener;
	}
}
