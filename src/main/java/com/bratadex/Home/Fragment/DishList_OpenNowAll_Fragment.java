/*
 * Shows the open-now dish list held in the shared static Constants.dishList_All_OpenNow_ArrayList,
 * with its first entry drawn larger in a parallax header and the rest in a list, or a no-data
 * layout when that list is empty. Tapping a row either fetches that dish's details on a background
 * task and opens DishDetails_FragmentActivity, or, for a dish served at several places, first
 * shows a popup where the user picks one location. Reaching the bottom of the list while idle
 * requests the next page with Volley, using page state from Sharedpreferences and the search
 * values in ViewPager_Sp. The response is handed to UserVerification for parsing, after which the
 * adapter is refreshed. The hasPaginationDataAdded flag ties the scroll listener to the request
 * callbacks so that only one page request runs at a time.
 */
package com.bratadex.Home.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bmsils.hungama.imageloader.ImageLoader;
import com.bratadex.Home.Adapter.DishListAdapter;
import com.bratadex.Home.Adapter.MultipleLocDishListAdapter;
import com.bratadex.Home.AppController;
import com.bratadex.Home.DishDetails_FragmentActivity;
import com.bratadex.Home.R;
import com.bratadex.Home.Utilities.AppConstant;
import com.bratadex.Home.Utilities.Constants;
import com.bratadex.Home.Utilities.CustomToastClass;
import com.bratadex.Home.Utilities.NetworkStatus;
import com.bratadex.Home.Utilities.ServiceHandler;
import com.bratadex.Home.Utilities.Sharedpreferences;
import com.bratadex.Home.ViewPager_Sp;
import com.bratadex.Home.extras.UserVerification;
import com.nirhart.parallaxscroll.views.ParallaxListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Serves as its own item-click and scroll listener, and implements GetTimerFunction, so callers
 * can start and stop a MyCountDownTimer through it.
 */
public class DishList_OpenNowAll_Fragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, GetTimerFunction, AbsListView.OnScrollListener {

    /**
     * 30 * 1000 = 30000; startTimer passes it to MyCountDownTimer as the total time.
     */
    private final long startTime=30*1000;
    /**
     * Passed to MyCountDownTimer as the tick interval.
     */
    private final long interval=1;
    public ImageLoader imageLoader;
    private TextView dishNameFirstVal,restaurantNameFirstVal,dishLocFirstVal,
            mCountTv,	dishNoOfLoveFirstVal;
    private Typeface typefaceBold,typefaceNormal;
    private NetworkStatus nw;
    private ParallaxListView listview;
    private DishListAdapter		adapter;
    Context 					mContext;
    private CountDownTimer		countDownTimer;
    /**
     * Replaced by a new adapter each time a multiple-location popup opens.
     */
    private MultipleLocDishListAdapter mMultipleLocDishListAdapter;
    UserVerification userVerification;
    Sharedpreferences prefVals;
    private ImageView imageview;
    private Dialog progressDialog;
    private TextView mFooterTextView;
    /**
     * Gate for pagination. It is set false while a page request is in flight, so further idle
     * scroll events at the bottom do not queue duplicate requests, and true once it ends.
     */
    public boolean hasPaginationDataAdded=true;
    /**
     * The header shows the first dish, and the footer is attached only while another page exists;
     * both are inflated once and reused whenever the footer is removed and added again.
     */
    View mListviewFooterView,headerView;


    @Override
    public View onCreateView(final LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.act_searchresults, container, false);
        // Kept for startTimer, which builds MyCountDownTimer with this context.
        mContext=container.getContext();
        listview=(ParallaxListView)view.findViewById(R.id.listview);
        imageLoader=new ImageLoader(getActivity());

