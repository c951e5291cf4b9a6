package com.synono.pack;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public final class WeakDrawableWrapper extends Drawable {

   public Drawable wrappedDrawable;
   public final WeakReference<CancelTarget> targetRef;

   public WeakDrawableWrapper(CancelTarget target, Drawable drawable) {
      if (target == null) throw new IllegalArgumentException(StringDecoder.decodeString(new byte[]{}, new byte[]{}));

      wrappedDrawable = drawable;
      while (wrappedDrawable instanceof WeakDrawableWrapper) {
         wrappedDrawable = ((WeakDrawableWrapper) wrappedDrawable).wrappedDrawable;
      }
      targetRef = new WeakReference<>(target);
   }

   public Drawable getWrappedDrawable() {

      return wrappedDrawable;
   }

   public CancelTarget getCallback() {

      return targetRef.get();
   }

   public void setWrappedDrawable(Drawable drawable) {

      wrappedDrawable = drawable;
   }

   @Override
   public void setBounds(Rect bounds) {

      if (wrappedDrawable != null) {
         wrappedDrawable.setBounds(bounds);
      }
   }

   @Override
   public void clearColorFilter() {

      if (wrappedDrawable != null) {
         wrappedDrawable.clearColorFilter();
      }
   }

   @Override
   public void draw(Canvas canvas) {

      if (wrappedDrawable != null) {
         wrappedDrawable.draw(canvas);
      }
   }

   @Override
   public void finalize() throws Throwable {
      super.finalize();
      CancelTarget target = getCallback();
      if (target != null) {
         target.cancel();
      }
   }

   @Override
   public int getChangingConfigurations() {

      return (wrappedDrawable == null) ? 0 : wrappedDrawable.getChangingConfigurations();
   }

   @Override
   public ConstantState getConstantState() {

      return wrappedDrawable == null ? null : wrappedDrawable.getConstantState();
   }

   @Override
   public Drawable getCurrent() {

      return wrappedDrawable == null ? null : wrappedDrawable.getCurrent();
   }

   @Override
   public int getIntrinsicHeight() {

      return (wrappedDrawable == null) ? 0 : wrappedDrawable.getIntrinsicHeight();
   }

   @Override
   public int getIntrinsicWidth() {

      return (wrappedDrawable == null) ? 0 : wrappedDrawable.getIntrinsicWidth();
   }

   @Override
   public int getMinimumHeight() {

      return (wrappedDrawable == null) ? 0 : wrappedDrawable.getMinimumHeight();
   }

   @Override
   public int getMinimumWidth() {

      return (wrappedDrawable == null) ? 0 : wrappedDrawable.getMinimumWidth();
   }

   @Override
   public int getOpacity() {

      return (wrappedDrawable == null) ? PixelFormat.TRANSLUCENT : wrappedDrawable.getOpacity();
   }

   @Override
   public boolean getPadding(Rect padding) {

      return (wrappedDrawable != null) && wrappedDrawable.getPadding(padding);
   }

   @Override
   public int[] getState() {

      return wrappedDrawable == null ? null : wrappedDrawable.getState();
   }

   @Override
   public Region getTransparentRegion() {

      return wrappedDrawable == null ? null : wrappedDrawable.getTransparentRegion();
   }

   @Override
   public void invalidateSelf() {

      if (wrappedDrawable != null) {
         wrappedDrawable.invalidateSelf();
      }
   }

   @Override
   public boolean isStateful() {

      return (wrappedDrawable != null) && wrappedDrawable.isStateful();
   }

   @Override
   public Drawable mutate() {

      return wrappedDrawable == null ? null : wrappedDrawable.mutate();
   }

   @Override
   public void scheduleSelf(Runnable what, long when) {

      if (wrappedDrawable != null) {
         wrappedDrawable.scheduleSelf(what, when);
      }
   }

   @Override
   public void setAlpha(int alpha) {

      if (wrappedDrawable != null) {
         wrappedDrawable.setAlpha(alpha);
      }
   }

   @Override
   public void setBounds(int left, int top, int right, int bottom) {

      if (wrappedDrawable != null) {
         wrappedDrawable.setBounds(left, top, right, bottom);
      }
   }

   @Override
   public void setChangingConfigurations(int configs) {

      if (wrappedDrawable != null) {
         wrappedDrawable.setChangingConfigurations(configs);
      }
   }

   @Override
   public void setColorFilter(ColorFilter cf) {

      if (wrappedDrawable != null) {
         wrappedDrawable.setColorFilter(cf);
      }
   }

   @Override
   public void setColorFilter(int color, PorterDuff.Mode mode) {

      if (wrappedDrawable != null) {
         wrappedDrawable.setColorFilter(color, mode);
      }
   }

   @Override
   public void setDither(boolean dither) {

      if (wrappedDrawable != null) {
         wrappedDrawable.setDither(dither);
      }
   }

   @Override
   public void setFilterBitmap(boolean filter) {

      if (wrappedDrawable != null) {
         wrappedDrawable.setFilterBitmap(filter);
      }
   }

   @Override
   public boolean setState(int[] stateSet) {

      return (wrappedDrawable != null) && wrappedDrawable.setState(stateSet);
   }

   @Override
   public boolean setVisible(boolean visible, boolean restart) {

      return (wrappedDrawable != null) && wrappedDrawable.setVisible(visible, restart);
   }

   @Override
   public void unscheduleSelf(Runnable what) {

      if (wrappedDrawable != null) {
         wrappedDrawable.unscheduleSelf(what);
      }
   }
}
