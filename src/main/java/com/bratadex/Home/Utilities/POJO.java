/*
 * Holds one dish or restaurant record as plain fields with getters and setters, plus four nested
 * lists of further records for other locations. These lists are filtered views of the same data:
 * all, vegetarian only, open now, and vegetarian and open now. The natural order and the three
 * nested comparators let lists of records be sorted by love count, distance or dish name.
 */
package com.bratadex.Home.Utilities;

import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONArray;

public class POJO implements Comparable  <POJO>{
 
  /**
   * All four lists start empty, so their getters return a list and not null until a setter
   * replaces them. The getters return the stored list itself, so callers that add to it change
   * this record.
   */
  private ArrayList<POJO> multloc_dishListBean = new ArrayList<POJO>(); 
	private ArrayList<POJO> multloc_dishList_Vegonly = new ArrayList<POJO>(); 
	private ArrayList<POJO> multloc_dishList_All_OpenNow = new ArrayList<POJO>(); 
	private ArrayList<POJO> multloc_dishList_Veg_OpenNow = new ArrayList<POJO>(); 
	
	
  private String phoneNo, areaName,latlang;
  /**
   * Location details are kept as a raw JSONArray and are not parsed into fields.
   */
  private JSONArray locationDetails;
  public String username;
  public String userid;
  /**
   * Primitive ints default to 0, so an unset rating, distance or cost reads as 0 and not as
   * missing.
   */
  private int dishId,rating,noOfLoves,costForTwo,distance;
  private String dishName,locationName,dishDescription,payment,timings,restuarantName,restaurantId
  ,resId,landmark,cusineName,loveType,imageUrl,tagName,PhoneNo2,PhoneNo3,imageUrl2,imageUrl1,imageUrl0,imageUrl5,imageUrl4,imageUrl3;
  /**
   * These are Boolean wrappers and start as null. A caller that unboxes one before it is set gets
   * a NullPointerException.
   */
  private Boolean vegrOrNoneveg,nextpage,openNow,homeDelivery,nextpageNo,
  repeatResturantExit;
  private int count;
  /**
   * Unlike the nested lists, this list starts as null until setCuisineTypeList is called.
   */
  private ArrayList<String> cuisineTypeList;
  private int otherType;
  
  public Boolean getRepeatResturantExit() {
	return repeatResturantExit;
}
public void setRepeatResturantExit(Boolean repeatResturantExit) {
	this.repeatResturantExit = repeatResturantExit;
}
public ArrayList<POJO> getMultloc_dishList_Vegonly() {
	return multloc_dishList_Vegonly;
}
public ArrayList<POJO> getMultloc_dishList_All_OpenNow() {
	return multloc_dishList_All_OpenNow;
}

public ArrayList<POJO> getMultloc_dishList_Veg_OpenNow() {
	return multloc_dishList_Veg_OpenNow;
}
  public ArrayList<POJO> getMultloc_dishListBean() {
	return multloc_dishListBean;
}
public void setMultloc_dishListBean(ArrayList<POJO> multloc_dishListBean) {
	this.multloc_dishListBean = multloc_dishListBean;
}
public void setMultloc_dishList_Veg_OpenNow(
	ArrayList<POJO> multloc_dishList_Veg_OpenNow) {
	this.multloc_dishList_Veg_OpenNow = multloc_dishList_Veg_OpenNow;
}
public void setMultloc_dishList_All_OpenNow(
	ArrayList<POJO> multloc_dishList_All_OpenNow) {
	this.multloc_dishList_All_OpenNow = multloc_dishList_All_OpenNow;
}
public void setMultloc_dishList_Vegonly(ArrayList<POJO> multloc_dishList_Vegonly) {
	this.multloc_dishList_Vegonly = multloc_dishList_Vegonly;
}
public JSONArray getLocationDetails() {
	return locationDetails;
}
public void setLocationDetails(JSONArray locationDetails) {
	this.locationDetails = locationDetails;
}
public int getCount() {
	return count;
}
public void setCount(int count) {
	this.count = count;
}
public ArrayList<String> getCuisineTypeList() {
	return cuisineTypeList;
}
public Boolean getNextpage() {
	return nextpage;
}
public void setNextpage(Boolean nextpage) {
	this.nextpage = nextpage;
}
public void setCuisineTypeList(ArrayList<String> cuisineTypeList) {
	this.cuisineTypeList = cuisineTypeList;
}
public String getUsername() {
	return username;
}
public void setUsername(String username) {
	this.username = username;
}
public String getUserid() {
	return userid;
}
public void setUserid(String userid) {
	this.userid = userid;
}
    
