package suppliersui;

/**
 * The supplier screen as the owner of the search text (feedui.InputWatcher kind 2 and
 * feedui.EditorActionListener kind 5 filter with it).
 */
public interface SuppliersTextListener {
}
