/*
 * Shows the address from the launching intent's data in the layout's WebView, with a progress bar,
 * pinch zoom without on-screen zoom buttons, and no cache. The layout's buttons call backButton,
 * reloadButton, menu and changeFont by name. The back key and backButton both walk the WebView's
 * own history before the activity is left. The presionado counter cycles the text size, and
 * onDestroy detaches and destroys the WebView.
 */
package com.welsadex.noticiasgt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

public class WebViewActivity extends Activity
{
	private WebView webView;
	private  LinearLayout _layout;
	private  WebSettings webSettings;
	private ProgressBar Pbar;
	/**
	 * Starts at 10 because changeFont adds 5 before using it, so the first press gives 15.
	 */
	private int presionado=10;
	private int font_size=0;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		
		Pbar = findViewById(R.id.pB1);
		webView = new WebView(this.getApplicationContext());
		webView = findViewById(R.id.webView1);

		webView.setWebChromeClient(new WebChromeClient()//para la barra de progreso
		{
			@Override
			public void onProgressChanged(WebView view, int progress) 
			{
				// The bar is hidden at 100, so this brings it back when a later page load starts.
				if (progress < 100 && Pbar.getVisibility() == ProgressBar.GONE)
					{ Pbar.setVisibility(ProgressBar.VISIBLE); }
				Pbar.setProgress(progress); 
				if (progress == 100)
					{	Pbar.setVisibility(ProgressBar.GONE);  } 
			}
		});
		
		// A plain WebViewClient keeps followed links inside this WebView instead of passing them
		// to another app.
		webView.setWebViewClient(new WebViewClient());//carga las webs de la app y no del sistema.
		//Configuraciones del ZoomControls
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{  //oculta los controles de zoom en pantalla
		 webSettings.setDisplayZoomControls(false);
		}

		// Each load goes to the network, so reloadButton always fetches fresh pages.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		Intent launchingIntent = getIntent(); //capturo la url
		String theUrlToLoad = launchingIntent.getDataString();
		webView.loadUrl(theUrlToLoad);
		// Kept for onDestroy, which needs it to detach the WebView.
		this._layout = findViewById(R.id.webviewRelativeLayout);
	}

	@Override
	public void onStart() { super.onStart(); }

	@Override
	public void onPause() { super.onPause(); }

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		if(webView!=null)
		{
		 webView.stopLoading();
		 webSettings.setJavaScriptEnabled(false);
		 // The WebView is detached from the layout before destroy is called on it.
		 _layout.removeView(webView);
		 webView.setFocusable(true);
		 webView.removeAllViews();
		 webView.clearCache(true);
		 webView.clearHistory();
		 webView.destroy();
		}
	 	System.gc();
	    finish();
	}
	
	// Functions Buttons here:
	public void backButton(View v)
	{
		// With no history left the Toast is shown and the activity stays open.
		if(webView.canGoBack()==true)
		 { webView.goBack(); } 
		else 
		{ Toast.makeText(getApplicationContext(),"No puedo ir más atrás", Toast.LENGTH_LONG).show();}
	}

	public void reloadButton(View v)
	{
		System.gc();
		webView.reload();
		Toast.makeText(getApplicationContext(),"Recargando sitio . . .", Toast.LENGTH_SHORT).show();
    }
	
	public void menu(View v) { finish(); }
	
	public void changeFont(View v)//cambiar la fuente
	{
		// Presses give presionado 15, 20, then 10 after the reset below, so the text zoom cycles
		// 150, 200, 100 percent.
		presionado+=5;
		font_size=presionado*10;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){//Usar este método para Android ice cream sandwich o superior
		 webSettings.setTextZoom(font_size);
		}else
		{//usar este para android inferior a 4.0
		 // Older versions get the same cycle as LARGER, LARGEST, NORMAL.
		 if(presionado==10){webSettings.setTextSize(WebSettings.TextSize.NORMAL);}
		  else if(presionado==15){webSettings.setTextSize(WebSettings.TextSize.LARGER);}
		  else if(presionado==20){webSettings.setTextSize(WebSettings.TextSize.LARGEST);}
		}

		// The reset comes after the size is applied, so 20 is still used once before wrapping.
		if(presionado==20){presionado=5;}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{  //regresar atrás
		// Returning true consumes the back key; otherwise the default handling leaves the
		// activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack())
		{
			this.webView.goBack();
			return true;
		}
	    else
	    	return super.onKeyDown(keyCode, event);
	}
}
