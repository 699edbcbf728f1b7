/*
 * Renders downloaded APK entries as list rows and wires each row's open, install and delete
 * buttons to listener objects that act on the same shared list. The adapter keeps a reference to
 * the caller's ArrayList of AppItem and serves count and items from it. The listeners therefore
 * edit that list directly and then call notifyDataSetInvalidated so the list redraws. Each getView
 * call creates fresh listeners holding the current item and position.
 */
package com.veltafen.sklr.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.veltafen.sklr.R;
import com.veltafen.sklr.model.AppItem;

import java.util.ArrayList;

public class ApkListAdapter extends ArrayAdapter {

	final Context context;
	/**
	 * A raw list expected to hold only AppItem objects; getApk and getView cast each element and
	 * fail on anything else.
	 */
	final ArrayList apkInfos;

	public ApkListAdapter(Context context, int resource, ArrayList apkInfo) {
		// The superclass is given no objects, so its internal list stays empty. getCount, getItem
		// and getView are overridden to read apkInfos instead.
		super(context, resource);

		this.context = context;
		this.apkInfos = apkInfo;
	}

	@Override
	public int getCount() {
		return apkInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return getApk(position);
	}
	
	public AppItem getApk(int position) {
		return (AppItem) apkInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever a row before them is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ApkViewHolder holder;
		
		// Rows are recycled: a new view is inflated only when none is offered, and the holder
		// stored in its tag avoids repeated findViewById lookups.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_apk, null);
			holder = new ApkViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.imgIcon_item_apk);
			holder.name = (TextView) convertView.findViewById(R.id.tvName_item_apk);
			holder.size = (TextView) convertView.findViewById(R.id.tvSize_item_apk);
			holder.openButton = (TextView) convertView.findViewById(R.id.tvOpen_item_apk);
			holder.openInvalidButton = (TextView) convertView.findViewById(R.id.tvOpenInvalidate_item_apk);
			holder.installButton = (TextView) convertView.findViewById(R.id.tvInstall_item_apk);
			holder.deleteButton = (TextView) convertView.findViewById(R.id.tvDel_item_apk);
			
			convertView.setTag(holder);
		} else {
			holder = (ApkViewHolder) convertView.getTag();
		}
		
		final AppItem apkInfo = (AppItem) apkInfos.get(position);
		
		holder.icon.setImageDrawable(apkInfo.icon);
		holder.name.setText(apkInfo.name);
		holder.size.setText(Formatter.formatFileSize(context, apkInfo.size));
		System.out.println(">>>adapter install:"+apkInfo.installed);
		// INVISIBLE rather than GONE keeps the space of both open buttons, so either state gives
		// the same row layout. Only installed apps get an open listener.
		if (apkInfo.installed) {
			holder.openButton.setVisibility(View.VISIBLE);
			holder.openInvalidButton.setVisibility(View.INVISIBLE);
			
			holder.openButton.setOnClickListener(new ApkOpenClickListener(this, apkInfo));
		} else {
			holder.openInvalidButton.setVisibility(View.VISIBLE);
			holder.openButton.setVisibility(View.INVISIBLE);
		}
		// Listeners are rebuilt on every bind, so the position they carry matches the row as last
		// drawn.
		holder.installButton.setOnClickListener(new ApkInstallClickListener(this, apkInfo, position));
		holder.deleteButton.setOnClickListener(new ApkDeleteClickListener(this, apkInfo, position));

		return convertView;
	}
	
	void showToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
	
	private static final class ApkViewHolder {
		
		public ImageView icon;
		public TextView name;
		public TextView size;
		public TextView openButton;
		public TextView openInvalidButton;
		public TextView installButton;
		public TextView deleteButton;
	}

}
