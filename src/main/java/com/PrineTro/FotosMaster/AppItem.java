/*
 * Holds one promoted app entry as plain strings: name, image, type, link, points and description.
 * PromoFetchThread fills one per JSON object, and PromoDialogHelper reads them to build its grid.
 */
package com.PrineTro.FotosMaster;

public class AppItem {
	
	private String name;
	private String img;
	private String type;
	private String url;
	/**
	 * Set from the JSON key "jifen" and kept as a string; it is never parsed as a number.
	 */
	private String points;
	private String desc;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getPoints() {
		return points;
	}
	public void setPoints(String points) {
		this.points = points;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	
}
