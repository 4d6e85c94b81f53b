/*
 * Wraps one accessibility action as an integer id plus, from API 21, a platform
 * AccessibilityNodeInfo.AccessibilityAction, with an optional command and argument class. The
 * static block builds a fixed catalogue when the class loads. Plain ids go through the one- and
 * two-argument constructors. Newer actions go through the full constructor, which takes the
 * framework constant only when the running SDK has it and otherwise builds an equivalent from the
 * android.R.id value. Only some instances are kept in static fields, and equality and hashing
 * depend solely on the wrapped platform action.
 */
package app.accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class AccessibilityActionCompat {
    /**
     * Raw id as passed in; getId reads the id from the wrapped action instead, so the two differ
     * only if a caller supplies a non-null action with another id.
     */
    public final int actionId;
    /**
     * Platform AccessibilityAction from API 21 on, built by the constructor when none is given;
     * below API 21 it stays null unless a caller supplies one.
     */
    public final Object action;
    /**
     * Null for every instance the static block creates.
     */
    public final AccessibilityViewCommand command;
    /**
     * Argument type for actions that take parameters, for example SetTextCommand for id 131072;
     * null for actions without arguments.
     */
    public final Class commandClass;
    /**
     * Each id in this numeric part of the catalogue is a distinct power of two.
     */
    public static final AccessibilityActionCompat focus = new AccessibilityActionCompat(1);
    public static final AccessibilityActionCompat clearFocus = new AccessibilityActionCompat(2);
    public static final AccessibilityActionCompat click = new AccessibilityActionCompat(16);
    public static final AccessibilityActionCompat scrollForward = new AccessibilityActionCompat(4096);
    public static final AccessibilityActionCompat scrollBackward = new AccessibilityActionCompat(8192);
    public static final AccessibilityActionCompat collapse = new AccessibilityActionCompat(262144);
    public static final AccessibilityActionCompat expand = new AccessibilityActionCompat(524288);
    public static final AccessibilityActionCompat dismiss = new AccessibilityActionCompat(1048576);
    /**
     * Assigned in the static block, because their platform action depends on the SDK check made
     * there.
     */
    public static final AccessibilityActionCompat scrollDown;
    public static final AccessibilityActionCompat scrollUp;

    static {
        int version;
        // The remaining actions are built but not kept in fields.
        new AccessibilityActionCompat(4);
        new AccessibilityActionCompat(8);
        new AccessibilityActionCompat(32);
        new AccessibilityActionCompat(64);
        new AccessibilityActionCompat(128);
        new AccessibilityActionCompat(256, NextGranularityCommand.class);
        new AccessibilityActionCompat(512, NextGranularityCommand.class);
        new AccessibilityActionCompat(1024, HtmlNavigationCommand.class);
        new AccessibilityActionCompat(2048, HtmlNavigationCommand.class);
        new AccessibilityActionCompat(16384);
        new AccessibilityActionCompat(32768);
        new AccessibilityActionCompat(65536);
        new AccessibilityActionCompat(131072, SetTextCommand.class);
        new AccessibilityActionCompat(2097152, SetSelectionCommand.class);
        // On SDK 23 and up the framework constant is reused; below it null is passed, so the
        // constructor builds the action from the android.R.id value (API 21 and up) or leaves it
        // null below 21.
        new AccessibilityActionCompat((version = Build.VERSION.SDK_INT) >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN : null, android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityActionCompat((version = Build.VERSION.SDK_INT) >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION : null, android.R.id.accessibilityActionScrollToPosition, null, null, ScrollToPositionCommand.class);
        scrollUp = new AccessibilityActionCompat((version = Build.VERSION.SDK_INT) >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP : null, android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat((version = Build.VERSION.SDK_INT) >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT : null, android.R.id.accessibilityActionScrollLeft, null, null, null);
        scrollDown = new AccessibilityActionCompat((version = Build.VERSION.SDK_INT) >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN : null, android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat((version = Build.VERSION.SDK_INT) >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT : null, android.R.id.accessibilityActionScrollRight, null, null, null);
        // Page actions need SDK 29 for the framework constant, but older releases still get an
        // action built from the id, so the entry exists either way.
        new AccessibilityActionCompat((version = Build.VERSION.SDK_INT) >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat((version = Build.VERSION.SDK_INT) >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat((version = Build.VERSION.SDK_INT) >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat((version = Build.VERSION.SDK_INT) >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat((version = Build.VERSION.SDK_INT) >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK : null, android.R.id.accessibilityActionContextClick, null, null, null);
        new AccessibilityActionCompat((version = Build.VERSION.SDK_INT) >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null, android.R.id.accessibilityActionSetProgress, null, null, SetProgressCommand.class);
        new AccessibilityActionCompat((version = Build.VERSION.SDK_INT) >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowCommand.class);
        new AccessibilityActionCompat((version = Build.VERSION.SDK_INT) >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat((version = Build.VERSION.SDK_INT) >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat((version = Build.VERSION.SDK_INT) >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat((version = Build.VERSION.SDK_INT) >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null, null, null);
    }

    /**
     * Plain action with no label, command or argument type.
     */
    public AccessibilityActionCompat(int actionId) {
        this(null, actionId, null, null, null);
    }

    public AccessibilityActionCompat(int actionId, Class commandClass) {
        this(null, actionId, null, null, commandClass);
    }

    /**
     * The label is used only when the action is built here; a passed-in action keeps its own
     * label.
     */
    public AccessibilityActionCompat(Object action, int actionId, String label, AccessibilityViewCommand command, Class commandClass) {
        this.actionId = actionId;
        this.command = command;
        // From API 21 a missing action is always created. Example: new
        // AccessibilityActionCompat(16) on API 24 holds AccessibilityAction(16, null), and getId()
        // returns 16.
        if (Build.VERSION.SDK_INT >= 21 && action == null) {
            action = new AccessibilityNodeInfo.AccessibilityAction(actionId, label);
        }
        this.action = action;
        this.commandClass = commandClass;
    }

    /**
     * Reads the id back from the platform action rather than actionId; below API 21 it always
     * returns 0.
     */
    public final int getId() {
        int result = 0;
        if (Build.VERSION.SDK_INT >= 21) {
            result = ((AccessibilityNodeInfo.AccessibilityAction) this.action).getId();
        }
        return result;
    }

    /**
     * Equal when both actions are null or the actions are equal by their own equals; actionId,
     * command and commandClass play no part.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AccessibilityActionCompat)) {
            return false;
        }
        AccessibilityActionCompat other = (AccessibilityActionCompat) obj;
        if (this.action == null) {
            if (other.action != null) {
                return false;
            }
        } else if (!this.action.equals(other.action)) {
            return false;
        }
        return true;
    }

    /**
     * Matches equals by hashing only the wrapped action, giving 0 when it is null.
     */
    @Override
    public final int hashCode() {
        Object obj = this.action;
        return obj != null ? obj.hashCode() : 0;
    }
}
