/*
 * Sends HTTP requests through one lazily created Volley RequestQueue and reports each outcome
 * through a shared ResultCommonHandler and the caller's ResponseHandler. Each request method
 * follows the same path. It gets a progress bar from ServerParams, builds the URL from a
 * configured base plus the path, and builds a Volley request whose listeners hide the bar and pass
 * the response text on. It then sets a single-attempt retry policy from the configured or custom
 * timeout and queues the request. Most success paths call commonHandler.onResultReceived before
 * the caller's handler, and most failures go to commonHandler.onConnectionError rather than to the
 * caller. serverParams must be set before any request is made, and commonHandler before responses
 * arrive, because the methods and listeners use them without null checks.
 */
package com.velverio.pscinfra.conn;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velverio.pscinfra.lib.form.MyProgressBar;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fields are configuration shared by every call. The retry policy is read when a request is
 * built, so a change to customTimeout affects later requests but not those already queued.
 */
public class RealServerConnection implements ServerConnection {
	/**
	 * Supplies the "url", "urlWithoutApi" and "timeout" config values and the progress bar for a
	 * Context. It is read near the start of every request method.
	 */
	private ServerParams serverParams;
	/**
	 * Created by the first request that has a Context and reused by every later call from any
	 * method. It is built from the Context passed to that first call.
	 */
	private RequestQueue requestQueue;
	/**
	 * The listeners call this without a null check, so it must be set before any response or error
	 * is delivered.
	 */
	private ResultCommonHandler commonHandler;
	/**
	 * A value in milliseconds that replaces the configured timeout when greater than zero. Zero
	 * (the default) or a negative value keeps the configured timeout.
	 */
	private int customTimeout;

	@Override
	public void post(final Context context, final String path, JSONObject params, final ResponseHandler handler) {
		// A null here can only match the Map overload, since a boolean cannot be null. This
		// becomes a non-sync call to the "url" base with no extra headers.
		post(context, path, params, handler, null);
	}

	@Override
	public void post(final Context context, final String path, JSONObject params, final ResponseHandler handler, boolean isSyncCall) {
		// Same as the headers overload, but with no headers and the caller's choice of sync
		// display.
		post(context, path, params, handler, null, isSyncCall, true);
	}
	
