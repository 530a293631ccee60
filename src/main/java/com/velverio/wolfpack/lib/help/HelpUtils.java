/*
 * Fetches help-video codes from the server and uses them to build YouTube thumbnail tiles that
 * open a player when tapped. It also puts an info button into the host activity's right-button
 * container; the button opens a dialog showing a bundled HTML help page. loadVideos is the shared
 * entry point: drawHelpVideoTile registers a callback with it and does nothing until the response
 * arrives. The remaining helpers show or hide offline and empty placeholder views, found by id
 * inside a given layout.
 */
package com.velverio.wolfpack.lib.help;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.HowItWorksActivity;
import com.velverio.wolfpack.activities.SliderActivity;
import com.velverio.wolfpack.activities.StandardActivity;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.BlockHelpPopupBinding;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.util.MyAnalytics;
import com.velverio.wolfpack.vm.TemplateViewModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpUtils {

    public static final int PACKS_VIDEO = 1;
    public static final int RUNS_VIDEO = 2;
    public static final int WALKTHROUGH_VIDEO = 3;
    public static final int REGISTRATION_VIDEO = 4;


    /**
     * Builds the thumbnail URL from the video code stored under videoType, loads it into im with a
     * black placeholder, and makes im visible only once the image has loaded. If the response
     * fails, or the links lack videoType, im is left unchanged and gets no click listener. The
     * click handler casts context to Activity to launch the player, so the tile must live in an
     * Activity.
     */
    public static void drawHelpVideoTile(final Context context, final int videoType, final ImageView im) {
        loadVideos(context, new VideosLinksLoader() {
            @Override
            public void onVideoLinksLoaded(Map<Integer, String> links) {

                if(links != null && links.containsKey(videoType)) {
                    final String videoCode = links.get(videoType);
                    String url = "https://img.youtube.com/vi/"+videoCode+"/0.jpg";
                    MyImageLoader.loadIntoImageView(im,  url, ContextCompat.getDrawable(context, R.drawable.rect_black), new MyImageLoader.ImageLoadingCompleted() {
                        @Override
                        public void onLoadCompleted() {
                            im.setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onError() {

                        }
                    });

                    im.setClickable(true);
                    im.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MyCustomProgressBar progress = new MyCustomProgressBar(context);
                            progress.show();

                            // check for context(Activity or Slider)
                            TemplateViewModel viewModel = null;
                            // The view model is only found for a SliderActivity or
                            // StandardActivity; for any other context the analytics steps are
                            // skipped and the video still starts.
                            if(context instanceof SliderActivity){
                                viewModel = ((SliderActivity)context).getViewModel();
                            }
                            else if(context instanceof StandardActivity){
                                viewModel = ((StandardActivity)context).getViewModel();
                            }
                            if(viewModel != null) {
                                viewModel.sendToAnalytics("__VideoButton");
                                Log.d("google", "video button reported");
                                // This compares exact classes, so a subclass of HowItWorksActivity
                                // does not send the extra event.
                                if(context.getClass() == HowItWorksActivity.class){
                                    MyAnalytics.sendEventToAnalytics(context, "Interface", "GettingStartedVid");
                                }
                            }


                            Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity) context, MyServerParams.getInstance().getConfigValue("google_api_key"), videoCode);
                            context.startActivity(intent);
                            // The progress bar is hidden right after the player intent is started,
                            // not when playback begins.
                            progress.hide();
                        }
                    });

                }
            }
        });

    }

    public static void drawHelpVideoButton(final Context context, final int videoType){

    }

    /**
     * Posts to util/get/video/links and converts the reply into a map from the *_VIDEO constants
     * to video codes. The loader is only called when the response succeeds, so callers get no
     * callback on failure. A null loader still sends the request but discards the result.
     */
    public static void loadVideos(final Context context, final VideosLinksLoader loader){
        String method = "util/get/video/links";
        ResponseHandler handler = new ResponseHandler() {
            @Override
            public void handle(String body) {
                final MyResponse response = new MyResponse(body);

                if (response.succeed()) {
                    Map<Integer, String> links = new HashMap<Integer, String>();
                    // The keys are read in order and a missing one throws, so a partial map is
                    // still delivered. For example, if walkthrough_video is absent, the map holds
                    // only PACKS_VIDEO and RUNS_VIDEO.
                    try {
                        JSONObject data = new JSONObject(response.getDataStr());
                        links.put(PACKS_VIDEO, data.getString("pack_video"));
                        links.put(RUNS_VIDEO, data.getString("run_video"));
                        links.put(WALKTHROUGH_VIDEO, data.getString("walkthrough_video"));
                        links.put(REGISTRATION_VIDEO, data.getString("registration_video"));
                    } catch (JSONException e) {
                        Log.d("parse err", e.toString());
                    }
                    if(loader != null) {
                        loader.onVideoLinksLoaded(links);
                    }
                }

            }
        };
        MyServerParams.getConnection().post(context, method, MyRequest.dataRequestObject(null), handler);
    }

    /**
     * Replaces everything in the activity's right-button container with a single info icon. Only
     * StandardActivity and SliderActivity expose a container; for any other context nothing is
     * drawn. htmlFile names a file under the app's help assets folder.
     */
    public static void drawHelperButtonWithDialog(final Context context, final String htmlFile){
        ViewGroup rightButtonsContainer = null;
        if(context instanceof StandardActivity){
            rightButtonsContainer = ((StandardActivity)context).getRightButtonsContainer();
        }
        else if(context instanceof SliderActivity){
            rightButtonsContainer = ((SliderActivity)context).getRightButtonsContainer();
        }
        if(rightButtonsContainer != null){
            rightButtonsContainer.removeAllViews();

            // The icon is a 30dp square with 5dp padding on each side, both converted to pixels
            // for the current screen density.
            int imageSide = MyConverter.toPixels(context, 30);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(imageSide, imageSide);

            ImageView videoIm = new ImageView(context);
            videoIm.setAdjustViewBounds(true);
            videoIm.setScaleType(ImageView.ScaleType.FIT_XY);
            videoIm.setBackgroundResource(R.mipmap.ic_info_white_24dp);
            videoIm.setLayoutParams(params);

            int padding = MyConverter.toPixels(context, 5);
            videoIm.setPadding(padding, padding, padding, padding);

            videoIm.setClickable(true);
            videoIm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog layout is inflated with the activity's inflater, so the click
                    // does nothing when context is not an Activity.
                    if(context instanceof Activity) {
                        BlockHelpPopupBinding binding = DataBindingUtil.inflate(((Activity) context).getLayoutInflater(), R.layout.block_help_popup, null, false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);

                        String URL = "file:///android_asset/help/"+htmlFile;
                        final WebViewClient uWVC = new WebViewClient();
                        binding.textContainer.setWebViewClient(uWVC);
                        binding.textContainer.loadUrl(URL);

                        binding.textContainer.setBackgroundResource(R.drawable.gradient_help);
                        binding.textContainer.setBackgroundColor(Color.parseColor("#00FFFFFF")); // make it transparent
                        builder.setView(binding.getRoot());

                        // The dialog is created before the close listener is attached so that the
                        // listener can capture it and dismiss it.
                        final AlertDialog alertDialog = builder.create();
                        binding.closeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                        // Analytics are sent only for these three help files; any other file opens
                        // the dialog without an event.
                        if(htmlFile.equals("runs.coming.up.html")){
                            MyAnalytics.sendEventToAnalytics(context, "Interface", "i_RunsComing");
                        }
                        else if(htmlFile.equals("runs.logbook.html")){
                            MyAnalytics.sendEventToAnalytics(context, "Interface", "i_RunsLogbook");
                        }
                        else if(htmlFile.equals("packs.html")){
                            MyAnalytics.sendEventToAnalytics(context, "Interface", "i_Wolfpacks");
                        }

                    }
                }
            });
            rightButtonsContainer.addView(videoIm);
        }
    }

    /**
     * Each of these helpers is a no-op when the layout has no view with the expected id.
     */
    public static void showOfflineBlock(View layout){
        View offlineBlock  = layout.findViewById(R.id.block_offline);
        if(offlineBlock != null)
            offlineBlock.setVisibility(View.VISIBLE);
    }

    public static void hideOfflineBlock(View layout){
        View offlineBlock  = layout.findViewById(R.id.block_offline);
        if(offlineBlock != null)
            offlineBlock.setVisibility(View.GONE);
    }

    public static void showEmptyBlock(View layout){
        View emptyBlock  = layout.findViewById(R.id.empty_block);
        if(emptyBlock != null)
            emptyBlock.setVisibility(View.VISIBLE);
    }

    public static void hideEmptyBlock(View layout){
        View emptyBlock  = layout.findViewById(R.id.empty_block);
        if(emptyBlock != null)
            emptyBlock.setVisibility(View.GONE);
    }

    /**
     * Returns true only for VISIBLE; INVISIBLE, GONE or a missing view all give false.
     */
    public static boolean isOfflineBlockVisible(View layout){
        View offlineBlock  = layout.findViewById(R.id.block_offline);
        if(offlineBlock != null)
            return offlineBlock.getVisibility() == View.VISIBLE;
        else
            return false;

    }

    /**
     * Callback for loadVideos, called once on the response thread with the parsed links.
     */
    public interface VideosLinksLoader {

        public void onVideoLinksLoaded(Map<Integer, String> links) ;

    }
}
