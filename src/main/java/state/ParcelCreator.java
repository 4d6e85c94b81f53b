/*
 * Parcelable creator shared by the app's saved-state classes. The kind given at construction picks
 * which class createFromParcel builds and which element type newArray uses: 0 for the base
 * AbsSavedState, 1 to 11 for specific subclasses, and any other value for SheetSavedState. The
 * one-argument createFromParcel forwards with a null class loader, so both entry points go through
 * the same switch.
 */
package state;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.SavedState;

import field.FieldSavedState;

import list.ListSavedState;

import material.ButtonSavedState;
import material.MaterialSavedState;

import pager.PagerSavedState;

import panel.PanelSavedState;

import screen.ScreenSavedState;

import sheet.SheetSavedState;

import toggle.ToggleSavedState;

import toolbar.SearchSavedState;
import toolbar.ToolbarSavedState;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {

    /**
     * Fixed for each instance; AbsSavedState.CREATOR uses 0.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

        @Override
        public Object createFromParcel(Parcel in) {
            return createFromParcel(in, null);
        }

        @Override
        public Object[] newArray(int size) {
            // The array type matches the class that createFromParcel builds for the same kind, so
            // a typed array holds the right elements; for example, kind 12 falls to default and
            // gives SheetSavedState[size].
            switch (kind) {
                case 1:

                    return new PanelSavedState[size];
                case 2:

                    return new ScreenSavedState[size];
                case 3:



                    return new PagerSavedState[size];

                case 4:


                    return new FieldSavedState[size];

                case 5:


                    return new ToggleSavedState[size];

                case 6:


                    return new ToolbarSavedState[size];

                case 7:


                    return new SearchSavedState[size];

                case 8:


                    return new MaterialSavedState[size];

                case 9:


                    return new ButtonSavedState[size];


                case 10:

                    return new SavedState[size];
                case 11:
                    return new ListSavedState[size];
                default:

                    return new SheetSavedState[size];
                case 0:
                    return new AbsSavedState[size];

            }
        }

        @Override
        public Object createFromParcel(Parcel in, ClassLoader loader) {
            switch (kind) {
                case 1:

                return new PanelSavedState(in, loader);
                case 2:

                    return new ScreenSavedState(in, loader);
                case 3:



                    return new PagerSavedState(in, loader);

                case 4:


                    return new FieldSavedState(in, loader);

                case 5:


                    return new ToggleSavedState(in, loader);

                case 6:


                    return new ToolbarSavedState(in, loader);

                case 7:


                    return new SearchSavedState(in, loader);

                case 8:


                    return new MaterialSavedState(in, loader);

                case 9:


                    return new ButtonSavedState(in, loader);


                case 10:

                    return new SavedState(in, loader);
                case 11:
                    return new ListSavedState(in, loader);
                default:

                    return new SheetSavedState(in, loader);
                case 0:
                    // EMPTY_STATE has a null superState and so is written as null, which reads
                    // back as null here. Returning the shared EMPTY_STATE keeps that instance
                    // unique after a round trip, and a non-null value is rejected because it
                    // cannot be the empty state.
                    Parcelable superState = in.readParcelable(loader);
                    if (superState != null) {
                        throw new IllegalStateException("superState must be null");
                    }
                    return AbsSavedState.EMPTY_STATE;
            }
}}
