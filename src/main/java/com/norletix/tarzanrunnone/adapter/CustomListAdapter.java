/*
 * Fills rows of the list_row layout from a list of Apps, setting each row's network thumbnail,
 * title and description. The adapter keeps the caller's list by reference, so the owner's changes
 * show up once the adapter is told that the data changed.
 */
package com.norletix.tarzanrunnone.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.norletix.tarzanrunnone.R;
import com.norletix.tarzanrunnone.app.AppController;
import com.norletix.tarzanrunnone.model.Apps;

import java.util.List;

/**
 * Lists the apps, each row with its thumbnail, title and description.
 */
public class CustomListAdapter extends BaseAdapter {
	private Activity activity;
	private List<Apps> appItems;

	public CustomListAdapter(Activity activity, List<Apps> appItems) {
		this.activity = activity;
		this.appItems = appItems;
	}

	@Override
	public int getCount() {
		return appItems.size();
	}

	@Override
	public Object getItem(int location) {
		return appItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled one is offered. attachToRoot is false
			// because the list view attaches rows itself.
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_row, parent, false);
		}
		NetworkImageView thumbNail = (NetworkImageView) convertView.findViewById(R.id.thumbnail);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		TextView desc = (TextView) convertView.findViewById(R.id.desc);

		Apps apps = appItems.get(position);
		// All three views are rebound on every call, since a recycled row still holds the previous
		// entry. The thumbnail is loaded through the app-wide image loader and its cache.
		thumbNail.setImageUrl(apps.getThumbnailUrl(), AppController.getInstance().getImageLoader());
		title.setText(apps.getTitle());
		desc.setText(apps.getDesc());
		return convertView;
	}
}
