/*
 * Receives the ParcelableOption a user picked from a list of options.
 */
package app.account;

public interface OptionSelectedListener {
    void onOptionSelected(ParcelableOption parcelableOption);
}
