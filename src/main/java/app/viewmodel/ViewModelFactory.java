package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.b0_2;

/**
 * Builds view models from a fixed list of initializers, each matched to the requested class.
 */
public final class ViewModelFactory implements b0_2.a_2 {

    public final ViewModelInitializer<?>[] initializers;

    public ViewModelFactory(ViewModelInitializer<?>... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public final a0_2 b(Class modelClass, MutableCreationExtras extras) {
        ViewModelInitializer<?>[] initializers = this.initializers;
        a0_2 viewModel = null;

        for (ViewModelInitializer<?> initializer : initializers) {
            if (Intrinsics.areEqual(initializer.clazz, modelClass)) {
                Object invoke = initializer.initializer.c(extras);
                if (invoke instanceof a0_2) {
                    viewModel = (a0_2) invoke;
                } else {
                    // A matching initializer whose result is not an a0_2 resets the result to
                    // null, even if an earlier match produced one.
                    viewModel = null;
                }
            }
        }

        // This is reached when no initializer matched or the last match returned a non-a0_2 value.
        if (viewModel == null) {
            throw new IllegalArgumentException(
                    "No initializer set for given class " + modelClass.getName()
            );
        }
        return viewModel;
    }
}
