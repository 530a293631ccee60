/*
 * Loads and posts comments for one selected feed post, and keeps the comments loaded so far in
 * memory. Call setSelectedPostId first, because both request paths embed that id.
 * loadCommentsForPage fetches one page of 20 with a GET and parses the data array into
 * PostComments with Jackson. On page 0 it replaces the cached list, on later pages it appends to
 * it, and then it passes the parsed page to the DataLoadComplated callback. sendComment posts a
 * JSON body with a text field and leaves the response to the caller's ResponseHandler.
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
import org.json.JSONObject;

public class PostCommentsManager {

    /**
     * Put into every request path; it stays 0 until setSelectedPostId is called.
     */
    private long selectedPostId;
    /**
     * Comments from all pages loaded so far: replaced on page 0, appended to for higher pages, and
     * also reachable through the getter and setter.
     */
    private ArrayList<PostComment> loadedComments;


    /**
     * Runs asynchronously, and handler is called only when the response succeeds and parses.
     * Whether the cache is reset depends only on page being 0.
     */
    public void loadCommentsForPage(final Context context, final DataLoadComplated handler, final int page, boolean hasToClear) {

        ResponseHandler responseHandler = new ResponseHandler() {
            @Override
            public void handle(String resp) {
                MyResponse myResponse = new MyResponse(resp);
                if (myResponse.succeed()) {

                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        PostComments comments = mapper.readValue(myResponse.getDataArrayStr(), PostComments.class);
                        // totalPages is read from the response's result object, not from the data
                        // array, so it is set after the Jackson parse. If the key is missing, a
                        // JSONException goes to the generic alert.
                        comments.setTotalPages(myResponse.getResult().getInt("totalPages"));
                        // Example: loading full pages 0, 1 and 2 leaves 60 comments cached, and
                        // loading page 0 again drops the earlier pages.
                        if (page == 0) {
                            loadedComments = comments.getData();
                        } else {
                            for (PostComment comment : comments.getData()) {
                                loadedComments.add(comment);
                            }
                        }
                        // handler receives only the current page. Callers that need every loaded
                        // comment use getLoadedComments.
                        handler.onLoad(comments);
                    } catch (IOException ioo) {
                        // On a parse failure the user sees a generic alert, the error is logged,
                        // and handler is not called.
                        MyAlert.alertUnknownError(context);
                        Log.d("packs err", ioo.toString());
                    } catch (JSONException jex) {
                        MyAlert.alertUnknownError(context);
                        Log.d("packs err", jex.toString());
                    }

                } else {
                    // When the server reports a failure, its error text is shown instead of
                    // calling handler.
                    MyAlert.alertSuccessWin(context, "", myResponse.getError(context));
                }
            }
        };


        // Example: post 42, page 3 gives feed/comment/search/post/42?page=3&size=20&paged=true.
        // The English locale makes %d use ASCII digits whatever the device locale.
        String url = String.format(new Locale("en"), "feed/comment/search/post/" + selectedPostId + "?page=%d&size=20&paged=true", page);
        ServerConnection connection = MyServerParams.getConnection();

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", Auth.getInstance().getToken());

        ServerParams params = new ServerParams() {
            @Override
            public MyProgressBar getProgressBar(Context context) {
                return null;
            }
        };

        // The path is appended to the configured urlWithoutApi base, unlike sendComment, which
        // passes only the relative path to post.
        String fullUrl = MyServerParams.getInstance().getConfigValue("urlWithoutApi");
        connection.getRequest(context, fullUrl + url, null, headers, responseHandler);

    }


    /**
     * Posts {"text": comment} to feed/comment/post/<selectedPostId>, and the caller's handler gets
     * the raw response. If the JSON cannot be built, a generic alert is shown and nothing is sent.
     */
    public void sendComment(final Context context, final ResponseHandler handler, String comment) {

        ObjectMapper mapper = new ObjectMapper();
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("text", comment);

            String url = "feed/comment/post/" + selectedPostId;
            ServerConnection connection = MyServerParams.getConnection();

            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("Authorization", Auth.getInstance().getToken());

            connection.post(context, url, params, handler, headers, true, false);
        } catch (JSONException j) {
            MyAlert.alertUnknownError(context);
        }
    }


    public void setLoadedComments(ArrayList<PostComment> loadedComments) {
        this.loadedComments = loadedComments;
    }

    public ArrayList<PostComment> getLoadedComments() {
        return loadedComments;
    }

    public void setSelectedPostId(long selectedPostId) {
        this.selectedPostId = selectedPostId;
    }


    public interface DataLoadComplated {
        void onLoad(PostComments comments);
    }
}
