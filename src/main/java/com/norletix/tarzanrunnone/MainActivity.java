/*
 * Shows three bundled pictures in a grid, with the apps list fragment below them. Tapping a
 * picture starts FullImageActivity and passes the picture's resource entry name as a string extra,
 * for example "puzzle_2" for the second cell, rather than its numeric id.
 */
package com.norletix.tarzanrunnone;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Shows the puzzle pictures above the list of apps; a picture opens FullImageActivity.
 */
public class MainActivity extends FragmentActivity {

	/**
	 * Grid order: an index here is both the adapter position and the item id.
	 */
	static final int[] pictures = { R.drawable.puzzle_1, R.drawable.puzzle_2, R.drawable.puzzle_3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		GridView gridView = (GridView) findViewById(R.id.grid_view);
		gridView.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return pictures.length;
			}

			@Override
			public Object getItem(int position) {
				return pictures[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell is reused when the grid offers one, so the image is set on every
				// call; otherwise a reused cell would keep showing its old picture.
				ImageView imageView = convertView == null ? new ImageView(MainActivity.this) : (ImageView) convertView;
				imageView.setAdjustViewBounds(true);
				imageView.setImageResource(pictures[position]);
				return imageView;
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent i = new Intent(getApplicationContext(), FullImageActivity.class);
				i.putExtra("id", getResources().getResourceEntryName(pictures[position]));
				startActivity(i);
			}
		});
		// After recreation the fragment manager restores the earlier MoviesFragment itself, so
		// adding one again would stack a second copy in the container.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_container, new MoviesFragment()).commit();
		}
	}
}
