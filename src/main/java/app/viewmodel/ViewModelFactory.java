package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds view models from a fixed list of initializers, each matched to the requested class.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {

    public final ViewModelInitializer<?>[] initializers;

    public ViewModelFactory(ViewModelInitializer<?>... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) create(modelClass, CreationExtras.Empty.INSTANCE);
    }

    public final ViewModel create(Class modelClass, CreationExtras extras) {
        ViewModel viewModel = null;

        for (ViewModelInitializer<?> initializer : initializers) {
            if (Intrinsics.areEqual(initializer.clazz, modelClass)) {
                Object created = initializer.initializer.invoke(extras);
                if (created instanceof ViewModel) {
                    viewModel = (ViewModel) created;
                } else {
                    // A matching initializer whose result is not a ViewModel resets the result to
                    // null, even if an earlier match produced one.
                    viewModel = null;
                }
            }
        }

        // This is reached when no initializer matched or the last match returned a non-ViewModel value.
        if (viewModel == null) {
            throw new IllegalArgumentException(
                    "No initializer set for given class " + modelClass.getName()
            );
        }
        return viewModel;
    }
}
