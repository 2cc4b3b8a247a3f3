/*
 * Draws a drawable divider in a RecyclerView that uses a LinearLayoutManager, at the leading edge
 * of each attached child: above it in a vertical list, to its left in a horizontal one.
 * getItemOffsets reserves the divider's intrinsic height or width before each item, and onDraw
 * paints one divider per attached child, with drawFirst covering item 0 and drawLast adding one
 * after the last attached child. Any other layout manager makes both callbacks throw
 * IllegalStateException.
 */
package com.fx.app.geeklock.widget.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分隔线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	/**
	 * A null divider turns the decoration off: no offsets are reserved and onDraw only calls
	 * super.
	 */
	private Drawable divider;
	private boolean drawFirst = false;
	private boolean drawLast = false;
	
	/**
	 * Both default to 0, so the divider spans the full padded width or height.
	 */
	private int startOffset;
	private int endOffset;

	public DividerItemDecoration(Drawable divider) {
		this.divider = divider;
	}
	
	public DividerItemDecoration(Drawable divider, boolean drawFirst, boolean drawLast){
		this(divider);
		this.drawFirst = drawFirst;
		this.drawLast = drawLast;
	}

	/**
	 * Runs on every offset and draw pass, so swapping in another kind of layout manager later
	 * makes those passes throw.
	 */
	private int getOrientation(RecyclerView recyclerView) {
		if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
			throw new IllegalStateException(
					"DividerItemDecoration can only be used with a LinearLayoutManager.");
		}

		return ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
	}

	public void setStartOffset(int offset) {
		this.startOffset = offset;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		if (divider != null) {
			final int position = parent.getChildAdapterPosition(view);
			// Item 0 gets space only with drawFirst, a view with no adapter position never.
			if (position < (drawFirst ? 0 : 1))
				return;
			final int orientation = getOrientation(parent);

			if (orientation == LinearLayoutManager.VERTICAL) {
				// Only the leading edge gets space, matching the edge where onDraw places each
				// divider.
				outRect.top = divider.getIntrinsicHeight();
			} else {
				outRect.left = divider.getIntrinsicWidth();
			}
		}
	}

	public void setEndOffset(int offset) {
		this.endOffset = offset;
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (divider == null) {
			super.onDraw(c, parent, state);
			return;
		}

		// 正真绘制.
		int left = 0, right = 0, top = 0, bottom = 0, size;
		
		final int orientation = getOrientation(parent);
		final int childCount = parent.getChildCount();

		if (orientation == LinearLayoutManager.VERTICAL) {
			// In a vertical list the divider's thickness is its intrinsic height and its length
			// runs across the padded width; a horizontal list swaps the two.
			size = divider.getIntrinsicHeight();
			left = parent.getPaddingLeft() + startOffset;
			right = parent.getWidth() - parent.getPaddingRight() - endOffset;
		} else {// for HORIZONTAL
			size = divider.getIntrinsicWidth();
			top = parent.getPaddingTop() + startOffset;
			bottom = parent.getHeight() - parent.getPaddingBottom() - endOffset;
		}
		
		// Item 0 gets no divider unless drawFirst is set. getChildAt counts attached views, so
		// index 0 is the first view on screen, not necessarily item 0.
		int start = 1;
		// When the list is scrolled so the first attached view is a later item, that view's
		// divider is drawn too.
		if(drawFirst || (childCount > 0 && parent.getChildAdapterPosition(parent.getChildAt(0)) > 0)){
			start = 0;
		}
		
		for (int i = start; i < childCount; i++) {
			// 获取每个child view实例和child view的布局参数LayoutParams.
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
					.getLayoutParams();

			// 需要绘制的上下内容.
			if (orientation == LinearLayoutManager.VERTICAL) {
				top = child.getTop() - params.topMargin;
				bottom = top + size;
			} else { // 左右内容.
				left = child.getLeft() - params.leftMargin;
				right = left + size;
			}

			// startOffset and endOffset shorten the divider along its length. For a vertical list
			// with padding 16, width 400 and both offsets 10, the divider spans 26..374.
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
		
		// The extra divider follows the last attached view, which need not be the adapter's last
		// item.
		if(drawLast && childCount>0){
			// 获取最后一个child view实例和child view的布局参数LayoutParams.
			final View child = parent.getChildAt(childCount-1);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
					.getLayoutParams();

			// 需要绘制的上下内容.
			if (orientation == LinearLayoutManager.VERTICAL) {
				top = child.getBottom() + params.bottomMargin;
				bottom = top + size;
			} else { // 左右内容.
				left = child.getRight() + params.rightMargin;
				right = left + size;
			}

			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
		
	}

}