	@Override
	public void post(final Context context, final String path, JSONObject params, final ResponseHandler handler, final Map<String, String> headers) {
		// Defaults to the regular show display and the "url" base rather than "urlWithoutApi".
		post(context, path, params, handler, headers, false, true);
	}
	
	
	@Override
	public void post(final Context context, final String path, JSONObject params, final ResponseHandler handler, final Map<String, String> headers, boolean isSyncCall, boolean isApiVersion) {
		// Fetched even when handler is null. Both listeners call hide on it regardless, so
		// getProgressBar must return a non-null bar for this Context.
		final MyProgressBar mProgressBar =serverParams.getProgressBar(context);
		 // The bar is shown only when a handler waits for the result. A sync call uses
		 // showWithoutDelay and any other call uses show.
		 if(handler!=null) {
	     	   if(isSyncCall){
	     		  mProgressBar.showWithoutDelay();
	     	   }else{
	     		  mProgressBar.show();
	     	   }
	        }
		// Base and path are joined by plain concatenation, so the separator must come from one of
		// them. For example, a base ending in "/" plus the path "items" gives that base followed
		// by "items".
		String url = serverParams.getConfigValue("url") + path;
		// When isApiVersion is false, the "urlWithoutApi" base replaces the one just built.
		if(!isApiVersion){
			url =serverParams.getConfigValue("urlWithoutApi") + path;
		}
		JsonObjectRequest req  = new JsonObjectRequest(Request.Method.POST,
		        url, params, new Response.Listener<JSONObject>() {
		    @Override
		    public void onResponse(final JSONObject response) {
		    	// Volley delivers responses on the main thread, so the bar is hidden there before
		    	// any handler work runs.
		    	mProgressBar.hide();
		    	
		    	// A null body becomes the empty string, so both handlers always receive non-null
		    	// text.
		    	final String responseText = response!=null?response.toString():"";
		        Log.d("Response", responseText);
		        
		        // On every success the shared handler sees the text first and the caller's handler
		        // second.
		        commonHandler.onResultReceived(context, responseText);
		        
		        if(handler!=null) {
		        	handler.handle(responseText);
		        }
		        
		    }
		},
		new Response.ErrorListener() {
		    @Override
		    public void onErrorResponse(final VolleyError error) {
		    	mProgressBar.hide();
		        // A failure with no HTTP response, such as a timeout or no connection, is reported
		        // as -1. Otherwise the server's status code (for example 500) is passed on. The
		        // caller's handler is not called on error.
		        commonHandler.onConnectionError(context, error.networkResponse!=null?error.networkResponse.statusCode:-1);
		    }
		}) {            
		            @Override
		        public Map<String, String> getHeaders() throws AuthFailureError { 
		            // Returns an empty map rather than null when no headers were given.
		            if(headers!=null){
		            	return headers;
		            }else{
		            	return new HashMap<String, String>();
		            }
		    	}
		            
		                  @Override
		        		 public String getBodyContentType() {
		        			return "application/json";
		        		 }
			};
			
		// params must be non-null here because toString is called on it. The same JSONObject is
		// the request body.
		Log.d(path, params.toString());
		// The configured timeout must parse as an int, which Volley treats as milliseconds. A
		// non-numeric value throws NumberFormatException, and nothing is queued.
		int timeOut=Integer.parseInt(serverParams.getConfigValue("timeout"));
		if(customTimeout>0){
			timeOut=customTimeout;
		}
		// Zero retries with a backoff multiplier of 1 means exactly one attempt lasting timeOut
		// ms. For example, "timeout" 10000 with customTimeout 0 gives a single 10-second try.
		DefaultRetryPolicy retryPolice=new DefaultRetryPolicy(timeOut, 0, 1);
		req.setRetryPolicy(retryPolice);
		// Without a Context the request is built but never queued; only a log line is written, and
		// neither listener will run.
		if(context!=null) {			
			if(requestQueue==null) {
				requestQueue=Volley.newRequestQueue(context);
			}
			requestQueue.add(req);
		} else {
			Log.d(path, "Context does not exist");
		}
	}
	
	
	/**
	 * Background variant of post: no progress bar, no extra headers, and the response processed
	 * off the main thread.
	 */
	@Override
	public void post(final Context context, final String path, JSONObject params, final ResponseHandler handler, boolean isSyncCall, boolean isApiVersion) {
		String url = serverParams.getConfigValue("url") + path;
		if(!isApiVersion){
			url =serverParams.getConfigValue("urlWithoutApi") + path;
		}
		JsonObjectRequest req  = new JsonObjectRequest(Request.Method.POST,
		        url, params, new Response.Listener<JSONObject>() {
		    @Override
		    public void onResponse(final JSONObject response) {
		    	
		    	// Response is handled off the main thread, without a progress bar
		    	Runnable r1 = new Runnable() {
	                @Override
	                public void run() {
	                    
	                	final String responseText = response!=null?response.toString():"";
				        Log.d("Response", response.toString());
				        
				        commonHandler.onResultReceived(context, responseText);
				        
				        if(handler!=null) {
				        	handler.handle(responseText);
				        }
	                    	
	                }
	            };
				// AsyncTask.execute runs the Runnable on AsyncTask's default serial executor. So
				// here, unlike in the other methods, commonHandler and handler run on a background
				// thread and must not touch views directly.
				AsyncTask.execute(r1);
		    }
		},
		new Response.ErrorListener() {
		    @Override
		    public void onErrorResponse(VolleyError error) {
		        // Errors are still reported on Volley's delivery thread, the main thread, unlike
		        // successful responses in this variant.
		        commonHandler.onConnectionError(context, error.networkResponse!=null?error.networkResponse.statusCode:-1);
		    }
		}) {            
					 @Override
					 public Map<String, String> getHeaders() throws AuthFailureError { 
	            	           // Always empty, because this overload accepts no headers.
	            	           return new HashMap<String, String>();
	            	 }
	            
	                  @Override
	        		 public String getBodyContentType() {
	        			return "application/json";
	        		 }
			};
			
		Log.d(path, params.toString());
		int timeOut=Integer.parseInt(serverParams.getConfigValue("timeout"));
		if(customTimeout>0){
			timeOut=customTimeout;
		}
		DefaultRetryPolicy retryPolice=new DefaultRetryPolicy(timeOut, 0, 1);
		req.setRetryPolicy(retryPolice);
		
		if(context!=null) {			
			if(requestQueue==null) {
				requestQueue=Volley.newRequestQueue(context);
			}
			requestQueue.add(req);
		} else {
			Log.d(path, "Context does not exist");
		}
	}
	
