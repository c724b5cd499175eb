/*
 * Records web page events in SdkSession: the URL of each finished page, and for a load error its
 * description and failing URL. Each event is also logged. Navigations requested by the page load
 * in the same WebView.
 */
package app.payment.dialog;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.payment.util.SdkSession;

public class PayWebViewClient extends WebViewClient
{

	@Override
	public void onPageFinished( final WebView view, final String url )

	{
		Log.e( "brivetor", "BrivetorWebViewClient::onPageFinished()" );
		SdkSession.setFinishedUrl( url );

	}

	/**
	 * Loads every URL in the same view.
	 * 
	 * @see WebViewClient#shouldOverrideUrlLoading(WebView, String)
	 */
	@Override
	public boolean shouldOverrideUrlLoading( final WebView view, final String url )
	{
		view.loadUrl( url );
		Log.e( "brivetor", "loadurl:" + url );
		// After loadUrl has started the load itself, returning true tells the WebView that this
		// navigation is handled here.
		return true;
	}

	@Override
	public void onReceivedError( final WebView view, final int errorCode, final String description, final String failingUrl )

	{

		Log.e( "brivetor", "BrivetorWebViewClient::onReceivedError" + errorCode + description );

		SdkSession.setErrorDescription( description );
		SdkSession.setFailingUrl( failingUrl );

	}
}
