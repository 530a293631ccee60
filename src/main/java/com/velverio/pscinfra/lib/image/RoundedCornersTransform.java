package com.velverio.pscinfra.lib.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the corners of the loaded image. The radius is a fraction
 * of the image's shorter side, so the look is the same at any size.
 */
public class RoundedCornersTransform implements Transformation {
    private final float radiusFraction;

    /**
     * Corners with a radius of 1/10 of the shorter side.
     */
    public RoundedCornersTransform() {
        this(0.1f);
    }

    /**
     * @param radiusFraction corner radius as a fraction of the shorter side, 0.5 gives a circle
     *                       for square images
     */
    public RoundedCornersTransform(float radiusFraction) {
        this.radiusFraction = radiusFraction;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap output = Bitmap.createBitmap(width, height, config);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = Math.min(width, height) * radiusFraction;
        new Canvas(output).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);

        // Picasso requires the source to be recycled when another bitmap is returned.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        return "rounded_corners(" + radiusFraction + ")";
    }
}
