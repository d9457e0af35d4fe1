/*
 * Makes a view draggable inside its parent: a touch listener shifts the view's layout bounds by
 * the finger's movement, clamped to the parent's size. On the first layout pass a listener records
 * the view's starting position and z, then reads the highest z among the parent's children into a
 * static field shared by all instances. On touch down the view is raised just above that z, and on
 * up or cancel it drops back to its recorded z. When onlyDrag is false the view is raised but not
 * moved.
 */
package llbt.ccb.dxga.video.ui;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

/**
 * 为View添加拖动效果
 * 
 */

public class Dragger {
	private View view;
	/**
	 * Only the first layout pass records the starting z; later passes, including those caused by
	 * dragging, leave it untouched.
	 */
	private boolean isFirst = true;
	private int lastX, lastY;
	private float localX, localY, localZ, moveX, moveY;
	private int screenWidth, screenHeight, viewWidth, viewHeight;
	private boolean onlyDrag;
	/**
	 * Shared by every Dragger; it stays -1 until some instance finds a parent, and after that no
	 * instance recomputes it.
	 */
	private static float maxLocalZ = -1f;
	private long time, start;
	/**
	 * Parent bounds are read on the first touch down; 0 means they have not been read yet.
	 */
	private int maxRight;
	private int maxBottom;
	private ViewGroup parent;

	public Dragger(View view, boolean onlyDrag) {
		this.view = view;
		this.onlyDrag = onlyDrag;

		final ViewTreeObserver vto = view.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				initXYZ();
			}
		});

		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return onTouchEvent(v, event);
			}
		});
		ViewParent p = view.getParent();
		// The view may not be attached yet at construction, so getMaxZ checks the parent again
		// after layout.
		if (p != null && p instanceof ViewGroup) {// 需要在xml中声明整体
			parent = (ViewGroup) p;
		}

		DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		viewWidth = view.getMeasuredWidth();
		viewHeight = view.getMeasuredHeight();
	}

	public void setDrag(boolean drag) {
		this.onlyDrag = drag;
	}

	private void initXYZ() {
		if (isFirst) {
			localX = view.getX();
			localY = view.getY();
			localZ = view.getZ();
			isFirst = false;
			Log.d("initXYZ", String.format("%s (%s,%s,%s)(%s,%s)"
					, view
					, view.getX(), view.getY(), view.getZ()
					, view.getTranslationX(), view.getTranslationY()));
			getMaxZ();
		}
	}

	private void getMaxZ() {
		ViewParent p = view.getParent();
		if (p != null && p instanceof ViewGroup) {// 需要在xml中声明整体
			parent = (ViewGroup) p;
		}
		if (maxLocalZ < 0) {
			if (parent != null) {
				View c;
				float z;
				for (int i = 0; i < parent.getChildCount(); i++) {
					c = parent.getChildAt(i);
					z = c.getZ();
					if (z>maxLocalZ){
						maxLocalZ = z;
						Log.d("getMaxZ","maxLocalZ2:"+maxLocalZ);
					}
				}
			}
		}
	}

	private boolean onTouchEvent(View v, MotionEvent event) {
		int eventX = (int) event.getRawX();
		int eventY = (int) event.getRawY();
		int dx;
		int dy;
		int left, top, right, bottom;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				v.setZ(maxLocalZ + 0.1f);
				// The parent size is read lazily because it may not be laid out earlier; parent
				// must be non-null by this point.
				if (maxRight == 0) {
					maxRight = parent.getWidth();
					maxBottom = parent.getHeight();
				}
				lastX = eventX;
				lastY = eventY;
				start = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_MOVE:
				// Raw screen coordinates are used, so the delta does not shift as the view moves
				// under the finger.
				dx = eventX - lastX;
				dy = eventY - lastY;

				left = v.getLeft() + dx;
				top = v.getTop() + dy;
				right = v.getRight() + dx;
				bottom = v.getBottom() + dy;

				// Each clamp slides the whole box and keeps its size, e.g. left -5, right 95
				// becomes 0 to 100.
				if (left < 0) {
					right += -left;
					left = 0;
				}
				if (top < 0) {
					bottom += -top;
					top = 0;
				}
				if (right > maxRight) {
					left -= right - maxRight;
					right = maxRight;
				}
				if (bottom > maxBottom) {
					top -= bottom - maxBottom;
					bottom = maxBottom;
				}

				if (onlyDrag) {
					v.layout(left, top, right, bottom);
				}

				// Updated even when onlyDrag is false, so enabling drag mid-gesture does not cause
				// a jump.
				lastX = eventX;
				lastY = eventY;
				break;

			case MotionEvent.ACTION_CANCEL:
				v.setZ(localZ);
				break;
			case MotionEvent.ACTION_UP:
				v.setZ(localZ);
				time = System.currentTimeMillis() - start;
				break;
			default:
				break;
		}

		// A press shorter than 200 ms returns false, so the view's own click handling can still
		// run; otherwise the event is consumed only when dragging is on.
		return time < 200 ? false : onlyDrag;
	}

	private void showXYZ(String tag) {
		Log.d(tag, String.format("%s (%s,%s),(%s,%s,%s),(%s,%s)"
				, view
				, moveX, moveY
				, view.getX(), view.getY(), view.getZ()
				, view.getTranslationX(), view.getTranslationY()));
	}

	/**
	 * 设置view可以拖动
	 *
	 * @param view 要拖动的view
	 * @param drag 是否拖动；true：view自动随手指同步移动；否则view不移动，只是设置手指滑过时为z轴顶层，抬起后z轴恢复
	 */
	public static void setDragger(View view, boolean drag) {
		// No reference is kept here; the listeners registered in the constructor hold the
		// instance, so it lives as long as the view keeps them.
		new Dragger(view, drag);
	}
}
// ViewTreeObserver – 当View树的全局布局情况改变或View树中View的可视状态发生改变时， 需要使用ViewTreeObserver注册监听方法。
