/*
 * Shows a list of news sites and, when a view is tapped, opens the address picked by that view's
 * tag in WebViewActivity, passed as the intent data. It also loads a banner ad and an interstitial
 * ad. The admobloaded flag links the callbacks: onResume shows a loaded interstitial only while
 * the flag is 1 and then sets it to 0, and the next openWebView requests a fresh interstitial and
 * sets the flag back to 1. So onResume shows at most one interstitial per trip out to a news page,
 * while onBackPressed shows any loaded one without checking the flag.
 */
package com.welsadex.noticiasgt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity 
{ 
	private static String MY_INTERSTITIAL_UNIT_ID="ca-app-pub-0000000000000000/0000000000";
	private InterstitialAd interstitial;
	private AdRequest adRequest = null;
	/**
	 * openWebView indexes this array with the tapped view's tag, so the order must match the tags:
	 * tag "0" opens the first address and "14" the last, and any tag outside that range throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String[] url={
			"http://m.prensalibre.com/", //prensa libre
			"http://elperiodico.com.gt/", //el periódico
			"http://m.emisorasunidas.com/?device=mobile", //emisoras unidas
			"http://elquetzalteco.com.gt/",//quetzalteco
			"http://m.s21.com.gt/", //s21
			"http://www.lahora.com.gt/?ui=mobile", //lahora
			"http://m.elsalvador.com/", //elsalvador
			"http://m.laprensa.hn/", //laprensa honduras
			"http://cnnespanol.cnn.com/", //CNN
			"http://elpais.com/m/elpais/portada_america.html", //ELPAIS
			"http://movil.as.com/index.php", //AS
			"http://www.marca.com/accesible/index.html", // marca
			"http://m.sport.es/es/", //sport
			"http://es.gizmodo.com/", //gizmodo
			"http://www.3djuegos.com/" //3DJuegos
		}; 
	/**
	 * 1 means an interstitial has been requested and not yet shown by onResume; 0 means the last
	 * one was shown and a new request is owed.
	 */
	private int admobloaded=1;
	private Context context;
	
	@SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
		this.context=getApplicationContext();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main); 
        
        /********************* Publicidad de Admob ******************************/
        AdView adView = this.findViewById(R.id.smartAd);
        AdRequest adBannerRequest = new AdRequest.Builder().build();
        adView.loadAd(adBannerRequest);
        
        this.interstitial = new InterstitialAd(this);
        this.interstitial.setAdUnitId(MY_INTERSTITIAL_UNIT_ID);
     // Initiate a generic request to load it with an ad
        adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }
    
    public void openWebView(View v) 
    {
    	// The new request goes out before the news page opens, so the ad can load while the user
    	// reads and be ready for the next onResume.
    	if(admobloaded==0) { interstitial.loadAd(adRequest); admobloaded=1;}//vuelve a cargar el intersticial ya mostrado
    	    	
    	// The tag must be a String holding a decimal number; a non-String tag throws
    	// ClassCastException and a missing or non-numeric one throws NumberFormatException.
    	int opcionPrensa = Integer.parseInt((String)v.getTag());
        Intent intent = new Intent(this.context, WebViewActivity.class);
        intent.setData(Uri.parse(this.url[opcionPrensa]));//el tag es el índice de la url
        startActivity(intent);
    }
	
	@Override
	public void onResume()
	{
		// The isLoaded check keeps show from being called on an ad that has not finished loading,
		// as on the first resume right after onCreate.
		if(admobloaded==1 && interstitial.isLoaded()) 
		{
			Log.d("[AdMob]","OK");
			interstitial.show(); 
			admobloaded=0;
		}
		
		super.onResume();
	}
    
    @Override
    public void onBackPressed() 
    {
    	if(interstitial.isLoaded()) { interstitial.show(); }
    	super.onBackPressed();
    }
    
    @Override
    public void onDestroy()
    {
    	System.gc();
    	super.onDestroy();
    
    }
}
