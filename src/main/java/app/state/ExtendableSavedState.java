/*
 * Saved-state object that carries a map from string keys to Bundles across a Parcel, alongside its
 * parent's state. writeToParcel writes the parent state, then the entry count, the keys as a
 * string array and the Bundles as a typed array. The Parcel constructor reads them back in that
 * same order and pairs keys with Bundles by index.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

public final class ExtendableSavedState extends androidx.customview.view.AbsSavedState {

    public final SimpleArrayMap<String, Bundle> states;
    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // The count is read first because readStringArray and readTypedArray fill arrays that must
        // already have the written length. For example, a map of a to b1 and b to b2 arrives as 2,
        // then [a, b], then [b1, b2].
        int size = source.readInt();
        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        source.readTypedArray(states, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(size);

        for(int i = 0; i < size; ++i) {
            this.states.put(keys[i], states[i]);
        }

    }

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new SimpleArrayMap<>();
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        int n = this.states.size();
        parcel.writeInt(n);
        String[] keys = new String[n];
        Bundle[] states = new Bundle[n];

        for(int i = 0; i < n; ++i) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }

        parcel.writeStringArray(keys);
        parcel.writeTypedArray(states, 0);
    }

    /**
     * As a ClassLoaderCreator it lets the framework pass a class loader; the one-argument overload
     * passes null on to the parent constructor.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel source) {
            return new ExtendableSavedState(source,null);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel source, ClassLoader loader) {
            return new ExtendableSavedState(source,loader);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };

}