	/**
	 * Sends reqParams as a URL-encoded form by POST to the "url" base. Unlike the JSON calls, it
	 * has no flag to select "urlWithoutApi".
	 */
	@Override
	public void postFormData(final Context context, final String path, final Map<String, String> reqParams, final Map<String, String> headers, final ResponseHandler handler) {	
		 final MyProgressBar mProgressBar =serverParams.getProgressBar(context);
		 if(handler!=null) {
			 // Form calls have no sync flag, so a waiting handler always gets the regular show.
			 mProgressBar.show();
	     }
		 String url = serverParams.getConfigValue("url") + path;
		// StringRequest returns the raw body text, so the handlers receive whatever the server
		// sent, JSON or not.
		StringRequest req  = new StringRequest(Request.Method.POST,
		        url, new Response.Listener<String>() {
		    @Override
		    public void onResponse(String response) {
		    	mProgressBar.hide();
		    	final String responseText = response!=null?response:"";
		        Log.d("Response", response.toString());
		        
		        commonHandler.onResultReceived(context, responseText);
		        
		        if(handler!=null) {
		        	handler.handle(responseText);
		        }
		        
		    }
		},
		new Response.ErrorListener() {
		    @Override
		    public void onErrorResponse(VolleyError error) {
		    	mProgressBar.hide();
		        commonHandler.onConnectionError(context, error.networkResponse!=null?error.networkResponse.statusCode:-1);
		    }
		}){
			
			@Override
	        protected Map<String, String> getParams() throws AuthFailureError {
					// Volley encodes this map into the body as key=value pairs joined by '&',
					// using getParamsEncoding (UTF-8 by default). An empty map sends no body.
					if(reqParams!=null)
						return reqParams; 
					else
						return new HashMap<String, String>();
	    	}
			
			@Override
	        public Map<String, String> getHeaders() throws AuthFailureError { 
	            if(headers!=null){
	            	return headers;
	            }else{
	            	return new HashMap<String, String>();
	            }
	    	}
			@Override
	        		 public String getBodyContentType() {
	        			return "application/x-www-form-urlencoded";
	        }
			
		};
		
		
		// String.valueOf logs "null" for a null map instead of throwing.
		Log.d(path, String.valueOf(reqParams));
		int timeOut=Integer.parseInt(serverParams.getConfigValue("timeout"));
		if(customTimeout>0){
			timeOut=customTimeout;
		}
		DefaultRetryPolicy retryPolice=new DefaultRetryPolicy(timeOut, 0, 1);
		req.setRetryPolicy(retryPolice);
		
		
		if(context!=null) {			
			if(requestQueue==null) {
				requestQueue=Volley.newRequestQueue(context);
			}
			requestQueue.add(req);
		} else {
			Log.d(path, "Context does not exist");
		}
	}
	
	/**
	 * Same steps as postFormData but with PUT. The form body comes from getParams in the same way.
	 */
	@Override
	 public void putFormData(final Context context, final String path, final Map<String, String> reqParams, final Map<String, String> headers, final ResponseHandler handler) {	
		 final MyProgressBar mProgressBar =serverParams.getProgressBar(context);
		 if(handler!=null) {
	     	  mProgressBar.show();
	     }
		 String url = serverParams.getConfigValue("url") + path;
		 StringRequest req  = new StringRequest(Request.Method.PUT,url, new Response.Listener<String>() {
			    @Override
			    public void onResponse(String response) {
			    	mProgressBar.hide();
			    	final String responseText = response!=null?response:"";
			        Log.d("Response", response.toString());
			        
			        commonHandler.onResultReceived(context, responseText);
			        
			        if(handler!=null) {
			        	handler.handle(responseText);
			        }
			        
			    }
			},
			new Response.ErrorListener() {
			    @Override
			    public void onErrorResponse(VolleyError error) {
			    	mProgressBar.hide();
			        commonHandler.onConnectionError(context, error.networkResponse!=null?error.networkResponse.statusCode:-1);
			    }
			}){
				
				@Override
		        protected Map<String, String> getParams() throws AuthFailureError {
						if(reqParams!=null)
							return reqParams; 
						else
							return new HashMap<String, String>();
		    	}
				
				@Override
		        public Map<String, String> getHeaders() throws AuthFailureError { 
		            if(headers!=null){
		            	return headers;
		            }else{
		            	return new HashMap<String, String>();
		            }
		    	}
				@Override
		        		 public String getBodyContentType() {
		        			return "application/x-www-form-urlencoded";
						}
				
			};
			
			
			Log.d(path, String.valueOf(reqParams));
			int timeOut=Integer.parseInt(serverParams.getConfigValue("timeout"));
			if(customTimeout>0){
				timeOut=customTimeout;
			}
			DefaultRetryPolicy retryPolice=new DefaultRetryPolicy(timeOut, 0, 1);
			req.setRetryPolicy(retryPolice);
			
			
			if(context!=null) {			
				if(requestQueue==null) {
					requestQueue=Volley.newRequestQueue(context);
				}
				requestQueue.add(req);
			} else {
				Log.d(path, "Context does not exist");
			}
	 }
	
	
	/**
	 * Defaults to the "url" base.
	 */
	@Override
	public void put(final Context context, final String path, JSONObject params, final ResponseHandler handler, final Map<String, String> headers, boolean isSyncCall) {
		put(context, path, params, handler, headers, isSyncCall, true);
	}
	
