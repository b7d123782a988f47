/*
 * Builds bitmaps and drawables for avatars and badges: placeholder icons that paint initials on a
 * filled circle or rounded square, a small badge bitmap showing a stat value, circular and
 * rounded-corner copies of existing bitmaps, a blocking Glide bitmap download, and a timestamped
 * temp file in the app's external pictures folder. The static helpers keep no state, and each call
 * allocates its own Paint, Canvas and output bitmap. The two private Drawable classes keep their
 * geometry in fields that onBoundsChange fills in, so their draw only centres the text correctly
 * after the host has set bounds.
 */
package com.calsator.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.calsator.android.R;
import com.calsator.android.common.ContentHelper;
import com.calsator.android.data.ws.model.Stat;
import com.bumptech.glide.Glide;
import com.calsator.android.utils.notifier.Logger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtils {

    private static final String TAG = "ImageUtils";

    public static final String IMAGE_PROVIDER_AUTHORITY = "com.calsator.android.provider";

    /**
     * Both builders first turn the passed string into initials through
     * ContentHelper.buildInitials. This form takes no width, so its size comes from the
     * team_logo_medium dimension.
     */
    protected static Drawable buildNewInitialsIcon(Resources res, final String initials, @ColorInt int bgColor) {
        return new CircleInitialsDrawable(res, ContentHelper.INSTANCE.buildInitials(initials), bgColor);
    }

    /**
     * The width is in pixels and sets the text size to 40% of it, so 100 gives 40px text.
     */
    protected static Drawable buildNewInitialsIcon(Resources res, final String initials, @ColorInt int bgColor, int width) {
        return new CircleInitialsDrawable(res, ContentHelper.INSTANCE.buildInitials(initials), bgColor, width);
    }

    /**
     * The width goes in as the radius argument of CorneredInitialsDrawable, which derives text
     * size (half) and corner radius (a fifth) from it.
     */
    protected static Drawable buildLineupInitialsIcon(Resources res, final String initials, @ColorInt int bgColor, int width) {
        return new CorneredInitialsDrawable(res, ContentHelper.INSTANCE.buildInitials(initials), bgColor, width);
    }

    /**
     * Returns null when stat is null or drawValue() is false, so callers must handle a missing
     * badge.
     */
    public static Bitmap buildStatIcon(Context context, final Stat stat) {
        if (stat != null && stat.drawValue()) {
            Resources resources = context.getResources();
            Bitmap circleBmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            // The circle sits in the lower-right of a fixed 100x100 canvas, centred at about
            // (66.7, 66.7) with radius 33.3, so its edge just touches the right and bottom sides
            // and the upper-left stays transparent.
            final PointF center = new PointF(100f * 2f / 3f, 100f * 2f / 3f);
            final Canvas canvas = new Canvas(circleBmp);
            final Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            canvas.drawCircle(center.x, center.y, 100f / 3f, paint);
            paint.setColor(stat.getColor(resources));
            // Drawing the stat colour one pixel smaller over the white disc leaves a 1px white
            // outline.
            canvas.drawCircle(center.x, center.y, 100f / 3f - 1f, paint);
            final Paint textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(40.0f);
            // ascent is negative, so subtracting the average of descent and ascent moves the
            // baseline down by half the glyph height and centres the text vertically on the
            // circle.
            final float textY = center.y - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(stat.getValue(), center.x, textY, textPaint);
            return circleBmp;
        } else {
            return null;
        }
    }

    public static File createCameraFile(Context context, String extension) {
        // Locale.ROOT keeps the digits ASCII whatever the device locale is, so file names stay
        // predictable.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date());
        String imageFileName = "IMAGE_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File imageFile = null;
        try {
            // createTempFile adds a random number between prefix and suffix, so calls in the same
            // second still get distinct files. The extension needs its own leading dot, and a null
            // extension gives ".tmp".
            imageFile = File.createTempFile(
                    imageFileName,  /* prefix */
                    extension,         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            // On failure the error is logged and null is returned instead of throwing.
            Logger.INSTANCE.error(TAG, "Error occurred while creating the temp file", e);
        }
        return imageFile;
    }

    /**
     * get() blocks until Glide finishes loading and decoding, so this must run off the main
     * thread. Any failure, including interruption, is logged and yields null.
     */
    public static Bitmap downloadBitmap(Context context, @NonNull String url, int width, int height)  {
        try {
            return Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit(width, height)
                    .get();
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "downloadBitmap", e);
        }
        return null;
    }


    public static Bitmap transformCircular(Bitmap src) {
        final int width = Math.min(src.getWidth(), src.getHeight());
        // Crops the central square. For 200x100 the side is 100 and the crop starts at x 50, y 0.
        final Bitmap source = Bitmap.createBitmap(src, (src.getWidth() - width) / 2, (src.getHeight() - width) / 2, width, width);
        final Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = width / 2f;
        canvas.drawCircle(r, r, r, paint);

        // createBitmap can hand back src itself when the crop covers the whole image. Only a real
        // copy is recycled, and the caller's bitmap is never recycled here.
        if (source != src) source.recycle();

        return output;
    }

    public static Bitmap transformCircular(Bitmap src, int colorBorder) {
        final int width = Math.min(src.getWidth(), src.getHeight());
        final Bitmap source = Bitmap.createBitmap(src, (src.getWidth() - width) / 2, (src.getHeight() - width) / 2, width, width);
        final Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        Paint paintInternal = new Paint();
        paintInternal.setColor(colorBorder);

        final Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = width / 2f;
        // The border-colour disc is drawn first with the same radius, so it shows only where the
        // image pixels are transparent or where the anti-aliased edge lets it through.
        canvas.drawCircle(r, r, r, paintInternal);
        canvas.drawCircle(r, r, r, paint);

        if (source != src) source.recycle();

        return output;
    }

    /**
     * cornerDpi is used as a pixel radius without conversion. It applies only when radiusRatio is
     * exactly -1.
     */
    public static Bitmap transformRounded(Bitmap source, int cornerDpi, float radiusRatio) {
        final int width = source.getWidth();
        final int height = source.getHeight();

        final Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);
        int roundPx = cornerDpi;
        // Otherwise the radius is a fraction of the width. Width 200 with ratio 0.1 gives 20px
        // corners.
        if (radiusRatio != -1) roundPx = Math.round(width * radiusRatio);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        return output;
    }

    /**
     * Paints white initials on a filled oval whose size and inset come from the bounds. The text
     * size is fixed at construction and does not follow later bounds changes.
     */
    private static class CircleInitialsDrawable extends Drawable {

        /**
         * Stroke width as a fraction of the radius. Here it only insets the background oval.
         */
        private static final float STROKE_RATIO = 0.1f;
        final RectF rect;
        final RectF bitmapRect;
        final RectF bgRect;
        final float textSize;
        final Paint bgPaint;
        final Paint textPaint;
        final Paint ringPaint;
        final Rect textBounds;
        final String initials;
        float radius;
        float stroke;

        CircleInitialsDrawable(Resources resources, String initials, @ColorInt int bgColor) {
            this(resources, initials, bgColor, (int) resources.getDimension(R.dimen.team_logo_medium));
        }

        CircleInitialsDrawable(@NonNull Resources r, String initials, @ColorInt int bgColor, int width) {
            // This dimension is the stroke only until the first onBoundsChange, which replaces it
            // with 10% of the radius.
            stroke = r.getDimension(R.dimen.player_border_stroke);
            textSize = width * 0.4f;

            // The bitmap is only read for its size, which gives bitmapRect and the initial radius.
            final Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.RGB_565);
            this.radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2f;

            this.initials = initials;
            rect = new RectF();
            textBounds = new Rect();
            bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            bgRect = new RectF();
            bgPaint = new Paint();
            bgPaint.setStyle(Paint.Style.FILL);
            bgPaint.setAntiAlias(true);
            bgPaint.setColor(bgColor);
            // Because ringPaint stays null, every ring branch below is skipped and only the
            // background and text are drawn.
            ringPaint = null;
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(r.getColor(android.R.color.white));
            textPaint.setTextSize(textSize);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (bgRect != null && bgPaint != null) {
                canvas.drawOval(bgRect, bgPaint);
            }
            if (ringPaint != null) {
                canvas.drawCircle(radius, radius, radius - stroke, ringPaint);
            }
            // Empty or null initials leave just the background.
            if (TextUtils.isEmpty(initials)) return;
            textPaint.getTextBounds(initials, 0, initials.length(), textBounds);
            // Subtracting the text-bounds centre from the radius puts the glyphs' visual centre at
            // the circle centre, not just the baseline origin.
            final int x = (int) (radius - textBounds.centerX());
            final int y = (int) (radius - textBounds.centerY());
            canvas.drawText(initials, x, y, textPaint);
        }

        @Override
        protected void onBoundsChange(final Rect bounds) {
            super.onBoundsChange(bounds);

            rect.set(0, 0, bounds.width(), bounds.height());
            radius = Math.min(bounds.width(), bounds.height()) / 2f;
            // For 100x100 bounds: radius 50, stroke 5, and the oval spans 2.5 to 95 on both axes.
            stroke = radius * STROKE_RATIO;

            if (bgRect != null) {
                bgRect.set(stroke / 2f, stroke / 2f, bounds.width() - stroke, bounds.height() - stroke);
            }
            if (ringPaint != null) {
                ringPaint.setStrokeWidth(stroke);
            }

            final Matrix matrix = new Matrix();
            matrix.setRectToRect(bitmapRect, rect, Matrix.ScaleToFit.FILL);
        }

        @Override
        public void setAlpha(final int alpha) {
            if (bgPaint != null) {
                bgPaint.setAlpha(alpha);
            }
            if (ringPaint != null) {
                ringPaint.setAlpha(alpha);
            }
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(final ColorFilter colorFilter) {
            if (bgPaint != null) {
                bgPaint.setColorFilter(colorFilter);
            }
            if (ringPaint != null) {
                ringPaint.setColorFilter(colorFilter);
            }
            textPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // OPAQUE minus 2 equals PixelFormat.TRANSLUCENT, which tells the framework that some
            // pixels are partly transparent.
            return PixelFormat.OPAQUE - 2;
        }
    }

    /**
     * Square variant: a rounded rectangle that fills the whole bounds, with centred white
     * initials. Unlike the circle version it does not check initials for empty.
     */
    private static class CorneredInitialsDrawable extends Drawable {

        final float textSize;
        final RectF rect;
        final RectF bitmapRect;
        final RectF bgRect;
        final Paint bgPaint;
        final Paint textPaint;
        final Rect textBounds;
        float radius;
        final float cornerRadius;
        final String initials;

        CorneredInitialsDrawable(@NonNull Resources r, String initials, @ColorInt int bgColor, int radius) {
            // For a size of 80: 40px text and 16px corners.
            textSize = (float) radius / 2f;
            cornerRadius = radius * 0.2f;
            final Bitmap bitmap = Bitmap.createBitmap(radius, radius, Bitmap.Config.RGB_565);

            rect = new RectF();
            textBounds = new Rect();
            bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            bgRect = new RectF();
            bgPaint = new Paint();
            bgPaint.setStyle(Paint.Style.FILL);
            bgPaint.setAntiAlias(true);
            bgPaint.setColor(bgColor);
            textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(r.getColor(android.R.color.white));
            textPaint.setTextSize(textSize);
            this.initials = initials;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, bgPaint);
            textPaint.getTextBounds(initials, 0, initials.length(), textBounds);
            final int x = (int) (radius - textBounds.centerX());
            final int y = (int) (radius - textBounds.centerY());
            canvas.drawText(initials, x, y, textPaint);
        }

        @Override
        protected void onBoundsChange(final Rect bounds) {
            super.onBoundsChange(bounds);

            rect.set(0, 0, bounds.width(), bounds.height());
            // The background always fills the full bounds with no inset. radius is half the
            // shorter side and centres the text on both axes.
            bgRect.set(0, 0, bounds.width(), bounds.height());
            radius = Math.min(bounds.width(), bounds.height()) / 2f;

            final Matrix matrix = new Matrix();
            matrix.setRectToRect(bitmapRect, rect, Matrix.ScaleToFit.FILL);
        }

        @Override
        public void setAlpha(final int alpha) {
            bgPaint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(final ColorFilter colorFilter) {
            bgPaint.setColorFilter(colorFilter);
            textPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE - 2;
        }
    }
}
