package com.bratadex.Home.Utilities;

/**
 * A cuisine in the filter list and whether the user has checked it.
 */
public class FilterCuisineModel {

	private String name;
	/**
	 * Starts false, so a new cuisine shows unchecked until setSelected is called.
	 */
	private boolean selected;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
