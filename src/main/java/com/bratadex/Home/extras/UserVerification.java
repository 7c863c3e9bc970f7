/*
 * Turns JSON replies from the server into app state: each public method parses one reply, copies
 * its fields into static lists and values on Constants or into the shared Sharedpreferences
 * object, and returns a Boolean result. Almost every reply is read as an object holding a data
 * object, whose status flag decides the result for most methods; getPopularDishList and
 * getDishDetailsForSelectedDishId read their fields without checking status. Parse errors are
 * caught, printed and turned into false, except in a few nested blocks that only print. Lists
 * cleared before an error stay cleared, and rows added before it stay. Some calls depend on order:
 * USERID_BEFOREACTIVATION must be set before getStatusFromServer_activate runs, and the later-page
 * parsers append to lists that the page-one parsers clear.
 */
package com.bratadex.Home.extras;

import android.content.Context;
import android.util.Log;

import com.bratadex.Home.Utilities.AppConstant;
import com.bratadex.Home.Utilities.Constants;
import com.bratadex.Home.Utilities.FilterCuisineModel;
import com.bratadex.Home.Utilities.POJO;
import com.bratadex.Home.Utilities.Sharedpreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserVerification {

    /**
     * Holds the one instance handed out by getUserVerificationObject; it is created on the first
     * call and kept afterwards, so prefVals is also bound only once.
     */
    private static UserVerification userVerification;
    Context context = null;
    /**
     * Bound once when the instance is built. Field initializers run top to bottom, so
     * getUserDataObj receives the context field while it is still null. Every preference write in
     * this class goes through this one object.
     */
    Sharedpreferences prefVals = Sharedpreferences.getUserDataObj(context);

    /**
     * Private so that instances come only from getUserVerificationObject.
     */
    private UserVerification(){}

    /**
     * Creates the instance lazily on the first call and returns that same object on later calls,
     * so callers share one prefVals and one set of results.
     */
    public static UserVerification getUserVerificationObject(){
       if(userVerification == null){
           userVerification = new UserVerification();
       }
       return userVerification;
    }

    /**
     * Passes all three flags as false, so the result is just the reply's status flag and nothing
     * is stored; the same holds for each other wrapper below that passes false, false, false.
     */
    public boolean getChangePwdStatus(String json){
        return getStatusFromServer(json,false,false,false);
    }

    public boolean getSuggRestaurantStatus(String json){
        return getStatusFromServer(json,false,false,false);
    }

    /**
     * Turns on all three flags, and this is the only wrapper that does so. On a true status with
     * an activation field that is true, the user id and user name are saved; with activation
     * false, the not-activated handling in getStatusFromServer runs instead.
     */
    public boolean getLoginUserDetails(String json){
        return getStatusFromServer(json,true,true,true);
    }
    /**
     * Stores the id and name like getLoginUserDetails but never reads the activation field, so a
     * true status alone is enough to save both values.
     */
    public boolean getSocialLoginUserDetails(String json){
       return getStatusFromServer(json,true,true,false);
    }

    public boolean isMailId_UserNameAlreadyUsed(String json){
        return  getStatusFromServer(json,false,false,false);
    }

    /**
     * Saves only the user id on a true status; the user name held in preferences is left as it
     * was.
     */
    public boolean get_RegisteredUserDetails(String json){
        return getStatusFromServer(json, true,false,false);
    }

    public boolean get_ForgetPwdStatus(String json){
        return getStatusFromServer(json, false,false,false);
    }

    /**
     * Like get_RegisteredUserDetails, a true status saves the reply's user id and nothing else.
     */
    public boolean getNewPasswordStatus_ForgetPwdStatus(String json){
        return getStatusFromServer(json,true,false,false);
    }

    public boolean getActivationCodeStatus(String json){
        return getStatusFromServer(json,false,false,false);
    }

    public boolean get_RatedDishStatus(String json){
       return getStatusFromServer(json,false,false,false);
    }
    /**
     * This method and getRestaurantNameAndIdFromServer2 pass identical arguments. With checkList
     * true, the first row's resId becomes Constants.resID and tempRestaurant is rebuilt.
     */
    public boolean getRestaurantNameAndIdFromServer1(String json){
        return  getRestaurantListAndIdFromServer(json,"restuarantName","restaurantId",true);
    }
    public boolean getRestaurantNameAndIdFromServer2(String json){
        return getRestaurantListAndIdFromServer(json,"restuarantName","restaurantId",true);
    }
    /**
     * Routes through getListAndIdFromServer with checkList false, so restaurant names and ids land
     * in Constants.locationNames and Constants.locId, with the "Auto-detect Location" entry and id
     * 0 placed first.
     */
    public boolean getRestaurantNameAndIdFromServer(String json){
        return getListAndIdFromServer(json,"restuarantName","restaurantId",false);
    }
    /**
     * Uses the same location path with the areaName and id keys; a reply with two areas whose ids
     * are 4 and 9 gives ids [0, 4, 9] and three names, the first being "Auto-detect Location".
     */
    public boolean getLocationNameAndIdFromServer(String json){
        return getListAndIdFromServer(json,"areaName","id",false);
    }
    /**
     * Fills Constants.cuisineNameList and cuisinesIdList. Because idKey is "id" rather than
     * "causinId", no leading "All" entry is added and index 0 is the first server row.
     */
    public boolean getCuisineNameAndIdFromServer(String json){
        return  getListAndIdFromServer(json,"cuisineName","id",true);
    }
    /**
     * The causinId key makes getListAndIdFromServer put "All" with id 0 ahead of the server rows;
     * one row {causinName: Thai, causinId: 5} gives names [All, Thai] and ids [0, 5].
     */
    public boolean getCuisineNameAndIdFromServer_ForRestaurant(String json){
        return  getListAndIdFromServer(json,"causinName","causinId",true);
    }

    //-----------------------------------------------------------------

    public Boolean getStatusFromServer_ForRestaurant(String json){
        // Collects the reply's result array into Constants.RestaurantList_New as distinct strings
        // in sorted order; an element that is not a string is stored through its toString form.
        Boolean res = true;
        try {
            JSONObject resObj = new JSONObject(json);
            JSONObject value = resObj.getJSONObject(AppConstant.APIKEY.DATA.getValue());

            // Cleared once the data object is found but before status is checked, so a false
            // status or a later failure leaves the list empty, while a reply without a data object
            // leaves the old contents.
            Constants.RestaurantList_New.clear();

            boolean status = value.getBoolean(AppConstant.APIKEY.STATUS.getValue());
            if(status){
                JSONArray arr = value.getJSONArray(AppConstant.APIKEY.RESULT.getValue());
                List<String> d = new ArrayList<>();
                if(arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        d.add(arr.get(i).toString());

                        // The contains check keeps the list free of repeats: a result of ["b",
                        // "a", "b"] adds "b" and "a" only, and the sort below turns that into
                        // ["a", "b"].
                        if (!Constants.RestaurantList_New.contains(arr.get(i).toString())) {
                            Constants.RestaurantList_New.add(arr.get(i).toString());
                        }
                    }
                    // Collections.sort uses String.compareTo, which orders by character code, so
                    // upper-case names sort ahead of lower-case ones ("Zeta" comes before
                    // "alpha").
                    Collections.sort(Constants.RestaurantList_New);
                }
            }
            else{
                res = false;
            }
        }catch(Exception e){
            e.printStackTrace();
            res=false;
        }
        return res;
    }
    //------------------ activation -------------------------
    public Boolean getStatusFromServer_register(String json){
        // Handles the registration reply. On a true status the numeric user id is kept both in
        // Constants.USERID_BEFOREACTIVATION and as the logged-in id in preferences;
        // getStatusFromServer_activate later reads the Constants copy.
        Boolean res = true;
        try {
            JSONObject resObj = new JSONObject(json);
            // Logs the whole parsed reply at error level before any field is read.
            Log.e("activation --", resObj.toString());
            JSONObject value = resObj.getJSONObject(AppConstant.APIKEY.DATA.getValue());

            boolean status = value.getBoolean(AppConstant.APIKEY.STATUS.getValue());
            if(status){
                // getInt needs a user id field that converts to an int; if it is missing, the
                // catch below makes the call return false and neither value is written.
                Constants.USERID_BEFOREACTIVATION = String.valueOf(value.getInt(AppConstant.APIKEY.USERID.getValue()));
                prefVals.setLoggedInUserId(Constants.USERID_BEFOREACTIVATION);
            }
            else{
                res = false;
            }
        }catch(Exception e){
            e.printStackTrace();
            res=false;
        }
        return res;
    }

    /**
     * Confirms activation by storing the id that getStatusFromServer_register kept earlier; this reply
     * itself is not read for an id. It depends on getStatusFromServer_register having run first in the
     * same process.
     */
    public Boolean getStatusFromServer_activate(String json){
        Boolean res = true;
        try {
            JSONObject resObj = new JSONObject(json);
            JSONObject value = resObj.getJSONObject(AppConstant.APIKEY.DATA.getValue());

            boolean status = value.getBoolean(AppConstant.APIKEY.STATUS.getValue());
            // A false status or an unparseable reply returns false and leaves preferences
            // untouched; only the data object and its status are read from this reply.
            if(status){

                prefVals.setLoggedInUserId(Constants.USERID_BEFOREACTIVATION);
            }
            else{
                res = false;
            }
        }catch(Exception e){
            e.printStackTrace();
            res=false;
        }
        return res;
    }


    /**
     * Reads the "data" object of a server reply and returns its status flag as the result; an
     * unparseable reply, a missing "data" object or a missing status all give false. storeUserId
     * makes it store the user id from the reply, storeUserName also stores the user name, and
     * checkActivation adds the activation handling below.
     */
    public Boolean getStatusFromServer(String json ,boolean storeUserId,boolean storeUserName,boolean checkActivation){
        Boolean res = true;
        try {
            JSONObject resObj = new JSONObject(json);
            JSONObject value = resObj.getJSONObject(AppConstant.APIKEY.DATA.getValue());

            boolean status = value.getBoolean(AppConstant.APIKEY.STATUS.getValue());
            // Among the wrappers above, only getLoginUserDetails takes this branch.
            if(checkActivation){
                if(status){
                    // A reply with no activation field stores nothing here and still returns true
                    // through the assignment after this block.
                    if (value.has(AppConstant.APIKEY.ACTIVATION.getValue())) {
                        if (value.getBoolean(AppConstant.APIKEY.ACTIVATION.getValue())) {
                            if (storeUserId) {
                                // The id and name are each written only when present, so a reply
                                // that lacks one leaves the value stored earlier in place.
                                if(value.has(AppConstant.APIKEY.USERID.getValue()))
                                    prefVals.setLoggedInUserId(String.valueOf(value.getInt(AppConstant.APIKEY.USERID.getValue())));
                                if(storeUserName){
                                    if(value.has(AppConstant.APIKEY.USERNAME.getValue()))
                                        prefVals.setLoggedInUserName(value.getString(AppConstant.APIKEY.USERNAME.getValue()));
                                }
                            }
                            res = true;
                        }else{
                            // For an account that is not yet activated, the callback marker is set
                            // so later screens can tell this case apart, and the user id is still
                            // saved when the reply carries one, also as the id to activate.
                            res = false;
                            Constants.CALLBACK_MARKER = "4activation";
                            if(value.has(AppConstant.APIKEY.USERID.getValue())) {
                                Constants.USERID_BEFOREACTIVATION = String.valueOf(value.getInt(AppConstant.APIKEY.USERID.getValue()));
                                prefVals.setLoggedInUserId(Constants.USERID_BEFOREACTIVATION);
                            }
                        }
                    }
                    // This assignment runs after either activation outcome, so whenever status is
                    // true the method returns true; the not-activated case shows only through
                    // CALLBACK_MARKER and USERID_BEFOREACTIVATION.
                    res = true;
                }else{
                    res = false;
                }
            }
            else {
                // Without activation handling, the result is exactly the status flag, and
                // preferences change only when storeUserId is set.
                if (status) {
                    if (storeUserId) {
                        if (value.has(AppConstant.APIKEY.USERID.getValue()))
                            prefVals.setLoggedInUserId(String.valueOf(value.getInt(AppConstant.APIKEY.USERID.getValue())));
                        if (storeUserName) {
                            //set mailId or username to shared pref
                            if (value.has(AppConstant.APIKEY.USERNAME.getValue()))
                                prefVals.setLoggedInUserName(value.getString(AppConstant.APIKEY.USERNAME.getValue()));
                        }
                    }
                    res = true;

                } else {
                    res = false;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            res=false;
        }
        return res;
    }

    //-----------------------------------------------------------------
    public Boolean getDishNamesFromServer(String json){
        // Fills Constants.dishList with distinct disName values from the result rows, in
        // first-seen order and without sorting.
        Boolean res = true;
        try{
            JSONObject resObj = new JSONObject(json);
            JSONObject value = resObj.getJSONObject(AppConstant.APIKEY.DATA.getValue());

            // Cleared after the data object parses but before status is checked, so a false status
            // leaves the list empty while an unparseable reply leaves it as it was.
            Constants.dishList.clear();
            boolean status = value.getBoolean(AppConstant.APIKEY.STATUS.getValue());
            if(status) {
                JSONArray arr = value.getJSONArray(AppConstant.APIKEY.RESULT.getValue());
                List<String> d = new ArrayList<>();

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject o = arr.getJSONObject(i);
                    // Every row must be an object with a disName string; a row that lacks it
                    // throws, ending the loop with false while the names added so far remain.
                    if(!Constants.dishList.contains(o.getString("disName").toString()))
                        Constants.dishList.add(o.getString("disName").toString());
                }
            }else{
                res = false;
            }

        }catch (Exception e){
            e.printStackTrace();
            res=false;
        }
        return res;
    }

    /**
     * Parses id and name rows into one of two pairs of shared parallel lists, chosen by checkList:
     * true fills the cuisine lists, false the location lists. In both pairs index i of the name
     * list matches index i of the id list.
     */
    public Boolean getListAndIdFromServer(String json,String nameKey,String idKey, boolean checkList){
        Boolean res = true;
        try{
            JSONObject resObj = new JSONObject(json);
            JSONObject value = resObj.getJSONObject(AppConstant.APIKEY.DATA.getValue());

            boolean status = value.getBoolean(AppConstant.APIKEY.STATUS.getValue());
            if(checkList){
                if(status){
                    JSONArray arr = value.getJSONArray(AppConstant.APIKEY.RESULT.getValue());
                    List<String> cuisineList = new ArrayList<>();
                    List<Integer> cuisineId = new ArrayList<>();

                    // Only the causinId key adds the leading "All" entry with id 0, so with that
                    // key the server rows start at index 1 of both lists.
                    if(idKey.equals("causinId")){
                        cuisineList.add("All");
                        cuisineId.add(0);
                    }

                    // Each row must hold both keys with an id that converts to an int; one bad row
                    // throws, and the cuisine fields keep their earlier lists because the new ones
                    // are published only after the loop.
                    for(int i=0;i<arr.length();i++){
                        JSONObject o = arr.getJSONObject(i);
                        cuisineList.add(o.getString(nameKey).toString());
                        cuisineId.add(o.getInt(idKey));
                    }

                    // The fields are pointed at the new list objects rather than refilled, so any
                    // reference to the old lists taken before this call still holds the previous
                    // contents.
                    Constants.cuisineNameList = cuisineList;
                    Constants.cuisinesIdList = cuisineId;
                }
                else{
                    res = false;
                }
            }
            else {
                if(status){
                    // Unlike the cuisine branch, clearing happens before the rows are read, so if
                    // a row then fails the old location list objects are left empty.
                    Constants.locationNames.clear();
                    Constants.locId.clear();

                    JSONArray arr = value.getJSONArray(AppConstant.APIKEY.RESULT.getValue());
                    List<String> list = new ArrayList<>();
                    List<Integer> locationId = new ArrayList<>();

                    for(int i=0;i<arr.length();i++){
                        JSONObject o = arr.getJSONObject(i);
                        list.add(o.getString(nameKey).toString());
                        locationId.add(o.getInt(idKey));
                    }

                    Constants.locationNames = list;
                    Constants.locId = locationId;
                    // The "Auto-detect Location" name and id 0 are inserted at index 0 after the
                    // server rows are loaded, shifting each server entry up by one; a reply with
                    // two rows gives three entries.
                    Constants.locationNames.add(0,"Auto-detect Location");
                    Constants.locId.add(0,0);
                }else{
                    res = false;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            res=false;
        }
        return res;
    }

    /**
     * Parses restaurant rows into the shared name, id and resId lists, and refills tempRestaurant
     * with one POJO per row.
     */
    public Boolean getRestaurantListAndIdFromServer(String json,String nameKey,String idKey, boolean checkList){
        // On a true status, builds three parallel lists from the result rows, namely name, id, and
        // resId as text, then walks the same rows a second time to build POJOs for tempRestaurant.
        Boolean res = true;
        try{
            JSONObject resObj = new JSONObject(json);
            JSONObject value = resObj.getJSONObject(AppConstant.APIKEY.DATA.getValue());

            boolean status = value.getBoolean(AppConstant.APIKEY.STATUS.getValue());
                if(status){
                    Constants.locationNames.clear();
                    Constants.locId.clear();

                    // Reset to an empty string so that a reply with no rows leaves resID empty;
                    // with checkList true the first row's resId replaces it in the loop below.
                    Constants.resID = "";

                    // The multipleLocation boolean is required: if it is missing, the exception
                    // comes after the location lists were cleared and resID reset, so they stay
                    // empty and the call returns false.
                    boolean multipleLocation = value.getBoolean(AppConstant.APIKEY.MULTIPLELOCATION.getValue());
                    Constants.multipleLoc = multipleLocation;


                    JSONArray arr = value.getJSONArray(AppConstant.APIKEY.RESULT.getValue());
                    List<String> resid_forcuisine = new ArrayList<>();
                    List<String> list = new ArrayList<>();
                    List<Integer> locationId = new ArrayList<>();

                    for(int i=0;i<arr.length();i++){
                        JSONObject o = arr.getJSONObject(i);
                        list.add(o.getString(nameKey).toString());
                        locationId.add(o.getInt(idKey));
                        // resId is read as an int and stored as its decimal text, so each row
                        // needs an int-convertible resId; one failure returns false with the
                        // location lists already cleared.
                        resid_forcuisine.add(String.valueOf(o.getInt("resId")));
                        // Only row 0 sets resID, reading it through get().toString(); rows with
                        // resId 12 and then 30 leave resID as "12".
                        if(checkList){
                            if(i==0)
                                Constants.resID = o.get("resId").toString();
                        }

                    }

                    // The three lists are published only after every row parsed, so they stay
                    // aligned by index.
                    Constants.resID_array = resid_forcuisine;
                    Constants.locationNames = list;
                    Constants.locId = locationId;

                    // Failures in this second pass are printed and swallowed: the call still
                    // returns true, and tempRestaurant keeps the POJOs added before the failing
                    // row.
                    try{
                        if (status) {
                            JSONArray arr1 = value.getJSONArray(AppConstant.APIKEY.RESULT.getValue());
                            // tempRestaurant is emptied only here, so a false status or a failure
                            // in the first pass leaves its previous POJOs in place.
                            Constants.tempRestaurant.clear();

                            for (int i = 0; i < arr1.length(); i++) {
                                JSONObject obj = arr1.getJSONObject(i);
                                POJO pojoAll = new POJO();
                                Log.e("-----state-----", "-------------------------------------");

                                // Each field is copied only when its key is present, so a missing
                                // key leaves the POJO's default for that field.
                                if (obj.has(AppConstant.APIKEY.RESTAURANTNAME.getValue()))
                                    pojoAll.setRestuarantName(obj.getString(AppConstant.APIKEY.RESTAURANTNAME.getValue()).toString());
                                if (obj.has(AppConstant.APIKEY.COUNT.getValue()))
                                    pojoAll.setCount(obj.getInt(AppConstant.APIKEY.COUNT.getValue()));
                                if (obj.has(AppConstant.APIKEY.RESID.getValue()))
                                    pojoAll.setResId(obj.getString(AppConstant.APIKEY.RESID.getValue()).toString());
                                if (obj.has(AppConstant.APIKEY.RESTAURANTID.getValue()))
                                    pojoAll.setRestaurantId(obj.getString(AppConstant.APIKEY.RESTAURANTID.getValue()).toString());
                                if (obj.has(AppConstant.APIKEY.LOCATIONDETAILS.getValue())) {
                                    pojoAll.setLocationDetails(obj.getJSONArray(AppConstant.APIKEY.LOCATIONDETAILS.getValue()));
                                }
                                // The condition reduces to has(key). Constants.repeatResturantExit
                                // is overwritten by each row carrying the key, so after the loop
                                // it holds the value from the last such row.
                                if (!(obj.has(AppConstant.APIKEY.REPEATRESTAURENTEXIT.getValue()) == false)) {
                                    pojoAll.setRepeatResturantExit(obj.getBoolean(AppConstant.APIKEY.REPEATRESTAURENTEXIT.getValue()));
                                    Constants.repeatResturantExit = obj.getBoolean(AppConstant.APIKEY.REPEATRESTAURENTEXIT.getValue());
                                }

                                Constants.tempRestaurant.add(pojoAll);
                            }
                        }
                        Log.e("tempRestaurant", "" + Constants.tempRestaurant.toString());

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else{
                    res = false;
                }
        }catch(Exception e){
            e.printStackTrace();
            res=false;
        }
        return res;
    }


    //All Dishes --DishList object
    public Boolean getList_ForDishLocation_FromServer(String json,boolean isFromRes){
        // Parses one page of dishes into Constants.dishListBean_ArrayList; with isFromRes it also
        // copies veg dishes into the veg and veg-open-now lists, and the same POJO object can then
        // sit in all three.
        Boolean res = true;
        // The lists are cleared before the reply is parsed, so any failure, even an unparseable
        // reply, leaves them empty or partly filled.
        Constants.dishListBean_ArrayList.clear();

        if(isFromRes) {
        Constants.dishList_Vegonly_ArrayList.clear();
        Constants.dishList_Veg_OpenNow_ArrayList.clear();
        }

        try {
            JSONObject resObj = new JSONObject(json);
            JSONObject value = resObj.getJSONObject(AppConstant.APIKEY.DATA.getValue());

            boolean status = value.getBoolean(AppConstant.APIKEY.STATUS.getValue());

            // Paging state is saved before status is checked, so it changes even when status is
            // false. When nextPage is true a nextPageNo int must also be present, or the call
            // fails before any row is read.
            if(value.has(AppConstant.APIKEY.NEXTPAGE.getValue())){
                prefVals.setAllDishListHasNextPage(value.getBoolean(AppConstant.APIKEY.NEXTPAGE.getValue()));
                if(value.getBoolean(AppConstant.APIKEY.NEXTPAGE.getValue()))
                    prefVals.setAllDishListNextPageNo(value.getInt(AppConstant.APIKEY.NEXTPAGENO.getValue()));
            }

            if (status) {
                JSONArray arr = value.getJSONArray(AppConstant.APIKEY.RESULT.getValue());

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    POJO pojoAll = new POJO();

                    // Dish names are passed through Capitalize; every other string is stored as
                    // sent.
                    if (obj.has(AppConstant.APIKEY.DISHNAME.getValue()))
                        pojoAll.setDishName(Capitalize(obj.getString(AppConstant.APIKEY.DISHNAME.getValue()).toString()));
                    if (obj.has(AppConstant.APIKEY.RESTAURANTNAME.getValue()))
                        pojoAll.setRestuarantName(obj.getString(AppConstant.APIKEY.RESTAURANTNAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.AREANAME.getValue()))
                        pojoAll.setAreaName(obj.getString(AppConstant.APIKEY.AREANAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.CUSINENAME.getValue()))
                        pojoAll.setCusineName(obj.getString(AppConstant.APIKEY.CUSINENAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.LOCATIONNAME.getValue()))
                        pojoAll.setLocationName(obj.getString(AppConstant.APIKEY.LOCATIONNAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.DISHDESCRIPTION.getValue()))
                        pojoAll.setDishDescription(obj.getString(AppConstant.APIKEY.DISHDESCRIPTION.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.IMAGEURL.getValue()))
                        pojoAll.setImageUrl(obj.getString(AppConstant.APIKEY.IMAGEURL.getValue()).toString());
                    if(obj.has(AppConstant.APIKEY.RATING.getValue()))
                        pojoAll.setRating(obj.getInt(AppConstant.APIKEY.RATING.getValue()));
                    if (obj.has(AppConstant.APIKEY.IMAGEURL2.getValue()))
                        pojoAll.setImageUrl2(obj.getString(AppConstant.APIKEY.IMAGEURL2.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.IMAGEURL1.getValue()))
                        pojoAll.setImageUrl1(obj.getString(AppConstant.APIKEY.IMAGEURL1.getValue()).toString());
                    if(obj.has(AppConstant.APIKEY.RATING.getValue()))
                        pojoAll.setRating(obj.getInt(AppConstant.APIKEY.RATING.getValue()));
                    if(obj.has(AppConstant.APIKEY.NOOFLOVES.getValue()))
                        pojoAll.setNoOfLoves(obj.getInt(AppConstant.APIKEY.NOOFLOVES.getValue()));
                    if(obj.has(AppConstant.APIKEY.DISHID.getValue()))
                        pojoAll.setDishId(obj.getInt(AppConstant.APIKEY.DISHID.getValue()));
                    if(obj.has(AppConstant.APIKEY.OPENNOW.getValue()))
                        pojoAll.setOpenNow(obj.getBoolean(AppConstant.APIKEY.OPENNOW.getValue()));
                    if(obj.has(AppConstant.APIKEY.VEGRORNONEVEG.getValue()))
                        pojoAll.setVegrOrNoneveg(obj.getBoolean(AppConstant.APIKEY.VEGRORNONEVEG.getValue()));

                    // count is stored whenever present. Only a count above 1 together with a
                    // multipleLocation array attaches per-location POJOs; count 3 with three
                    // entries gives a list of three, each holding loves, dish id and location
                    // name.
                    if(obj.has(AppConstant.APIKEY.COUNT.getValue())){
                        pojoAll.setCount(obj.getInt(AppConstant.APIKEY.COUNT.getValue()));

                        //if count value greater than 1 than call this code
                        if(obj.getInt(AppConstant.APIKEY.COUNT.getValue())>1){
                            if(obj.has(AppConstant.APIKEY.MULTIPLELOCATION.getValue())) {
                                ArrayList<POJO> locationList = new ArrayList<>();
                                try {
                                    JSONArray jsonArray = obj.getJSONArray(AppConstant.APIKEY.MULTIPLELOCATION.getValue());
                                    int num = jsonArray.length();
                                    for (int index = 0; index < num; index++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(index);
                                        POJO pojo = new POJO();
                                        // noOfLoves is read as a string and parsed with
                                        // Integer.parseInt, so it must be decimal text; a
                                        // non-numeric value throws inside the inner try.
                                        pojo.setNoOfLoves(Integer.parseInt(jsonObject.getString(AppConstant.APIKEY.NOOFLOVES.getValue())));
                                        pojo.setDishId(jsonObject.getInt(AppConstant.APIKEY.DISHID.getValue()));
                                        pojo.setLocationName(jsonObject.getString(AppConstant.APIKEY.LOCATIONNAME.getValue()));
                                        locationList.add(pojo);
                                    }

                                    // Set only after every location entry parsed; if any entry
                                    // throws, the catch below prints it and the dish is still
                                    // added, just without a location list.
                                    pojoAll.setMultloc_dishListBean(locationList);
                                    Log.e("stringArrayList", locationList.toString());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                    // The split is per row: a row with vegrOrNoneveg true goes to the veg list,
                    // and if openNow is also true, to the veg-open-now list as well; rows lacking
                    // either key go only to the main list.
                    if(isFromRes){
                        if (obj.has(AppConstant.APIKEY.VEGRORNONEVEG.getValue())){
                            if(obj.getBoolean(AppConstant.APIKEY.VEGRORNONEVEG.getValue())){
                                Constants.dishList_Vegonly_ArrayList.add(pojoAll);
                                if (obj.has(AppConstant.APIKEY.OPENNOW.getValue())){
                                    if(obj.getBoolean(AppConstant.APIKEY.OPENNOW.getValue()))
                                        Constants.dishList_Veg_OpenNow_ArrayList.add(pojoAll);
                                }
                            }
                        }
                    }
                    // Every parsed row is appended here whatever the isFromRes split did, so the
                    // main list keeps the server's order.
                    Constants.dishListBean_ArrayList.add(pojoAll);
                }
            }else{
               res = false;
            }


        }catch (Exception e){
            e.printStackTrace();
            res = false;
        }

        return res;
    }

    /**
     * Lower-cases the whole string, then upper-cases the first letter after each run of
     * whitespace. "CHICKEN tikka" becomes "Chicken Tikka"; "12pc wings" becomes "12Pc Wings",
     * because digits are not letters and do not mark the word as started.
     */
    private String Capitalize(String string){
        // toLowerCase uses the default locale, so the lower-casing follows the device's language
        // rules.
        char[] chars = string.toLowerCase().toCharArray();
        boolean found = false;
        for (int i = 0; i < chars.length; i++) {
            if (!found && Character.isLetter(chars[i])) {
                chars[i] = Character.toUpperCase(chars[i]);
                found = true;
            } else if (Character.isWhitespace(chars[i])) {
                found = false;
            }
        }
        return String.valueOf(chars);
    }

    /**
     * Builds exactly one POJO from fields that sit directly in the data object. There is no status
     * check and every key is required, so a missing field throws and the list, cleared just below,
     * stays empty.
     */
    public Boolean getDishDetailsForSelectedDishId(String json){
        Boolean res =true;
        Constants.dishDetails_ArrayList.clear();
        try{
            JSONObject resObj = new JSONObject(json);
            JSONObject obj = resObj.getJSONObject(AppConstant.APIKEY.DATA.getValue());
            POJO pojoAll = new POJO();

            pojoAll.setNoOfLoves(obj.getInt(AppConstant.APIKEY.NOOFLOVES.getValue()));
            pojoAll.setOtherType(obj.getInt(AppConstant.APIKEY.OTHERTYPE.getValue()));
            pojoAll.setImageUrl(obj.getString(AppConstant.APIKEY.IMAGEURL.getValue()).toString());
            pojoAll.setRestuarantName(obj.getString(AppConstant.APIKEY.RESTAURANTNAME.getValue()).toString());
            pojoAll.setLocationName(obj.getString(AppConstant.APIKEY.LOCATIONNAME.getValue()).toString());
            pojoAll.setDishDescription(obj.getString(AppConstant.APIKEY.DISHDESCRIPTION.getValue()).toString());
            pojoAll.setDishName(obj.getString(AppConstant.APIKEY.DISHNAME.getValue()).toString());
            pojoAll.setAreaName(obj.getString(AppConstant.APIKEY.AREANAME.getValue()).toString());
            pojoAll.setVegrOrNoneveg(obj.getBoolean(AppConstant.APIKEY.VEGRORNONEVEG.getValue()));
            pojoAll.setCusineName(obj.getString(AppConstant.APIKEY.CUSINENAME.getValue()).toString());
            pojoAll.setDishId(obj.getInt(AppConstant.APIKEY.DISHID.getValue()));
            pojoAll.setRating(obj.getInt(AppConstant.APIKEY.RATING.getValue()));
            pojoAll.setPayment(obj.getString(AppConstant.APIKEY.PAYMENT.getValue()).toString());
            pojoAll.setTimings(obj.getString(AppConstant.APIKEY.TIMINGS.getValue()).toString());
            pojoAll.setOpenNow(obj.getBoolean(AppConstant.APIKEY.OPENNOW.getValue()));
            pojoAll.setVegrOrNoneveg(obj.getBoolean(AppConstant.APIKEY.VEGRORNONEVEG.getValue()));
            pojoAll.setLoveType(obj.getString(AppConstant.APIKEY.LOVETYPE.getValue()).toString());
            pojoAll.setTagName(obj.getString(AppConstant.APIKEY.TAGNAME.getValue()).toString());
            pojoAll.setHomeDelivery(obj.getBoolean(AppConstant.APIKEY.HOMEDELIVERY.getValue()));
            pojoAll.setImageUrl1(obj.getString(AppConstant.APIKEY.IMAGEURL1.getValue()).toString());
            pojoAll.setCostForTwo(obj.getInt(AppConstant.APIKEY.COSTFORTWO.getValue()));

            pojoAll.setPhoneNo(obj.getString(AppConstant.APIKEY.PHONENO.getValue()).toString());
            pojoAll.setPhoneNo2(obj.getString(AppConstant.APIKEY.PHONENO2.getValue()).toString());
            pojoAll.setPhoneNo3(obj.getString(AppConstant.APIKEY.PHONENO3.getValue()).toString());
            pojoAll.setLandmark(obj.getString(AppConstant.APIKEY.LANDMARK.getValue()));
            pojoAll.setLatlang(obj.getString(AppConstant.APIKEY.LATLONG.getValue()));

            // Added only after every field was read, so the list holds either this one dish or
            // nothing.
            Constants.dishDetails_ArrayList.add(pojoAll);

        }catch(Exception e){
            e.printStackTrace();
            res = false;
        }

        return res;
    }

    /**
     * Reads the user reply with literal keys rather than AppConstant values, including "UserId"
     * and "usernmae" as they stand.
     */
    public Boolean getUser_Details(String result) {
        Boolean res = true;
        JSONObject value;
        try {
            JSONObject resObj = new JSONObject(result);
            value = resObj.getJSONObject("data");

            boolean status = value.getBoolean("status");
            if(status) {

                // The id is written before the name is read, so a reply with an id but no usernmae
                // field saves the id and still returns false.
                prefVals.setLoggedInUserId(String.valueOf(value.getInt("UserId")));
                prefVals.setLoggedInUserName(value.getString("usernmae"));
            }else{
                res = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            res=false;
        }
        return res;
    }

    //----------------------------------------------------------------------------------------------------------

    public Boolean getTopChartsImagesFromServer(String json){
        // Shares dishListBean_ArrayList with the dish-page parsers and clears it, so after this
        // call the list holds image-only POJOs with up to six image URLs each.
        Boolean res = true;
        Constants.dishListBean_ArrayList.clear();
        try {
            JSONObject resObj = new JSONObject(json);
            JSONObject value = resObj.getJSONObject(AppConstant.APIKEY.DATA.getValue());
            boolean status = value.getBoolean(AppConstant.APIKEY.STATUS.getValue());

            if (status) {
                JSONArray arr = value.getJSONArray(AppConstant.APIKEY.RESULT.getValue());
                for (int i = 0; i < arr.length(); i++) {
                    POJO pojoAll = new POJO();
                    JSONObject o = arr.getJSONObject(i);

                    // Each of the six image slots is optional and copied only when present.
                    if(o.has(AppConstant.APIKEY.IMAGEURL0.getValue()))
                        pojoAll.setImageUrl0(o.getString(AppConstant.APIKEY.IMAGEURL0.getValue()).toString());
                    if(o.has(AppConstant.APIKEY.IMAGEURL1.getValue()))
                        pojoAll.setImageUrl1(o.getString(AppConstant.APIKEY.IMAGEURL1.getValue()).toString());
                    if(o.has(AppConstant.APIKEY.IMAGEURL2.getValue()))
                        pojoAll.setImageUrl2(o.getString(AppConstant.APIKEY.IMAGEURL2.getValue()).toString());
                    if(o.has(AppConstant.APIKEY.IMAGEURL3.getValue()))
                        pojoAll.setImageUrl3(o.getString(AppConstant.APIKEY.IMAGEURL3.getValue()).toString());
                    if(o.has(AppConstant.APIKEY.IMAGEURL4.getValue()))
                        pojoAll.setImageUrl4(o.getString(AppConstant.APIKEY.IMAGEURL4.getValue()).toString());
                    if(o.has(AppConstant.APIKEY.IMAGEURL5.getValue()))
                        pojoAll.setImageUrl5(o.getString(AppConstant.APIKEY.IMAGEURL5.getValue()).toString());

                   Constants.dishListBean_ArrayList.add(pojoAll);
                }
            }else{
                res = false;
            }

        }catch (Exception e){
            e.printStackTrace();
            res = false;
        }
        return res;
    }

    /**
     * Page-one parser for the home screen: it clears dishListHomeScreen, while
     * getPaginationDishLish appends to the same list for later pages, so the order of calls
     * decides what the list holds.
     */
    public Boolean getDishLishHomeScreen(String json){
        Boolean res = true;
        Constants.dishListHomeScreen.clear();
        try{

            JSONObject resObj = new JSONObject(json);
            JSONObject value = resObj.getJSONObject(AppConstant.APIKEY.DATA.getValue());

            boolean status = value.getBoolean(AppConstant.APIKEY.STATUS.getValue());

            // Only the has-next-page flag is stored here; unlike the other dish-page parsers, no
            // next page number is saved.
            if(value.has(AppConstant.APIKEY.NEXTPAGE.getValue())){
                prefVals.setStatusHasNextPage(value.getBoolean(AppConstant.APIKEY.NEXTPAGE.getValue()));
                Log.e("setStatusHasNextPage",String.valueOf(value.getBoolean(AppConstant.APIKEY.NEXTPAGE.getValue())));
            }
            if (status) {
                // Rows come from the dishList array of the data object, not from result.
                JSONArray arr = value.getJSONArray(AppConstant.APIKEY.DISHLIST.getValue());

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    POJO pojoAll = new POJO();

                    if (obj.has(AppConstant.APIKEY.DISHNAME.getValue()))
                        pojoAll.setDishName(Capitalize(obj.getString(AppConstant.APIKEY.DISHNAME.getValue()).toString()));
                    if (obj.has(AppConstant.APIKEY.RESTAURANTNAME.getValue()))
                        pojoAll.setRestuarantName(obj.getString(AppConstant.APIKEY.RESTAURANTNAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.AREANAME.getValue()))
                        pojoAll.setAreaName(obj.getString(AppConstant.APIKEY.AREANAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.CUSINENAME.getValue()))
                        pojoAll.setCusineName(obj.getString(AppConstant.APIKEY.CUSINENAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.LOCATIONNAME.getValue()))
                        pojoAll.setLocationName(obj.getString(AppConstant.APIKEY.LOCATIONNAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.DISHDESCRIPTION.getValue()))
                        pojoAll.setDishDescription(obj.getString(AppConstant.APIKEY.DISHDESCRIPTION.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.IMAGEURL.getValue()))
                        pojoAll.setImageUrl(obj.getString(AppConstant.APIKEY.IMAGEURL.getValue()).toString());
                    if(obj.has(AppConstant.APIKEY.RATING.getValue()))
                        pojoAll.setRating(obj.getInt(AppConstant.APIKEY.RATING.getValue()));
                    if (obj.has(AppConstant.APIKEY.IMAGEURL2.getValue()))
                        pojoAll.setImageUrl2(obj.getString(AppConstant.APIKEY.IMAGEURL2.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.IMAGEURL1.getValue()))
                        pojoAll.setImageUrl1(obj.getString(AppConstant.APIKEY.IMAGEURL1.getValue()).toString());
                    if(obj.has(AppConstant.APIKEY.RATING.getValue()))
                        pojoAll.setRating(obj.getInt(AppConstant.APIKEY.RATING.getValue()));
                    if(obj.has(AppConstant.APIKEY.NOOFLOVES.getValue()))
                        pojoAll.setNoOfLoves(obj.getInt(AppConstant.APIKEY.NOOFLOVES.getValue()));
                    if(obj.has(AppConstant.APIKEY.DISHID.getValue()))
                        pojoAll.setDishId(obj.getInt(AppConstant.APIKEY.DISHID.getValue()));
                    if(obj.has(AppConstant.APIKEY.DISTANCE.getValue()))
                        pojoAll.setDistance(obj.getInt(AppConstant.APIKEY.DISTANCE.getValue()));
                    if(obj.has(AppConstant.APIKEY.COUNT.getValue()))
                        pojoAll.setCount(obj.getInt(AppConstant.APIKEY.COUNT.getValue()));
                    if(obj.has(AppConstant.APIKEY.OPENNOW.getValue()))
                        pojoAll.setOpenNow(obj.getBoolean(AppConstant.APIKEY.OPENNOW.getValue()));
                    if(obj.has(AppConstant.APIKEY.VEGRORNONEVEG.getValue()))
                        pojoAll.setVegrOrNoneveg(obj.getBoolean(AppConstant.APIKEY.VEGRORNONEVEG.getValue()));

                    // The cuisine key is read a second time, now as an array; if that value is not
                    // a JSON array, getJSONArray throws, the loop stops with false, and rows
                    // already added stay in the list.
                    if(obj.has(AppConstant.APIKEY.CUSINENAME.getValue())){
                        JSONArray jsonArray = obj.getJSONArray(AppConstant.APIKEY.CUSINENAME.getValue());
                        int num = jsonArray.length();

                        ArrayList<String> cusList = new ArrayList<String>();
                        for (int index = 0; index < num; index++) {
                            cusList.add(jsonArray.getString(index).toString());
                        }
                        // The array's entries are kept in server order as a separate string list
                        // on the POJO.
                        pojoAll.setCuisineTypeList(cusList);

                    }

                    Constants.dishListHomeScreen.add(pojoAll);
                }
            }else{
                res = false;
            }

        }catch (Exception e){
            e.printStackTrace();
            res=false;
        }
        return res;
    }

    /**
     * No status check: the three arrays are read straight from the data object and each is
     * required.
     */
    public Boolean getPopularDishList(String json){
        Boolean res = true;
        // These lists are cleared before parsing, so an unparseable reply leaves them empty.
        Constants.popularRestaurantList.clear();
        Constants.popularDishList.clear();
        Constants.filterCuisineList.clear();
        Constants.filterCuisineModelArrayList.clear();
        try {
            JSONObject resObj = new JSONObject(json);
            JSONObject value = resObj.getJSONObject(AppConstant.APIKEY.DATA.getValue());
            // dishList is cleared only after the data object parses, so an unparseable reply
            // leaves it as it was.
            Constants.dishList.clear();

            // Arrays are read in the order dishes, restaurants, cuisines; if a later one is
            // missing, the earlier lists stay filled and the call returns false.
            JSONArray arr = value.getJSONArray(AppConstant.APIKEY.POPULARDISH.getValue());
            for(int i=0;i<arr.length();i++){
                Constants.popularDishList.add(arr.getString(i).toString());
            }

            JSONArray resList = value.getJSONArray(AppConstant.APIKEY.POPULARRESTAURANT.getValue());
            for(int i=0;i<resList.length();i++){
                Constants.popularRestaurantList.add(resList.getString(i).toString());
            }

            JSONArray cuisineList = value.getJSONArray(AppConstant.APIKEY.CUSINELIST.getValue());
            for(int i=0;i<cuisineList.length();i++){
                FilterCuisineModel filterCuisineModel = new FilterCuisineModel();
                filterCuisineModel.setName(cuisineList.getString(i).toString());
                // Each cuisine model starts unselected, one per name in the reply, repeats
                // included.
                filterCuisineModel.setSelected(false);
                Log.e("---------------","----"+cuisineList.getString(i).toString()+"----");
                Constants.filterCuisineModelArrayList.add(filterCuisineModel);
            }
        }catch (Exception e){
            e.printStackTrace();
            res = false;
        }
        return res;
    }

    /**
     * Appends one further page to dishListHomeScreen without clearing it, relying on
     * getDishLishHomeScreen to have started the list; each call updates the same has-next-page
     * flag.
     */
    public Boolean getPaginationDishLish(String json){
        Boolean res = true;

        try{

            JSONObject resObj = new JSONObject(json);
            JSONObject value = resObj.getJSONObject(AppConstant.APIKEY.DATA.getValue());

            boolean status = value.getBoolean(AppConstant.APIKEY.STATUS.getValue());

            if(value.has(AppConstant.APIKEY.NEXTPAGE.getValue())){
                prefVals.setStatusHasNextPage(value.getBoolean(AppConstant.APIKEY.NEXTPAGE.getValue()));
                Log.e("setStatusHasNextPage",String.valueOf(value.getBoolean(AppConstant.APIKEY.NEXTPAGE.getValue())));
            }
            if (status) {
                JSONArray arr = value.getJSONArray(AppConstant.APIKEY.DISHLIST.getValue());

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    POJO pojoAll = new POJO();

                    // Rows are parsed as in getDishLishHomeScreen, but without the cuisine-array
                    // step.
                    if (obj.has(AppConstant.APIKEY.DISHNAME.getValue()))
                        pojoAll.setDishName(Capitalize(obj.getString(AppConstant.APIKEY.DISHNAME.getValue()).toString()));
                    if (obj.has(AppConstant.APIKEY.RESTAURANTNAME.getValue()))
                        pojoAll.setRestuarantName(obj.getString(AppConstant.APIKEY.RESTAURANTNAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.AREANAME.getValue()))
                        pojoAll.setAreaName(obj.getString(AppConstant.APIKEY.AREANAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.CUSINENAME.getValue()))
                        pojoAll.setCusineName(obj.getString(AppConstant.APIKEY.CUSINENAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.LOCATIONNAME.getValue()))
                        pojoAll.setLocationName(obj.getString(AppConstant.APIKEY.LOCATIONNAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.DISHDESCRIPTION.getValue()))
                        pojoAll.setDishDescription(obj.getString(AppConstant.APIKEY.DISHDESCRIPTION.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.IMAGEURL.getValue()))
                        pojoAll.setImageUrl(obj.getString(AppConstant.APIKEY.IMAGEURL.getValue()).toString());
                    if(obj.has(AppConstant.APIKEY.RATING.getValue()))
                        pojoAll.setRating(obj.getInt(AppConstant.APIKEY.RATING.getValue()));
                    if (obj.has(AppConstant.APIKEY.IMAGEURL2.getValue()))
                        pojoAll.setImageUrl2(obj.getString(AppConstant.APIKEY.IMAGEURL2.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.IMAGEURL1.getValue()))
                        pojoAll.setImageUrl1(obj.getString(AppConstant.APIKEY.IMAGEURL1.getValue()).toString());
                    if(obj.has(AppConstant.APIKEY.RATING.getValue()))
                        pojoAll.setRating(obj.getInt(AppConstant.APIKEY.RATING.getValue()));
                    if(obj.has(AppConstant.APIKEY.NOOFLOVES.getValue()))
                        pojoAll.setNoOfLoves(obj.getInt(AppConstant.APIKEY.NOOFLOVES.getValue()));
                    if(obj.has(AppConstant.APIKEY.DISHID.getValue()))
                        pojoAll.setDishId(obj.getInt(AppConstant.APIKEY.DISHID.getValue()));
                    if(obj.has(AppConstant.APIKEY.DISTANCE.getValue()))
                        pojoAll.setDistance(obj.getInt(AppConstant.APIKEY.DISTANCE.getValue()));
                    if(obj.has(AppConstant.APIKEY.COUNT.getValue()))
                        pojoAll.setCount(obj.getInt(AppConstant.APIKEY.COUNT.getValue()));
                    if(obj.has(AppConstant.APIKEY.OPENNOW.getValue()))
                        pojoAll.setOpenNow(obj.getBoolean(AppConstant.APIKEY.OPENNOW.getValue()));
                    if(obj.has(AppConstant.APIKEY.VEGRORNONEVEG.getValue()))
                        pojoAll.setVegrOrNoneveg(obj.getBoolean(AppConstant.APIKEY.VEGRORNONEVEG.getValue()));


                    Constants.dishListHomeScreen.add(pojoAll);
                }
            }else{
                res = false;
            }

        }catch (Exception e){
            e.printStackTrace();
            res=false;
        }
        return res;
    }

    /**
     * Rebuilds multiplerestaurentdishList from the dishList array; no paging state is stored and
     * no veg or count fields are read.
     */
    public Boolean getMultipleResList(String json){
        Boolean res = true;
        Constants.multiplerestaurentdishList.clear();
        try{
            JSONObject resObj = new JSONObject(json);
            JSONObject value = resObj.getJSONObject(AppConstant.APIKEY.DATA.getValue());

            boolean status = value.getBoolean(AppConstant.APIKEY.STATUS.getValue());
            if(status) {

                JSONArray arr = value.getJSONArray(AppConstant.APIKEY.DISHLIST.getValue());

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    POJO pojoAll = new POJO();
                    Log.e("-----------------","-------------------------------------");

                    if(obj.has(AppConstant.APIKEY.DISHNAME.getValue()))
                        pojoAll.setDishName(Capitalize(obj.getString(AppConstant.APIKEY.DISHNAME.getValue()).toString()));
                    if(obj.has(AppConstant.APIKEY.RESTAURANTNAME.getValue()))
                        pojoAll.setRestuarantName(obj.getString(AppConstant.APIKEY.RESTAURANTNAME.getValue()).toString());
                    if(obj.has(AppConstant.APIKEY.AREANAME.getValue()))
                        pojoAll.setAreaName(obj.getString(AppConstant.APIKEY.AREANAME.getValue()).toString());
                    if(obj.has(AppConstant.APIKEY.CUSINENAME.getValue()))
                        pojoAll.setCusineName(obj.getString(AppConstant.APIKEY.CUSINENAME.getValue()).toString());
                    // The location comes from the lowercase location key rather than the one the
                    // other dish parsers use.
                    if(obj.has(AppConstant.APIKEY.LOCATIONNAMELOWERCASE.getValue()))
                        pojoAll.setLocationName(obj.getString(AppConstant.APIKEY.LOCATIONNAMELOWERCASE.getValue()).toString());
                    if(obj.has(AppConstant.APIKEY.DISHDESCRIPTION.getValue()))
                        pojoAll.setDishDescription(obj.getString(AppConstant.APIKEY.DISHDESCRIPTION.getValue()).toString());
                    if(obj.has(AppConstant.APIKEY.IMAGEURL.getValue()))
                        pojoAll.setImageUrl(obj.getString(AppConstant.APIKEY.IMAGEURL.getValue()).toString());
                    if(obj.has(AppConstant.APIKEY.RATING.getValue()))
                        pojoAll.setRating(obj.getInt(AppConstant.APIKEY.RATING.getValue()));
                    if(obj.has(AppConstant.APIKEY.IMAGEURL2.getValue()))
                        pojoAll.setImageUrl2(obj.getString(AppConstant.APIKEY.IMAGEURL2.getValue()).toString());
                    if(obj.has(AppConstant.APIKEY.IMAGEURL1.getValue()))
                        pojoAll.setImageUrl1(obj.getString(AppConstant.APIKEY.IMAGEURL1.getValue()).toString());
                    if(obj.has(AppConstant.APIKEY.RATING.getValue()))
                        pojoAll.setRating(obj.getInt(AppConstant.APIKEY.RATING.getValue()));
                    if(obj.has(AppConstant.APIKEY.NOOFLOVES.getValue()))
                        pojoAll.setNoOfLoves(obj.getInt(AppConstant.APIKEY.NOOFLOVES.getValue()));
                    if(obj.has(AppConstant.APIKEY.DISHID.getValue()))
                        pojoAll.setDishId(obj.getInt(AppConstant.APIKEY.DISHID.getValue()));
                    if(obj.has(AppConstant.APIKEY.OPENNOW.getValue()))
                        pojoAll.setOpenNow(obj.getBoolean(AppConstant.APIKEY.OPENNOW.getValue()));

                    Constants.multiplerestaurentdishList.add(pojoAll);
                }
            }else{
                res = false;
            }

        }catch (Exception e){
            e.printStackTrace();
            res=false;
        }
        return res;
    }


    //------------------------- All Veg Dish -------------------------------------------------------------------------
    public Boolean getVegDishList(String json,boolean isPageOne){
        // Only page one clears the veg list; later pages append to it. Paging flags go to the
        // veg-only preference entries, with the page number required whenever nextPage is true.
        Boolean res = true;
        if(isPageOne)
            Constants.dishList_Vegonly_ArrayList.clear();

        try {
            JSONObject resObj = new JSONObject(json);
            JSONObject value = resObj.getJSONObject(AppConstant.APIKEY.DATA.getValue());

            boolean status = value.getBoolean(AppConstant.APIKEY.STATUS.getValue());

            if(value.has(AppConstant.APIKEY.NEXTPAGE.getValue())){
                prefVals.setVegOnlyDishListHasNextPage(value.getBoolean(AppConstant.APIKEY.NEXTPAGE.getValue()));
                if(value.getBoolean(AppConstant.APIKEY.NEXTPAGE.getValue()))
                    prefVals.setVegOnlyDishListNextPageNo(value.getInt(AppConstant.APIKEY.NEXTPAGENO.getValue()));
            }

            if (status) {
                JSONArray arr = value.getJSONArray(AppConstant.APIKEY.RESULT.getValue());

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    POJO pojoAll = new POJO();

                    if (obj.has(AppConstant.APIKEY.DISHNAME.getValue()))
                        pojoAll.setDishName(Capitalize(obj.getString(AppConstant.APIKEY.DISHNAME.getValue()).toString()));
                    if (obj.has(AppConstant.APIKEY.RESTAURANTNAME.getValue()))
                        pojoAll.setRestuarantName(obj.getString(AppConstant.APIKEY.RESTAURANTNAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.AREANAME.getValue()))
                        pojoAll.setAreaName(obj.getString(AppConstant.APIKEY.AREANAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.CUSINENAME.getValue()))
                        pojoAll.setCusineName(obj.getString(AppConstant.APIKEY.CUSINENAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.LOCATIONNAME.getValue()))
                        pojoAll.setLocationName(obj.getString(AppConstant.APIKEY.LOCATIONNAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.DISHDESCRIPTION.getValue()))
                        pojoAll.setDishDescription(obj.getString(AppConstant.APIKEY.DISHDESCRIPTION.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.IMAGEURL.getValue()))
                        pojoAll.setImageUrl(obj.getString(AppConstant.APIKEY.IMAGEURL.getValue()).toString());
                    if(obj.has(AppConstant.APIKEY.RATING.getValue()))
                        pojoAll.setRating(obj.getInt(AppConstant.APIKEY.RATING.getValue()));
                    if (obj.has(AppConstant.APIKEY.IMAGEURL2.getValue()))
                        pojoAll.setImageUrl2(obj.getString(AppConstant.APIKEY.IMAGEURL2.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.IMAGEURL1.getValue()))
                        pojoAll.setImageUrl1(obj.getString(AppConstant.APIKEY.IMAGEURL1.getValue()).toString());
                    if(obj.has(AppConstant.APIKEY.RATING.getValue()))
                        pojoAll.setRating(obj.getInt(AppConstant.APIKEY.RATING.getValue()));
                    if(obj.has(AppConstant.APIKEY.NOOFLOVES.getValue()))
                        pojoAll.setNoOfLoves(obj.getInt(AppConstant.APIKEY.NOOFLOVES.getValue()));
                    if(obj.has(AppConstant.APIKEY.DISHID.getValue()))
                        pojoAll.setDishId(obj.getInt(AppConstant.APIKEY.DISHID.getValue()));
                    if(obj.has(AppConstant.APIKEY.OPENNOW.getValue()))
                        pojoAll.setOpenNow(obj.getBoolean(AppConstant.APIKEY.OPENNOW.getValue()));
                    if(obj.has(AppConstant.APIKEY.VEGRORNONEVEG.getValue()))
                        pojoAll.setVegrOrNoneveg(obj.getBoolean(AppConstant.APIKEY.VEGRORNONEVEG.getValue()));

                    // Same multi-location handling as getList_ForDishLocation_FromServer, except
                    // that the list is attached with setMultloc_dishList_Vegonly.
                    if(obj.has(AppConstant.APIKEY.COUNT.getValue())){
                        pojoAll.setCount(obj.getInt(AppConstant.APIKEY.COUNT.getValue()));

                        //if count value greater than 1 than call this code
                        if(obj.getInt(AppConstant.APIKEY.COUNT.getValue())>1){
                            if(obj.has(AppConstant.APIKEY.MULTIPLELOCATION.getValue())) {
                                ArrayList<POJO> locationList = new ArrayList<>();
                                try {
                                    JSONArray jsonArray = obj.getJSONArray(AppConstant.APIKEY.MULTIPLELOCATION.getValue());
                                    int num = jsonArray.length();
                                    for (int index = 0; index < num; index++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(index);
                                        POJO pojo = new POJO();
                                        pojo.setNoOfLoves(Integer.parseInt(jsonObject.getString(AppConstant.APIKEY.NOOFLOVES.getValue())));
                                        pojo.setDishId(jsonObject.getInt(AppConstant.APIKEY.DISHID.getValue()));
                                        pojo.setLocationName(jsonObject.getString(AppConstant.APIKEY.LOCATIONNAME.getValue()));
                                        locationList.add(pojo);
                                    }

                                    pojoAll.setMultloc_dishList_Vegonly(locationList);
                                    Log.e("stringArrayList", locationList.toString());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                   // Rows are added as they parse, so a failure partway through the array leaves a
                   // partial page appended and returns false.
                   Constants.dishList_Vegonly_ArrayList.add(pojoAll);
                }
            }else{
                res = false;
            }

        }catch (Exception e){
            e.printStackTrace();
            res=false;
        }
        return res;
    }


    //------------------------- All Open Now Dish -------------------------------------------------------------------------
    public Boolean getAllOpennowDishList(String json,boolean isPageOne){
        // Page-one calls clear dishList_All_OpenNow_ArrayList and later pages append. Paging flags
        // are kept in the all-open-now preference entries.
        Boolean res = true;
        if(isPageOne)
            Constants.dishList_All_OpenNow_ArrayList.clear();

        try {
            JSONObject resObj = new JSONObject(json);
            JSONObject value = resObj.getJSONObject(AppConstant.APIKEY.DATA.getValue());

            boolean status = value.getBoolean(AppConstant.APIKEY.STATUS.getValue());

            if(value.has(AppConstant.APIKEY.NEXTPAGE.getValue())){
                prefVals.setAllOpenNowDishListHasNextPage(value.getBoolean(AppConstant.APIKEY.NEXTPAGE.getValue()));
                if(value.getBoolean(AppConstant.APIKEY.NEXTPAGE.getValue()))
                    prefVals.setAllOpenNowDishListHasNextPageNo(value.getInt(AppConstant.APIKEY.NEXTPAGENO.getValue()));
            }

            if (status) {
                JSONArray arr = value.getJSONArray(AppConstant.APIKEY.RESULT.getValue());

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    POJO pojoAll = new POJO();

                    if (obj.has(AppConstant.APIKEY.DISHNAME.getValue()))
                        pojoAll.setDishName(Capitalize(obj.getString(AppConstant.APIKEY.DISHNAME.getValue()).toString()));
                    if (obj.has(AppConstant.APIKEY.RESTAURANTNAME.getValue()))
                        pojoAll.setRestuarantName(obj.getString(AppConstant.APIKEY.RESTAURANTNAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.AREANAME.getValue()))
                        pojoAll.setAreaName(obj.getString(AppConstant.APIKEY.AREANAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.CUSINENAME.getValue()))
                        pojoAll.setCusineName(obj.getString(AppConstant.APIKEY.CUSINENAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.LOCATIONNAME.getValue()))
                        pojoAll.setLocationName(obj.getString(AppConstant.APIKEY.LOCATIONNAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.DISHDESCRIPTION.getValue()))
                        pojoAll.setDishDescription(obj.getString(AppConstant.APIKEY.DISHDESCRIPTION.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.IMAGEURL.getValue()))
                        pojoAll.setImageUrl(obj.getString(AppConstant.APIKEY.IMAGEURL.getValue()).toString());
                    if(obj.has(AppConstant.APIKEY.RATING.getValue()))
                        pojoAll.setRating(obj.getInt(AppConstant.APIKEY.RATING.getValue()));
                    if (obj.has(AppConstant.APIKEY.IMAGEURL2.getValue()))
                        pojoAll.setImageUrl2(obj.getString(AppConstant.APIKEY.IMAGEURL2.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.IMAGEURL1.getValue()))
                        pojoAll.setImageUrl1(obj.getString(AppConstant.APIKEY.IMAGEURL1.getValue()).toString());
                    if(obj.has(AppConstant.APIKEY.RATING.getValue()))
                        pojoAll.setRating(obj.getInt(AppConstant.APIKEY.RATING.getValue()));
                    if(obj.has(AppConstant.APIKEY.NOOFLOVES.getValue()))
                        pojoAll.setNoOfLoves(obj.getInt(AppConstant.APIKEY.NOOFLOVES.getValue()));
                    if(obj.has(AppConstant.APIKEY.DISHID.getValue()))
                        pojoAll.setDishId(obj.getInt(AppConstant.APIKEY.DISHID.getValue()));
                    if(obj.has(AppConstant.APIKEY.OPENNOW.getValue()))
                        pojoAll.setOpenNow(obj.getBoolean(AppConstant.APIKEY.OPENNOW.getValue()));
                    if(obj.has(AppConstant.APIKEY.VEGRORNONEVEG.getValue()))
                        pojoAll.setVegrOrNoneveg(obj.getBoolean(AppConstant.APIKEY.VEGRORNONEVEG.getValue()));

                    if(obj.has(AppConstant.APIKEY.COUNT.getValue())){
                        pojoAll.setCount(obj.getInt(AppConstant.APIKEY.COUNT.getValue()));

                        //if count value greater than 1 than call this code
                        if(obj.getInt(AppConstant.APIKEY.COUNT.getValue())>1){
                            if(obj.has(AppConstant.APIKEY.MULTIPLELOCATION.getValue())) {
                                ArrayList<POJO> locationList = new ArrayList<>();
                                try {
                                    JSONArray jsonArray = obj.getJSONArray(AppConstant.APIKEY.MULTIPLELOCATION.getValue());
                                    int num = jsonArray.length();
                                    for (int index = 0; index < num; index++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(index);
                                        POJO pojo = new POJO();
                                        pojo.setNoOfLoves(Integer.parseInt(jsonObject.getString(AppConstant.APIKEY.NOOFLOVES.getValue())));
                                        pojo.setDishId(jsonObject.getInt(AppConstant.APIKEY.DISHID.getValue()));
                                        pojo.setLocationName(jsonObject.getString(AppConstant.APIKEY.LOCATIONNAME.getValue()));
                                        locationList.add(pojo);
                                    }

                                    // The per-location list is attached with
                                    // setMultloc_dishList_All_OpenNow; if any entry failed, the
                                    // dish is still added without it.
                                    pojoAll.setMultloc_dishList_All_OpenNow(locationList);
                                    Log.e("stringArrayList", locationList.toString());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                    // Rows are appended as they parse, so a failure mid-array leaves a partial
                    // page in the list.
                    Constants.dishList_All_OpenNow_ArrayList.add(pojoAll);
                }
            }else{
                res = false;
            }

        }catch (Exception e){
            e.printStackTrace();
            res=false;
        }
        return res;
    }

    //------------------------- All Open Now Veg Dish -------------------------------------------------------------------------
    public Boolean getAllOpennowVegDishList(String json,boolean isPageOne){
        // Page-one calls clear dishList_Veg_OpenNow_ArrayList, the same list
        // getList_ForDishLocation_FromServer fills when isFromRes is true; later pages append.
        // Paging flags go to the veg-open-now preference entries.
        Boolean res = true;
        if(isPageOne)
            Constants.dishList_Veg_OpenNow_ArrayList.clear();

        try {
            JSONObject resObj = new JSONObject(json);
            JSONObject value = resObj.getJSONObject(AppConstant.APIKEY.DATA.getValue());

            boolean status = value.getBoolean(AppConstant.APIKEY.STATUS.getValue());

            if(value.has(AppConstant.APIKEY.NEXTPAGE.getValue())){
                prefVals.setVegOpenNowDishListHasNextPage(value.getBoolean(AppConstant.APIKEY.NEXTPAGE.getValue()));
                if(value.getBoolean(AppConstant.APIKEY.NEXTPAGE.getValue()))
                    prefVals.setVegOpenNowDishListHasNextPageNo(value.getInt(AppConstant.APIKEY.NEXTPAGENO.getValue()));
            }

            if (status) {
                JSONArray arr = value.getJSONArray(AppConstant.APIKEY.RESULT.getValue());

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    POJO pojoAll = new POJO();

                    if (obj.has(AppConstant.APIKEY.DISHNAME.getValue()))
                        pojoAll.setDishName(Capitalize(obj.getString(AppConstant.APIKEY.DISHNAME.getValue()).toString()));
                    if (obj.has(AppConstant.APIKEY.RESTAURANTNAME.getValue()))
                        pojoAll.setRestuarantName(obj.getString(AppConstant.APIKEY.RESTAURANTNAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.AREANAME.getValue()))
                        pojoAll.setAreaName(obj.getString(AppConstant.APIKEY.AREANAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.CUSINENAME.getValue()))
                        pojoAll.setCusineName(obj.getString(AppConstant.APIKEY.CUSINENAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.LOCATIONNAME.getValue()))
                        pojoAll.setLocationName(obj.getString(AppConstant.APIKEY.LOCATIONNAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.DISHDESCRIPTION.getValue()))
                        pojoAll.setDishDescription(obj.getString(AppConstant.APIKEY.DISHDESCRIPTION.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.IMAGEURL.getValue()))
                        pojoAll.setImageUrl(obj.getString(AppConstant.APIKEY.IMAGEURL.getValue()).toString());
                    if(obj.has(AppConstant.APIKEY.RATING.getValue()))
                        pojoAll.setRating(obj.getInt(AppConstant.APIKEY.RATING.getValue()));
                    if (obj.has(AppConstant.APIKEY.IMAGEURL2.getValue()))
                        pojoAll.setImageUrl2(obj.getString(AppConstant.APIKEY.IMAGEURL2.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.IMAGEURL1.getValue()))
                        pojoAll.setImageUrl1(obj.getString(AppConstant.APIKEY.IMAGEURL1.getValue()).toString());
                    if(obj.has(AppConstant.APIKEY.RATING.getValue()))
                        pojoAll.setRating(obj.getInt(AppConstant.APIKEY.RATING.getValue()));
                    if(obj.has(AppConstant.APIKEY.NOOFLOVES.getValue()))
                        pojoAll.setNoOfLoves(obj.getInt(AppConstant.APIKEY.NOOFLOVES.getValue()));
                    if(obj.has(AppConstant.APIKEY.DISHID.getValue()))
                        pojoAll.setDishId(obj.getInt(AppConstant.APIKEY.DISHID.getValue()));
                    if(obj.has(AppConstant.APIKEY.OPENNOW.getValue()))
                        pojoAll.setOpenNow(obj.getBoolean(AppConstant.APIKEY.OPENNOW.getValue()));
                    if(obj.has(AppConstant.APIKEY.VEGRORNONEVEG.getValue()))
                        pojoAll.setVegrOrNoneveg(obj.getBoolean(AppConstant.APIKEY.VEGRORNONEVEG.getValue()));

                    if(obj.has(AppConstant.APIKEY.COUNT.getValue())){
                        pojoAll.setCount(obj.getInt(AppConstant.APIKEY.COUNT.getValue()));

                        //if count value greater than 1 than call this code
                        if(obj.getInt(AppConstant.APIKEY.COUNT.getValue())>1){
                            if(obj.has(AppConstant.APIKEY.MULTIPLELOCATION.getValue())) {
                                ArrayList<POJO> locationList = new ArrayList<>();
                                try {
                                    JSONArray jsonArray = obj.getJSONArray(AppConstant.APIKEY.MULTIPLELOCATION.getValue());
                                    int num = jsonArray.length();
                                    for (int index = 0; index < num; index++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(index);
                                        POJO pojo = new POJO();
                                        pojo.setNoOfLoves(Integer.parseInt(jsonObject.getString(AppConstant.APIKEY.NOOFLOVES.getValue())));
                                        pojo.setDishId(jsonObject.getInt(AppConstant.APIKEY.DISHID.getValue()));
                                        pojo.setLocationName(jsonObject.getString(AppConstant.APIKEY.LOCATIONNAME.getValue()));
                                        locationList.add(pojo);
                                    }

                                    // The per-location list is attached with
                                    // setMultloc_dishList_Veg_OpenNow; if any entry failed, the
                                    // dish is still added without it.
                                    pojoAll.setMultloc_dishList_Veg_OpenNow(locationList);
                                    Log.e("stringArrayList", locationList.toString());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                    Constants.dishList_Veg_OpenNow_ArrayList.add(pojoAll);
                }
            }else{
                res = false;
            }

        }catch (Exception e){
            e.printStackTrace();
            res=false;
        }
        return res;
    }

    //---------------------------------------------

    public Boolean getAllDishListrDishPaginationData(String json){
        // Appends a further page to dishListBean_ArrayList and updates the same all-dish paging
        // preferences as getList_ForDishLocation_FromServer, which clears that list; no veg split
        // happens here.
        Boolean res = true;

        try{

            JSONObject resObj = new JSONObject(json);
            JSONObject value = resObj.getJSONObject(AppConstant.APIKEY.DATA.getValue());

            boolean status = value.getBoolean(AppConstant.APIKEY.STATUS.getValue());

            if(value.has(AppConstant.APIKEY.NEXTPAGE.getValue())){
                prefVals.setAllDishListHasNextPage(value.getBoolean(AppConstant.APIKEY.NEXTPAGE.getValue()));
                if(value.getBoolean(AppConstant.APIKEY.NEXTPAGE.getValue()))
                    prefVals.setAllDishListNextPageNo(value.getInt(AppConstant.APIKEY.NEXTPAGENO.getValue()));
            }

            if (status) {
                JSONArray arr = value.getJSONArray(AppConstant.APIKEY.RESULT.getValue());

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    POJO pojoAll = new POJO();

                    if (obj.has(AppConstant.APIKEY.DISHNAME.getValue()))
                        pojoAll.setDishName(Capitalize(obj.getString(AppConstant.APIKEY.DISHNAME.getValue()).toString()));
                    if (obj.has(AppConstant.APIKEY.RESTAURANTNAME.getValue()))
                        pojoAll.setRestuarantName(obj.getString(AppConstant.APIKEY.RESTAURANTNAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.AREANAME.getValue()))
                        pojoAll.setAreaName(obj.getString(AppConstant.APIKEY.AREANAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.CUSINENAME.getValue()))
                        pojoAll.setCusineName(obj.getString(AppConstant.APIKEY.CUSINENAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.LOCATIONNAME.getValue()))
                        pojoAll.setLocationName(obj.getString(AppConstant.APIKEY.LOCATIONNAME.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.DISHDESCRIPTION.getValue()))
                        pojoAll.setDishDescription(obj.getString(AppConstant.APIKEY.DISHDESCRIPTION.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.IMAGEURL.getValue()))
                        pojoAll.setImageUrl(obj.getString(AppConstant.APIKEY.IMAGEURL.getValue()).toString());
                    if(obj.has(AppConstant.APIKEY.RATING.getValue()))
                        pojoAll.setRating(obj.getInt(AppConstant.APIKEY.RATING.getValue()));
                    if (obj.has(AppConstant.APIKEY.IMAGEURL2.getValue()))
                        pojoAll.setImageUrl2(obj.getString(AppConstant.APIKEY.IMAGEURL2.getValue()).toString());
                    if (obj.has(AppConstant.APIKEY.IMAGEURL1.getValue()))
                        pojoAll.setImageUrl1(obj.getString(AppConstant.APIKEY.IMAGEURL1.getValue()).toString());
                    if(obj.has(AppConstant.APIKEY.RATING.getValue()))
                        pojoAll.setRating(obj.getInt(AppConstant.APIKEY.RATING.getValue()));
                    if(obj.has(AppConstant.APIKEY.NOOFLOVES.getValue()))
                        pojoAll.setNoOfLoves(obj.getInt(AppConstant.APIKEY.NOOFLOVES.getValue()));
                    if(obj.has(AppConstant.APIKEY.DISHID.getValue()))
                        pojoAll.setDishId(obj.getInt(AppConstant.APIKEY.DISHID.getValue()));
                    if(obj.has(AppConstant.APIKEY.OPENNOW.getValue()))
                        pojoAll.setOpenNow(obj.getBoolean(AppConstant.APIKEY.OPENNOW.getValue()));
                    if(obj.has(AppConstant.APIKEY.VEGRORNONEVEG.getValue()))
                        pojoAll.setVegrOrNoneveg(obj.getBoolean(AppConstant.APIKEY.VEGRORNONEVEG.getValue()));

                    if(obj.has(AppConstant.APIKEY.COUNT.getValue())){
                        pojoAll.setCount(obj.getInt(AppConstant.APIKEY.COUNT.getValue()));

                        //if count value greater than 1 than call this code
                        if(obj.getInt(AppConstant.APIKEY.COUNT.getValue())>1){
                            if(obj.has(AppConstant.APIKEY.MULTIPLELOCATION.getValue())) {
                                ArrayList<POJO> locationList = new ArrayList<>();
                                try {
                                    JSONArray jsonArray = obj.getJSONArray(AppConstant.APIKEY.MULTIPLELOCATION.getValue());
                                    int num = jsonArray.length();
                                    for (int index = 0; index < num; index++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(index);
                                        POJO pojo = new POJO();
                                        pojo.setNoOfLoves(Integer.parseInt(jsonObject.getString(AppConstant.APIKEY.NOOFLOVES.getValue())));
                                        pojo.setDishId(jsonObject.getInt(AppConstant.APIKEY.DISHID.getValue()));
                                        pojo.setLocationName(jsonObject.getString(AppConstant.APIKEY.LOCATIONNAME.getValue()));
                                        locationList.add(pojo);
                                    }

                                    // Uses the same setter as getList_ForDishLocation_FromServer,
                                    // so POJOs from later pages carry their location lists in the
                                    // same field as those from the first page.
                                    pojoAll.setMultloc_dishListBean(locationList);


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }

                    // Appended without clearing, so calling this twice with the same page adds its
                    // rows twice.
                    Constants.dishListBean_ArrayList.add(pojoAll);

                }
            }else{
                res = false;
            }

        }catch (Exception e){
            e.printStackTrace();
            res=false;
        }
        return res;
    }
}
