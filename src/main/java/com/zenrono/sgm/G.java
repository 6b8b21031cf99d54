/*
 * Application subclass that runs before any activity and fills the static state the rest of the
 * code reads: the application context, the files-directory path, the master database path and the
 * typeface loaded from font.ttf. On first run, judged only by whether master.db exists, it copies
 * master.db and 64.db out of the assets. DataAccessLayerManager also calls copyFromAssetsToData to
 * bring in one dictionary on demand.
 */
package com.zenrono.sgm;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class G extends Application
{
	public static Context context;
	public static String databasePath;
	public static String masterPath;
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		context=getApplicationContext();
		// Must follow the context assignment because copyFromAssetsToData reads the static
		// context.
		createDatabase();
		typeface=Typeface.createFromAsset(getAssets(), "font.ttf");
	}
	
	private void createDatabase()
	{
		masterPath = getFilesDir().getAbsolutePath() + "/master.db";
		databasePath = getFilesDir().getAbsolutePath();
		// Only master.db's presence is checked; once it exists, 64.db is not recopied here.
		if (!existDatabase())
		{
			copyDatabase();
		}
	}
	
	
	public static void copyFromAssetsToData(String fileName, Boolean overwrite)
	{
		try
		{
			String outFileName=context.getFilesDir().getAbsolutePath()+"/"+fileName;
			// With overwrite false an existing file is kept as is, e.g. a dictionary copied during
			// an earlier lookup is reused.
			if (overwrite || !new File(outFileName).exists())
			{
				InputStream in=context.getAssets().open(fileName);
				// Try-with-resources closes both the asset stream and the output file, even when
				// copyFile throws.
				try (in; OutputStream out=new FileOutputStream(outFileName))
				{
					copyFile(in, out);
					out.flush();
				}
				catch (IOException ex)
				{
					// A partial copy would pass the exists checks and never be copied again.
					new File(outFileName).delete();
					throw ex;
				}
				// Registers the file and its SQLite -journal companion for removal at VM shutdown
				// through File.deleteOnExit.
				new File(outFileName).deleteOnExit();
				new File(outFileName+"-journal").deleteOnExit();
			}
		}
		catch (Exception ex)
		{
			// Errors are logged and swallowed, so callers get no signal about whether the copy
			// happened.
			ex.printStackTrace();
		}
	}
	
	private void copyDatabase()
	{
		copyFromAssetsToData("master.db",true);
		copyFromAssetsToData("64.db",true);
	}
	
	
	private boolean existDatabase()
	{
		File file = new File(masterPath);
		return file.exists();
	}
	
	private static void copyFile(InputStream in, OutputStream out)
			throws IOException
	{
		// Copies in 1024-byte chunks until read returns -1 at end of stream, writing only the
		// bytes actually read each time.
		byte[] buffer = new byte[1024];
		while (true)
		{
			int read = in.read(buffer);
			if (read == -1) break;
			out.write(buffer, 0, read);
		}
	}
	
	
	private static Typeface typeface;
	public static void setFont(TextView txt)
	{
		txt.setTypeface(typeface);
	}
}
