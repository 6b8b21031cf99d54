/*
 * Shows one dictionary entry, looked up by the first letter and id passed in the launching intent.
 * Its definition is rendered as HTML, followed by a numbered list of help terms that occur in it.
 * The share button sends the word and definition as plain text through a chooser, and the help
 * button opens HelpActivity. Each button plays a press animation, and the header, word and meaning
 * views slide in when the screen is created.
 */
package com.zenrono.sgm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WordActivity extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.word);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		
		TextView txt_word = (TextView)findViewById(R.id.txt_word);
		TextView txt_meaning = (TextView)findViewById(R.id.txt_meaning);
		
		G.setFont(txt_word);
		G.setFont(txt_meaning);
		
		// The launching intent must carry the firstLetter and wordId extras, because getExtras()
		// returns null when there are none.
		Bundle extras = getIntent().getExtras(); 
		final String firstLetter = extras.getString("firstLetter");
		final int wordId = extras.getInt("wordId");
		
		final DataAccessLayerManager.Word word = DataAccessLayerManager.getInstance().getWord(firstLetter, wordId);
		
		txt_word.setText(Html.fromHtml(word.word));
		
		// Html.fromHtml treats plain newlines as whitespace, so they are turned into explicit
		// breaks.
		String definition = word.definition.replace("\n", "<br />");
		
		String help = "<b><font color=blue>" + G.context.getText(R.string.help) + "</font></b><br />";
		int counter = 0;
		for (DataAccessLayerManager.Word theHelp : DataAccessLayerManager.getInstance().getHelp())
		{
			// A term matches only when followed by a space or a closing parenthesis, so "abc"
			// matches in "abc def" or "(abc)" but not when it ends the definition.
			if(definition.contains(theHelp.word + " ") || definition.contains(theHelp.word + ")"))
			help += String.valueOf(++counter) + "- " + theHelp.word + " : " + theHelp.definition + "<br />";
		}
		
		// With no matches, the heading is dropped too, leaving only the definition.
		if(counter==0)
			help = "";
		
		txt_meaning.setText(Html.fromHtml(definition + "<br /><br />" + help));
		
		Button btn_share = (Button) findViewById(R.id.btn_share);
		btn_share.setOnTouchListener(new View.OnTouchListener()
		{
			
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if(event.getAction() == MotionEvent.ACTION_DOWN)
					v.startAnimation(AnimationUtils.loadAnimation(G.context, R.anim.button_press));
				
				// Returning false leaves the touch unconsumed, so the click listener still fires.
				return false;
			}
		});
		btn_share.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				// Shares the stored strings as they are, without the HTML conversion used on
				// screen.
				sendIntent.putExtra(Intent.EXTRA_TEXT, word.word + "\n" + word.definition);
				startActivity(Intent.createChooser(sendIntent, G.context.getString(R.string.share_using)));
			}
		});
		
		Button btn_help = (Button) findViewById(R.id.btn_help);
		btn_help.setOnTouchListener(new View.OnTouchListener()
		{
			
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if(event.getAction() == MotionEvent.ACTION_DOWN)
					v.startAnimation(AnimationUtils.loadAnimation(G.context, R.anim.button_press));
				
				return false;
			}
		});
		btn_help.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent = new Intent(WordActivity.this, HelpActivity.class);
				startActivity(intent);
			}
		});
		
		LinearLayout hll_header = (LinearLayout)findViewById(R.id.hll_header);
		hll_header.startAnimation(AnimationUtils.loadAnimation(G.context, R.anim.right_in));
		txt_word.startAnimation(AnimationUtils.loadAnimation(G.context, R.anim.left_in));
		txt_meaning.startAnimation(AnimationUtils.loadAnimation(G.context, R.anim.right_in));
	}
}
