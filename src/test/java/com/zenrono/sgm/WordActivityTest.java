/*
 * Checks the word screen, opened either by picking a word on the main screen or from an intent
 * built with the firstLetter and wordId extras. The meaning text is the stored definition, then a
 * help heading, then one numbered line for each help word found. Other tests check that sharing
 * sends only the word and the definition, and that the help button opens a list of every help
 * entry.
 */
package com.zenrono.sgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordActivityTest
{
	/**
	 * The word and definition expected when the main screen's first match is opened, shared by the
	 * display and share tests.
	 */
	private static final String ABR = "\u0627\u0628\u0631";
	private static final String ABR_DEFINITION = "(\u0627\u0633\u0645) \u0628\u062e\u0627\u0631 \u0622\u0628 \u062f\u0631 \u0622\u0633\u0645\u0627\u0646\n\u06a9\u0647 \u0627\u0632 \u0622\u0646 \u0628\u0627\u0631\u0627\u0646 \u0645\u064a\u200c\u0628\u0627\u0631\u062f";

	/** Types the first letters of a word on the main screen and taps the one word listed. */
	private WordActivity openFromList(String typed)
	{
		ZenronoActivity main = Robolectric.buildActivity(ZenronoActivity.class).setup().get();
		((EditText) main.findViewById(R.id.txt_word)).setText(typed);
		ListView lst_word = (ListView) main.findViewById(R.id.lst_word);
		shadowOf(lst_word).populateItems();
		// The test assumes the first row is the word it wants, here the only match listed.
		shadowOf(lst_word).performItemClick(0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The intent the main screen started is what WordActivity reads, so this follows the app's
		// own path.
		return Robolectric.buildActivity(WordActivity.class, intent).setup().get();
	}

	private WordActivity open(String firstLetter, int wordId)
	{
		// Skips the main screen by giving the extras WordActivity reads directly, so any stored
		// word can be reached by letter and id.
		Intent intent = new Intent().putExtra("firstLetter", firstLetter).putExtra("wordId", wordId);
		return Robolectric.buildActivity(WordActivity.class, intent).setup().get();
	}

	private static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void tappedWordShowsDefinitionAndItsHelp()
	{
		WordActivity word = openFromList("\u0627\u0628");
		assertEquals(ABR, text(word, R.id.txt_word));
		String meaning = text(word, R.id.txt_meaning);
		// After the definition come a blank line, the help heading, and a numbered entry per help
		// word found.
		assertTrue(meaning, meaning.startsWith(ABR_DEFINITION + "\n\n" + word.getString(R.string.help) + "\n1- \u0627\u0633\u0645 : "));
		// No second entry means the definition matched just one help word.
		assertFalse(meaning, meaning.contains("2- "));
	}

	@Test
	public void helpBranches()
	{
		// None of the help words in the definition: only the definition shows.
		assertEquals("\u0622\u0628 \u06a9\u0647 \u0627\u0632 \u0627\u0628\u0631 \u0641\u0631\u0648 \u0645\u064a\u200c\u0631\u064a\u0632\u062f",
				text(open("\u0628", 4), R.id.txt_meaning).trim());
		// A help word followed by a space is listed.
		String meaning = text(open("\u0633", 2), R.id.txt_meaning);
		assertTrue(meaning, meaning.contains("\n1- \u0635\u0641\u062a : "));
		assertFalse(meaning, meaning.contains("\u0627\u0633\u0645 : "));
	}

	@Test
	public void shareSendsWordAndDefinition()
	{
		WordActivity word = openFromList("\u0627\u0628");
		word.findViewById(R.id.btn_share).performClick();
		Intent chooser = shadowOf(word).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// EXTRA_TITLE is stored as a CharSequence, hence toString before comparing.
		assertEquals(word.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE).toString());
		// The chooser wraps the real send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text is the word, a newline and the definition, with no help section.
		assertEquals(ABR + "\n" + ABR_DEFINITION, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void helpButtonListsEveryHelpEntry()
	{
		WordActivity word = openFromList("\u0627\u0628");
		word.findViewById(R.id.btn_help).performClick();
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(word).getNextStartedActivity()).setup().get();
		ListView lst_help = (ListView) help.findViewById(R.id.lst_help);
		assertEquals(3, lst_help.getAdapter().getCount());
		// Lays out the rows so the first help entry's views can be found from the activity.
		shadowOf(lst_help).populateItems();
		assertEquals("\u0627\u0633\u0645", text(help, R.id.txt_help));
		assertEquals("\u0646\u0627\u0645 \u06a9\u0633 \u064a\u0627 \u0686\u064a\u0632\u064a\n\u0645\u0627\u0646\u0646\u062f: \u06a9\u062a\u0627\u0628", text(help, R.id.txt_definition));
	}
}
