/*
 * Pages through the user's motorcycles in a ViewPager, one inflated page per Motorcycle from
 * items. Each page loads the picture with Picasso, opens it full size on tap, starts
 * ManageVehicleActivity through the fragment to edit the bike, and shares the picture with a
 * caption once storage permissions are granted. The permission helper built on a share tap is kept
 * in myPermissions so the owner can pass permission results on through onRequestPermissionsResult.
 * Because getItemPosition always reports POSITION_NONE, any notifyDataSetChanged rebuilds every
 * page from the current list and mode.
 */
package com.velverio.wolfpack.adapters;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.utils.MyPermissions;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.FullImageSizeActivity;
import com.velverio.wolfpack.activities.ManageVehicleActivity;
import com.velverio.wolfpack.user.Motorcycle;
import com.velverio.wolfpack.util.ImageDownloadTask;
import com.velverio.wolfpack.util.ImageSaveTask;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyGarageAdapter extends PagerAdapter {
	Context context;
	Fragment fragment;
	/**
	 * Replaced on each share tap, so results are passed only to the helper from the latest tap;
	 * stays null until the first tap.
	 */
	MyPermissions myPermissions;
	private boolean isUserDetailsMode = false;

	private List<Motorcycle> items;

	public MyGarageAdapter(Context context, Fragment fragment) {
		items = new ArrayList<>();
		this.context = context;
		this.fragment = fragment;
	}

	/**
	 * The owner must call this from its own permission callback, or the share action never runs
	 * after the user grants access.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (myPermissions != null) {
			myPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Does not redraw; a change shows only when pages are next built, such as after setItems or
	 * addItems.
	 */
	public void setUserDetailsMode(boolean is) {
		this.isUserDetailsMode = is;
	}

	public int getCount() {
		return items.size();
	}

	public void setItems(List<Motorcycle> itemsRecieved) {
		items.clear();
		addItems(itemsRecieved);
	}

	/**
	 * The ViewPager sees the new count only through this notifyDataSetChanged.
	 */
	public void addItems(List<Motorcycle> itemsRecieved) {
		items.addAll(itemsRecieved);
		notifyDataSetChanged();
	}

	@Override
	public Object instantiateItem(ViewGroup parent, final int position) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.my_garage_list_item, parent, false);

		ImageView image = (ImageView) layout.findViewById(R.id.motorcycle_image);
		ImageView shareIcImageView = (ImageView) layout.findViewById(R.id.share_ic);

		LinearLayout editButton = (LinearLayout) layout.findViewById(R.id.edit_button);
		TextView editButtonText = (TextView) layout.findViewById(R.id.edit_button_text);
		editButtonText.setText(context.getString(R.string.button_edit));

		// Captured by the click handlers, so each page always acts on the bike it was built for.
		final Motorcycle item = items.get(position);

		image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps on a page with no picture URL do nothing.
                if(null != item.getPictureUrl() && !item.getPictureUrl().isEmpty()) {
                    Intent intent = new Intent(context, FullImageSizeActivity.class);
                    intent.putExtra("imageUrl", item.getPictureUrl());
                    fragment.startActivity(intent);
                }//if have image

            }
        });

		editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, ManageVehicleActivity.class);
                i.putExtra("item", Motorcycle.toJson(item));
                // Started from the fragment so the result arrives in the fragment's
                // onActivityResult under ManageVehicleActivity.REQUEST_CODE.
                fragment.startActivityForResult(i, ManageVehicleActivity.REQUEST_CODE);
            }
        });
		shareIcImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] permissons = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
				// Uses the fragment so the permission request and its answer go through it.
				myPermissions = new MyPermissions(fragment, permissons);
				myPermissions.doIfHasPermissions(() -> {
					//This method is only called when the user has all permissions
					if(item != null && !TextUtils.isEmpty(item.getPictureUrl())) {
						// Caption lines are added only when make is non-empty; with make A, model
						// B, year Y and name N it reads "A B (Y)\nN". With no make the text begins
						// with the newline before the share link.
						StringBuilder strBuilder = new StringBuilder();
						if(!TextUtils.isEmpty(item.getMake())) {
							strBuilder.append(item.getMake());
							if(!TextUtils.isEmpty(item.getModel())) {
								strBuilder.append(" ").append(item.getModel());
							}
							if(!TextUtils.isEmpty(item.getYear())) {
								strBuilder.append(" (").append(item.getYear()).append(")");
							}
							if(!TextUtils.isEmpty(item.getName())) {
								strBuilder.append("\n").append(item.getName());
							}

						}
						// append returns strBuilder itself, so this is the same builder with the
						// share link string added after a newline.
						StringBuilder shareStringBuilder = strBuilder.append("\n").append(context.getString(R.string.my_ride_share_link));

						// The first task delivers a Bitmap for the picture URL; the second takes
						// that bitmap and reports a file path and a Uri.
						ImageSaveTask task = new ImageSaveTask(context, new MyImageLoader.ImageFromUrlHandler() {
							@Override
							public void onDownloadCompleted(Bitmap bitmap) {
								new ImageDownloadTask(context,
										new MyImageLoader.ImageDownloadWithUrl() {
											@Override
											public void onLoadCompleted(String filePath, Uri uri) {

												// The Uri is shared when present, else the file
												// path.
												if (uri != null) {
													MyImageLoader.shareLocalImage(context, uri, shareStringBuilder.toString());
												} else {
													MyImageLoader.shareLocalImage(context, filePath, shareStringBuilder.toString());
												}

											}
										}).executeAsync(bitmap);
							}
						});
						task.executeAsync(item.getPictureUrl());
					}
				});



			}
		});

		// A null or empty URL falls back to the default drawable.
		if (!TextUtils.isEmpty(item.getPictureUrl())) {
			// Picasso fetches and sets the image asynchronously.
			Picasso.with(context).load(item.getPictureUrl()).into(image);
		} else {
			image.setImageResource(R.drawable.ic_photo_default);
		}

		TextView name = (TextView) layout.findViewById(R.id.motorcycle_name);
		TextView model = (TextView) layout.findViewById(R.id.motorcycle_model);

		if (item.getName() != null && !item.getName().isEmpty()) {
			name.setText(item.getName());
		} else {
			name.setText("");
		}
		if (item.getModel() != null && !item.getModel().isEmpty()) {
			model.setText(item.getModel());
		} else {
			model.setText("");
		}


		// Details mode hides both edit and share, so the page only shows the picture and names.
		if (this.isUserDetailsMode) {
			editButton.setVisibility(View.GONE);
			shareIcImageView.setVisibility(View.GONE);
		} else {
			editButton.setVisibility(View.VISIBLE);
			shareIcImageView.setVisibility(View.VISIBLE);
		}

		// ViewPager expects instantiateItem to attach the page itself; the returned view is the
		// key isViewFromObject compares by identity.
		parent.addView(layout);
		return layout;
	}

	@Override
	public void destroyItem(ViewGroup parent, int position, Object object) {
		parent.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// Makes the ViewPager treat every page as gone after notifyDataSetChanged, so all pages
		// are destroyed and rebuilt from items.
		return POSITION_NONE;
	}
}
