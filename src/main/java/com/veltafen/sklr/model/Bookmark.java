/*
 * Data object for one t_bookmark row: its id, site name and URL.
 */
package com.veltafen.sklr.model;

/**
 * 收藏夹
 * 
 */
public class Bookmark {

	private int id;
	private String webName;
	private String url;

	public Bookmark() {
		super();
	}

	public Bookmark(int id, String webName, String url) {
		super();
		this.id = id;
		this.webName = webName;
		this.url = url;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getWebName() {
		return webName;
	}

	public void setWebName(String webName) {
		this.webName = webName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "T_bookmark [_id=" + id + ", webName=" + webName + ", url="
				+ url + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + id;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Bookmark other = (Bookmark) obj;
		if (id != other.id)
			return false;
		return true;
	}

}
