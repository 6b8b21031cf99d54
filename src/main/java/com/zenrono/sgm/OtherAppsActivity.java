/*
 * Lists the OTHER_APP rows from the master database, each with a name, a description and an icon
 * decoded from stored bytes. Tapping a row opens a store details URI for that app's package. The
 * rows are fetched once in onCreate, and the adapter and click listener both index that same final
 * list by position.
 */
package com.zenrono.sgm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class OtherAppsActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_apps);
		
		TextView txt_prompt = (TextView) findViewById(R.id.txt_prompt);
		G.setFont(txt_prompt);
		
		ListView lst_otherapps = (ListView) findViewById(R.id.lst_otherapps);
		final ArrayList<DataAccessLayerManager.OtherApp> otherApps = DataAccessLayerManager.getInstance().getOtherApps();
		lst_otherapps.setAdapter(new BaseAdapter()
		{
			@Override
			public long getItemId(int position)
			{
				// Item ids are the database IDs, which arrive in descending order from the query.
				return otherApps.get(position).id;
			}
			
			@Override
			public Object getItem(int position)
			{
				return otherApps.get(position);
			}
			
			@Override
			public int getCount()
			{
				return otherApps.size();
			}
			
			@Override
			public View getView(int position, View v, ViewGroup parent)
			{
				View view;
				if (v==null)
				{
					// A null convertView means nothing to recycle; otherwise the old row's views
					// are rebound with this position's data.
					view = View.inflate(G.context,R.layout.otherapp_listitem,null);
				} else
					view=v;

				DataAccessLayerManager.OtherApp otherApp=otherApps.get(position);
				
				TextView txt_title=(TextView)view.findViewById(R.id.txt_title);
				G.setFont(txt_title);
				txt_title.setText(otherApp.name);
				
				// The blob is decoded again on every bind, reading the whole array from offset 0.
				Drawable icon=new BitmapDrawable(BitmapFactory.decodeByteArray(otherApp.icon, 0, otherApp.icon.length));
				// setCompoundDrawables draws using the drawable's own bounds, so they are set to
				// 48 by 48 pixels before the icon is placed at the right end of the title.
				icon.setBounds(0, 0, 48, 48);
				txt_title.setCompoundDrawables(null, null, icon, null);
				
				TextView txt_description=(TextView)view.findViewById(R.id.txt_description);
				G.setFont(txt_description);
				txt_description.setText(otherApp.description);
				
				return view;
			}
		});
		
		lst_otherapps.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// When no installed activity handles the URI scheme, startActivity throws
				// ActivityNotFoundException, and the empty catch makes the tap do nothing.
				try{
				// The package name goes into the id query parameter, e.g. id=com.example.app.
				Intent intent = new Intent(
						Intent.ACTION_VIEW,Uri.parse("bazaar://details?id="+otherApps.get(position).packageName));
				startActivity(intent);
				}
				catch(Exception ex){
					
				}
			}
		});
	}
}
