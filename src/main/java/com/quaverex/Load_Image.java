/*
 * Shows the load_image layout for 2.2 seconds on a background thread and then finishes itself;
 * onPause finishes it earlier if it is left.
 */
package com.quaverex;

import android.app.Activity;
import android.os.Bundle;

public class Load_Image extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_image);
		
		Thread timer=new Thread()
		{
			public void run()
			{
				try
				{
					sleep(2200);
				}
				catch(Exception e)
				{
					
				}
				finally
				{
					finish();
				}
			}
		};
		timer.start();
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		finish();
	}
}
