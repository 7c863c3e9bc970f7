/*
 * Lets the user choose a sort order, a dish type and any number of cuisines, then passes the
 * result to the dish search screen. The choices are held outside the activity: sort order and dish
 * type in static fields here, and cuisines in Constants.filterCuisineModelArrayList (a flag per
 * cuisine) and Constants.selectedfilterCuisineList (names collected on apply). onCreate builds the
 * views and restores radio and list state from that shared data. Each tap then updates the labels
 * and the reset button. Apply writes the selection back, moves chosen cuisines to the top and
 * restarts the search screen, and reset returns every value to its default.
 */
package com.bratadex.Home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratadex.Home.Adapter.CuisineFilterAdapter;
import com.bratadex.Home.Utilities.Constants;
import com.bratadex.Home.Utilities.FilterCuisineModel;
import com.bratadex.Home.Utilities.NetworkStatus;
import com.bratadex.Home.Utilities.Sharedpreferences;

public class FilterFragmentAcitivity extends FragmentActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		RadioGroup.OnCheckedChangeListener {
	private ImageView backbtn, imageView3;
	private ListView mListView;
	private RadioGroup mSortByLoveDis, mSortByDishType;
	private RadioButton mDistanceSort, mLovesSort, mVegSort, mNonVegSort;
	private RelativeLayout mReset;
	/**
	 * Sort order and dish type are static, so the values set on apply outlive this activity and
	 * are read again the next time the screen opens. They are matched as exact strings: "loves" or
	 * "distance", and "veg", "nonveg" or "common".
	 */
	public static String mSortBy = "loves";
	public static String mTypeOfDish = "common";
	private TextView mApply, textView1, mCuisineTxt, tv_type, tv_sort;
	/**
	 * True while at least one cuisine model is flagged selected; it is one of the inputs that
	 * makes the reset button active.
	 */
	public static boolean hasCuisineSelected = false;
	private Typeface typefaceBold;
	private Typeface typefaceNormal;
	private CuisineFilterAdapter arrayAdapter;
	private Dialog progressDialog;
	private NetworkStatus nw;
	Sharedpreferences prefVals;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter);
		// initializeView must run first, because onDisplayCuisineList uses the mListView it finds.
		initializeView();
		onDisplayCuisineList();
	}

	private void onDisplayCuisineList() {
		arrayAdapter = new CuisineFilterAdapter(FilterFragmentAcitivity.this,
				Constants.filterCuisineModelArrayList);
		// Multiple choice lets several cuisines be checked at once; the checked positions are read
		// back on apply. Cuisines already selected start checked, so the list and the check boxes
		// agree.
		mListView.setChoiceMode(mListView.CHOICE_MODE_MULTIPLE);
		mListView.setAdapter(arrayAdapter);
		for (int i = 0; i < Constants.filterCuisineModelArrayList.size(); i++) {
			mListView.setItemChecked(i, Constants.filterCuisineModelArrayList.get(i).isSelected());
		}

	}

	private void initializeView() {
		nw = new NetworkStatus(FilterFragmentAcitivity.this);
		// The progress dialog fills the screen with no title on a translucent background, and
		// neither back nor an outside touch can dismiss it.
		progressDialog = new Dialog(FilterFragmentAcitivity.this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg4);
		progressDialog.setContentView(R.layout.custom_progressdialog);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		prefVals = Sharedpreferences
				.getUserDataObj(FilterFragmentAcitivity.this);
		backbtn = (ImageView) findViewById(R.id.imageView2);
		imageView3 = (ImageView) findViewById(R.id.imageView3);
		mListView = (ListView) findViewById(R.id.lsv_cuisine);
		mSortByLoveDis = (RadioGroup) findViewById(R.id.dislovesradiogroup);
		mSortByDishType = (RadioGroup) findViewById(R.id.dishtyperadiogroup);
		mDistanceSort = (RadioButton) findViewById(R.id.rdb_distance);
		mLovesSort = (RadioButton) findViewById(R.id.rdb_loves);
		mVegSort = (RadioButton) findViewById(R.id.rdb_veg);
		mNonVegSort = (RadioButton) findViewById(R.id.rdb_non_veg);
		mReset = (RelativeLayout) findViewById(R.id.resetrel);
		mApply = (TextView) findViewById(R.id.applytxtview);
		textView1 = (TextView) findViewById(R.id.textView1);
		mCuisineTxt = (TextView) findViewById(R.id.tv_cuisine);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_sort = (TextView) findViewById(R.id.tv_sort);
		String fontPath = "font/Sansation_Bold.ttf";
		String fontPath2 = "font/Sansation_Regular.ttf";
		typefaceBold = Typeface.createFromAsset(getAssets(), fontPath);
		typefaceNormal = Typeface.createFromAsset(getAssets(), fontPath2);
		mApply.setTypeface(typefaceNormal);
		mDistanceSort.setTypeface(typefaceNormal);
		mLovesSort.setTypeface(typefaceNormal);
		mVegSort.setTypeface(typefaceNormal);
		mNonVegSort.setTypeface(typefaceNormal);
		textView1.setTypeface(typefaceNormal);
		mCuisineTxt.setTypeface(typefaceNormal);
		tv_sort.setTypeface(typefaceNormal);
		tv_type.setTypeface(typefaceNormal);

		imageView3.setOnClickListener(this);
		backbtn.setOnClickListener(this);
		mListView.setOnItemClickListener(this);
		mReset.setOnClickListener(this);
		mApply.setOnClickListener(this);
		mSortByDishType.setOnCheckedChangeListener(this);
		mSortByLoveDis.setOnCheckedChangeListener(this);

		// The radio listeners are attached above, so these setChecked calls already fire
		// onCheckedChanged, which colours the chosen label.
		if (mSortBy.equals("distance")) {
			mDistanceSort.setChecked(true);
		} else if (mSortBy.equals("loves")) {
			mLovesSort.setChecked(true);
		} else {
			mDistanceSort.setChecked(false);
			mLovesSort.setChecked(false);
		}
		// A value other than veg or nonveg leaves the checked state of both dish-type buttons as
		// the layout set it.
		if (mTypeOfDish.equals("veg")) {
			mVegSort.setChecked(true);
		} else if (mTypeOfDish.equals("nonveg")) {
			mNonVegSort.setChecked(true);
		} else {
			mVegSort.setSelected(false);
			mNonVegSort.setSelected(false);
		}
		// Called last so the reset button reflects the radio and cuisine state just restored.
		onChangeResetButtonState(false);

	}

	/**
	 * Reset becomes active when anything differs from the defaults: a dish type chosen, distance
	 * sort, loves not checked, or any cuisine selected. For example, with loves checked and
	 * nothing else it turns grey with a 1-pixel outline and cannot be clicked; checking veg turns
	 * it red and clickable.
	 */
	private void onChangeResetButtonState(boolean isEnabled) {

		if (mVegSort.isChecked() || mNonVegSort.isChecked()
				|| mDistanceSort.isChecked() || !mLovesSort.isChecked()
				|| hasCuisineSelected) {
			textView1.setTextColor(getResources().getColor(R.color.white));
			mReset.setClickable(true);
			// The cast needs mReset's background to be a GradientDrawable, otherwise it throws
			// ClassCastException.
			GradientDrawable drawable = (GradientDrawable) mReset
					.getBackground();
			drawable.setColor(getResources().getColor(R.color.expert_red));
			drawable.setStroke(0,
					getResources().getColor(R.color.header_color));
		} else {
			textView1.setTextColor(getResources().getColor(
					R.color.filter_radiobtn_color));
			mReset.setClickable(false);
			GradientDrawable drawable = (GradientDrawable) mReset
					.getBackground();
			drawable.setColor(getResources().getColor(R.color.header_color));
			drawable.setStroke(1,
					getResources().getColor(R.color.filter_radiobtn_color));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.applytxtview:
			// The name list is rebuilt from scratch on each apply, first from the model flags in
			// list order.
			Constants.selectedfilterCuisineList.clear();
			for (int i = 0; i < Constants.filterCuisineModelArrayList.size(); i++) {

				FilterCuisineModel cuisine = (FilterCuisineModel) mListView
						.getAdapter().getItem(i);
				boolean selected = cuisine.isSelected();

				if (selected == true) {
					Constants.selectedfilterCuisineList.add(cuisine.getName()
							.toString());
					Log.e("id------------", cuisine.getName().toString());
				}
			}

			// Checked positions from the list view are added as well; a cuisine both flagged on its
			// model and checked in the list is added once.
			SparseBooleanArray checked = mListView.getCheckedItemPositions();
			Log.e("SparseBooleanArray", "" + checked.toString());

			// Example: flags set on A and C and checked positions C and D give the list A, C, D,
			// because C is skipped the second time.
			if (checked.size() >= 1) {

				for (int i = 0; i < mListView.getAdapter().getCount(); i++) {

					if (checked.get(i)) {
						String cuisineName = Constants.filterCuisineModelArrayList
								.get(i).getName().toString();
						Log.e("00000000000000-->>", "" + cuisineName);
						if (!Constants.selectedfilterCuisineList.contains(cuisineName)) {
							Constants.selectedfilterCuisineList.add(cuisineName);
						}
					}

				}
			}

			// A cleared dish-type group returns -1, which matches neither button and so maps to
			// "common".
			int selectedDishTypeId = mSortByDishType.getCheckedRadioButtonId();
			if (selectedDishTypeId == mVegSort.getId()) {
				mTypeOfDish = "veg";
			} else if (selectedDishTypeId == mNonVegSort.getId()) {
				mTypeOfDish = "nonveg";
			} else {
				mTypeOfDish = "common";
			}

			// Unlike the dish type, a sort group with no checked button keeps the previous
			// mSortBy.
			int selectedId = mSortByLoveDis.getCheckedRadioButtonId();
			if (selectedId == mDistanceSort.getId()) {
				mSortBy = "distance";
			} else if (selectedId == mLovesSort.getId()) {
				mSortBy = "loves";
			}
			FilterCuisineModel tempModel;
			// Each selected cuisine is taken out and reinserted at index 0, moving the selected
			// ones to the top of the list.
			for (int i = 0; i < Constants.filterCuisineModelArrayList.size(); i++) {
				FilterCuisineModel model = Constants.filterCuisineModelArrayList
						.get(i);

				if (model.isSelected()) {

					Log.e("-------------", "------------");
					tempModel = Constants.filterCuisineModelArrayList.get(i);
					Constants.filterCuisineModelArrayList.remove(i);
					tempModel = new FilterCuisineModel();
					tempModel = model;
					Log.e("slkjdvldmv", tempModel.getName().toString());
					Constants.filterCuisineModelArrayList.add(0, tempModel);

				}

			}
			// The "filter" marker is stored before the search screen starts. NEW_TASK together
			// with CLEAR_TASK clears the current task, so the search screen opens as its only
			// activity.
			prefVals.setLandingScreenJson("filter");
			Intent searchIntent = new Intent(FilterFragmentAcitivity.this,
					SearchByDishFragmentActivity.class);
			searchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(searchIntent);
			break;
		// Both header images act as back.
		case R.id.imageView3:
			onBackPressed();
			break;
		case R.id.imageView2:
			onBackPressed();
			break;
		case R.id.resetrel:

			// Reset restores the same defaults the static fields start with and clears every
			// cuisine flag and checked position.
			hasCuisineSelected = false;
			// The radio changes below fire onCheckedChanged, which runs this check again against
			// the new state.
			onChangeResetButtonState(false);
			mDistanceSort.setChecked(false);
			mLovesSort.setChecked(true);
			mSortByDishType.clearCheck();
			mTypeOfDish = "common";
			mSortBy = "loves";
			Constants.selectedfilterCuisineList.clear();
			// clearCheck above fires onCheckedChanged with -1, and its else branch paints non-veg
			// white, so both dish-type labels are set back to the idle colour here.
			mVegSort.setTextColor(getResources().getColor(
					R.color.filter_radiobtn_color));
			mNonVegSort.setTextColor(getResources().getColor(
					R.color.filter_radiobtn_color));
			mDistanceSort.setTextColor(getResources().getColor(
					R.color.filter_radiobtn_color));
			mLovesSort.setTextColor(getResources()
					.getColor(R.color.white));

			for (int i = 0; i < Constants.filterCuisineModelArrayList.size(); i++) {

				FilterCuisineModel model = Constants.filterCuisineModelArrayList
						.get(i);
				model.setSelected(false);
			}
			// clearChoices empties the list's checked positions to match the cleared flags, so a
			// later apply collects no cuisine.
			mListView.clearChoices();
			arrayAdapter.notifyDataSetChanged();

			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The search screen is restarted only when reset is inactive, meaning every filter is at
		// its default; otherwise back only leaves this screen.
		if (!(mReset.isClickable())) {
			prefVals.setLandingScreenJson("filter");
			Intent searchIntent = new Intent(FilterFragmentAcitivity.this,
					SearchByDishFragmentActivity.class);
			searchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(searchIntent);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.e("----onitemclick-----", "-----------------" + position);
		// The tapped cuisine follows the list's checked state, so a tap on the row beside its
		// check box ticks it too.
		Constants.filterCuisineModelArrayList.get(position).setSelected(mListView.isItemChecked(position));
		arrayAdapter.notifyDataSetChanged();
		// The flag is recomputed over the whole list rather than toggled, so unticking one cuisine
		// keeps it true while another is still selected.
		hasCuisineSelected = false;
		for (FilterCuisineModel cuisine : Constants.filterCuisineModelArrayList) {
			if (cuisine.isSelected()) {
				hasCuisineSelected = true;
			}
		}
		onChangeResetButtonState(hasCuisineSelected);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each branch colours the chosen label white and the other grey, then refreshes the reset
		// button. Any id other than distance is treated as loves.
		switch (group.getId()) {
		case R.id.dislovesradiogroup:
			if (checkedId == R.id.rdb_distance) {
				mDistanceSort
						.setTextColor(getResources().getColor(R.color.white));
				mLovesSort.setTextColor(getResources().getColor(
						R.color.filter_radiobtn_color));

				onChangeResetButtonState(false);
			} else {
				mDistanceSort.setTextColor(getResources().getColor(
						R.color.filter_radiobtn_color));
				mLovesSort.setTextColor(getResources()
						.getColor(R.color.white));
				onChangeResetButtonState(false);
			}
			break;
		// Any id other than veg is coloured as non-veg, including -1 from clearCheck.
		case R.id.dishtyperadiogroup:
			if (checkedId == R.id.rdb_veg) {
				mVegSort.setTextColor(getResources().getColor(R.color.white));
				mNonVegSort.setTextColor(getResources().getColor(
						R.color.filter_radiobtn_color));
				onChangeResetButtonState(false);
			} else {
				mVegSort.setTextColor(getResources().getColor(
						R.color.filter_radiobtn_color));
				mNonVegSort.setTextColor(getResources().getColor(R.color.white));
				onChangeResetButtonState(false);
			}
			break;
		}
	}
}
