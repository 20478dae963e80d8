/*
 * Checks that ViewModelFactory builds a ViewModel through the initializer registered for the asked
 * class, gives it the creation extras it was handed, and refuses a class with no initializer.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import org.junit.Test;

public class ViewModelFactoryTest {
    public static class Named extends ViewModel {
        final Object name;
        /**
         * Not public, so the ViewModel is built by the initializer's lambda and not by reflection.
         */
        Named(Object name) { this.name = name; }
    }

    private final ViewModelFactory factory = new ViewModelFactory(
            new ViewModelInitializer<>(Named.class, extras -> new Named(extras.extras.get("name"))));

    @Test
    public void createsTheMatchingViewModelFromCopiedExtras() {
        MutableCreationExtras extras = new MutableCreationExtras();
        extras.extras.put("name", "docs");
        // The extras go in through the copy constructor, so the value has to survive the copy to
        // reach the ViewModel.
        assertEquals("docs", ((Named) factory.create(Named.class, new MutableCreationExtras(extras))).name);
    }

    @Test
    public void providerGetsItThroughTheFactory() {
        // The provider passes extras without a "name" entry, so the ViewModel still gets built
        // through the factory but its name is null.
        assertEquals(null, new ViewModelProvider(new ViewModelStore(), factory).get(Named.class).name);
    }

    @Test
    public void classWithNoInitializerIsRefused() {
        // ViewModel.class has no registered initializer, so create must throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> factory.create(ViewModel.class, new MutableCreationExtras()));
    }
}
