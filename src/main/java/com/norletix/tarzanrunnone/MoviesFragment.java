/*
 * Fetches a JSON array of app entries over HTTP with Volley and fills a ListView through
 * CustomListAdapter. It also loads a banner ad below the list. onCreateView shows a progress
 * dialog, queues the request on the shared AppController queue and returns at once. The response
 * callback later parses each object into an Apps item, adds it to appList, which the adapter
 * holds, and notifies the adapter. Both the success and error callbacks dismiss the dialog through
 * hidePDialog.
 */
package com.norletix.tarzanrunnone;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.norletix.tarzanrunnone.adapter.CustomListAdapter;
import com.norletix.tarzanrunnone.app.AppController;
import com.norletix.tarzanrunnone.model.Apps;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoviesFragment extends Fragment {

	// Log tag
	private static final String TAG = MainActivity.class.getSimpleName();

	// Apps json url
	private static final String url = "http://feed.example/list/";
	private ProgressDialog pDialog;
	/**
	 * The same list instance is handed to the adapter, so items are added here and then announced
	 * with notifyDataSetChanged rather than given to the adapter again.
	 */
	private List<Apps> appList = new ArrayList<Apps>();
	private ListView listView;
	private CustomListAdapter adapter;
    //Json tags 
	public static String TITLE = "title";
	/**
	 * Key names read from each JSON object in the response array.
	 */
	public static String DESC = "description";
	public static String URL = "url";
	public static String IMAGE = "image";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The list field outlives a recreated view, so clearing it here keeps a second
		// onCreateView from showing the old entries twice.
		appList.clear();
		View rootView = inflater.inflate(R.layout.fragment_movies, container,
				false);

		listView = (ListView) rootView.findViewById(R.id.list);

		adapter = new CustomListAdapter(getActivity(), appList);
		listView.setAdapter(adapter);

		pDialog = new ProgressDialog(getActivity());
		// Showing progress dialog before making http request
		pDialog.setMessage("Loading...");
		pDialog.show();

		// changing action bar color
		getActivity().getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#1b1b1b")));

		// Creating volley request obj
		JsonArrayRequest appsReq = new JsonArrayRequest(url,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						Log.d(TAG, response.toString());
						hidePDialog();
						System.out.println("the response is : " + response.toString());

						// Parsing json
						for (int i = 0; i < response.length(); i++) {
							// A JSONException on one object, such as a missing key, skips only
							// that entry. The entries before and after it are still added.
							try {

								JSONObject obj = response.getJSONObject(i);
								Apps apps = new Apps();
								apps.setTitle(obj.getString(TITLE));
								apps.setThumbnailUrl(obj
										.getString(IMAGE));
								apps.setDesc(obj.getString(DESC));
								apps.setUrl(obj.getString(URL));
								// adding app to apps list
								appList.add(apps);

							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

						// notifying list adapter about data changes
						// so that it renders the list view with updated data
						adapter.notifyDataSetChanged();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d(TAG, "Error: " + error.getMessage());
						hidePDialog();

					}
				});

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(appsReq);

		// Add Ads to the Fragments
		try{
	    	RelativeLayout layout = (RelativeLayout)rootView.findViewById(R.id.bannerAdContainer_ma);
			PublisherAdView adView = new PublisherAdView(getActivity().getApplicationContext());
			adView.setAdUnitId(getString(R.string.banner_id));
			adView.setAdSizes(AdSize.SMART_BANNER);
			layout.addView(adView);
			PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
			adView.loadAd(adRequest);
	    }catch(Exception e){
		  e.printStackTrace();
	    }

		return rootView;
	}

	/**
	 * Setting the field to null after dismissing makes later calls do nothing, whichever callback
	 * runs first.
	 */
	private void hidePDialog() {
		if (pDialog != null) {
			pDialog.dismiss();
			pDialog = null;
		}
	}
}
