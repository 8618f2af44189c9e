package com.jt.TODO_Full;

public class ArrayListType {

	private String summry = "";
	private String title = "";
	private Boolean status;
	private int id;
	private String date = "";
	private String time = "";
	private int color = 1;

	public void setSummry(String summry) {
		this.summry = summry;
	}

	public String getSummry() {
		return summry;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * The id arrives as cursor text and is parsed, so non-numeric text throws
	 * NumberFormatException.
	 */
	public void setRow_ID(String id) {
		this.id = Integer.parseInt(id);
	}

	public int getRow_ID() {
		return id;
	}

	/**
	 * Only the exact text "1" counts as done, so "0" or "true" both give false; a null argument
	 * throws.
	 */
	public void setStatus(String status) {
		if(status.equals("1"))
			this.status=true;
		else
			this.status=false;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

}
