/*
 * Binds the scrolling panel by resolving its buttons, layouts, summary text and two included
 * layouts, a header and a stats overview. On a rebinding pass it fills summaryText from string
 * resources and then runs both included bindings. invalidateAll sets bit 4, which is what triggers
 * the text update. executeBindings reads and clears the flags under the lock, so bits set during a
 * pass carry over to the next one. Pending checks and the lifecycle owner are forwarded to both
 * included bindings.
 */
package app.ui.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import nl.bribelor.torrerio.R;


public final class ScrollPanelBinding extends ScrollPanelBindingBase {

  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  public ScrollPanelBinding(View view) {

    // Fifteen slots: the root at 0, and slots 1 and 2, which have no id entry and are found by
    // their binding tags. The header and stats bindings take slots 3 and 4, and the id entries
    // fill 5 to 14.
    this(view, mapBindings(null, view, 15, sIncludes, sViewsWithIds));
  }

  private ScrollPanelBinding(View view, Object[] bindings) {

    super(null, view, (ViewHeaderActivityBinding) bindings[3],
        (LinearLayout) bindings[1], (Button) bindings[12],
        (Button) bindings[13], (ScrollView) bindings[8],
        (Button) bindings[11], (Button) bindings[6],
        (Button) bindings[7], (TextView) bindings[2],
        (RelativeLayout) bindings[5], (Button) bindings[14],
        (StatsBindingBase) bindings[4], (LinearLayout) bindings[9]);

    mDirtyFlags = -1L;

    if (headerBinding != null) setContainedBinding(headerBinding);

    // Clears the binding tags on buttonRow, the root and summaryText now that mapBindings has
    // placed them in their slots.
    buttonRow.setTag(null);

    ((LinearLayout) bindings[0]).setTag(null);

    summaryText.setTag(null);

    if (statsBinding != null) setContainedBinding(statsBinding);

    setRootTag(view);
    invalidateAll();
  }

  static {

    String[] summaryTextViewincludedLayouts = new String[1];
    summaryTextViewincludedLayouts[0] = "view_header_activity";

    int[] summaryTextViewincludedLayoutIds = new int[1];
    summaryTextViewincludedLayoutIds[0] = 3;

    sIncludes = new IncludedLayouts(15);
    // Includes under the root put view_header_activity in slot 3. Includes under the view at slot
    // 1 put view_shopping_list_overview in slot 4, which is cast to StatsBindingBase.
    sIncludes.setIncludes(0, summaryTextViewincludedLayouts, summaryTextViewincludedLayoutIds, new int[] {R.layout.view_header_activity});
    sIncludes.setIncludes(1, new String[] {"view_shopping_list_overview"}, new int[] {4}, new int[] {R.layout.view_shopping_list_overview});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.footer_layout, 5);
    sViewsWithIds.put(2131362343, 6);
    sViewsWithIds.put(2131362344, 7);
    sViewsWithIds.put(R.id.scroll_view, 8);
    sViewsWithIds.put(2131362401, 9);
    sViewsWithIds.put(2131361902, 10);
    sViewsWithIds.put(2131362275, 11);
    sViewsWithIds.put(R.id.primary_button, 12);
    sViewsWithIds.put(R.id.secondary_button, 13);
    sViewsWithIds.put(2131362362, 14);
  }

  @Override
  public final void executeBindings() {

    long dirtyFlags;
    synchronized(this) {
      // Copies and then resets under the lock, so an invalidation arriving during this pass is
      // kept for the next one instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Bit 4 is set only by invalidateAll in this class, so the text is rebuilt after construction
    // and after each full invalidation.
    if ((dirtyFlags & 4) != 0) {

      java.lang.String javaLangStringText = null;

      javaLangStringText = summaryText.getResources().getString(R.string.calculation_app_reference);

      // The reference string is passed as the format argument of rating_question, so the final
      // text embeds it.
      javaLangStringText = summaryText.getResources().getString(R.string.rating_question, javaLangStringText);

      // only touch the view when the text content actually changed
      CharSequence oldText = summaryText.getText();
      // Skips the update when the new text is the same reference as the old one, or when the new
      // text is null and the old one is empty.
      if (javaLangStringText != oldText && (javaLangStringText != null || oldText.length() != 0)) {
        if ((Object) javaLangStringText instanceof Spanned) {
          if (!javaLangStringText.equals(oldText)) {
            summaryText.setText(javaLangStringText);
          }
        } else if ((javaLangStringText == null) != (oldText == null)) {
          summaryText.setText(javaLangStringText);
        } else if (javaLangStringText != null) {
          int length = javaLangStringText.length();
          if (length != oldText.length()) {
            summaryText.setText(javaLangStringText);
          } else {
            // With equal lengths, the loop compares character by character and sets the text at
            // the first difference. For example, old "abc" and new "abd" differ at index 2, so
            // setText runs once, while equal text leaves the view untouched.
            for (int i = 0; i < length; i++) {
              if (javaLangStringText.charAt(i) != oldText.charAt(i)) {
                summaryText.setText(javaLangStringText);
                break;
              }
            }
          }
        }
      }
    }

    executeBindingsOn(headerBinding);

    // Runs the stats overview binding after the header, once this binding's own text is settled.
    executeBindingsOn(statsBinding);
  }

  @Override
  public final boolean hasPendingBindings() {

    synchronized(this) {
      if (mDirtyFlags != 0) return true;
    }

    if (headerBinding.hasPendingBindings()) return true;

    if (statsBinding.hasPendingBindings()) return true;

    return false;
  }

  @Override
  public final void invalidateAll() {

    synchronized(this) {
      mDirtyFlags = 4;
    }

    headerBinding.invalidateAll();
    statsBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {

    super.setLifecycleOwner(lifecycleOwner);

    headerBinding.setLifecycleOwner(lifecycleOwner);
    statsBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
