/*
 * Shows the HELP table from the master database as a list and fades in on entry. The rows are
 * loaded once in onCreate, and an anonymous adapter serves them by position. It reuses row views,
 * applies the shared typeface and renders each definition as HTML.
 */
package com.zenrono.sgm;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class HelpActivity extends Activity {
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		// Applies the platform fade pair to the transition into this activity.
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);

		TextView txt_prompt = (TextView) findViewById(R.id.txt_prompt);
		G.setFont(txt_prompt);

		ListView lst_help = (ListView) findViewById(R.id.lst_help);
		final ArrayList<DataAccessLayerManager.Word> help = DataAccessLayerManager.getInstance()
				.getHelp();
		lst_help.setAdapter(new BaseAdapter() {
			@Override
			public long getItemId(int position) {
				// The item id is the HELP row's database ID.
				return help.get(position).id;
			}

			@Override
			public Object getItem(int position) {
				return help.get(position);
			}

			@Override
			public int getCount() {
				return help.size();
			}

			@Override
			public View getView(int position, View v, ViewGroup parent) {
				View view;
				// Inflates a new row only when the list offers no recycled one to rebind.
				if (v == null) {
					view = View.inflate(G.context, R.layout.help_listitem,
							null);
				} else {
					view = v;
				}

				DataAccessLayerManager.Word theHelp = help.get(position);

				TextView txt_help = (TextView) view.findViewById(R.id.txt_help);
				G.setFont(txt_help);
				txt_help.setText(theHelp.word);

				TextView txt_definition = (TextView) view
						.findViewById(R.id.txt_definition);
				G.setFont(txt_definition);
				// Newlines are turned into <br /> first because Html.fromHtml treats plain line
				// breaks as whitespace.
				txt_definition.setText(Html.fromHtml(theHelp.definition.replace(
						"\n", "<br />")));

				// The animation restarts every time a row is bound, including recycled rows while
				// scrolling.
				view.startAnimation(AnimationUtils.loadAnimation(G.context,
						R.anim.help_in));

				return view;
			}
		});
	}
}
