/*
 * Requests pages of feed posts with the session token in the Authorization header, parses each
 * response into a Feed with Jackson, and keeps a running list of all posts loaded so far on the
 * instance. Page 0 replaces that list and any later page appends to it, so pages must be requested
 * from 0 onward on the same FeedManager. A static helper fetches a single post by id. Failures
 * surface as alerts rather than callbacks.
 */
package com.velverio.wolfpack.feed;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.conn.ServerConnection;
import com.velverio.pscinfra.conn.ServerParams;
import com.velverio.pscinfra.lib.form.MyProgressBar;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.user.Auth;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

public class FeedManager {

    /**
     * Receives only the page just parsed; the combined list is kept in loadedPosts.
     */
    public interface DataLoadComplated {
        void onLoad(Feed feed);
    }

    /**
     * Posts from every page loaded so far. Page 0 replaces this list and any other page appends to
     * it, so page 0 has to load first on this instance.
     */
    private ArrayList<Post> loadedPosts;
    private long totalPages;
    private int latestLoadedPage;

    /**
     * Builds a GET URL from the configured "urlWithoutApi" base, asking for 20 posts per page with
     * the newest first; myOnly adds a creatorId filter for the logged-in user. On success, the
     * page is merged into loadedPosts before completed is called; failures show an alert instead.
     */
    public void loadPostsForPage(final Context context, DataLoadComplated completed, final int page, boolean background, boolean myOnly) {

        ResponseHandler loadhandler = new ResponseHandler() {
            @Override
            public void handle(String response) {
                MyResponse result = new MyResponse(response);
                if(result.succeed()) {
                    final ObjectMapper mapper = new ObjectMapper();
                    try {
                        final Feed threadData = mapper.readValue(result.getDataArrayStr(), Feed.class);
                        // totalPages is read from the response's result object, not from the data
                        // string that Jackson parsed.
                        threadData.setTotalPages(result.getResult().getInt("totalPages"));

                        if(page == 0) {
                            // Takes the parsed list object itself, so later pages grow the same
                            // list that this page's Feed holds.
                            loadedPosts = threadData.getData();
                        } else {
                            for(Post pst: threadData.getData()) {
                                loadedPosts.add(pst);
                            }
                        }

                        completed.onLoad(threadData);
                    } catch (IOException|JSONException err) {
                        // Parse failures show the generic alert and skip the callback.
                        MyAlert.alertUnknownError(context);
                        Log.d("packs err", err.toString());
                    }
                } else {
                    MyAlert.alertSuccessWin(context, "", result.getError(context));
                }
            }
        };

        ServerConnection conn = MyServerParams.getConnection();
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", Auth.getInstance().getToken());
        ServerParams serverParams = new ServerParams() {
            @Override
            public MyProgressBar getProgressBar(Context context) {
                return null;
            }
        };

        MyServerParams params = (MyServerParams) MyServerParams.getInstance();
        // The base URL comes from config and the path is appended as is. The English locale keeps
        // %d digits ASCII; for example, page 2 gives
        // "feed/posts/search?page=2&size=20&paged=true&sort=createdAt,desc".
        String postUrl = params.getConfigValue("urlWithoutApi");

        if(myOnly) {
            postUrl += String.format(new Locale("en"), "feed/posts/search?page=%d&size=20&paged=true&sort=createdAt,desc&creatorId=%d", page,
                    Auth.getInstance().getUser().getId());
        }
        else {
            postUrl += String.format(new Locale("en"), "feed/posts/search?page=%d&size=20&paged=true&sort=createdAt,desc", page);
        }

        // No request body is sent; the handler above runs with the response text.
        conn.getRequest(context, postUrl, null, headers, loadhandler);
    }

    /**
     * Fetches one post and calls completed only on success. The first element of the result's
     * "data" array is used. Any exception, including an empty array, shows the generic error
     * alert unless silently is set.
     */
    public static void getPostById(final Context context, PostLoadCompleted completed, long id, boolean silently) {
        ResponseHandler handler = new ResponseHandler() {
            @Override
            public void handle(String response) {
                MyResponse result = new MyResponse(response);
                if ( result.succeed() ) {
                    final ObjectMapper mapper = new ObjectMapper();
                    try {
                        // Reads the post from the "data" array of the result object, not from
                        // getDataArrayStr as the page load does.
                        Post post = mapper.readValue(result.getResult().getJSONArray("data").get(0).toString(), Post.class);
                        completed.onLoad(post);
                    } catch (Exception err) {
                        if (!silently) {
                            MyAlert.alertUnknownError(context);
                        }
                    }
                } else if (!silently) {
                    MyAlert.alertSuccessWin(context, "", result.getError(context));
                }
            }
        };

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", Auth.getInstance().getToken());

        // Unlike the page load, this passes a path relative to the connection rather than a full
        // URL built from config.
        MyServerParams.getConnection().getRequest(context, String.format(new Locale("en"), "feed/posts/%d", id),
                null, headers, handler, false);
    }

    public interface PostLoadCompleted {
        void onLoad(Post post);
    }

    /**
     * Returns the live list, so changes the caller makes are seen by later appends.
     */
    public ArrayList<Post> getLoadedPosts() {
        return loadedPosts;
    }

    /**
     * Replaces the accumulated list; the next non-zero page appends to whatever is set here.
     */
    public void setLoadedPosts(ArrayList<Post> loadedPosts) {
        this.loadedPosts = loadedPosts;
    }
}
