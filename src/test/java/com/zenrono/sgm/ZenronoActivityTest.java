/*
 * Checks the main screen: on start it copies its database files into the app's files directory and
 * shows the comment panel. Typing in txt_word lists the stored words that begin with the text,
 * switches the ViewSwitcher to the word list, and keeps only the database file for the current
 * first letter. The back key first clears the text, then shows an exit toast, and finishes the
 * activity only on a second press within two seconds.
 */
package com.zenrono.sgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZenronoActivityTest
{
	private ZenronoActivity activity;
	private EditText txt_word;

	@Before
	public void start()
	{
		// setup takes the activity through create, start and resume, so the database copy and
		// first layout are done before each test.
		activity = Robolectric.buildActivity(ZenronoActivity.class).setup().get();
		txt_word = (EditText) activity.findViewById(R.id.txt_word);
	}

	private List<String> listed()
	{
		ListView lst_word = (ListView) activity.findViewById(R.id.lst_word);
		List<String> words = new ArrayList<String>();
		for (int i = 0; i < lst_word.getAdapter().getCount(); i++)
			words.add(((DataAccessLayerManager.Word) lst_word.getAdapter().getItem(i)).word);
		return words;
	}

	private int panel()
	{
		// The id of the shown child tells which panel is up: hll_comment or hll_words.
		return ((ViewSwitcher) activity.findViewById(R.id.vsw_switcher)).getCurrentView().getId();
	}

	private boolean inFiles(String name)
	{
		return new File(activity.getFilesDir(), name).exists();
	}

	@Test
	public void startCopiesDatabasesAndShowsComment()
	{
		assertTrue(inFiles("master.db"));
		assertTrue(inFiles("64.db"));
		assertEquals("", txt_word.getText().toString());
		assertEquals(R.id.hll_comment, panel());
	}

	@Test
	public void typingListsWordsStartingWithText()
	{
		txt_word.append("\u0627");
		// Order follows the adapter, and both words share the typed first letter.
		assertEquals(Arrays.asList("\u0627\u0628\u0631", "\u0627\u0633\u0628"), listed());
		assertEquals(R.id.hll_words, panel());
		txt_word.append("\u0633");
		assertEquals(Arrays.asList("\u0627\u0633\u0628"), listed());
	}

	@Test
	public void searchBranches()
	{
		// Persian yeh finds the stored Arabic yeh.
		txt_word.setText("\u0628\u06cc");
		assertEquals(Arrays.asList("\u0628\u064a\u0645\u0627\u0631"), listed());
		// A letter of the other slave keeps only that slave's file.
		txt_word.setText("\u0633");
		assertEquals(Arrays.asList("\u0633\u064a\u0628", "\u0633\u0631\u062f"), listed());
		// Moving to a letter served by another file copies that file in and removes 64.db.
		assertTrue(inFiles("65.db"));
		assertFalse(inFiles("64.db"));
		// No dictionary for the letter.
		txt_word.setText("z");
		// Text with no file for its letter lists nothing.
		assertEquals(0, listed().size());
		txt_word.setText("");
		assertEquals(R.id.hll_comment, panel());
	}

	private void back()
	{
		// A full press needs both down and up, since back handling may act on either.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backClearsTextThenConfirmsExit() throws Exception
	{
		txt_word.setText("\u0627");
		back();
		assertEquals("", txt_word.getText().toString());
		assertFalse(activity.isFinishing());
		back();
		assertEquals(activity.getString(R.string.exit_confirm), ShadowToast.getTextOfLatestToast());
		// The first back with empty text only warns.
		assertFalse(activity.isFinishing());
		// Past 2 seconds a press only asks again.
		Thread.sleep(2500);
		back();
		assertFalse(activity.isFinishing());
		back();
		// Two presses close together finish the activity.
		assertTrue(activity.isFinishing());
	}
}
