/*
 * Reads the master SQLite database and the per-letter word databases that the activities display.
 * A lazily created singleton provides the shared instance. Each query opens its own connection,
 * reads a cursor into plain Word or OtherApp holders, and closes the connection in finally; on any
 * exception it returns an empty list or null. Word lookups first call getDictionaryFileName, which
 * maps the word's first letter to a file name through the DICTIONARY table, deletes the other
 * listed files from the files directory and copies the chosen one from assets if it is absent.
 * searchWords and getWord then open that file under G.databasePath, so G must have set masterPath,
 * databasePath and context before any call.
 */
package com.zenrono.sgm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;

public class DataAccessLayerManager
{
	private static DataAccessLayerManager _instance;
	
	/**
	 * Creates the instance on the first call; the class has no fields besides this one, so every
	 * caller shares the same stateless helper.
	 */
	public static DataAccessLayerManager getInstance()
	{
		if (_instance ==null)
			_instance= new DataAccessLayerManager();
		return _instance;
	}
	
	/**
	 * Returns all dictionary slaves.
	 * @return All slave dictionaries.
	 */
	private ArrayList<String> getDictionaries(){
		SQLiteDatabase db=null;
		try {
			// openOrCreateDatabase creates an empty file if master.db is missing, in which case
			// the SELECT throws for lack of the table and the catch returns an empty list.
			db=SQLiteDatabase.openOrCreateDatabase(G.masterPath, null);			
			ArrayList<String> dictionaries = new ArrayList<String>();
			String sql = "SELECT SLAVE_FILENAME FROM DICTIONARY";
			Cursor c=db.rawQuery(sql, null);
			// On an empty result moveToFirst leaves the cursor after the last row, so the loop
			// runs zero times and an empty list comes back.
			c.moveToFirst();
			while(!c.isAfterLast()){
				String dictionary = c.getString(0);
				dictionaries.add(dictionary);
				c.moveToNext();
			}
			c.close();
			return dictionaries;
		} catch (Exception ex) {
			ex.printStackTrace();
			return new ArrayList<String>();
		} finally {
			try {
				if (db!=null) {
					db.close();
				}				
			} catch (Exception ex) {				
			}
		}
	}
	
	/**
	 * Returns the slave dictionary file name.
	 * @param word wanted word
	 * @return Slave dictionary file name
	 */
	public String getDictionaryFileName(String word) {
		SQLiteDatabase db = null;		
		// An empty word has no first letter for charAt(0) below, so this returns the empty name
		// that callers treat as "no dictionary".
		if (word.length()==0) return "";
		String dictionaryFileName = "";
		try {
			db=SQLiteDatabase.openOrCreateDatabase(G.masterPath, null);			
		    String sql = "SELECT SLAVE_FILENAME FROM DICTIONARY WHERE LOWER(FIRST_LETTER) = ?";
		    // Both sides are lowercased, so "Apple" and "apple" both bind "a" and match the same
		    // row.
		    Cursor c =	db.rawQuery(sql, new String[] { String.valueOf(word.toLowerCase().charAt(0)) });	 
		    c.moveToFirst();
		    // Only the first matching row is used; with no match the name stays empty and no files
		    // are deleted or copied.
		    if (!c.isAfterLast()){
		    	dictionaryFileName = c.getString(0);
		    	
		    	// Only the dictionary in use is kept in the data folder
		    	ArrayList<String> dictionaries = getDictionaries();
		    	// Names are compared ignoring case, and files not listed in DICTIONARY are left
		    	// alone.
		    	for(String d: dictionaries)
		    		if (!d.equalsIgnoreCase(dictionaryFileName))
		    			new File(G.context.getFilesDir().getAbsolutePath()+"/"+d).delete();
		    	// overwrite is false, so the copy happens only when the file is absent, which
		    	// after the deletions above is whenever the letter maps to a different dictionary
		    	// than last time.
		    	G.copyFromAssetsToData(dictionaryFileName,false);
		    }
		    c.close();
		    return dictionaryFileName;
		} catch (Exception ex) {
			ex.printStackTrace();
			// Returns the name read before the failure, if any, else the empty string.
			return dictionaryFileName;
		} finally {
			try {
				if (db != null){
					db.close();
				}
			} catch (Exception ex) {
				
			}
		}
	}
	
