/*
 * Data object for one browsing-history entry: its id, page name, URL and visit time.
 */
package com.veltafen.sklr.model;

import java.util.Date;

/**
 * 浏览历史
 * 
 */
public class WebHistory {
	private int id;

	private String webname;

	private String url;

	private Date visitTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getWebname() {
		return webname;
	}

	public void setWebname(String webname) {
		this.webname = webname;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Date getVisitTime() {
		return visitTime;
	}

	public void setVisitTime(Date visitTime) {
		this.visitTime = visitTime;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((url == null) ? 0 : url.hashCode());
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
		WebHistory other = (WebHistory) obj;
		if (url == null) {
			if (other.url != null)
				return false;
		} else if (!url.equals(other.url))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "T_web_history [_id=" + id + ", webname=" + webname + ", url="
				+ url + ", visitTime=" + visitTime + "]";
	}

}
