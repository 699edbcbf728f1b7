/*
 * Shows bookmarks as title and URL rows backed by a caller-supplied list that the adapter holds by
 * reference. Count, items, ids and removal are all redirected from ArrayAdapter's own storage to
 * that list. Edits made by either the caller or this adapter are therefore seen by both.
 */
package com.veltafen.sklr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.veltafen.sklr.R;
import com.veltafen.sklr.model.Bookmark;

import java.util.ArrayList;

public class BookmarkListAdapter extends ArrayAdapter {

	private final Context context;
	private final ArrayList bookmarks;
	
	public BookmarkListAdapter(Context context, int resource, ArrayList bookmarks) {
		// No objects are passed to the superclass; all reads go through the overridden methods on
		// bookmarks.
		super(context, resource);
		
		this.context = context;
		this.bookmarks = bookmarks;
	}
	
	@Override
	public int getCount() {
		return bookmarks.size();
	}

	@Override
	public Object getItem(int position) {
		
		return getBookmark(position);
	}
	
	public Bookmark getBookmark(int position) {
		return (Bookmark) bookmarks.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// Row ids come from the bookmark's own id rather than its position.
		return ((Bookmark)bookmarks.get(position)).getId();
	}
	
	/**
	 * Removes by equality and does not notify observers, so the caller must call a notify method
	 * afterwards for the list to redraw.
	 */
	public void removeBookmark(Bookmark bmark) {
		bookmarks.remove(bmark);
	}
	
	@Override
	public void remove(Object object) {
		
		// Overridden so that ArrayAdapter.remove acts on the bookmarks list instead of the
		// superclass's empty list.
		removeBookmark((Bookmark) object);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		BookmarkViewHolder holder;
		
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_bookmark, null);
			holder = new BookmarkViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tvWebname_item_bookmark);
			holder.urlView = (TextView) convertView.findViewById(R.id.tvUrl_item_bookmark);
			
			convertView.setTag(holder);
		} else {
			holder = (BookmarkViewHolder) convertView.getTag();
		}
		
		Bookmark item = (Bookmark) bookmarks.get(position);
		holder.titleView.setText(item.getWebName());
		holder.urlView.setText(item.getUrl());
		
		return convertView;
	}

	
	private static final class BookmarkViewHolder {
		
		public TextView titleView;
		public TextView urlView;
	}
}