	/**
	 * Same steps as the full post overload, with the PUT method. params is logged with toString,
	 * so it must be non-null.
	 */
	@Override
	public void put(final Context context, final String path, JSONObject params, final ResponseHandler handler, final Map<String, String> headers, boolean isSyncCall, boolean isApiVersion) {
		final MyProgressBar mProgressBar =serverParams.getProgressBar(context);
		 if(handler!=null) {
	     	   if(isSyncCall){
	     		  mProgressBar.showWithoutDelay();
	     	   }else{
	     		  mProgressBar.show();
	     	   }
	        }
		String url = serverParams.getConfigValue("url") + path;
		if(!isApiVersion){
			url =serverParams.getConfigValue("urlWithoutApi") + path;
		}
		// JsonObjectRequest serializes params as the JSON body of the PUT.
		JsonObjectRequest req  = new JsonObjectRequest(Request.Method.PUT,
		        url, params, new Response.Listener<JSONObject>() {
		    @Override
		    public void onResponse(final JSONObject response) {
		    	mProgressBar.hide();
		    	
		    	final String responseText = response!=null?response.toString():"";
		        Log.d("Response", responseText);
		        
		        commonHandler.onResultReceived(context, responseText);
		        
		        if(handler!=null) {
		        	handler.handle(responseText);
		        }
		        
		    }
		},
		new Response.ErrorListener() {
		    @Override
		    public void onErrorResponse(final VolleyError error) {
		    	mProgressBar.hide();
		        commonHandler.onConnectionError(context, error.networkResponse!=null?error.networkResponse.statusCode:-1);
		    }
		}) {            
		            @Override
		        public Map<String, String> getHeaders() throws AuthFailureError { 
		            if(headers!=null){
		            	return headers;
		            }else{
		            	return new HashMap<String, String>();
		            }
		    	}
		            
		                  @Override
		        		 public String getBodyContentType() {
		        			return "application/json";
		        		 }
			};
			
		Log.d(path, params.toString());
		int timeOut=Integer.parseInt(serverParams.getConfigValue("timeout"));
		if(customTimeout>0){
			timeOut=customTimeout;
		}
		DefaultRetryPolicy retryPolice=new DefaultRetryPolicy(timeOut, 0, 1);
		req.setRetryPolicy(retryPolice);
		if(context!=null) {			
			if(requestQueue==null) {
				requestQueue=Volley.newRequestQueue(context);
			}
			requestQueue.add(req);
		} else {
			Log.d(path, "Context does not exist");
		}
	}
	/**
	 * Defaults to the "url" base.
	 */
	@Override
	public void delete(final Context context, final String path, JSONObject params, final ResponseHandler handler, final Map<String, String> headers, boolean isSyncCall) {
		delete(context, path, params, handler, headers, isSyncCall, true);
	}
	/**
	 * Sends DELETE with params as a JSON body. Progress display and error reporting follow the
	 * post rules.
	 */
	@Override
	public void delete(final Context context, final String path, JSONObject params, final ResponseHandler handler, final Map<String, String> headers, boolean isSyncCall, boolean isApiVersion) {
		final MyProgressBar mProgressBar =serverParams.getProgressBar(context);
		 if(handler!=null) {
	     	   if(isSyncCall){
	     		  mProgressBar.showWithoutDelay();
	     	   }else{
	     		  mProgressBar.show();
	     	   }
	        }
		String url = serverParams.getConfigValue("url") + path;
		if(!isApiVersion){
			url =serverParams.getConfigValue("urlWithoutApi") + path;
		}
		JsonObjectRequest req  = new JsonObjectRequest(Request.Method.DELETE,
		        url, params, new Response.Listener<JSONObject>() {
		    @Override
		    public void onResponse(final JSONObject response) {
		    	mProgressBar.hide();
		    	
		    	final String responseText = response!=null?response.toString():"";
		        Log.d("Response", responseText);
		        
		        commonHandler.onResultReceived(context, responseText);
		        
		        if(handler!=null) {
		        	handler.handle(responseText);
		        }
		        
		    }
		},
		new Response.ErrorListener() {
		    @Override
		    public void onErrorResponse(final VolleyError error) {
		    	mProgressBar.hide();
		        commonHandler.onConnectionError(context, error.networkResponse!=null?error.networkResponse.statusCode:-1);
		    }
		}) {            
		            @Override
		        public Map<String, String> getHeaders() throws AuthFailureError { 
		            if(headers!=null){
		            	return headers;
		            }else{
		            	return new HashMap<String, String>();
		            }
		    	}
		            
		                  @Override
		        		 public String getBodyContentType() {
		        			return "application/json";
		        		 }
			};
			
		// String.valueOf logs "null" for a null params instead of throwing, so a DELETE without a
		// body still reaches the queue.
		Log.d(path, String.valueOf(params));
		int timeOut=Integer.parseInt(serverParams.getConfigValue("timeout"));
		if(customTimeout>0){
			timeOut=customTimeout;
		}
		DefaultRetryPolicy retryPolice=new DefaultRetryPolicy(timeOut, 0, 1);
		req.setRetryPolicy(retryPolice);
		if(context!=null) {			
			if(requestQueue==null) {
				requestQueue=Volley.newRequestQueue(context);
			}
			requestQueue.add(req);
		} else {
			Log.d(path, "Context does not exist");
		}
	}


