/*
 * Feeds an expandable list of browsing history, where each string in groups titles a group and the
 * list at the same index in children holds that group's WebHistory entries. Group headers are
 * plain TextViews built in code, while child rows reuse the bookmark row layout and are recycled
 * through a view holder. groups and children must stay the same length and in the same order,
 * because every lookup indexes both by the same group position.
 */
package com.veltafen.sklr.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.veltafen.sklr.R;
import com.veltafen.sklr.activity.WebHistoryActivity;
import com.veltafen.sklr.model.WebHistory;

import java.util.ArrayList;

public class WebHistoryAdapter extends BaseExpandableListAdapter {

	private final String[] groups;
	/**
	 * A list of ArrayLists, one per group. Each inner list must hold only WebHistory objects
	 * because getChildId and getChildView cast to that type.
	 */
	private final ArrayList children;
	private final WebHistoryActivity activity;

	public WebHistoryAdapter(WebHistoryActivity activity, String[] groups, ArrayList children) {
		super();

		this.groups = groups;
		this.children = children;

		this.activity = activity;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return ((ArrayList) children.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		// Child ids are the entry's own id, which hasStableIds returning true relies on.
		return ((WebHistory) ((ArrayList) children.get(groupPosition)).get(childPosition)).getId();
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		
		HistoryViewHolder holder;
		
		if (convertView == null) {
			// History rows reuse the item_bookmark layout and its title and URL views.
			convertView = View.inflate(activity, R.layout.item_bookmark, null);
			holder = new HistoryViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tvWebname_item_bookmark);
			holder.urlView = (TextView) convertView.findViewById(R.id.tvUrl_item_bookmark);
			
			convertView.setTag(holder);
		} else {
			holder = (HistoryViewHolder) convertView.getTag();
		}

		WebHistory item = (WebHistory) ((ArrayList) children.get(groupPosition)).get(childPosition);
		holder.titleView.setText(item.getWebname());
		holder.urlView.setText(item.getUrl());

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((ArrayList) children.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups[groupPosition];
	}

	@Override
	public int getGroupCount() {
		return groups.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids are positions, so they stay stable only while the groups array keeps its
		// contents.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// convertView is ignored, so a new header view is built on every call.
		return createGroupView(groups[groupPosition]);
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private TextView createGroupView(String text) {
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		TextView textView = new TextView(activity);
		textView.setLayoutParams(lp);
		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		// Padding values are raw pixels, not density-independent units, so the 80-pixel left inset
		// looks smaller on denser screens.
		textView.setPadding(80, 10, 0, 10);

		textView.setText(text);

		return textView;
	}

	private static final class HistoryViewHolder {
		
		public TextView titleView;
		public TextView urlView;
	}
}
