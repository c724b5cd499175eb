package app.payment.model;

import android.content.Context;
import android.util.Log;

import java.io.Serializable;

import vd.RequestParams;

/**
 * Base request class
 */
public class BrivetorRequest implements Serializable {

    /**
     * Fixed so serialized requests stay readable when the class changes.
     */
    public static final long serialVersionUID = 1504078460601618763L;
    public String apiKey;
    public String secretKey;
    public String endpoint;
    /**
     * Defaults to live, so the sandbox base URL is used only after setLive(false).
     */
    public boolean live = true;
    public String userAgent;
    public String extra;

    public BrivetorRequest() {}

    /**
     * Creates a new instance of brivetorRequest, copying the provided request
     *
     * @param request instance of request to be copied from
     */
    public BrivetorRequest(BrivetorRequest request) {
        // Endpoint and extra are not copied, so the copy starts with both null.
        this.apiKey = request.getApiKey();
        this.secretKey = request.getSecretKey();
        this.live = request.isLive();
        this.userAgent = request.getUserAgent();
    }

    /**
     * Returns the api key used for this request
     *
     * @return api key
     */
    public String getApiKey() {
        return this.apiKey;
    }

    /**
     * Returns the request name, which is the request class simple name without the 'Request' part and
     * everything after it.
     *
     * @return request name
     */
    public String getRequestName() {
        String cName = this.getClass().getSimpleName();
        // Cuts at the first "Request": "PaymentRequest" gives "Payment". A class name without
        // "Request" makes substring throw StringIndexOutOfBoundsException.
        return cName.substring(0, cName.indexOf("Request"));
    }

    /**
     * Returns the private secret key used for this request
     *
     * @return secret key
     */
    public String getSecretKey() {
        return this.secretKey;
    }

    /**
     * Builds the request url by appending the endpoint to the live or sandbox base url
     *
     * @return a string with the url to this request
     */
    public String buildUrl() {
        // Endpoint "create" in live mode yields the live base plus "create". A null endpoint is
        // appended as the text "null".
        String url = this.isLive() ? "https://www.brivetor.com/api/v1/" : "http://sandbox.brivetor.com/api/v1/";
        url += this.getEndpoint();
        return url;
    }

    /**
     * Returns the userAgent value, which is added by default to any request
     *
     * @return userAgent value
     */
    public String getUserAgent() {
        return this.userAgent;
    }

    /**
     * Returns true if this request is in 'live' mode
     *
     * @return true if this request is in 'live' mode, false if it is in sandbox mode
     */
    public boolean isLive() {
        return this.live;
    }

    /**
     * Checks if the request is valid; the base request always is
     *
     * @return true
     */
    public boolean isValid(Context context,String apikey) {
        // Always true here, and both parameters are ignored. Subclasses override this to add their
        // own checks.
        return true;
    }

    /**
     * Fills the params.
     */
    public void fillParams(RequestParams paymentParams) {
        // Add user agent
    	Log.e("keyvalue", "BrivetorRequest");
        // Called from buildParams on a fresh params object. Subclasses that override this and call
        // super also get these two entries.
        paymentParams.put("user_agent", this.getUserAgent());
        paymentParams.put("source", "BrivetorSDK");
    }

    /**
     * Hook for code to be executed every time a param is added; does nothing by default.
     *
     * @param key
     * @param value
     */
    public void onParamAdded(String key, String value) {
    }

    /**
     * Set the BrivetorRequest apiKey
     *
     * @param apiKey is api key
     *
     * @return the request object
     */
    public BrivetorRequest setApiKey(String apiKey) {
        // Returns this so setters can be chained; setEndpoint and setUserAgent return void and end
        // a chain.
        this.apiKey = apiKey;
        return this;
    }

    /**
     * Set the BrivetorRequest live
     *
     * @param isLive true to use live mode, false to use sandbox mode.
     *
     * @return the request object
     */
    public BrivetorRequest setLive(boolean isLive) {
        this.live = isLive;
        return this;
    }

    /**
     * Set the BrivetorRequest endpoint
     *
     * @param endpoint is api endpoint
     */
    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * Get the BrivetorRequest endpoint
     *
     * @return is endpoint
     */
    public String getEndpoint() {
        return this.endpoint;
    }

    /**
     * Set the BrivetorRequest secretKey
     *
     * @param secretKey is secretKey
     *
     * @return the request object
     */
    public BrivetorRequest setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }

    /**
     * Set the BrivetorRequest userAgent
     *
     * @param userAgent is userAgent
     */
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Builds a {@link RequestParams} from the properties in this request
     *
     * @return the params of this request
     */
    public final RequestParams buildParams() {
        RequestParams paymentParams = new RequestParams();
        // Final, so every params object is built only through the fillParams hook. Subclasses
        // customise the params by overriding fillParams.
        this.fillParams(paymentParams);
        return paymentParams;
    }

}
