package com.alvotec.translatorturkishhungarian;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps the content above the soft keyboard: while the keyboard covers the bottom of the window,
 * the content view gets a bottom padding of that height.
 */
public class KeyboardUtil
{
    private View decorView;
    private View contentView;

    public KeyboardUtil(Activity act, View contentView)
    {
    this.decorView = act.getWindow().getDecorView();
    this.contentView = contentView;
    }

    public void enable()
    {
    decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
    {
      @Override public void onGlobalLayout()
      {
      Rect r = new Rect();
      // the visible display frame ends where the keyboard begins
      decorView.getWindowVisibleDisplayFrame(r);
      int diff = Math.max(decorView.getBottom() - r.bottom, 0);
      if (contentView.getPaddingBottom() != diff)
      {
      contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), diff);
      }
      }
    };
}