	/**
	 * path is used as the complete URL, with no configured base prepended. On success only the
	 * caller's handler is called; commonHandler.onResultReceived is skipped.
	 */
	@Override
	public void getFromUrl(final Context context, String path, final ResponseHandler handler) {
		 final MyProgressBar mProgressBar =serverParams.getProgressBar(context);
		StringRequest req  = new StringRequest(Request.Method.GET,
		        path, new Response.Listener<String>() {
		    @Override
		    public void onResponse(String response) {
		    	mProgressBar.hide();
		        Log.d("Response", response);
		        
		        if(handler!=null) {
		        	handler.handle(response);
		        }
		        
		    }
		},
		new Response.ErrorListener() {
		    @Override
		    public void onErrorResponse(final VolleyError error) {
		        // As for the other requests, the failure goes to commonHandler, not to the caller's
		        // handler.
		        Log.d("failure", error.toString());
		        mProgressBar.hide();
		        commonHandler.onConnectionError(context, error.networkResponse!=null?error.networkResponse.statusCode:-1);
		    }
		});
		
		 // The bar is shown after the request is built but before it is queued, and only when a
		 // handler waits.
		 if(handler!=null) {
		    	mProgressBar.show();
		    }
		
		Log.d("get", path);
		int timeOut=Integer.parseInt(serverParams.getConfigValue("timeout"));
		if(customTimeout>0){
			timeOut=customTimeout;
		}
		// GET timeouts are doubled. For example, "timeout" 10000 gives one 20000 ms attempt.
		DefaultRetryPolicy retryPolice=new DefaultRetryPolicy(timeOut*2, 0, 1);
		req.setRetryPolicy(retryPolice);
		
		if(requestQueue==null) {
			requestQueue=Volley.newRequestQueue(context);
		}
		requestQueue.add(req);
	}
	
