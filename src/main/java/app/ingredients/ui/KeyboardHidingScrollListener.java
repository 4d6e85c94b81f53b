/*
 * Hides the soft keyboard as soon as the user starts dragging a RecyclerView.
 */
package app.ingredients.ui;

import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.OnScrollListener;

/**
 * OnScrollListener which closes the keyboard on scroll.
 */
public final class KeyboardHidingScrollListener extends OnScrollListener {
  @Override
  public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
    // State 1 is RecyclerView.SCROLL_STATE_DRAGGING; idle and settling changes leave the keyboard
    // alone.
    if (i == 1) {
      // "input_method" is Context.INPUT_METHOD_SERVICE; getSystemService can return null, hence
      // the check below.
      InputMethodManager inputMethodManager = (InputMethodManager) recyclerView.getContext().getSystemService("input_method");
      if (inputMethodManager != null) {
        inputMethodManager.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
      }
    }
  }
}
