/*
 * Plain holder for one feed entry: title, thumbnail address, description and link, each set
 * through its setter; the link has no getter.
 */
package com.norletix.tarzanrunnone.model;

/**
 * One entry of the apps feed.
 */
public class Apps {
	private String title, thumbnailUrl, desc, url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