	/**
	 * Fetches a JSON array from the full URL in path. Both outcomes go only to the caller's
	 * handler, never to commonHandler.
	 */
	@Override
	public void  getArrayFromUrl(final Context context, String path, final Map<String, String> headers, final ResponseHandler handler) {
		final MyProgressBar mProgressBar =serverParams.getProgressBar(context);
		 JsonArrayRequest jsArrayRequest = new JsonArrayRequest
				 (Request.Method.GET, path, (JSONArray)null, new Response.Listener<JSONArray>() {
					 @Override
					 public void onResponse(final JSONArray response) {
						mProgressBar.hide();
				    	final String responseText = response!=null?response.toString():"";
				        mProgressBar.hide();	
				        Log.d("Response", responseText);
				        if(handler!=null) {
				        	handler.handle(responseText);
				        }
				     }
			     }, new Response.ErrorListener() {
			    	 @Override
			    	 public void onErrorResponse(final VolleyError error) {
			    		 // A failure reaches the caller as an empty string, the same text a null
			    		 // array produces. The handler cannot tell the two apart from the text
			    		 // alone.
			    		 Log.d("failure", error.toString());
			    		 mProgressBar.hide();
			    		 if(handler!=null) {
			    			 handler.handle("");
							}				        
			    	 }
			     }
			 ) {

					@Override
					public Map<String, String> getHeaders() {
						if(headers!=null){
							return headers;
						}else{
							return new HashMap<String, String>();
						}
					}
					@Override
			        		 public String getBodyContentType() {
			        			return "application/json";
			        		 }
			};
		
		if(handler!=null) {
	     	   mProgressBar.show();
	     }
		
		Log.d("get", path);
		int timeOut=Integer.parseInt(serverParams.getConfigValue("timeout"));
		if(customTimeout>0){
			timeOut=customTimeout;
		}
		// Doubled like getFromUrl. For example, customTimeout 5000 gives one 10000 ms attempt.
		DefaultRetryPolicy retryPolice=new DefaultRetryPolicy(timeOut*2, 0, 1);
		jsArrayRequest.setRetryPolicy(retryPolice);
		
		if(requestQueue==null) {
			requestQueue=Volley.newRequestQueue(context);
		}
		
		requestQueue.add(jsArrayRequest);
	}
	

	
	/**
	 * Fetches a JSON object from an absolute path or from a path relative to one of the configured
	 * bases.
	 */
	@Override
	public void getRequest(final Context context, String path, final Map<String, String> reqParams, final Map<String, String> headers, final ResponseHandler handler, boolean isApiVersion) {	
		 String newPath=path;
		 final MyProgressBar mProgressBar =serverParams.getProgressBar(context);
		 // Unlike the other methods, display here does not depend on handler. The bar is shown
		 // without delay whenever one exists.
		 if(mProgressBar!=null){
			 mProgressBar.showWithoutDelay();
		 }
		 // Relative paths are resolved against the configured base url
		 if(!path.contains("http://") && !path.contains("https://")){
			 if(isApiVersion){
				  newPath = serverParams.getConfigValue("url") + path;	 
			 }else{
				 newPath = serverParams.getConfigValue("urlWithoutApi") + path;	
			 }
		 }
		 JsonObjectRequest req = new JsonObjectRequest
				 (Request.Method.GET, newPath, (JSONObject)null, new Response.Listener<JSONObject>() {
					 @Override
					 public void onResponse(JSONObject response) {
						mProgressBar.hide();
				    	
						final String responseText = response!=null?response.toString():"";
				        Log.d("Response", responseText);
				        
				        commonHandler.onResultReceived(context, responseText);
				        
				        if(handler!=null) {
				        	handler.handle(responseText);
				        }
							        
				     }
			     }, new Response.ErrorListener() {
			    	 @Override
			    	 public void onErrorResponse(final VolleyError error) {
			    		 	mProgressBar.hide();
						    commonHandler.onConnectionError(context, error.networkResponse!=null?error.networkResponse.statusCode:-1);
			    	 }
			     }
			 ) {
					@Override
			        protected Map<String, String> getParams() throws AuthFailureError {
			            if (reqParams!=null) {
							return reqParams;
						} else {
							return new HashMap<String, String>();
						}
			        }
					  @Override
			            public Map<String, String> getHeaders() throws AuthFailureError { 
			            if(headers!=null){
			            	return headers;
			            }else{
			            	return new HashMap<String, String>();
			            }
			    	}
					
					  @Override
			        		 public String getBodyContentType() {
			        			return "application/json";
					}
			};
			
				int timeOut=Integer.parseInt(serverParams.getConfigValue("timeout"));
				if(customTimeout>0){
					timeOut=customTimeout;
				}
				DefaultRetryPolicy retryPolice=new DefaultRetryPolicy(timeOut, 0, 1);
				req.setRetryPolicy(retryPolice);
				if(context!=null) {			
					if(requestQueue==null) {
						requestQueue=Volley.newRequestQueue(context);
					}
					requestQueue.add(req);
				} else {
					// Logged under the resolved URL rather than the raw path.
					Log.d(newPath, "Context does not exist");
				}
	}
	

