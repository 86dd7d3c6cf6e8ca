package com.quaverex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Splash screen: waits 2.2 seconds, then opens Mi_8_Wall. onPause finishes it, so it is not
 * kept behind Mi_8_Wall, and Mi_8_Wall is not opened once it is left.
 */
public class Center extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.center);
		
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
					Intent go=new Intent(getApplicationContext(),Mi_8_Wall.class);
					if (!isFinishing()) startActivity(go);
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