  public String getAreaName() {
	return areaName;
}
public void setAreaName(String areaName) {
	this.areaName = areaName;
}
  public String getDishName() {
    return dishName;
  }
  public void setDishName(String dishName) {
    this.dishName = dishName;
  }
public String getRestuarantName() {
	return restuarantName;
}
public void setRestuarantName(String restuarantName) {
	this.restuarantName = restuarantName;
}
public String getRestaurantId() {
	return restaurantId;
}
public void setRestaurantId(String restaurantId) {
	this.restaurantId = restaurantId;
}
public String getResId() {
	return resId;
}
public void setResId(String resId) {
	this.resId = resId;
}

public String getCusineName() {
	return cusineName;
}
public void setCusineName(String cusineName) {
	this.cusineName = cusineName;
}
public Boolean getNextpageNo() {
	return nextpageNo;
}
public void setNextpageNo(Boolean nextpageNo) {
	this.nextpageNo = nextpageNo;
}
public String getLocationName() {
	return locationName;
}
public void setLocationName(String locationName) {
	this.locationName = locationName;
}
public String getDishDescription() {
	return dishDescription;
}
public void setDishDescription(String dishDescription) {
	this.dishDescription = dishDescription;
}
public Boolean getVegrOrNoneveg() {
	return vegrOrNoneveg;
}
public void setVegrOrNoneveg(Boolean vegrOrNoneveg) {
	this.vegrOrNoneveg = vegrOrNoneveg;
}
public int getRating() {
	return rating;
}
public void setRating(int rating) {
	this.rating = rating;
}
public int getNoOfLoves() {
	return noOfLoves;
}
public void setNoOfLoves(int noOfLoves) {
	this.noOfLoves = noOfLoves;
}
public int getDishId() {
	return dishId;
}
public void setDishId(int dishId) {
	this.dishId = dishId;
}

public String getImageUrl() {
	return imageUrl;
}
public void setImageUrl(String imageUrl) {
	this.imageUrl = imageUrl;
}
public String getPayment() {
	return payment;
}
public void setPayment(String payment) {
	// A space is added after each comma, so "Cash,Card" is stored as "Cash, Card". A null argument
	// throws NullPointerException.
	this.payment = payment.replace(",", ", ");
}
public String getTimings() {
	return timings;
}
public void setTimings(String timings) {
	this.timings = timings;
}
public Boolean getOpenNow() {
	return openNow;
}
public void setOpenNow(Boolean openNow) {
	this.openNow = openNow;
}
public String getLoveType() {
	return loveType;
}
public void setLoveType(String loveType) {
	this.loveType = loveType;
}
public String getLandmark() {
	return landmark;
}
public String getPhoneNo() {
	return phoneNo;
}
public void setLandmark(String landmark) {
	this.landmark = landmark;
}
public void setPhoneNo(String phoneNo) {
	this.phoneNo = phoneNo;
}
public int getCostForTwo() {
	return costForTwo;
}
public void setCostForTwo(int costForTwo) {
	this.costForTwo = costForTwo;
}
public int getDistance() {
	return distance;
}
public void setDistance(int distance) {
	this.distance = distance;
}
public String getTagName() {
	return tagName;
}
public Boolean getHomeDelivery() {
	return homeDelivery;
}
public void setTagName(String tagName) {
	this.tagName = tagName;
}
public void setHomeDelivery(Boolean homeDelivery) {
	this.homeDelivery = homeDelivery;
}
public String getImageUrl2() {
	return imageUrl2;
}
public void setImageUrl2(String imageUrl2) {
	this.imageUrl2 = imageUrl2;
}
public String getImageUrl1() {
	return imageUrl1;
}
public void setImageUrl1(String imageUrl1) {
	this.imageUrl1 = imageUrl1;
}
public String getLatlang() {
	return latlang;
}
public void setLatlang(String latlang) {
	this.latlang = latlang;
}
public String getPhoneNo2() {
	return PhoneNo2;
}
public String getPhoneNo3() {
	return PhoneNo3;
}
public void setPhoneNo2(String phoneNo2) {
	// The field name is capitalised and the parameter differs only by case, so the assignment
	// needs no this prefix.
	PhoneNo2 = phoneNo2;
}
public void setPhoneNo3(String phoneNo3) {
	PhoneNo3 = phoneNo3;
}
public String getImageUrl0() {
	return imageUrl0;
}
public String getImageUrl3() {
	return imageUrl3;
}
public String getImageUrl4() {
	return imageUrl4;
}
public String getImageUrl5() {
	return imageUrl5;
}
public void setImageUrl0(String imageUrl0) {
	this.imageUrl0 = imageUrl0;
}
public void setImageUrl3(String imageUrl3) {
	this.imageUrl3 = imageUrl3;
}
public void setImageUrl4(String imageUrl4) {
	this.imageUrl4 = imageUrl4;
}
public void setImageUrl5(String imageUrl5) {
	this.imageUrl5 = imageUrl5;
}
/**
 * Orders by love count, most-loved first, and by dish name when the counts are equal. Throws if
 * dishName is null and the counts match.
 */
public int compareTo(POJO o) {
	int otherLoves,result;
	String otherName;
 otherLoves=o.getNoOfLoves();
 otherName=o.getDishName();
 
	// Equal counts fall back to dish name order, so with 7 loves each, "Biryani" sorts before
	// "Dosa".
	if(otherLoves==noOfLoves){
	 result = dishName.compareTo(otherName);} 

 else{
	 // A larger count on the other record returns 1 and puts this one later. For example, this
	 // record has 5 loves and the other has 8, giving 1.
	 result = otherLoves > noOfLoves ? 1 : -1;
	return result;
	}

return result;
}
 
   public static class OrderByLoves implements Comparator<POJO> {
        public int compare(POJO one, POJO two) 
        {
        	// Sorts in descending order of loves: 10 against 3 gives -1, so the 10 comes first.
        	// Equal counts give 0 with no name tie-break, unlike compareTo.
        	return one.noOfLoves < two.noOfLoves ? 1 : one.noOfLoves > two.noOfLoves ? -1 : 0;
        }
}
   public static class OrderByDistance implements Comparator<POJO> {
	    public int compare(POJO one, POJO two) 
	    {
	        // Sorts in ascending order of distance: 200 against 500 gives -1, so the nearer record
	        // comes first. Equal distances give 0.
	        return (one.distance>two.distance)?1:((one.distance < two.distance)?-1:0);  
	    }
	}
   public static class OrderByName implements Comparator<POJO> {
	    public int compare(POJO one, POJO two) 
	    {
	        // Uses plain String.compareTo, which is case-sensitive, so "Zinger" sorts before
	        // "aloo". A null dishName on either record throws.
	        return one.dishName.compareTo(two.dishName);
	    }
	}

public int getOtherType() {
	return otherType;
}
public void setOtherType(int otherType) {
	this.otherType = otherType;
}
}