        // Inflated with a null parent because ParallaxListView attaches it later as a parallaxed
        // header.
        headerView = getActivity().getLayoutInflater().inflate(R.layout.topcharts_list_details, null);
        mListviewFooterView = getActivity().getLayoutInflater().inflate(R.layout.listview_footer, null, false);
        mFooterTextView = (TextView ) mListviewFooterView.findViewById(R.id.textView7);
        // Must run before assignFirstViewData, since it binds the header TextViews and the image
        // that method fills, and it registers the click and scroll listeners.
        initialize(headerView);
        if(!Constants.dishList_All_OpenNow_ArrayList.isEmpty())
        {
            assignFirstViewData();
            displayListView();
        }
        else
        {
            // The returned view is swapped for the no-result layout, so the list inflated above is
            // never shown in this case.
            view=inflater.inflate(R.layout.noresultlayout, container, false);
            String fontPath2 = "font/Sansation_Regular.ttf";
            typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(), fontPath2);
            TextView msg=(TextView)view.findViewById(R.id.msg);
            msg.setTypeface(typefaceNormal);
            msg.setText(getResources().getString(R.string.nodata_opennow));
        }

        return view;
    }



    //get first items of the list and show in the parallax.
    private void assignFirstViewData() {
        try
        {
            // The header is attached here, before displayListView sets the adapter.
            listview.addParallaxedHeaderView(headerView);
            if(!Constants.dishList_All_OpenNow_ArrayList.isEmpty())
            {
                // Sorts the shared list in place by its elements' natural order, so index 0 here,
                // the adapter rows and the positions used in onItemClick all follow this order.
                Collections.sort(Constants.dishList_All_OpenNow_ArrayList);
                // A count above 1 means the dish is listed at several restaurants. The name width
                // then shrinks with name length: more than 26 characters gives 10 ems, 11 to 19
                // gives 8, 7 to 9 gives 5, and 2 to 5 gives 3. Lengths of 20 to 26, 10, 6, 1 or 0
                // leave the current max ems as they are.
                if(Constants.dishList_All_OpenNow_ArrayList.get(0).getCount() > 1)
                {
                    mCountTv.setVisibility(View.VISIBLE);
                    if(Constants.dishList_All_OpenNow_ArrayList.get(0).getRestuarantName().length() >26)
                        restaurantNameFirstVal.setMaxEms(10);

                    else if(Constants.dishList_All_OpenNow_ArrayList.get(0).getRestuarantName().length() <20 &&
                            Constants.dishList_All_OpenNow_ArrayList.get(0).getRestuarantName().length() >10)
                        restaurantNameFirstVal.setMaxEms(8);

                    else if(Constants.dishList_All_OpenNow_ArrayList.get(0).getRestuarantName().length() <10 &&
                            Constants.dishList_All_OpenNow_ArrayList.get(0).getRestuarantName().length() >6)
                        restaurantNameFirstVal.setMaxEms(5);
                    else if(Constants.dishList_All_OpenNow_ArrayList.get(0).getRestuarantName().length() <6 &&
                            Constants.dishList_All_OpenNow_ArrayList.get(0).getRestuarantName().length() >1)
                        restaurantNameFirstVal.setMaxEms(3);
                    // Shows the other locations only, so a count of 3 reads "+2 More".
                    String count="+"+String.valueOf(Constants.dishList_All_OpenNow_ArrayList.get(0).getCount()-1)+" More";
                    mCountTv.setText(count);

                }
                else
                {
                    // A single location hides the counter and gives the name the full 15 ems.
                    mCountTv.setVisibility(View.GONE);
                    restaurantNameFirstVal.setMaxEms(15);
                }


                dishNameFirstVal.setText(Constants.dishList_All_OpenNow_ArrayList.get(0).getDishName().toString());
                restaurantNameFirstVal.setText(Constants.dishList_All_OpenNow_ArrayList.get(0).getRestuarantName().toString());
                dishLocFirstVal.setText(Constants.dishList_All_OpenNow_ArrayList.get(0).getAreaName().toString());
                dishNoOfLoveFirstVal.setText(String.valueOf(Constants.dishList_All_OpenNow_ArrayList.get(0).getNoOfLoves()));
                // Spaces in the stored path become %20 and the image base URL is put in front, so
                // "a b.jpg" becomes BASEURL_FORIMAGE + "a%20b.jpg". The same drawable serves as
                // placeholder and as error image.
                String encodedUrl = Constants.dishList_All_OpenNow_ArrayList.get(0).getImageUrl1().toString().replaceAll(" ", "%20");
                encodedUrl = AppConstant.APIKEY.BASEURL_FORIMAGE.getValue() + encodedUrl;
                Picasso.with(getActivity()).load(encodedUrl).placeholder(R.drawable.list_big).error(R.drawable.list_big).into(imageview);

            }

        }
        catch (Exception e) {
            // Any failure while filling the header is only printed, and the header may be left
            // partly filled.
            e.printStackTrace();
        }
    }


    //Initilizations.
    private void initialize(View v) {
        nw=new NetworkStatus(getActivity());
        prefVals = Sharedpreferences.getUserDataObj(getActivity());

        // One full-screen progress dialog is built here and reused by every
        // GetDishDetailsAsyncTask. It is made non-cancelable so the user cannot dismiss it while a
        // request runs.
        progressDialog =new Dialog(getActivity(),android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg4);
        progressDialog.setContentView(R.layout.custom_progressdialog);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        TextView textView=(TextView)progressDialog.findViewById(R.id.textView7);
        textView.setTypeface(typefaceNormal);




        userVerification=UserVerification.getUserVerificationObject();

        dishNameFirstVal=(TextView)v.findViewById(R.id.dishname_firstval);
        restaurantNameFirstVal=(TextView)v.findViewById(R.id.restaurantname_firstval);
        dishLocFirstVal=(TextView)v.findViewById(R.id.dishloc_firstval);
        dishNoOfLoveFirstVal=(TextView)v.findViewById(R.id.dishlove_firstval);
        imageview=(ImageView)v.findViewById(R.id.imageview);
        mCountTv=(TextView)v.findViewById(R.id.landing_rescount_tv);
        String fontPath = "font/Sansation_Bold.ttf";
        String fontPath2 = "font/Sansation_Regular.ttf";
        typefaceBold = Typeface.createFromAsset(getActivity().getAssets(), fontPath);
        typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(), fontPath2);
        dishNameFirstVal.setTypeface(typefaceNormal);
        restaurantNameFirstVal.setTypeface(typefaceNormal);
        mCountTv.setTypeface(typefaceNormal);
        dishLocFirstVal.setTypeface(typefaceNormal);
        dishNoOfLoveFirstVal.setTypeface(typefaceNormal);
        // The fragment handles row taps and drives pagination from scroll state.
        listview.setOnItemClickListener(this);
        listview.setOnScrollListener(this);

    }

    //For displaying all the search list of items.
    private void displayListView() {
        // The adapter reads the shared list, and the pagination response calls
        // notifyDataSetChanged on it after parsing.
        adapter = new DishListAdapter(getActivity(),Constants.dishList_All_OpenNow_ArrayList);
        listview.setScrollingCacheEnabled(true);
        listview.setAdapter(adapter);
        // The footer is added only when the preference reports a next page, and it is added as a
        // non-selectable row.
        if(prefVals.getAllOpenNowDishListHasNextPage())
            listview.addFooterView(mListviewFooterView, null, false);
        adapter.notifyDataSetChanged();
    }

    //to show the multiple location list in a popup.
    public void showMultipleLocationListPopup(final int position){
        final Dialog dialog = new Dialog(getActivity(),android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.tranparentbg4);
        dialog.setContentView(R.layout.popup_multiplelocation_homescreen);
        ListView mListView=(ListView)dialog.findViewById(R.id.popup_listview);
        TextView selectLocationTv=(TextView)dialog.findViewById(R.id.popup_location_tv),backtv=(TextView)dialog.findViewById(R.id.textView8);
        LinearLayout backButton = (LinearLayout) dialog.findViewById(R.id.pouprootll);
        ImageView imageview = (ImageView) dialog.findViewById(R.id.imageview);
        String fontPath2 = "font/Sansation_Regular.ttf";
        typefaceNormal = Typeface.createFromAsset(getActivity().getAssets(), fontPath2);
        TextView dishLocFirstVal = (TextView) dialog.findViewById(R.id.dishloc_firstval);
        RelativeLayout mLovesCountImageRl = (RelativeLayout)dialog.findViewById(R.id.relset);
        mLovesCountImageRl.setVisibility(View.INVISIBLE);
        LinearLayout ll=(LinearLayout)dialog.findViewById(R.id.ll);
        TextView dishNameFirstVal=(TextView)dialog.findViewById(R.id.dishname_firstval);
        TextView mResCountTextView=(TextView)dialog.findViewById(R.id.landing_rescount_tv);
        TextView restaurantNameFirstVal =(TextView)dialog.findViewById(R.id.restaurantname_firstval);
        mResCountTextView.setVisibility(View.GONE);
        selectLocationTv.setTypeface(typefaceNormal);
        backtv.setTypeface(typefaceNormal);
        dishNameFirstVal.setTypeface(typefaceNormal);
        restaurantNameFirstVal.setTypeface(typefaceNormal);
        dishLocFirstVal.setTypeface(typefaceNormal);
        selectLocationTv.setTypeface(typefaceNormal);
        backtv.setTypeface(typefaceNormal);
        ll.setBackgroundColor(getResources().getColor(R.color.fiestview_tranparentbg));
        dishNameFirstVal.setText(Constants.dishList_All_OpenNow_ArrayList.get(position).getDishName());
        restaurantNameFirstVal.setText(Constants.dishList_All_OpenNow_ArrayList.get(position).getRestuarantName());
        dishLocFirstVal.setText(Constants.dishList_All_OpenNow_ArrayList.get(position).getAreaName());

        mMultipleLocDishListAdapter=new MultipleLocDishListAdapter(getActivity(),Constants.dishList_All_OpenNow_ArrayList.get(position).getMultloc_dishList_All_OpenNow());
        mListView.setScrollingCacheEnabled(true);
        mListView.setAdapter(mMultipleLocDishListAdapter);
        // Uses the second image URL, while the header uses the first, and builds the URL the same
        // way: spaces become %20 and the base URL goes in front.
        String encodedUrl = Constants.dishList_All_OpenNow_ArrayList.get(position).getImageUrl2().toString().replaceAll(" ", "%20");
        encodedUrl = AppConstant.APIKEY.BASEURL_FORIMAGE.getValue() +encodedUrl;
        Log.e("encodedUrl",encodedUrl);
        Picasso.with(getActivity()).load(encodedUrl).placeholder(R.drawable.list_thumb01).error(R.drawable.list_thumb01).into(imageview);



        // A tap on the popup's root layout closes it without choosing a location.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressWarnings("unused")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos indexes the location sub-list of the dish at the captured outer position.
                // The chosen location's dish id is fetched, and the popup closes at once while the
                // task runs.
                int dishId=Constants.dishList_All_OpenNow_ArrayList.get(position).getMultloc_dishList_All_OpenNow().get(pos).getDishId();
                new GetDishDetailsAsyncTask().execute(String.valueOf(dishId));
                dialog.dismiss();
            }
        });

        dialog.show();

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long arg3) {
        // Dishes with more than one location go through the popup; every other dish is fetched
        // directly by its id.
        if(Constants.dishList_All_OpenNow_ArrayList.get(position).getCount() > 1)
            showMultipleLocationListPopup(position);
        else {
            int dishId=Constants.dishList_All_OpenNow_ArrayList.get(position).getDishId();
            new GetDishDetailsAsyncTask().execute( String.valueOf(dishId));

        }

    }


    /**
     * Runs one dish-details request. onPreExecute shows the shared progress dialog, doInBackground
     * posts the id and parses the reply, and onPostExecute closes the dialog and opens the details
     * screen when parsing succeeded.
     */
    private class GetDishDetailsAsyncTask extends AsyncTask<String, Void, Boolean>
    {
        Boolean result=true;
        String json=null;
        @Override
        protected void onPreExecute() {

            TextView textView=(TextView)progressDialog.findViewById(R.id.textView7);
            textView.setTypeface(typefaceNormal);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }
        @Override
        protected Boolean doInBackground(String... params) {
            try
            {


                ServiceHandler sh=new ServiceHandler();
                // The capacity of 2 is only an initial size; the list grows to three or four
                // pairs.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.DISHID.getValue(), params[0]));
                // The user id is sent only when a logged-in id is stored, meaning the stored id is
                // not the empty string.
                if (!(prefVals.getLoggedInUserId().equals("")))
                    nameValuePairs.add(new BasicNameValuePair("userId", prefVals.getLoggedInUserId()));
                nameValuePairs.add(new BasicNameValuePair("currentTimeStamp", String.valueOf(System.currentTimeMillis())));
                json= sh.makeServiceCall(AppConstant.URL.DISHDETAILSFORSELECTEDDISH.getUrl(), 1, nameValuePairs);
                if (json != null) {
                    // The parser's boolean becomes the task result and decides in onPostExecute
                    // whether the details screen opens.
                    result=userVerification.getDishDetailsForSelectedDishId(json);
                }
                else
                {
                    result=false;
                    // doInBackground runs off the main thread, so the toast is posted to the UI
                    // thread.
                    getActivity().runOnUiThread(new Runnable() { public void run() { showToast("Your internet connectivity has hit a speed bump! Do try again in a bit."); } });
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                // Any exception during the call or the parse counts as a failure.
                result=false;
            }
            json=null;



            return result;
        }

        @Override
        protected void onPostExecute(final Boolean state) {
            try
            {
                // The dialog is closed before the branches below, so it goes away on success and
                // on failure alike.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Loaded details open even if the connection dropped meanwhile. A failure shows the
                // connection message when offline.
                if(nw.isOnline() || state)
                {
                    // Only a true result opens the details screen. A false result while online
                    // shows "Sorry.. No Details".
                    if(state)
                        startActivity(new Intent(getActivity(), DishDetails_FragmentActivity.class));
                    else {
                        showToast("Sorry.. No Details");
                    }
                }
                else {
                    showToast("Please check internet connection");
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Shows a short toast through the hosting activity.
         */
        private void showToast(String msg) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    public void onClick(View v) {
        // No view id is handled, so every click falls to default and does nothing.
        switch (v.getId()) {
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void startTimer() {
// initialize count down timer
        countDownTimer = new MyCountDownTimer(startTime, interval,mContext);
        countDownTimer.start();
    }


    @Override
    public void stopTimer() {
        // startTimer must have run first, since the field starts null and only startTimer assigns
        // it.
        countDownTimer.cancel();
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows. With a count of 20, a threshold of 1
        // triggers once the last visible position is 19 or more, which means the last row,
        // normally the footer, is on screen.
        int threshold = 1;
        int count = listview.getCount();
        // While a page request is still running, scroll events are ignored.
        if(hasPaginationDataAdded==true)
        {
            // Checking only at idle means one fling triggers at most one check, made when
            // scrolling stops.
            if (scrollState == SCROLL_STATE_IDLE) {
                if (listview.getLastVisiblePosition() >= count - threshold) {
                    if(prefVals.getAllOpenNowDishListHasNextPage()) {
                        // The gate is closed before the request. It opens again when the request
                        // ends, whether it succeeds or fails.
                        hasPaginationDataAdded = false;
                        getPaginationData();
                    }
                }
            }
        }
    }

    private void getPaginationData(){
        // The next-page flag is checked again here before the URL is built and the request is
        // sent.
        if(prefVals.getAllOpenNowDishListHasNextPage())
            getJsonFromServerExecute(getPaginationUrl(AppConstant.URL.PAGINATIONLISTFORDISHANDLOCATION.getUrl()));

    }



    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {

    }

    /**
     * Sends a Volley GET through the shared AppController queue. Volley delivers both callbacks on
     * the main thread, so the list and footer can be changed there directly.
     */
    private void getJsonFromServerExecute(final String url) {
        if(nw.isOnline()) {
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(JsonObjectRequest.Method.GET,
                    url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonfromserver) {
                            if (jsonfromserver != null) {
                                // The JSON is passed back as a string, with false as the second
                                // argument.
                                Boolean parsed=userVerification.getAllOpennowDishList(jsonfromserver.toString(), false);
                                if(parsed)
                                {
                                    // The footer is removed and added again only if another page
                                    // remains, so it drops off once the last page has loaded.
                                    listview.removeFooterView(mListviewFooterView);
                                    hasPaginationDataAdded=true;
                                    if(prefVals.getAllOpenNowDishListHasNextPage())
                                        listview.addFooterView(mListviewFooterView, null, false);
                                }
                                else
                                    hasPaginationDataAdded=true;

                                // Refreshes the rows after each non-null response, whether parsing
                                // succeeded or not.
                                adapter.notifyDataSetChanged();

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d("VOLLEYLOG--Restaurant", "Error: " + error.getMessage());
                    // Reopens the gate so a later idle scroll at the bottom can retry the same
                    // page.
                    hasPaginationDataAdded=true;
                    CustomToastClass.showToastMessage(getActivity(), "Your internet connectivity has hit a speed bump! Do try again in a bit.");
                }
            }) {
            };
            // The request is queued under the tag "we".
            AppController.getInstance().addToRequestQueue(jsonObjReq, "we");
        }
        else {
            // When offline, no request is sent, so the gate is reopened at once and the next idle
            // scroll at the bottom tries again.
            hasPaginationDataAdded=true;
            showToast(getString(R.string.nonetconnection));
        }
    }

    /**
     * Builds the page query from the home search's dish name and location id, the current time,
     * open-now set to true, veg set to false and the stored page number.
     */
    private String getPaginationUrl(final String baseurl) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
        nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.DISHNAME.getValue(), ViewPager_Sp.mHomeDishName));
        nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.LOCATIONID.getValue(), ViewPager_Sp.mHomeLocId));
        nameValuePairs.add(new BasicNameValuePair("currentTimeStamp", String.valueOf(System.currentTimeMillis())));
        nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.OPENNOW.getValue(), "true"));
        nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.VEG.getValue(), "false"));
        nameValuePairs.add(new BasicNameValuePair(AppConstant.APIKEY.PAGENO.getValue(), String.valueOf(prefVals.getAllOpenNowDishListHasNextPageNo())));
        // Location id "0" adds the coordinates held in Constants to the query.
        if(ViewPager_Sp.mHomeLocId.toString().equals("0"))
        {
            nameValuePairs.add(new BasicNameValuePair("latitude", String.valueOf(Constants.latitude)));
            nameValuePairs.add(new BasicNameValuePair("longitude", String.valueOf(Constants.longitude)));
        }


        return UrlForCallBackDishList(baseurl, 1, nameValuePairs);
    }


    /**
     * Form-encodes params as UTF-8 and appends them after "?", so the pairs ("a","b c") and
     * ("d","1") give url + "?a=b+c&d=1". When params is null, url is returned unchanged. The
     * method argument is not read.
     */
    public String UrlForCallBackDishList(String url, int method, List<NameValuePair> params) {
        if (params != null) {
            String paramString = URLEncodedUtils.format(params, "utf-8");
            url += "?" + paramString;
        }
        Log.e("----URL-------", url.toString());
        return url;
    }

    /**
     * Used by the offline branch of getJsonFromServerExecute; the task class has its own toast
     * helper.
     */
    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

}
