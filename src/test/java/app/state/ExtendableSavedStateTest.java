/*
 * Checks that ExtendableSavedState carries both its map of named Bundles and its super state
 * through writing to a Parcel and reading back.
 */
package app.state;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {
    @Test
    public void roundTripsStatesAndSuperStateThroughParcel() {
        Bundle superState = new Bundle();
        superState.putInt("scroll", 3);
        ExtendableSavedState state = new ExtendableSavedState(superState);
        Bundle tab = new Bundle();
        tab.putString("name", "docs");
        state.states.put("tab", tab);

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start, since reading begins at the current position, which
        // writing left at the end.
        parcel.setDataPosition(0);
        // Reads back through the ClassLoaderCreator form of CREATOR, so a class loader is passed
        // for unpacking the Bundles.
        ExtendableSavedState read = ((android.os.Parcelable.ClassLoaderCreator<ExtendableSavedState>) ExtendableSavedState.CREATOR)
                .createFromParcel(parcel, getClass().getClassLoader());

        assertEquals("docs", read.states.get("tab").getString("name"));
        // The super state comes back as a Bundle that still holds its scroll value.
        assertEquals(3, ((Bundle) read.getSuperState()).getInt("scroll"));
    }
}
