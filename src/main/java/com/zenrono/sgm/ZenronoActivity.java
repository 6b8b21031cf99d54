/*
 * Main screen, where a text field drives a prefix search over the dictionary and a ViewSwitcher
 * shows a comment panel while the field is empty and the word list otherwise. Every text change
 * calls loadWords, which queries DataAccessLayerManager on the UI thread and installs a fresh
 * adapter and click listener. A tapped word's id and first letter are passed to WordActivity. Back
 * clears the field first; on an empty field a second press within two seconds leaves.
 */
package com.zenrono.sgm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

public class ZenronoActivity extends Activity {
	/**
	 * Set by the first back press on an empty field and cleared by a background thread two seconds
	 * later.
	 */
	private Boolean backPressedRecently = false;
	
    @Override
	public void onCreate(Bundle state)	{
		super.onCreate(state);
		setContentView(R.layout.main);
		
		final EditText txt_word = (EditText) findViewById(R.id.txt_word);
		G.setFont(txt_word);
		txt_word.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs a full database search on every edit, deletions included.
				loadWords();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		// This first call sets the switcher and list for the field's starting text.
		loadWords();
		
		TextView txt_comment = (TextView) findViewById(R.id.txt_comment);
		G.setFont(txt_comment);

		Button btn_other_apps = (Button) findViewById(R.id.btn_other_apps);
		btn_other_apps.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the click listener still receive the tap after the press
				// animation starts.
				if (event.getAction() == MotionEvent.ACTION_DOWN)
					v.startAnimation(AnimationUtils.loadAnimation(G.context, R.anim.button_press));
				return false;
			}
		});
		btn_other_apps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ZenronoActivity.this, OtherAppsActivity.class);
				startActivity(intent);
			}
		});
		
		// Entry animations run only on a fresh start, not when the activity is recreated with
		// saved state.
		if (state == null) {
			findViewById(R.id.img_banner).startAnimation(AnimationUtils.loadAnimation(G.context, R.anim.left_in));
			findViewById(R.id.txt_word).startAnimation(AnimationUtils.loadAnimation(G.context, R.anim.right_in));			
		}
    }

	private void loadWords()
	{
		final ListView lst_word = (ListView) findViewById(R.id.lst_word);
		EditText txt_word = (EditText) findViewById(R.id.txt_word);
		// Persian yeh is stored as Arabic yeh in the dictionaries
		final String searchCriteria=txt_word.getText().toString().replace('\u06cc','\u064a');
		final ArrayList<DataAccessLayerManager.Word> words = DataAccessLayerManager.getInstance().searchWords(searchCriteria);
		ViewSwitcher vsw_switcher = (ViewSwitcher) findViewById(R.id.vsw_switcher);	
		// The current child's id shows which panel is visible, so showPrevious or showNext runs
		// only when a switch is needed, e.g. typing "a" moves from hll_comment to hll_words and
		// further letters leave it there.
		int id = vsw_switcher.getCurrentView().getId();
		if (searchCriteria.equalsIgnoreCase(""))
		{
			if (id == R.id.hll_words)
				vsw_switcher.showPrevious();
		} else
		{
			if (id == R.id.hll_comment)
				vsw_switcher.showNext();
		}
		// A new adapter replaces the old one on each call, so rows are inflated again rather than
		// reused across searches.
		lst_word.setAdapter(new BaseAdapter()
		{

			@Override
			public long getItemId(int position)
			{
				return words.get(position).id;
			}

			@Override
			public Object getItem(int position)
			{
				return words.get(position);
			}

			@Override
			public int getCount()
			{
				return words.size();
			}

			@Override
			public View getView(int position, View v, ViewGroup parent)
			{
				View view;
				if (v == null)
				{
					view = View.inflate(G.context, R.layout.word_listitem,
							null);
				} else
				{
					view = v;
				}
				DataAccessLayerManager.Word theWord = words.get(position);

				TextView txt_word = (TextView) view
						.findViewById(R.id.txt_word);
				G.setFont(txt_word);
				txt_word.setText(theWord.word);
				
				return view;
			}
		});

		lst_word.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				Intent intent = new Intent(ZenronoActivity.this,
						WordActivity.class);
				// id comes from getItemId, i.e. the DIC row ID, narrowed back to int.
				intent.putExtra("wordId", (int) id);
				// searchCriteria is non-empty here because an empty criterion gives an empty list
				// with nothing to tap; its first character is the one that chose the dictionary
				// file.
				intent.putExtra("firstLetter", searchCriteria.substring(0, 1));
				startActivity(intent);
			}
		});
	}

	@Override
	public void onBackPressed() {
		EditText txt_word = (EditText) findViewById(R.id.txt_word);
		// A non-empty field is cleared instead, which fires loadWords and switches back to the
		// comment panel.
		if (txt_word.getText().toString().equalsIgnoreCase(""))
		{
			if (backPressedRecently)
				super.onBackPressed();
			else
			{
				backPressedRecently = true;
				Toast.makeText(G.context, R.string.exit_confirm, Toast.LENGTH_SHORT).show();
				// After 2000 ms the flag is reset, so a later single press shows the toast again
				// instead of exiting.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try
						{
							Thread.sleep(2000);
							backPressedRecently = false;
						} catch (InterruptedException e)
						{
							e.printStackTrace();
						}
					}
				}).start();
			}
		} else
			txt_word.setText("");
	} 
}
