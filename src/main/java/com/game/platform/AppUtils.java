/*
 * Reads and writes plain-text clipboard content through the activity that PlatformBT.initPlatform
 * stores, so that call must have run first. A read returns an empty string when the clipboard
 * holds no text.
 */
package com.game.platform;

import android.content.Context;
import android.text.ClipboardManager;

public class AppUtils 
{
	public static String getClipText()
	{
		ClipboardManager clip=(ClipboardManager)PlatformBT.getGameActivity().getSystemService(Context.CLIPBOARD_SERVICE); //获取剪贴板管理器  
		CharSequence text=clip.getText();
		return text==null ? "" : text.toString();
	}
	
	public static void setClipText(final String content)
	{
		// The write is posted to the UI thread and may finish after this method has returned.
		PlatformBT.getGameActivity().runOnUiThread(new Runnable() 
		{
            public void run() 
            {
				try 
				{
					ClipboardManager clip=(ClipboardManager)PlatformBT.getGameActivity().getSystemService(Context.CLIPBOARD_SERVICE); //获取剪贴板管理器  
					clip.setText(content);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
            }
		});

	}
}
