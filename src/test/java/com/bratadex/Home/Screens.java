package com.bratadex.Home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * What the tests and the start share: waiting for the app's background replies, and reading or
 * drawing what a screen shows.
 */
public class Screens {

	/** Runs the main looper and waits for the condition, for at most ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// idle() runs only the tasks already due and does not move the clock. Posts delayed by
			// the app never run in this loop, so waits that depend on them use waitWithClock.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// The real sleep gives the app's background threads time to post their replies to the
			// main looper.
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting");
	}

	/** Lets background work and the main looper run for the given time. */
	public static void settle(long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// The final idleFor moves the looper's clock ahead four seconds. Anything the app posted
		// with a delay of up to four seconds therefore runs before this returns, even though the
		// real-time wait above is much shorter.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
	}

	/** Waits while the clock runs, so the app's fixed delays pass as they would on a device. */
	public static void waitWithClock(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			// Each round moves the clock 50 ms. For example, a 2000 ms delay passes after 40
			// rounds. The 15 s real-time limit allows up to about 750 rounds, since each round
			// sleeps at least 20 ms.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.call())
				return;
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting");
	}

	/** Waits for the activity to start the next screen and opens it as the user lands there. */
	public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		waitWithClock(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails when the started screen is of another class than the one expected.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T screen = Robolectric.buildActivity(type, intent).setup().get();
		// Gives the new screen's own background loads time to arrive before the caller reads it.
		settle(100);
		return screen;
	}

	/** Takes the device off the network, or puts it back on. */
	public static void online(boolean on) {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network reads as offline to the app. A connected Wi-Fi network reads as
		// online.
		shadowOf(connectivity).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	public static void type(AutoCompleteTextView field, String text) {
		// Focus comes first because the drop-down only shows on a focused field in a focused
		// window.
		field.requestFocus();
		field.setText(text);
	}

	/** Waits until the field's drop-down shows the suggestion with this text. */
	public static void suggests(AutoCompleteTextView field, String text) throws Exception {
		waitFor(() -> field.isPopupShowing() && indexOf(field.getAdapter(), text) >= 0);
	}

	/** Taps the suggestion with this text in the field's drop-down, once the drop-down shows it. */
	public static void pick(AutoCompleteTextView field, String text) throws Exception {
		suggests(field, text);
		// The drop-down is reached through the private field mPopup. Clicking through it invokes
		// the field's item click listener the way a tap on a suggestion does.
		ListPopupWindow popup = ReflectionHelpers.getField(field, "mPopup");
		popup.performItemClick(indexOf(field.getAdapter(), text));
	}

	private static int indexOf(ListAdapter adapter, String text) {
		// A null adapter counts as an empty list, so this returns -1.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++)
			if (text.equals(String.valueOf(adapter.getItem(i))))
				return i;
		return -1;
	}

	/** The view of the result pager's page. */
	public static View page(Activity results, int position) {
		ViewPager pager = (ViewPager) results.findViewById(R.id.viewPager);
		return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).getView();
	}

	/** The first list under the view. */
	public static ListView listIn(View view) {
		if (view instanceof ListView)
			return (ListView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView found = listIn(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	/** A finger drag on the list once its last row is in view: the list scrolls, then comes to rest. */
	public static void scrollToEnd(ListView list) throws Exception {
		// setSelection brings the last row into view first, and the settle lets the list lay it
		// out before the drag starts.
		list.setSelection(list.getCount() - 1);
		settle(50);
		long time = SystemClock.uptimeMillis();
		int x = list.getWidth() / 2, y = list.getHeight() / 2;
		list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		// Moving the finger up 60 and then 120 pixels drags the content up past the last row. This
		// is what reaches the list's end-of-scroll handling.
		list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x, y - 60, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, x, y - 120, 0));
		// The finger lifts 900 ms after the last move, at the same point. The release carries no
		// speed, so the list stops where the drag left it rather than flinging.
		list.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, x, y - 120, 0));
	}

	/** The texts of the shown text views under the view, in layout order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	private static void collect(View view, List<String> out) {
		// A hidden view is skipped together with all of its children.
		if (!view.isShown()) {
			return;
		}
		// Empty texts are left out, so blank labels never appear in the list.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** Draws the activity's window into a PNG file. */
	public static void draw(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Bitmap.createBitmap rejects a zero width or height. A window that was never laid out is
		// therefore drawn as a 1x1 image.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