	/**
	 * Relative paths resolve against the "url" base.
	 */
	@Override
	public void getRequest(final Context context, String path, final Map<String, String> reqParams, final Map<String, String> headers, final ResponseHandler handler) {	
		getRequest(context, path, reqParams, headers, handler, true);
	}
	

	
	/**
	 * Defaults to the "url" base.
	 */
	@Override
	public void uploadFile(final Context context, String path, final File file, final Map<String, String> reqParams, final ResponseHandler handler, final ProgressHandler progressHandler) {
		uploadFile(context, path, file, reqParams, handler, progressHandler, true);
	}
	
	/**
	 * Uploads file together with the reqParams fields through MyFileRequest. Transfer progress
	 * reaches progressHandler on the main thread.
	 */
	@Override
	public void uploadFile(final Context context, String path, final File file, final Map<String, String> reqParams, final ResponseHandler handler, final ProgressHandler progressHandler, boolean isApiVersion) {
		
		final MyProgressBar mProgressBar =serverParams.getProgressBar(context);
		
		String url = serverParams.getConfigValue("url") + path;
		if(!isApiVersion){
			url =serverParams.getConfigValue("urlWithoutApi") + path;
		}
		
		// Argument order is url, error listener, success listener, file, form fields, then
		// progress listener. updateFile adds the method as a last argument.
		MyFileRequest multipartRequest = new MyFileRequest
				( url,
						new Response.ErrorListener(){
	                @Override
	                public void onErrorResponse(VolleyError error) {
	                	mProgressBar.hide();
	                	
	                	Log.d("error", error.toString());
		                // Every failure, not only a timeout, calls progressHandler.timeOutHandler
		                // after commonHandler.onConnectionError has run.
		                commonHandler.onConnectionError(context, error.networkResponse!=null?error.networkResponse.statusCode:-1);
	                	if(progressHandler!=null) {
	                		progressHandler.timeOutHandler();
	                	}
	                }
	            },
		                  new Response.Listener<String>() { 
		              @Override
		              public void onResponse(String response) {	
		            	  mProgressBar.hide();
		                    
		                  final String responseText = response.toString();
					      Log.d("Response", responseText);
					        
					     // As with the JSON calls, the shared handler gets the body text before
					     // the caller's handler.
					     commonHandler.onResultReceived(context, responseText);
					        
					     if(handler!=null) {
					        	handler.handle(responseText);
					     }
		              }
				  },
								file,  reqParams,
								
								new MyFileRequest.MultipartProgressListener() {
									
									@Override
									public void transferred(long num, final int val) {
										if(progressHandler!=null) {
											
											
											// For example, num 512 with val 2048 gives 51200/2048
											// = 25, and num 0 gives 0. If val is 0 or less while
											// num is positive, p stays at 100*num, so num 3 gives
											// 300.
											long p = 100*num;
											if(num>0){
												if(val>0){
											 		p=(100*num)/val;
												}
											}
											
											final long percent = p;
											final long value = num;
											// Posting to the main Looper makes
											// progressHandler.handle run on the main thread,
											// whatever thread reports the transfer. A new Handler
											// is created for each update.
											Handler i = new Handler(context.getMainLooper());
											 i.post(new Runnable() {
											        @Override
											        public void run() {
											        			progressHandler.handle(value, percent);
											        }
											  });
											 
										}
									}
								}
				 );
		
		 // The bar is shown only when a handler waits and no progressHandler was given. Otherwise
		 // progress is reported through progressHandler alone.
		 if(handler!=null && progressHandler==null) {
		    	mProgressBar.show();
		 }
		 
		 // reqParams must be non-null because toString is called on it.
		 Log.d(path, reqParams.toString());
		 int timeOut=Integer.parseInt(serverParams.getConfigValue("timeout"));
			if(customTimeout>0){
				timeOut=customTimeout;
			}
			// Uploads get twice the timeout with one attempt. For example, 15000 configured
			// becomes 30000 ms.
			DefaultRetryPolicy retryPolice=new DefaultRetryPolicy(timeOut*2, 0, 1);
			multipartRequest.setRetryPolicy(retryPolice);
			if(context!=null) {			
				if(requestQueue==null) {
					requestQueue=Volley.newRequestQueue(context);
				}
				requestQueue.add(multipartRequest);
			} else {
				Log.d(path, "Context does not exist");
			}
	}
	
	
	/**
	 * Defaults to the "url" base.
	 */
	@Override
	public void updateFile(final Context context, String path, final File file, final Map<String, String> reqParams, final ResponseHandler handler, final ProgressHandler progressHandler) {
		updateFile(context, path, file, reqParams, handler, progressHandler, true);
	}
	
	
	/**
	 * Same as uploadFile, except MyFileRequest is built with Request.Method.PUT.
	 */
	@Override
	public void updateFile(final Context context, String path, final File file, final Map<String, String> reqParams, final ResponseHandler handler, final ProgressHandler progressHandler, boolean isApiVersion) {
		
		final MyProgressBar mProgressBar =serverParams.getProgressBar(context);
		
		String url = serverParams.getConfigValue("url") + path;
		if(!isApiVersion){
			url =serverParams.getConfigValue("urlWithoutApi") + path;
		}
		
		MyFileRequest multipartRequest = new MyFileRequest
				( url,
						new Response.ErrorListener(){
	                @Override
	                public void onErrorResponse(VolleyError error) {
	                	mProgressBar.hide();
	                	
	                	Log.d("error", error.toString());
		                commonHandler.onConnectionError(context, error.networkResponse!=null?error.networkResponse.statusCode:-1);
	                	if(progressHandler!=null) {
	                		progressHandler.timeOutHandler();
	                	}
	                }
	            },
		                  new Response.Listener<String>() { 
		              @Override
		              public void onResponse(String response) {	
		            	  mProgressBar.hide();
		                  final String responseText = response.toString();
					      Log.d("Response", responseText);
					        
					     commonHandler.onResultReceived(context, responseText);
					        
					     if(handler!=null) {
					        	handler.handle(responseText);
					     }
		              }
				  },
								file,  reqParams,
								
								new MyFileRequest.MultipartProgressListener() {
									
									@Override
									public void transferred(long num, final int val) {
										if(progressHandler!=null) {
											
											
											// Same percentage rule as uploadFile. For example, num
											// 1000 with val 4000 gives 25.
											long p = 100*num;
											if(num>0){
												if(val>0){
											 		p=(100*num)/val;
												}
											}
											
											final long percent = p;
											final long value = num;
											Handler i = new Handler(context.getMainLooper());
											 i.post(new Runnable() {
											        @Override
											        public void run() {
											        			progressHandler.handle(value, percent);
											        }
											  });
											 
										}
									}
								},Request.Method.PUT
				 );
		
		 // Same display rule as uploadFile: the bar appears only for a waiting handler without a
		 // progressHandler.
		 if(handler!=null && progressHandler==null) {
		    	mProgressBar.show();
		 }
		 
		 Log.d(path, reqParams.toString());
		 int timeOut=Integer.parseInt(serverParams.getConfigValue("timeout"));
			if(customTimeout>0){
				timeOut=customTimeout;
			}
			// Doubled like uploadFile, with zero retries.
			DefaultRetryPolicy retryPolice=new DefaultRetryPolicy(timeOut*2, 0, 1);
			multipartRequest.setRetryPolicy(retryPolice);
			if(context!=null) {			
				if(requestQueue==null) {
					requestQueue=Volley.newRequestQueue(context);
				}
				requestQueue.add(multipartRequest);
			} else {
				Log.d(path, "Context does not exist");
			}
	}
	
	
	public ServerParams getServerParams() {
		return serverParams;
	}

	/**
	 * Must be called before any request method, since each one reads serverParams at once.
	 */
	public void setServerParams(ServerParams serverParams) {
		this.serverParams = serverParams;
	}

	public ResultCommonHandler getCommonHandler() {
		return commonHandler;
	}

	/**
	 * Must be set before any response or error is delivered.
	 */
	public void setCommonHandler(ResultCommonHandler commonHandler) {
		this.commonHandler = commonHandler;
	}

	public int getCustomTimeout() {
		return customTimeout;
	}

	/**
	 * Applies to requests built afterwards. Setting 0 returns to the configured "timeout" value.
	 */
	public void setCustomTimeout(int customTimeout) {
		this.customTimeout = customTimeout;
	}



	/**
	 * Shared callbacks that run alongside or instead of the caller's handler. onResultReceived
	 * gets the response text, and onConnectionError gets the HTTP status or -1 when no response
	 * arrived.
	 */
	public interface ResultCommonHandler {	
		public void onResultReceived(Context context, String responseText);
		public void onConnectionError(Context context, int errorCode);
				
	}

}