	/**
	 * Returns the help entries.
	 * @return All helps
	 */
	public ArrayList<Word> getHelp(){
		SQLiteDatabase db = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(G.masterPath, null);
			ArrayList<Word> helps = new ArrayList<Word>();
			String sql = "SELECT ID, WORD,DEFINITION FROM HELP";
			Cursor c = db.rawQuery(sql, null);
			c.moveToFirst();
			while(!c.isAfterLast()){
				Word help = new Word();
				help.id = c.getInt(0);
				help.word = c.getString(1);
				help.definition = c.getString(2);
				helps.add(help);
				c.moveToNext();
			}
			c.close();
			return helps;
		} catch (Exception ex) {
			ex.printStackTrace();
			return new ArrayList<Word>();
		} finally {
			try {
				if (db!=null)
					db.close();
			} catch (Exception ex) {
			}
		}
	}
	
	/**
	 * Searches words and returns them
	 * @param searchCriteria wanted word
	 * @return Similar words
	 */
	public ArrayList<Word> searchWords(String searchCriteria){
		SQLiteDatabase db = null;
		try {
			// The dictionary is chosen from the criterion's first character; an empty criterion
			// yields an empty name and so an empty list without opening any word database.
			String dictionaryFileName = getDictionaryFileName(searchCriteria);	    
		    if (dictionaryFileName.equalsIgnoreCase("")) 
		    	return new ArrayList<Word>();
		    			
		    db = SQLiteDatabase.openOrCreateDatabase(G.databasePath+"/"+dictionaryFileName,null);			
			ArrayList<Word> words = new ArrayList<Word>();
			// Single quotes are doubled so the criterion stays inside the SQL string literal, and
			// the trailing % makes a prefix match, e.g. "ab" becomes WORD LIKE 'ab%'.
			String sql = "SELECT ID, WORD FROM DIC WHERE WORD LIKE '"+searchCriteria.replace("'", "''")+"%'";
			Cursor c = db.rawQuery(sql, null);
			c.moveToFirst();
			while (!c.isAfterLast()){
				Word w= new Word();
				w.id=c.getInt(0);
				w.word=c.getString(1);
				// Search results carry no definition; getWord loads one for a single id.
				w.definition=null;
				words.add(w);
				c.moveToNext();
			}
			c.close();
			return words;
		} catch (Exception ex) {
			ex.printStackTrace();
			return new ArrayList<Word>();
		} finally {
			try {
				if (db!=null) {
					db.close();
				}
			} catch (Exception ex) {
				
			}
		}
	}
	
	/**
	 * Returns the word definition
	 * @param firstLetter first letter of the word
	 * @param wordId word's id
	 * @return Word definition
	 */
	public Word getWord(String firstLetter, int wordId){
		// Only the first character of firstLetter matters because getDictionaryFileName keys on
		// charAt(0); this call also repeats the file cleanup and copy.
		String dictionaryFileName=getDictionaryFileName(firstLetter);
		if(dictionaryFileName.equalsIgnoreCase("")) return null;
		SQLiteDatabase db=null;
		try
		{
			db=SQLiteDatabase.openOrCreateDatabase(G.databasePath+"/"+dictionaryFileName, null);
			// wordId is an int, so it is concatenated without quoting.
			String sql="SELECT ID,WORD,DEFINITION FROM DIC WHERE ID = "+String.valueOf(wordId);
			Cursor c=db.rawQuery(sql, null);
			c.moveToFirst();
			Word word=null;
			// An unknown id returns null, the same as an error or a missing dictionary.
			if (!c.isAfterLast())
			{
				word=new Word();
				word.id=c.getInt(0);
				word.word=c.getString(1);
				word.definition=c.getString(2);
			}
			c.close();
			return word;
		}
		catch(Exception ex){
			ex.printStackTrace();
			return null;
		}
		finally
		{
			try
			{
				if (db!=null)
					db.close();
			}
			catch(Exception ex){}
		}
	}
	
	/**
	 * Returns other applications
	 * @return Other applications
	 */
	public ArrayList<OtherApp> getOtherApps(){
		SQLiteDatabase db=null;
		try
		{
			db=SQLiteDatabase.openOrCreateDatabase(G.masterPath,null);
			ArrayList<OtherApp> otherApps=new ArrayList<OtherApp>();
			// Rows come newest ID first; ICON is read as a blob and decoded into a bitmap by
			// OtherAppsActivity.
			String sql="SELECT ID,NAME,ICON,DESCRIPTION,PACKAGE_NAME FROM OTHER_APP "+
					   "ORDER BY ID DESC";
			Cursor c=db.rawQuery(sql, null);
			c.moveToFirst();
			while (!c.isAfterLast())
			{
				OtherApp app=new OtherApp();
				app.id=c.getInt(0);
				app.name=c.getString(1);
				app.icon=c.getBlob(2);
				app.description=c.getString(3);
				app.packageName=c.getString(4);
				otherApps.add(app);
				c.moveToNext();
			}
			c.close();
			return otherApps;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return new ArrayList<OtherApp>();
		}
		finally
		{
			try
			{
				if (db!=null)
					db.close();
			}
			catch(Exception ex) {}
		}
	}
	
	/**
	 * Holder used for both help entries and dictionary words; definition is null for search
	 * results.
	 */
	class Word
	{
		int id;
		String word;
		String definition;
	}
	
	/**
	 * Holder for one OTHER_APP row; icon holds the raw image bytes exactly as stored.
	 */
	class OtherApp
	{
		int id;
		String name;
		String description;
		String packageName;
		byte[] icon;
		
	}
}
